/*
 * Visitor QR code record with name, phone, gateName and long begin and end times.
 */
package com.rentetor.community.model.entity;

public class QRCodeVisitor {

    public int id;
    public String qrcode;
    public String name;
    public String phone;
    public long begintime;
    public long endtime;
    public String gateName;
}
