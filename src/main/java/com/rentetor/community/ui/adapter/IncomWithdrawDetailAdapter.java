/*
 * Lists either income records or withdrawal records, chosen once by the type given to the
 * constructor. Every item is cast to the matching concrete record type, so the list must hold only
 * that type. Each row shows a description, a time formatted from a timestamp in seconds, and an
 * amount.
 */
package com.rentetor.community.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.IncomeEntity;
import com.rentetor.community.model.entity.IncomeWithdraw;
import com.rentetor.community.model.entity.WithdrawEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class IncomWithdrawDetailAdapter extends BaseQuickAdapter<IncomeWithdraw, BaseViewHolder> {
    public enum TYPE {
        /**
         * Each constant carries a numeric value, while convert switches on the enum constant
         * itself.
         */
        INCOME( 0 ), WITHDRAW( 1 );
        public int value;

        TYPE( int value ) {
            this.value = value;
        }
    }

    private TYPE mType;

    public IncomWithdrawDetailAdapter( List<IncomeWithdraw> data, TYPE type ) {
        super( R.layout.item_income_withdraw_detail, data );
        mType = type;
    }

    @Override
    protected void convert( BaseViewHolder helper, IncomeWithdraw item ) {

        switch( mType ) {
            case INCOME:
                // The cast throws ClassCastException if an item is not an income record.
                IncomeEntity.Income incomeItem = ( IncomeEntity.Income ) item;
                // pay_time is in seconds; multiplying by 1000 as a long gives milliseconds, so 1
                // becomes 1000 ms after the epoch. The result is formatted in the device's default
                // time zone.
                helper.setText( R.id.tv_time, new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( new Date( incomeItem.pay_time * 1000l ) ) );
                // Status 1 shows the amount as income and status 2 shows the same amount with a
                // minus sign. Any other status sets neither the description nor the amount.
                switch( incomeItem.status ) {
                    case 1:// 表示有收益
                        helper.setText( R.id.tv_desc, String.format( "订单号：%s，您的收益", incomeItem.order_no ) );
                        helper.setText( R.id.tv_amount, "￥" + incomeItem.shop_money );
                        break;
                    case 2:// 表示退款
                        helper.setText( R.id.tv_desc, String.format( "订单号：%s的退款", incomeItem.order_no ) );
                        helper.setText( R.id.tv_amount, "-￥" + incomeItem.shop_money );
                        break;
                }
                break;
            case WITHDRAW:
                WithdrawEntity.Withdraw withdrawItem = ( WithdrawEntity.Withdraw ) item;
                helper.setText( R.id.tv_desc, "钱包提现-到银行卡" );
                // Uses the same seconds-to-milliseconds conversion as income rows, with a fixed
                // description.
                helper.setText( R.id.tv_time, new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( new Date( withdrawItem.pay_time * 1000l ) ) );
                helper.setText( R.id.tv_amount, "￥" + withdrawItem.money );
                break;
        }
    }

}
