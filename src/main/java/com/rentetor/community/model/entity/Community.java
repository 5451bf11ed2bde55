/*
 * Community record whose only constructor takes id and name, so the fee and status strings stay
 * null until assigned.
 */
package com.rentetor.community.model.entity;

public class Community {
    public String community_fee;
    public String public_fee;
    public String status;
    public String under_community_fee;

    public int id;
    public String name;

    public Community(int id,String name){
        this.id = id;
        this.name = name;
    }
}
