/*
 * Wallet balances money, total_money and checkout_money, all kept as strings.
 */
package com.rentetor.community.model.entity;

public class Wallet {

    public int id;
    public String money;
    public String total_money;
    public String checkout_money;
}
