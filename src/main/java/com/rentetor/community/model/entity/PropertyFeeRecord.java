/*
 * Payment record with money, time and status values all as strings, each paired with text, plus
 * cname, bname, hname and uname.
 */
package com.rentetor.community.model.entity;

public class PropertyFeeRecord {

    public int id;
    public String money;
    public String pay_time;
    public String paystatus;
    public String is_pay;
    public String cname;
    public String bname;
    public String hname;
    public String pay_time_text;
    public String is_pay_text;
    public String uname;
    public String status_text;
}
