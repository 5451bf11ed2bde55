/*
 * Cart group of ShopItem entries under one name with an int state. In each item, id and users_id
 * are Strings while money is a double and num an int.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class ShopCartItem {

    public String name;
    public int state;
    //该商家商品列表
    public List<ShopItem> list;


    public static class ShopItem{

        public String id;
        public String users_id;
        public int shop_id;
        public String sname;
        public String name;
        public String image;
        public double money;
        public int goods_id;
        public String groupstatus;
        public int num;
        public int state;

        public boolean isCheck;// 该商品是否被选中
    }


}
