/*
 * Income summary with monthMoney as a String, totalMoney as a double, and separate data and refund
 * lists of Income records that sort newest first.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class IncomeEntity {

    public String monthMoney;
    public double totalMoney;
    public List<Income> data;
    public List<Income> refund;

    public static class Income extends IncomeWithdraw implements Comparable<Income> {

        public int id;
        public String order_no;
        public String shop_money;
        public String total_price;
        public int status;
        public String pay_time_text;
        public String create_time_text;
        public long pay_time;

        // 按时间降序排列
        @Override
        public int compareTo(Income o) {
            // Subtracting this pay_time from the other's puts larger timestamps first: with this
            // at 100 and the other at 200 the result is 100, so this record sorts after the other.
            return (int) (o.pay_time - pay_time);
        }
    }
}
