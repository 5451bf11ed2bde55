/*
 * Holds a list of order id strings.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class MutipleCommodityOrder {

    public List<String> orderId;

}
