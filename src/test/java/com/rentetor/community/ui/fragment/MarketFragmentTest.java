/*
 * Hosts MarketFragment as user 1 in a bare FragmentActivity and checks what it loads: the cart
 * total, a single page of category menu, and the category list with each category's nested goods
 * list. It also checks the intents started by clicking a goods, a menu category and the cart. The
 * captured category intent then builds CategoryActivity, whose pager lists all of the category's
 * goods on page 0 and narrower lists on the tabs after it.
 */
package com.rentetor.community.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.ui.activity.CategoryActivity;
import com.rentetor.community.ui.activity.CommodityDetailActivity;
import com.rentetor.community.ui.activity.ShopCartActivity;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;

import org.junit.Test;

public class MarketFragmentTest extends ServerTestCase {
    @Test
    public void theMarketShowsCategoriesGoodsAndTheCartTotalAndLeadsOn() throws Exception {
        login(1);
        FragmentActivity host = build(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MarketFragment()).commitNow();
        TextView cart = host.findViewById(R.id.tv_shop_cart);
        // The total appears with a currency sign and two decimals once the cart has loaded.
        waitFor(() -> "￥90.20".equals(cart.getText().toString()));
        assertEquals(1, ((PageMenuLayout<?>) host.findViewById(R.id.page_menu)).getPageCount());

        RecyclerView categories = host.findViewById(R.id.rv_category);
        waitFor(() -> categories.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("生鲜果蔬", ((TextView) row(categories, 0, R.id.tv_category_name)).getText().toString());
        // Each category row holds its own goods list, which is looked up inside that row.
        RecyclerView goods = (RecyclerView) row(categories, 0, R.id.rv_commodity);
        waitFor(() -> goods.findViewHolderForAdapterPosition(0) != null);
        assertEquals("红富士苹果 5斤", ((TextView) row(goods, 0, R.id.tv_name)).getText().toString());

        click(goods.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra(CommodityDetailActivity.COMMODITY_ID, 0));

        // The menu's RecyclerView is reached as the first child of the first child of the page
        // menu layout.
        RecyclerView menu = (RecyclerView) ((android.view.ViewGroup) ((android.view.ViewGroup) host.findViewById(R.id.page_menu)).getChildAt(0)).getChildAt(0);
        waitFor(() -> menu.findViewHolderForAdapterPosition(0) != null);
        click(menu.findViewHolderForAdapterPosition(0).itemView);
        Intent category = shadowOf(host).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(1, category.getIntExtra(CategoryActivity.CATEGORY_ID, 0));

        click(cart);
        assertEquals(ShopCartActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // A category's goods, all of them first, then by the shops' categories as tabs.
        CategoryActivity categoryActivity = build(CategoryActivity.class, category);
        // The activity is built from the intent the menu click recorded, so it opens for category
        // 1.
        RecyclerView all = pageView(categoryActivity, 0, R.id.recyclerview);
        waitFor(() -> all.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, all.getAdapter().getItemCount());
        // The tab is selected through the parent of its label. The list for that tab sits at pager
        // page 2 and holds one goods.
        click((View) findText("蔬菜").getParent());
        RecyclerView greens = pageView(categoryActivity, 2, R.id.recyclerview);
        waitFor(() -> greens.findViewHolderForAdapterPosition(0) != null);
        assertEquals("本地青菜 1斤", ((TextView) row(greens, 0, R.id.tv_name)).getText().toString());
        assertEquals(1, greens.getAdapter().getItemCount());
    }
}
