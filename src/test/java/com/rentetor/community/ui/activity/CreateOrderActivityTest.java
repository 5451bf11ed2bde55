/*
 * Drives the two checkout screens against the test server. CreateOrderActivity gets a
 * comma-separated list of cart ids under ID_STRS, and CreateOrderOneActivity gets a single
 * commodityId extra. Each test logs a user in and builds the screen. It waits for the total or a
 * refusal, then goes through the pay button and the confirm dialog. It then reads the server's
 * goods_orders and carts state. The payment outcome toast is awaited before any server state is
 * read, so the order rows are checked only after the whole request round trip has ended.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class CreateOrderActivityTest extends ServerTestCase {
    /**
     * The wait ends when the total price text is non-empty or when any toast has appeared, so open
     * returns both for a loaded order and for a refused one such as an empty id list; each caller
     * must check which of the two happened.
     */
    private CreateOrderActivity open(int user, String ids) throws InterruptedException {
        login(user);
        CreateOrderActivity activity = build(CreateOrderActivity.class,
                new Intent().putExtra(CreateOrderActivity.ID_STRS, ids));
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_total_price)).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void checkingOutCheckedCartGoodsPlacesAnOrderPerShopThatTheStandInLeavesUnpaid() throws Exception {
        CreateOrderActivity activity = open(1, "1,3");
        // The total sums both shops' orders asserted below. Shop 1's 64.80 already includes its
        // 5.00 freight, and shop 2 adds 10.50 with 0.00 freight: 64.80 + 10.50 = 75.30.
        assertEquals("￥75.30", text(activity.getWindow().getDecorView(), R.id.tv_total_price));
        // The receiver line fills in apart from the total, so it needs its own wait even after
        // open has returned.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_name_phone).length() > 0);
        assertEquals("张三  13800000001", text(activity.getWindow().getDecorView(), R.id.tv_name_phone));
        click(activity.findViewById(R.id.btn_pay));
        waitFor(() -> shows("选择支付方式"));
        click(findText("确定"));
        // The failure toast ends the payment step, yet the orders created just before it stay in
        // the server state with status 1.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        String orders = server.state("goods_orders");
        // These are substring checks on the serialized JSON, so the field order shop_id, status,
        // freight, total_price must match the server's output exactly.
        assertTrue(orders.contains("\"shop_id\":1,\"status\":1,\"freight\":\"5.00\",\"total_price\":\"64.80\""));
        assertTrue(orders.contains("\"shop_id\":2,\"status\":1,\"freight\":\"0.00\",\"total_price\":\"10.50\""));
        // Checked-out cart row 1 has been removed from the server's carts once the order exists.
        assertFalse(server.state("carts").contains("\"id\":1,"));
    }

    /**
     * The Config swaps in PayPropertyFeeActivityTest.PaidPayTask as a shadow, and
     * instrumentedPackages makes Robolectric instrument com.alipay.sdk.app so that shadow can
     * apply there.
     */
    @Test
    @Config(shadows = PayPropertyFeeActivityTest.PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aPaidOrderLeadsToMyOrders() throws Exception {
        login(1);
        // The cart screen is built first so the end of the test can check that a paid order also
        // finishes it.
        ShopCartActivity cart = build(ShopCartActivity.class);
        CreateOrderActivity activity = open(1, "2");
        click(activity.findViewById(R.id.btn_pay));
        waitFor(() -> shows("选择支付方式"));
        click(findText("确定"));
        waitFor(() -> {
            // Each poll advances the main looper by two seconds, so work the screen posts with a
            // delay after payment runs without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return activity.isFinishing();
        });
        assertEquals(MyOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cart.isFinishing());
    }

    @Test
    public void checkoutWithoutGoodsIsRefused() throws Exception {
        // An empty id string is refused before any order is shown: the toast and the content
        // frame's retry state both appear.
        CreateOrderActivity activity = open(1, "");
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertEquals("加载失败，点击重试", stateText(activity.findViewById(R.id.fl_content)));
    }

    @Test
    public void buyingOneGoodsNowNeedsAnAddressAndPlacesItsOrder() throws Exception {
        login(3);
        CreateOrderOneActivity activity = build(CreateOrderOneActivity.class,
                new Intent().putExtra("commodityId", 2));
        TextView total = activity.findViewById(R.id.tv_total_price);
        // For user 3's single commodity the total is 3.50, which matches the stored total_price
        // below because freight is 0.00.
        waitFor(() -> "￥3.50".equals(total.getText().toString()));
        click(activity.findViewById(R.id.btn_pay));
        // With no receiver address chosen, pay is refused at once, before any payment dialog.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // An address added on the way is chosen for the order.
        click(activity.findViewById(R.id.fl_address));
        AddressManageActivity addresses = build(AddressManageActivity.class,
                shadowOf(activity).getNextStartedActivity());
        click(addresses.findViewById(R.id.btn_add_address));
        AddAddressActivity add = build(AddAddressActivity.class, shadowOf(addresses).getNextStartedActivity());
        AddAddressActivityTest.fill(this, add, "王五", "13800000003", "阳光花园1号楼101");
        androidx.recyclerview.widget.RecyclerView list = addresses.findViewById(R.id.rv_address);
        // Once the new address is saved, the list refreshes, and its first row must be bound
        // before it can be tapped.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Tapping the row hands the address back to the order screen, whose receiver line is
        // checked right after.
        click(row(list, 0, R.id.ll_item));
        assertEquals("王五  13800000003", ((TextView) activity.findViewById(R.id.tv_name_phone)).getText().toString());

        click(activity.findViewById(R.id.btn_pay));
        waitFor(() -> shows("选择支付方式"));
        click(findText("确定"));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // users_id 3 ties the order to the user logged in at the top of this test.
        assertTrue(server.state("goods_orders").contains("\"users_id\":3,\"shop_id\":2,\"status\":1,\"freight\":\"0.00\",\"total_price\":\"3.50\""));
    }
}
