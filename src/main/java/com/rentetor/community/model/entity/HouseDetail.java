/*
 * House details naming the community, number, unit and house, plus a MyInfo record and a tenant
 * list; Gson fills tenantList from the JSON key houseUser.
 */
package com.rentetor.community.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HouseDetail {

    public String communityName;
    public String numberName;
    public String unitName;
    public String houseName;
    public MyInfo myInfo;

    @SerializedName("houseUser")
    public List<Tenant> tenantList;

    /**
     * MyInfo and Tenant are inner, not static, classes, so each instance needs an enclosing
     * HouseDetail; status is a String here but an int in Tenant.
     */
    public class MyInfo {

        public int id;
        public String role;
        public String name;
        public String img;
        public String status;
        public String phone;
    }

    public class Tenant {

        public String id;
        public String uid;
        public int roles_id;
        public String role;
        public String name;
        public String img;
        public int status;
        public boolean verify;
        public String phone;
    }
}
