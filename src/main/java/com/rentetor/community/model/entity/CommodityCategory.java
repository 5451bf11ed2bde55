/*
 * Serializable shop category that embeds an Admincate record. Admincate is Serializable too,
 * because Java serialization throws NotSerializableException on a non-null field whose class is
 * not.
 */
package com.rentetor.community.model.entity;

import java.io.Serializable;

public class CommodityCategory implements Serializable {

    public int id;
    public String name;
    public int shop_id;
    public int goodsadmincategory_id;
    public int order;
    public Admincate admincate;

    public static class Admincate implements Serializable{

        public int id;
        public String name;
        public String status_text;
        public int order;
        public String image;
    }
}
