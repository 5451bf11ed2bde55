package com.rentetor.community.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * What WeChat's PayReq needs to pay an order.
 */
public class WechatPayInfo {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
