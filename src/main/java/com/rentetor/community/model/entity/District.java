/*
 * Region tree node with latitude and longitude kept as strings. Only two levels are typed, because
 * Sub.subs is a List<?> of unspecified elements.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class District {

    public String id;
    public String name;
    public String lat;
    public String lng;
    public String parent_id;
    public List<Sub> subs;

    public static class Sub {

        public String id;
        public String name;
        public String lat;
        public String lng;
        public String parent_id;
        public List<?> subs;
    }
}
