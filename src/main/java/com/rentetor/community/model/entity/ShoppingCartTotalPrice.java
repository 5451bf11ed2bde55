/*
 * Holds the total as a String, so numeric use needs parsing.
 */
package com.rentetor.community.model.entity;

/**
 * 购物车总价格实体类
 */

public class ShoppingCartTotalPrice {

    public String total;
}
