/*
 * Response holder with an int code, a msg text and two separate lists of AccessControl records,
 * data1 and data2. Each record is a flat set of public fields with no behavior.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class AccessControlEntity {

    public int code;
    public String msg;
    public List<AccessControl> data1;
    public List<AccessControl> data2;


    /**
     * Static nested, so it can be created without an outer instance; its code field is a String,
     * unlike the outer int code.
     */
    public static class AccessControl {
        public String cname;

        public String code;
        public int communitys_id;
        public int createtime;
        public String dev_num;
        public String device_id_hik;
        public int gatesentry_id;
        public String gname;
        public int id;
        public String name;
        public String nname;
        public int noset;
        public String title_name;
        public int type;
        public int unit_id;
        public int updatetime;
    }
}
