/*
 * Holds one order id as a String.
 */
package com.rentetor.community.model.entity;

public class OneCommodityOrder {

   public String orderId;

}
