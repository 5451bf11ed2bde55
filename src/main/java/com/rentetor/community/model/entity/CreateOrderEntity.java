/*
 * Order summary with overall totalPrice and freight doubles, then one Result per group, each with
 * its own fee, name, shopNum, shopPrice and Goods list; Goods nest a Shop record three levels
 * deep.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class CreateOrderEntity {

    public double totalPrice;
    public double freight;
    public List<Result> result;


    /**
     * fee and shopPrice are Strings while the outer totals are doubles, so summing the groups
     * needs parsing.
     */
    public static class Result {

        public String fee;
        public String name;
        public int shopNum;
        public String shopPrice;
        public List<Goods> lists;


        public static class Goods {

            public int id;
            public int shop_id;
            public String name;
            public String image;
            public String endtime_text;
            public int amount;
            public double money;
            public Shop shop;

            public static class Shop {
                public String name;
                public String createtime_text;
            }

        }
    }
}
