/*
 * Wrapper whose single goods field holds a paged CommodityEntity, which in turn lists Commodity
 * records; the paging counters come from ListEntity. Commodity is Serializable but neither wrapper
 * class is, so only individual Commodity objects can go through Java serialization.
 */
package com.rentetor.community.model.entity;

import java.io.Serializable;
import java.util.List;

public class CommodityExternalEntity {


    public CommodityEntity goods;

    public static class CommodityEntity extends ListEntity{

        public List<Commodity> data;

    }

    /**
     * money, group_money and freight_money are Strings, so arithmetic needs parsing first; endtime
     * is a raw int kept beside its preformatted endtime_text.
     */
    public static class Commodity implements Serializable{

        public int id;
        public String name;
        public String image;
        public int shop_id;
        public int goodscategory_id;
        public String groupstatus;
        public String group_money;
        public String money;
        public String freight_money;
        public int readpoints;
        public int endtime;
        public String images;
        public int status;
        public int group_goods;
        public int goodsadmincategory_id;
        public int group_num;
        public String endtime_text;
        public int num;
        public int buyernum;
        public int buynum;
        public int allbuynum;
        public int soldnumber;
        public int goodsbuyernum;
        public String rstatus;
        public String rstatus_text;
        public String status_text;
        public int createtime;
        public String content;
    }
}
