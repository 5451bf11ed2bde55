/*
 * Runs the shop's order screens as user 5 on the business side. open hosts OrderFragment for one
 * status in a bare FragmentActivity and waits for its first row. detail builds OrderDetailActivity
 * for an order id and waits until its status text loads. The tests ship an order, reject a refund
 * with a reason, agree to a refund, and check that OrderCenterFragment's status pages each reflect
 * a shipment. The last test shares mPager with the backToAll subscriber, which it registers only
 * for that shipment.
 */
package com.rentetor.community.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.Constants;
import com.rentetor.community.model.event.OrderStatusChangedEvent;
import com.rentetor.community.ui.activity.DeliveryActivity;
import com.rentetor.community.ui.activity.OrderDetailActivity;
import com.rentetor.community.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's side: its orders, shipping, and the refund decision.
 */
public class OrderFragmentTest extends ServerTestCase {
    private FragmentActivity mHost;
    /**
     * Set by the order-centre test and read by backToAll, which the event bus calls outside that
     * test's body.
     */
    private ViewPager mPager;

    private RecyclerView open(int status) throws InterruptedException {
        login(5);
        Utils.switchClientType(Constants.ClientType.BUSINESS);
        mHost = build(FragmentActivity.class);
        mHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, OrderFragment.newInstance(status, true)).commitNow();
        RecyclerView list = mHost.findViewById(R.id.recyclerview);
        // The first holder is awaited, so open suits only statuses that have at least one order.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private OrderDetailActivity detail(int orderId) throws InterruptedException {
        OrderDetailActivity detail = build(OrderDetailActivity.class,
                new Intent().putExtra(OrderDetailActivity.ORDER_ID, orderId));
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_order_status)).length() > 0);
        return detail;
    }

    @Test
    public void theShopShipsAnOrder() throws Exception {
        RecyclerView list = open(2);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView option = (TextView) row(list, 0, R.id.tv_option);
        assertEquals("发货", option.getText().toString());
        click(option);
        DeliveryActivity delivery = build(DeliveryActivity.class, shadowOf(mHost).getNextStartedActivity());
        click(delivery.findViewById(R.id.btn_commit));
        assertEquals("请输入物流名称", ShadowToast.getTextOfLatestToast());
        ((EditText) delivery.findViewById(R.id.et_logistics_name)).setText("中通快递");
        ((EditText) delivery.findViewById(R.id.et_logistics_number)).setText("ZT998877");
        click(delivery.findViewById(R.id.btn_commit));
        waitFor(() -> server.state("goods_orders").contains("\"logistic\":\"中通快递\",\"logistic_number\":\"ZT998877\""));
        // Once shipped, the order leaves the to-ship status, so the list falls to its empty state.
        waitFor(() -> "暂无数据".equals(stateText(list)));

        // Order 1 is the one just shipped; its detail shows the awaiting-receipt status and the
        // logistics number.
        OrderDetailActivity shipped = detail(1);
        assertEquals("待收货", ((TextView) shipped.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("物流单号：ZT998877", ((TextView) shipped.findViewById(R.id.tv_logistics_number)).getText().toString());
    }

    @Test
    public void aRefundIsRejectedWithAReason() throws Exception {
        // Opening the status-6 list sets up the shop side. The test itself works only in the
        // detail of order 4, whose refund is under review.
        open(6);
        OrderDetailActivity detail = detail(4);
        assertEquals("退款审核中", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
        click(detail.findViewById(R.id.tv_reject));
        waitFor(() -> shows("确定"));
        click(findText("确定"));
        assertEquals("请输入驳回原因", ShadowToast.getTextOfLatestToast());
        ((EditText) ((View) findText("确定").getParent()).findViewById(R.id.et_reason)).setText("商品无质量问题");
        click(findText("确定"));
        waitFor(() -> server.state("goods_orders").contains("\"refund_reject_reason\":\"商品无质量问题\""));
        // Rejecting stores the reason and moves the order to status 8.
        assertTrue(server.state("goods_orders").contains("\"shop_id\":1,\"status\":8"));
    }

    @Test
    public void theOrderCentreListsTheShopsOrdersByStatus() throws Exception {
        login(5);
        Utils.switchClientType(Constants.ClientType.BUSINESS);
        FragmentActivity host = build(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderCenterFragment()).commitNow();
        RecyclerView[] all = new RecyclerView[1];
        waitFor(() -> {
            all[0] = host.findViewById(R.id.recyclerview);
            return all[0] != null && all[0].getAdapter().getItemCount() == 3;
        });
        waitFor(() -> all[0].findViewHolderForAdapterPosition(0) != null);
        // All three of the shop's orders are on the first page, with the one under refund review
        // first.
        assertEquals("退款审核中", ((TextView) row(all[0], 0, R.id.tv_status)).getText().toString());

        // The pager detaches pages two away from the shown one; back again, each lists its orders as they are now.
        mPager = host.findViewById(R.id.vp_content);
        // Pages 3 and then 2 are shown without animation. Page 2, the to-ship list, is where the
        // shipment is made.
        mPager.setCurrentItem(3, false);
        RecyclerView shipped = pageView(host, 3, R.id.recyclerview);
        waitFor(() -> shipped.findViewHolderForAdapterPosition(0) != null);
        mPager.setCurrentItem(2, false);
        RecyclerView toShip = pageView(host, 2, R.id.recyclerview);
        waitFor(() -> toShip.findViewHolderForAdapterPosition(0) != null);
        click(row(toShip, 0, R.id.tv_option));
        DeliveryActivity delivery = build(DeliveryActivity.class, shadowOf(host).getNextStartedActivity());
        ((EditText) delivery.findViewById(R.id.et_logistics_name)).setText("中通快递");
        ((EditText) delivery.findViewById(R.id.et_logistics_number)).setText("ZT998877");
        // The subscriber is registered just before the commit so that the shipment's
        // OrderStatusChangedEvent reaches backToAll. With priority -1, it gets the event after
        // subscribers at the default priority 0.
        EventBus.getDefault().register(this);
        click(delivery.findViewById(R.id.btn_commit));
        waitFor(() -> {
            // The shipped order is third on the all page. Scrolling on each poll brings its row
            // into view until its status reads awaiting receipt.
            all[0].scrollToPosition(2);
            return all[0].findViewHolderForAdapterPosition(2) != null && "待收货".equals(((TextView) row(all[0], 2, R.id.tv_status)).getText().toString());
        });
        // The all page keeps all three orders; only the shipped one's status has changed.
        assertEquals(3, all[0].getAdapter().getItemCount());
        mPager.setCurrentItem(1, false);
        RecyclerView done = pageView(host, 1, R.id.recyclerview);
        // Page 1, two away from page 3 and so detached earlier, also lists its orders as they are
        // now, which is none.
        waitFor(() -> "暂无数据".equals(stateText(done)));
    }

    /** Once the shipped order's event has set every page asking for its list, and before any reply: back to 全部. */
    @Subscribe(priority = -1)
    public void backToAll(OrderStatusChangedEvent event) {
        // Unregistering first makes this run for one event only, even if more events are posted.
        EventBus.getDefault().unregister(this);
        mPager.setCurrentItem(0, false);
    }

    @Test
    public void aRefundIsAgreedTo() throws Exception {
        RecyclerView list = open(6);
        OrderDetailActivity detail = detail(4);
        click(detail.findViewById(R.id.btn_pass));
        // The confirmation names the order's refund amount, 64.80.
        assertTrue(shows("如果通过，将退款64.80元到对方账户，请确认是否要通过？"));
        click(findText("确认"));
        waitFor(() -> server.state("goods_orders").contains("\"shop_id\":1,\"status\":7"));
        // Agreeing sets status 7 on the server, and the open status-6 list then shows the order's
        // row as refunded.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && "退款成功".equals(((TextView) row(list, 0, R.id.tv_status)).getText().toString()));
    }
}
