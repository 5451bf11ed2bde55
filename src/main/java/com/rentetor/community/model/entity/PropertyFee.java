/*
 * Pairs a month count with its price string, both set by the only constructor.
 */
package com.rentetor.community.model.entity;

public class PropertyFee {

    public PropertyFee(int month, String price) {
        this.month = month;
        this.price = price;
    }

    public int month;
    public String price;

}
