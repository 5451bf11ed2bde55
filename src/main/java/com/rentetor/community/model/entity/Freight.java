/*
 * Freight fee held as a String, along with creation-time text.
 */
package com.rentetor.community.model.entity;

public class Freight {

    public String createtime_text;
    public String fee;
}
