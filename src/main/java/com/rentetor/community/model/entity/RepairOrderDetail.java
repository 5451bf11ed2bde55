/*
 * Repair order detail: content, int status, time strings, requester and repairer contacts, reason,
 * comment, payment ints, a money string, images, house and int stars.
 */
package com.rentetor.community.model.entity;

public class RepairOrderDetail {

    public int id;
    public String maincontent;
    public int status;
    public String createTime;
    public String dealTime;
    public String user;
    public String phone;
    public String repairUser;
    public String repairPhone;
    public String reason;
    public String comment;
    public int ispay;
    public int paystatus;
    public String money;
    public String images;
    public String house;
    public int stars;
}
