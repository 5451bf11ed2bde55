/*
 * Serializable flat record of a bank card: name, account, bank and shop_id.
 */
package com.rentetor.community.model.entity;

import java.io.Serializable;

public class BankCard implements Serializable {

    public int id;
    public String name;
    public String account;
    public String bank;
    public int shop_id;
}
