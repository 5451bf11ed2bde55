/*
 * Generic envelope of an int code, a msg text and data kept as an unparsed Gson JsonElement.
 */
package com.rentetor.community.model.entity;

import com.google.gson.JsonElement;

public class BaseResponse {
    public int code;
    public String msg;
    public JsonElement data;
}
