/*
 * Withdraw summary with monthMoney and totalMoney as doubles and a list of Withdraw records, which
 * share the IncomeWithdraw base with IncomeEntity.Income but do not implement Comparable.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class WithdrawEntity {

    public double monthMoney;
    public double totalMoney;
    public List<Withdraw> data;

    public static class Withdraw extends IncomeWithdraw {

        public int id;
        public long pay_time;
        public int shop_id;
        public String date;
        public String money;
        public String status;
        public String status_text;
        public String create_time_text;
        public int create_time;
    }
}
