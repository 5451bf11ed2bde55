/*
 * A community with a list of houses; House is an inner class, so each instance needs an enclosing
 * MyHouse.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class MyHouse {

    public int communityId;
    public String communityName;
    public int is_default;
    public List<House> house;

    public class House{
        public int id;
        public String houseName;
        public String houseRole;
        public int roles_id;
    }

}
