/*
 * Market category carrying display fields and an embedded goods list. Its nested Goods type is
 * also the element type of CategoryCommodityEntity's paged data.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class MarketCategory {

    public int id;
    public String name;
    public String image;
    public int order;
    public String status;
    public String status_text;

    public List<Goods> goods;

    /**
     * money, group_money and freight_money are Strings, and goodscategory_id is a String here
     * though an int in CommodityExternalEntity.Commodity; image and images are separate fields.
     */
    public static class Goods{

        public int id;
        public String goodscategory_id;
        public int goodsadmincategory_id;
        public String name;
        public String content;
        public String image;
        public String status;
        public String status_text;
        public String money;
        public String groupstatus;
        public String group_money;
        public int group_goods;
        public int number;
        public int endtime;
        public String images;
        public String freight_money;
        public int shop_id;
        public int readpoints;
        public int group_num;
        public int num;
        public int buyernum;
        public int buynum;
        public int allbuynum;
        public int soldnumber;
        public int goodsbuyernum;
        public String rstatus;
        public String rstatus_text;
        public int createtime;
        public String endtime_text;
    }
}
