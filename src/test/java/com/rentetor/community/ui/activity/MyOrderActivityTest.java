/*
 * Tests MyOrderActivity's first page, which shows user 1's three orders. It covers confirming
 * receipt, rating, and requesting a refund from an order's detail. Each later screen is built from
 * the intent the previous one started. After every server change the original list is awaited
 * until the row shows its new status, so the list must follow actions taken on other screens.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyOrderActivityTest extends ServerTestCase {
    private MyOrderActivity mActivity;

    /** All of the user's orders, newest first. */
    private RecyclerView open() throws InterruptedException {
        // The first page's list is expected to hold exactly three orders, with row 0 bound before
        // any test reads it.
        login(1);
        mActivity = build(MyOrderActivity.class);
        RecyclerView all = pageView(mActivity, 0, R.id.recyclerview);
        waitFor(() -> all.getAdapter().getItemCount() == 3 && all.findViewHolderForAdapterPosition(0) != null);
        return all;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    private RecyclerView scrolledTo(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> {
            // A row only has a view holder once it is laid out. Scrolling inside the wait retries
            // until layout has bound the requested position.
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list;
    }

    @Test
    public void receivingAndRatingMoveAnOrderOnAndTheListsFollow() throws Exception {
        RecyclerView all = open();
        assertEquals("待评价", text(all, 0, R.id.tv_status));
        assertEquals("待收货", text(scrolledTo(all, 1), 1, R.id.tv_status));
        // The option on the to-be-received order asks for confirmation before the receipt is sent.
        click(row(all, 1, R.id.tv_option));
        click(findText("确定"));
        // Receipt moves order G20261202001 to status 4 on the server.
        waitFor(() -> server.state("goods_orders").contains("\"order_no\":\"G20261202001\",\"users_id\":1,\"shop_id\":1,\"status\":4"));
        // The row is rebound after the refresh, so the test waits both for the holder and for the
        // new status text.
        waitFor(() -> all.findViewHolderForAdapterPosition(1) != null && "待评价".equals(text(all, 1, R.id.tv_status)));

        click(row(scrolledTo(all, 0), 0, R.id.tv_option));
        EvaluateActivity evaluate = build(EvaluateActivity.class, shadowOf(mActivity).getNextStartedActivity());
        click(evaluate.findViewById(R.id.tv_right));
        // Submitting with any goods' comment text empty is refused locally.
        assertEquals("有商品对应的评价内容为空,请检查", ShadowToast.getTextOfLatestToast());
        RecyclerView goods = evaluate.findViewById(R.id.rv_commodity);
        // The goods rows load after the screen opens, so row 0 is awaited before its comment field
        // is filled.
        waitFor(() -> goods.findViewHolderForAdapterPosition(0) != null);
        ((EditText) row(goods, 0, R.id.et_content)).setText("很新鲜");
        click(evaluate.findViewById(R.id.tv_right));
        waitFor(() -> server.state("goods_comments").contains("很新鲜"));
        // After the comment is stored, the list's first order reaches the completed status.
        waitFor(() -> all.findViewHolderForAdapterPosition(0) != null && "已完成".equals(text(all, 0, R.id.tv_status)));
    }

    @Test
    public void aRefundNeedsAReasonStaysWithinThePaidAmountAndIsRequested() throws Exception {
        RecyclerView all = open();
        // The third order is awaiting shipment, and only its detail offers a refund.
        click(scrolledTo(all, 2).findViewHolderForAdapterPosition(2).itemView);
        OrderDetailActivity detail = build(OrderDetailActivity.class, shadowOf(mActivity).getNextStartedActivity());
        TextView status = detail.findViewById(R.id.tv_order_status);
        waitFor(() -> "待发货".equals(status.getText().toString()));
        click(detail.findViewById(R.id.tv_request_refund));
        RequestRefundActivity refund = build(RequestRefundActivity.class, shadowOf(detail).getNextStartedActivity());
        TextView amount = refund.findViewById(R.id.tv_refund_amount);
        // The amount starts at the order's paid total, 34.90.
        assertEquals("34.90", amount.getText().toString());

        click(refund.findViewById(R.id.btn_commit));
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());

        click(amount);
        // The amount dialog opens with the current amount to edit.
        waitFor(() -> findText("34.90") instanceof EditText);
        EditText input = (EditText) findText("34.90");
        input.setText("");
        click(findText("确定"));
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        input.setText("40");
        click(findText("确定"));
        // The 40 entered is over 34.90, so it is refused. The limit is printed as 34.9, a number's
        // default form without the trailing zero.
        assertEquals("最大退款金额为34.9", ShadowToast.getTextOfLatestToast());
        input.setText("20");
        click(findText("确定"));
        // 20 is accepted and shown as "20.0", and the same text is later stored as refund_money.
        assertEquals("20.0", amount.getText().toString());

        ((EditText) refund.findViewById(R.id.et_refund_reason)).setText("不想要了");
        ((EditText) refund.findViewById(R.id.et_information)).setText("买多了");
        click(refund.findViewById(R.id.btn_commit));
        waitFor(() -> server.state("goods_orders").contains("\"refund_money\":\"20.0\""));
        // Both the list row and the open detail show the refund under review. The detail also
        // hides the owner options.
        waitFor(() -> "退款审核中".equals(text(all, 2, R.id.tv_status)));
        waitFor(() -> "退款审核中".equals(status.getText().toString()));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_owner_option).getVisibility());
    }
}
