/*
 * Serializable flat record of an address entry: id, names, phone, area, detail text and an int
 * users_id.
 */
package com.rentetor.community.model.entity;

import java.io.Serializable;

public class Address implements Serializable{

    public int id;
    public String name;
    public String user_name;
    public String phone;
    public String description;
    public String area;
    public String detail;
    public int users_id;

}
