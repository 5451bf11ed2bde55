/*
 * Device record with identifier strings, a name, the rid and types ints, and the access_token and
 * payloads strings.
 */
package com.rentetor.community.model.entity;

public class HKDeviceEntity {

    public String code;
    public String device_id_hik;
    public String device_serial;
    public int rid;
    public String name;
    public int types;
    public String access_token;
    public String payloads;


}
