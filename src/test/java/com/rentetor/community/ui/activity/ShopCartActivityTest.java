/*
 * Drives the shopping cart screen against the test server as user 1, whose cart holds two shops.
 * Each test goes through open, which waits for both shop rows. It then reaches a shop's goods
 * through goods, which hands back the nested goods list inside that shop's row. The checks cover
 * the total of the checked goods, a count change reaching the server's carts, the pay button's
 * need for a checked item and the cart ids it passes on, and deleting one goods.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopCartActivityTest extends ServerTestCase {
    private ShopCartActivity mActivity;

    private RecyclerView open() throws InterruptedException {
        login(1);
        mActivity = build(ShopCartActivity.class);
        RecyclerView shops = mActivity.findViewById(R.id.rv_commodity);
        // Waiting for the first row's view holder as well as the count keeps the row lookups that
        // follow from finding nothing before layout.
        waitFor(() -> shops.getAdapter().getItemCount() == 2 && shops.findViewHolderForAdapterPosition(0) != null);
        return shops;
    }

    /** The goods of one shop's row, scrolled into view. */
    private RecyclerView goods(RecyclerView shops, int shop) throws InterruptedException {
        // The scroll is repeated on each poll because the wanted shop row may not be laid out yet.
        // The outer list and each row's goods list share the same view id.
        waitFor(() -> {
            shops.scrollToPosition(shop);
            return shops.findViewHolderForAdapterPosition(shop) != null;
        });
        return (RecyclerView) row(shops, shop, R.id.rv_commodity);
    }

    private String total() {
        return ((TextView) mActivity.findViewById(R.id.tv_total_price)).getText().toString();
    }

    @Test
    public void theTotalIsOfTheCheckedGoodsAndCountsChangeOnTheServer() throws Exception {
        RecyclerView shops = open();
        assertEquals("邻家便利店", ((TextView) row(shops, 0, R.id.tv_shop_name)).getText().toString());
        RecyclerView first = goods(shops, 0);
        click(row(first, 0, R.id.iv_check));
        // Checking one goods gives 59.80, and one more of it gives 89.70. So each costs 29.90 and
        // its count goes from 2 to 3, which the server's cart row for goods 1 must then show.
        assertEquals("59.80", total());
        click(row(first, 0, R.id.iv_increase));
        assertEquals("89.70", total());
        waitFor(() -> server.state("carts").contains("\"goods_id\":1,\"shop_id\":1,\"num\":3"));
        click(mActivity.findViewById(R.id.tv_all_check));
        // Checking everything adds the rest of the cart: 120.10 − 89.70 = 30.40. A second click
        // unchecks all, and the total falls to 0.00.
        assertEquals("120.10", total());
        click(mActivity.findViewById(R.id.tv_all_check));
        assertEquals("0.00", total());
    }

    @Test
    public void checkoutNeedsCheckedGoodsAndTakesTheirCartIds() throws Exception {
        RecyclerView shops = open();
        click(mActivity.findViewById(R.id.btn_to_pay));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        click(row(goods(shops, 0), 1, R.id.iv_check));
        click(row(goods(shops, 1), 0, R.id.iv_check));
        click(mActivity.findViewById(R.id.btn_to_pay));
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(CreateOrderActivity.class.getName(), intent.getComponent().getClassName());
        // The second goods of the first shop and the first goods of the second shop carry cart ids
        // 2 and 3, passed on comma-joined.
        assertEquals("2,3", intent.getStringExtra(CreateOrderActivity.ID_STRS));
    }

    @Test
    public void aDeletedGoodsLeavesTheCart() throws Exception {
        RecyclerView shops = open();
        click(row(goods(shops, 0), 1, R.id.btn_delete));
        click(findText("确定"));
        RecyclerView first = goods(shops, 0);
        waitFor(() -> first.getAdapter().getItemCount() == 1);
        assertFalse(server.state("carts").contains("\"goods_id\":3"));
        assertTrue(server.state("carts").contains("\"goods_id\":1"));
    }
}
