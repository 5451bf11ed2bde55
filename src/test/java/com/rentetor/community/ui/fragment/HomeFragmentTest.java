/*
 * Starts the app as a logged-in user and checks the home page, which is page 0 of MainActivity's
 * pager. It covers the community name, the banner, the notice marquee, the activity and shop
 * sections, and that each entry view opens its screen through opensEach. Every check first waits
 * for loaded data, since the views fill in as server replies arrive. The other tests switch the
 * community and watch the page reload, and lead user 4 to choose a house.
 */
package com.rentetor.community.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.Constants;
import com.rentetor.community.model.event.SwitchCommunityEvent;
import com.rentetor.community.ui.activity.AccessControlListActivity;
import com.rentetor.community.ui.activity.ActivityListActivity;
import com.rentetor.community.ui.activity.BusinessDisplayActivity;
import com.rentetor.community.ui.activity.ChooseCommunityActivity;
import com.rentetor.community.ui.activity.CommunityActivity;
import com.rentetor.community.ui.activity.MainActivity;
import com.rentetor.community.ui.activity.MessageCenterActivity;
import com.rentetor.community.ui.activity.NoticeListActivity;
import com.rentetor.community.ui.activity.PropertyFeeActivity;
import com.rentetor.community.ui.activity.ShopDetailActivity;
import com.rentetor.community.utils.PreUtils;
import com.rentetor.community.utils.Utils;
import com.stx.xmarqueeview.XMarqueeView;
import com.youth.banner.Banner;

import org.junit.Test;

public class HomeFragmentTest extends ServerTestCase {
    private FragmentActivity mMain;

    private void open(int user) throws Exception {
        // Marking the launch protocol as shown lets startApp go straight on to MainActivity.
        PreUtils.putBoolean(Constants.HAS_SHOW_LAUNCH_PROTOCOL, true);
        login(user);
        startApp();
        mMain = startNext(MainActivity.class);
    }

    /** The notice titles the marquee flips through. */
    private String notices() throws InterruptedException {
        XMarqueeView marquee = pageView(mMain, 0, R.id.marquee_view);
        StringBuilder titles = new StringBuilder();
        // Each title is followed by a semicolon. One notice therefore reads as its title plus ';',
        // and the empty placeholder reads as a single entry.
        for (int i = 0; i < marquee.getChildCount(); i++) titles.append(((TextView) marquee.getChildAt(i)).getText()).append(';');
        return titles.toString();
    }

    private String text(int id) throws InterruptedException {
        return ((TextView) pageView(mMain, 0, id)).getText().toString();
    }

    @Test
    public void theHomeShowsTheCommunityAndLeadsToEveryEntry() throws Exception {
        open(1);
        waitFor(() -> {
            // The polled condition cannot throw the checked InterruptedException that pageView
            // declares, so the exception is rethrown unchecked as an AssertionError.
            try {
                return pageView(mMain, 0, R.id.ll_shop).getVisibility() == View.VISIBLE;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("阳光花园", text(R.id.tv_community_name));
        Banner banner = pageView(mMain, 0, R.id.banner);
        assertEquals(1, banner.getAdapter().getRealCount());
        // One banner item is expected. It is clicked through the first child of the ViewPager2's
        // inner RecyclerView, once that child exists.
        RecyclerView bannerItems = (RecyclerView) banner.getViewPager2().getChildAt(0);
        waitFor(() -> bannerItems.getChildCount() > 0);
        click(bannerItems.getChildAt(0));
        ShopDetailActivity shop = startNext(ShopDetailActivity.class);
        assertEquals(1, shop.getIntent().getIntExtra("shopId", 0));
        WebView shopPage = shop.findViewById(R.id.web_view);
        // The shop page's load is finished with an image that fails. Afterwards the page must show
        // no state text, so one bad image does not leave the page in an error state.
        finishWithAFailedImage(shopPage);
        assertEquals(null, stateText(shopPage));
        assertTrue(notices().startsWith("安全提示;"));
        assertEquals(View.VISIBLE, pageView(mMain, 0, R.id.ll_community_activity).getVisibility());
        assertTrue(text(R.id.tv_activity_title).length() > 0);
        assertTrue(text(R.id.tv_shop_name1).length() > 0);
        assertEquals(View.GONE, pageView(mMain, 0, R.id.ll_video_talk).getVisibility());

        // Each pair is an entry view's id on the home page and the screen class that its click
        // must start.
        Object[][] entries = {{R.id.ll_lock, AccessControlListActivity.class}, {R.id.ll_property_fee, PropertyFeeActivity.class},
                {R.id.ll_community, CommunityActivity.class}, {R.id.more_activity, ActivityListActivity.class},
                {R.id.see_more_notice, NoticeListActivity.class}, {R.id.more_business_display, BusinessDisplayActivity.class},
                {R.id.ll_shop1, ShopDetailActivity.class}, {R.id.iv_message, MessageCenterActivity.class}};
        opensEach(mMain, 0, entries);
    }

    @Test
    public void switchingTheCommunityReloadsTheHome() throws Exception {
        open(1);
        waitFor(() -> {
            try {
                return text(R.id.tv_community_name).equals("阳光花园") && notices().startsWith("安全提示;");
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        click(pageView(mMain, 0, R.id.tv_community_name));
        waitFor(() -> shows("翠湖小区"));
        // The clickable row is the parent of the community's name text, so the click goes to the
        // parent.
        click((View) findText("翠湖小区").getParent());
        assertEquals(2, Utils.getUser().communitys_id);
        // The switch updates the saved user's community id to 2 and posts a SwitchCommunityEvent,
        // and the home then reloads. The new community has no notices, so the marquee shows only
        // the placeholder.
        assertTrue(events.last(SwitchCommunityEvent.class) != null);
        waitFor(() -> {
            try {
                return notices().equals("暂无公告;");
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("翠湖小区", text(R.id.tv_community_name));
    }

    @Test
    public void aUserWithoutAHouseIsLedToChooseOne() throws Exception {
        open(4);
        waitFor(() -> shows("业主"));
        // For user 4 the saved role text is the visitor one, and the home offers the owner choice.
        assertEquals("游客", PreUtils.getString(Constants.ROLE_TEXT, null));
        click(findText("业主"));
        ChooseCommunityActivity choose = startNext(ChooseCommunityActivity.class);
        // Choosing owner opens the community picker with the owner role id in its intent.
        assertEquals(Constants.OWNER_ROLE_ID, choose.getIntent().getIntExtra("roleId", -1));
    }
}
