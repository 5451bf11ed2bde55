/*
 * Starts the app into MainActivity, and open then brings up the mine page, pager page 3, by
 * clicking its tab. The tests check the user's name and identity and that each entry view starts
 * its screen. They also check that the customer-service hotline leads to a dial intent, and how
 * the business switch behaves for user 1, who is sent to apply, and for user 5, whose switch
 * changes the client type and finishes MainActivity.
 */
package com.rentetor.community.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.Constants;
import com.rentetor.community.ui.activity.ApplyBusinessActivity;
import com.rentetor.community.ui.activity.BusinessMainActivity;
import com.rentetor.community.ui.activity.FeedbackActivity;
import com.rentetor.community.ui.activity.MainActivity;
import com.rentetor.community.ui.activity.MessageCenterActivity;
import com.rentetor.community.ui.activity.MyHouseActivity;
import com.rentetor.community.ui.activity.MyOrderActivity;
import com.rentetor.community.ui.activity.MyPostActivity;
import com.rentetor.community.ui.activity.MyRepairOrderActivity;
import com.rentetor.community.ui.activity.PersonalInfoActivity;
import com.rentetor.community.ui.activity.PropertyPayRecordActivity;
import com.rentetor.community.ui.activity.SettingsActivity;
import com.rentetor.community.ui.activity.ShopCartActivity;
import com.rentetor.community.utils.PreUtils;
import com.rentetor.community.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MineFragmentTest extends ServerTestCase {
    private FragmentActivity mMain;

    private void open(int user) throws Exception {
        PreUtils.putBoolean(Constants.HAS_SHOW_LAUNCH_PROTOCOL, true);
        login(user);
        startApp();
        mMain = startNext(MainActivity.class);
        // Clicking the tab brings the mine page forward, and every test reads its views from pager
        // index 3.
        click(mMain.findViewById(R.id.tv_mine));
    }

    @Test
    public void mineShowsTheUserAndLeadsToEveryScreen() throws Exception {
        open(1);
        assertEquals("张三", ((TextView) pageView(mMain, 3, R.id.tv_name)).getText().toString());
        assertTrue(((TextView) pageView(mMain, 3, R.id.tv_identity)).getText().length() > 0);
        // Each pair is an entry view's id on the mine page and the screen class that its click
        // must start.
        Object[][] entries = {{R.id.ll_personal_info, PersonalInfoActivity.class}, {R.id.iv_settings, SettingsActivity.class},
                {R.id.iv_message, MessageCenterActivity.class}, {R.id.ll_my_house, MyHouseActivity.class},
                {R.id.ll_property_fee_record, PropertyPayRecordActivity.class}, {R.id.ll_my_order, MyOrderActivity.class},
                {R.id.ll_my_shop_cart, ShopCartActivity.class}, {R.id.ll_my_repair_order, MyRepairOrderActivity.class},
                {R.id.ll_my_post, MyPostActivity.class}, {R.id.ll_feedback, FeedbackActivity.class}};
        opensEach(mMain, 3, entries);
    }

    @Test
    public void customerServiceShowsTheHotlineToCall() throws Exception {
        open(1);
        click(pageView(mMain, 3, R.id.ll_customer_service));
        waitFor(() -> shows("4008001234"));
        click(findText("呼叫"));
        // The dial intent is recorded on the application rather than the activity, so it is read
        // from the application's shadow. It carries ACTION_DIAL and the hotline as a tel: URI,
        // which opens the dialler without placing the call.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void withoutAShopTheSwitchLeadsToApplying() throws Exception {
        open(1);
        click(pageView(mMain, 3, R.id.tv_switch_business));
        Activity apply = startNext(ApplyBusinessActivity.class);
        // For user 1 the switch opens the apply screen with status 1, and the client type stays on
        // the owner side.
        assertEquals(1, apply.getIntent().getIntExtra("status", 0));
        assertEquals(Constants.ClientType.OWNER, Utils.getClientType());
    }

    @Test
    public void anApprovedShopSwitchesToTheBusinessSide() throws Exception {
        open(5);
        click(pageView(mMain, 3, R.id.ll_switch_business));
        startNext(BusinessMainActivity.class);
        assertEquals(Constants.ClientType.BUSINESS, Utils.getClientType());
        // For user 5 the switch opens the business main screen, sets the business client type and
        // finishes MainActivity.
        assertTrue(mMain.isFinishing());
    }
}
