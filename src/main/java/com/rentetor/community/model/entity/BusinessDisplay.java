/*
 * Flat record of a business listing: name, image, address, tel and creation-time text.
 */
package com.rentetor.community.model.entity;

public class BusinessDisplay {

    public int id;
    public String name;
    public String image;
    public String address;
    public String tel;
    public String createtime_text;
}
