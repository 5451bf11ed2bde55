/*
 * Building record: id, name and a communitys_id reference.
 */
package com.rentetor.community.model.entity;

public class BuildingNumber {

    public int id;
    public String name;
    public int communitys_id;
}
