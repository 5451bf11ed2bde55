/*
 * Order summary with totalPrice and freight as doubles, sname, totalNum as a String, and a list of
 * Goods lines that each carry their own Shop record.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class CreateOneOrderEntity {

    public double totalPrice;
    public double freight;
    public String sname;
    public String totalNum;
    public List<Goods> goods;


    /**
     * money is a double here, while group_money stays a String.
     */
    public static class Goods {

        public int id;
        public int shop_id;
        public String name;
        public String image;
        public String endtime_text;
        public String groupstatus;
        public String group_money;
        public int amount;
        public double money;
        public Shop shop;


        public static class Shop {
            public String name;
            public String createtime_text;
        }

    }

}
