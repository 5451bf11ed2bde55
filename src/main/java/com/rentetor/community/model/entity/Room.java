/*
 * Room record with community, unit and number ids, area, time strings with text forms, a status
 * pair and user fields; users_id is a String, unlike Address's int.
 */
package com.rentetor.community.model.entity;

public class Room {

    public int id;
    public int communitys_id;
    public String name;
    public String publictime_text;
    public String communitytime_text;
    public String status;
    public String status_text;
    public String users_id;
    public String phone;
    public String card_no;
    public int unit_id;
    public int number_id;
    public String communitytime;
    public String area;
    public String publictime;
    public String user_name;
}
