/*
 * Holds a single int order id, unlike OneCommodityOrder's String.
 */
package com.rentetor.community.model.entity;

public class PropertyFeeOrder {

    public int orderId;
}
