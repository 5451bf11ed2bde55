/*
 * Stand-in for the door-phone cloud SDK's call address (com.hikvision.cloud.sdk), a device SDK
 * that can't be had here: the device and the room that a signal goes to.
 */
package com.hikvision.cloud.sdk.core;

public class TalkCallInfo {
    private String deviceSerial;
    private String roomNum;
    private String periodNumber;
    private String buildingNumber;
    private String unitNumber;
    private String floorNumber;
    private String unitType;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public void setPeriodNumber(String periodNumber) {
        this.periodNumber = periodNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
