/*
 * Tests the shop-side main screen reached through the app's launch path. open marks the launch
 * protocol as already shown, logs in user 5, switches the client type to business and starts the
 * app, expecting BusinessMainActivity to start next. One test walks the tabs and the Mine page's
 * entries and then switches to the owner side. The other first sets up, through two server calls,
 * user 5's membership of house 1, then rings a door-phone call and checks that the shop side
 * receives it.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.hikvision.cloud.sdk.CloudOpenSDK;
import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.Constants;
import com.rentetor.community.ui.widget.NoScrollViewPager;
import com.rentetor.community.utils.PreUtils;
import com.rentetor.community.utils.Utils;

import org.junit.Test;

public class BusinessMainActivityTest extends ServerTestCase {
    private BusinessMainActivity mMain;

    private void open() throws Exception {
        PreUtils.putBoolean(Constants.HAS_SHOW_LAUNCH_PROTOCOL, true);
        login(5);
        Utils.switchClientType(Constants.ClientType.BUSINESS);
        startApp();
        mMain = startNext(BusinessMainActivity.class);
    }

    @Test
    public void theShopsTabsAndMineLeadToEveryScreen() throws Exception {
        open();
        NoScrollViewPager pages = mMain.findViewById(R.id.vp_content);
        // Each tab tap moves the pager: the order centre goes to page 1, the wallet to page 2 and
        // Mine to page 3.
        click(mMain.findViewById(R.id.tv_order_center));
        assertEquals(1, pages.getCurrentItem());
        click(mMain.findViewById(R.id.tv_wallet));
        assertEquals(2, pages.getCurrentItem());
        // Publish starts a screen rather than turning to a page, so the pager is not checked here.
        click(mMain.findViewById(R.id.tv_publish_commodity));
        startNext(PublishCommodityActivity.class);
        click(mMain.findViewById(R.id.tv_mine));
        assertEquals(3, pages.getCurrentItem());

        // Each pair is a view id on the Mine page, page 3, and the screen that tapping it should
        // start.
        Object[][] entries = {{R.id.tv_category_manage, CategoryManageActivity.class}, {R.id.tv_logistics_manage, FreightManageActivity.class},
                {R.id.iv_message, MessageCenterActivity.class}, {R.id.iv_settings, SettingsActivity.class},
                {R.id.ll_personal_info, PersonalInfoActivity.class}, {R.id.tv_withdraw, BankCardActivity.class}};
        opensEach(mMain, 3, entries);

        // Switching to the owner side starts MainActivity, sets the client type to OWNER and
        // finishes the business screen.
        click(pageView(mMain, 3, R.id.tv_switch_owner));
        startNext(MainActivity.class);
        assertEquals(Constants.ClientType.OWNER, Utils.getClientType());
        assertTrue(mMain.isFinishing());
    }

    @Test
    public void theShopsSideReceivesDoorPhoneCallsToo() throws Exception {
        fetch("https://api.community.example/api/house/auth?uid=5&hid=1&role=2");
        fetch("https://api.community.example/api/users/houseCheck?ouid=1&hid=1&id=6");
        open();
        // Rings with the call the server builds for house 1.
        CloudOpenSDK.getInstance().ring(server.callHouse(1));
        VideoTalkActivity talk = startNext(VideoTalkActivity.class);
        assertEquals("1号楼1单元", talk.getIntent().getStringExtra(VideoTalkActivity.NAME));
        // The call is recorded for user 1 and not for user 5, yet the shop side still opens
        // VideoTalkActivity with the house's name.
        assertTrue(server.state("calls").contains("\"users_id\":1"));
        assertTrue(!server.state("calls").contains("\"users_id\":5"));
    }
}
