/*
 * Notice record with community and notice-type ids, title, descriptions, main content, creation
 * time and entry_id.
 */
package com.rentetor.community.model.entity;

public class Message {

    public int id;
    public int communitys_id;
    public int noticetype_id;
    public String title;
    public String descriptions;
    public String maincontent;
    public int createtime;
    public String createtime_text;
    public int entry_id;
}
