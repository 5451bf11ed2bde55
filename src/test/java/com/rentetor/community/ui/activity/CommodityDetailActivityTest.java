/*
 * Tests the goods page and the shop page, both WebViews whose buttons call into the app through a
 * JavaScript interface. press does what a page button does: it looks up the interface registered
 * as myObj, calls its callAndroid method by reflection with a function name and JSON data, then
 * clicks the WebView. The goods test calls each function in turn and checks either the cart record
 * on the server or the screen that the call starts. The last test lists the community's shops and
 * opens one.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.ApiConstants;

import org.junit.Test;

import java.lang.reflect.Method;

public class CommodityDetailActivityTest extends ServerTestCase {
    /** What the page's button does: its call to the app, as the WebView would make it. */
    private void press(WebView webView, String function, String data) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("myObj");
        Method callAndroid = bridge.getClass().getMethod("callAndroid", String.class, String.class);
        // setAccessible lets the reflective call reach the method even when the interface's class
        // is not public.
        callAndroid.setAccessible(true);
        callAndroid.invoke(bridge, function, data);
        click(webView);
    }

    /**
     * Takes the next started intent; each call uses one up, so calls must follow the actions in
     * the same order.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theGoodsPageAddsToTheCartBuysNowAndLeadsToTheShopCartAndImages() throws Exception {
        login(1);
        CommodityDetailActivity activity = build(CommodityDetailActivity.class,
                new Intent().putExtra(CommodityDetailActivity.COMMODITY_ID, 2));
        WebView webView = activity.findViewById(R.id.web_view);
        // Even with a failed image, the page shows no state text.
        finishWithAFailedImage(webView);
        assertEquals(null, stateText(webView));
        // The page from the server must contain the goods name and the addShopCart call that press
        // makes.
        String page = fetch(ApiConstants.COMMODITY_DETAIL + "&id=2&uid=1");
        assertTrue(page.contains("本地青菜 1斤") && page.contains("myObj.callAndroid('addShopCart'"));

        press(webView, "addShopCart", "{\"id\":2,\"shop_id\":2}");
        waitFor(() -> shows("加入购物车成功"));
        // The new cart row has id 3 and quantity 1, for goods 2 of shop 2.
        assertTrue(server.state("carts").contains("{\"id\":3,\"users_id\":1,\"goods_id\":2,\"shop_id\":2,\"num\":1}"));

        press(webView, "clickImage", "{\"position\":0,\"images\":\"https://api.community.example/uploads/goods/greens.png\"}");
        assertEquals(ImageViewPagerActivity.class.getName(), started(activity));
        press(webView, "jumpShop", "{\"id\":2}");
        // The intent from jumpShop is kept, to build the shop screen later.
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, shop.getIntExtra(ShopDetailActivity.SHOP_ID, 0));
        // The page's back function opens the shop cart.
        press(webView, "back", "{}");
        assertEquals(ShopCartActivity.class.getName(), started(activity));
        // Buy now opens the order screen and finishes the goods page.
        press(webView, "buyNow", "{\"goods_id\":2}");
        Intent buyNow = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateOrderOneActivity.class.getName(), buyNow.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The shop's page leads back to its goods.
        ShopDetailActivity shopActivity = build(ShopDetailActivity.class, shop);
        WebView shopPage = shopActivity.findViewById(R.id.web_view);
        assertTrue(fetch(ApiConstants.SHOP_DETAIL + "&id=2&uid=1").contains("本地青菜 1斤"));
        // jumpDetail on the shop page opens the goods page with the id it was given.
        press(shopPage, "jumpDetail", "{\"id\":2}");
        assertEquals(2, shadowOf(shopActivity).getNextStartedActivity().getIntExtra(CommodityDetailActivity.COMMODITY_ID, 0));
    }

    @Test
    public void businessDisplayListsTheCommunitysShopsAndOpensOne() throws Exception {
        login(1);
        BusinessDisplayActivity activity = build(BusinessDisplayActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_business);
        // Waiting for position 1 makes sure the second shop's row is bound before it is read and
        // tapped.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("鲜果园", ((TextView) row(list, 1, R.id.tv_name)).getText().toString());
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra(ShopDetailActivity.SHOP_ID, 0));
    }
}
