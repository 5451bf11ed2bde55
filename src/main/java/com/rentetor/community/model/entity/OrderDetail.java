/*
 * Full order record: money fields as strings, timestamps as ints with text forms, logistics,
 * contact and address, plus goods lines, comments and a Shop record. The goods lines reuse
 * OrderEntity.Order.Goods, which is Parcelable.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class OrderDetail {

    public int id;
    public String order_no;
    public String type;
    public String total_price;
    public String shop_money;
    public String freight;
    public int pay_time;
    public int status;
    public String count;
    public String msg;
    public int refundid;
    public String refundmoney;
    public String order_pay_no;
    public int shop_id;
    public int users_id;
    public String logistic;
    public String logistic_number;
    public String shopName;
    public String phone;
    public String address;
    public String name;
    public String city;
    public String date;
    public int create_time;
    public String create_time_text;
    public String pay_time_text;
    /**
     * Typed as OrderEntity.Order.Goods, so these lines can go into a Parcel just as list orders
     * do.
     */
    public List<OrderEntity.Order.Goods> goods;
    public List<OrderComment> comment;
    public Shop shop;

    public static class Shop {
        public String createtime_text;
        public String name;
    }

    /**
     * Comment record linked by order_id and goods_id, with an int star rating, status and a list
     * of image strings.
     */
    public static class OrderComment {

        public int id;
        public int users_id;
        public int order_id;
        public int goods_id;
        public int star;
        public String status;
        public String comment;
        public int create_time;
        public String create_time_text;
        public List<String> images;
    }
}
