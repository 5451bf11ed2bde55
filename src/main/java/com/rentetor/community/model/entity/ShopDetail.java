/*
 * Shop record with users_id, pepole and tel, an int status and creation time, and a community id.
 */
package com.rentetor.community.model.entity;

public class ShopDetail {

    public int id;
    public String name;
    public int users_id;
    public String pepole;
    public String tel;
    public int createtime;
    public int status;
    public int communitys_id;
    public String createtime_text;
}
