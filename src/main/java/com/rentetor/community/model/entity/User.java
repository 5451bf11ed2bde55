/*
 * User record with community, role and shop ids, name, image and phone.
 */
package com.rentetor.community.model.entity;

public class User {

    public int communitys_id;
    public int roles_id;
    public String name;
    public String image;
    public String phone;
    public int shop_id;
    public int id;
}
