/*
 * Unit record tied to a communitys_id and a number_id.
 */
package com.rentetor.community.model.entity;

public class Unit {

    public int id;
    public String name;
    public int communitys_id;
    public int number_id;
}
