/*
 * House fee detail with fee, status and time strings plus a PriceBean holding one price per
 * billing period.
 */
package com.rentetor.community.model.entity;

import com.google.gson.annotations.SerializedName;

public class PropertyFeeDetail {

    public int id;
    public String name;
    public int number_id;
    public int communitys_id;
    public String fee;
    public String status;
    public String status_text;
    public String endTime;
    public String publictime_text;
    public String communitytime_text;
    public int unit_id;
    public String communitytime;
    public String area;

    public PriceBean price;

    /**
     * Gson maps the JSON keys 1, 3, 6 and 12 onto these fields because those keys are not valid
     * Java names; a key absent from the JSON leaves its field null.
     */
    public static class PriceBean {
        @SerializedName("1")
        public String oneMonthFee;//一个月的物业费
        @SerializedName("3")
        public String threeMonthFee;//三个月的物业费
        @SerializedName("6")
        public String sixMonthFee;//六个月的物业费
        @SerializedName("12")
        public String twelveMonthFee;//12个月的物业费

    }
}
