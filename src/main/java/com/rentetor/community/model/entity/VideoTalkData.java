/*
 * Device serial and address parts, all Strings, including the building, floor and room numbers.
 */
package com.rentetor.community.model.entity;

/**
 * 直通应答器推送的数据
 */

public class VideoTalkData {

    public String deviceSerial;
    public String unitType;
    public String periodNumber;
    public String buildingNumber;
    public String unitNumber;
    public String floorNumber;
    public String roomNumber;
}
