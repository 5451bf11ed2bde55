/*
 * Drives the notice list screen against the test server. A logged-in user's notices load page by
 * page into the RecyclerView, and the last notice opens a detail page whose WebView loads a page
 * the server serves. A user whose community has no notices sees the empty-state text. A failed
 * first request shows a retry state and a network toast. Every test logs in first, and the user id
 * passed to login decides what the server returns.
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

import com.lzy.okgo.OkGo;
import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.ApiConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NoticeListActivityTest extends ServerTestCase {
    /**
     * Builds the activity and returns its notice list. Loading finishes later, so callers wait for
     * content themselves.
     */
    private RecyclerView open() {
        return build(NoticeListActivity.class).findViewById(R.id.rv_notice);
    }

    /**
     * Reads the content text of the row bound at position. This throws a NullPointerException if
     * that row has no view holder yet, so callers wait for it to be bound first.
     */
    private String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void noticesPageInAndOneOpensItsPage() throws Exception {
        login(1);
        RecyclerView list = open();
        // Both checks are needed because a nonzero count alone does not mean row 0 has been laid
        // out and bound.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        // A null state text means no empty or error state is shown over the loaded list.
        assertEquals(null, stateText(list));
        assertEquals("安全提示", title(list, 0));

        // Scrolling to the end asks for the second and last page.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // Because the scroll sits inside the condition, each check scrolls to the current last
            // item again. The two pages together make 12 items.
            return list.getAdapter().getItemCount() == 12;
        });
        // Scroll once more outside the wait so that row 11, the last one, is bound before its text
        // is read.
        list.scrollToPosition(11);
        waitFor(() -> list.findViewHolderForAdapterPosition(11) != null);
        assertEquals("停水通知", title(list, 11));

        click(list.findViewHolderForAdapterPosition(11).itemView);
        // Under Robolectric the click only records the started intent, so the detail activity is
        // built from that intent by hand.
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(PropertyNoticeDetailActivity.class.getName(), intent.getComponent().getClassName());
        PropertyNoticeDetailActivity detail = build(PropertyNoticeDetailActivity.class, intent);
        assertEquals("公告详情", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The loaded URL is the detail base followed by the id of the clicked notice, which is 1
        // for row 11.
        assertEquals(ApiConstants.NOTICE_DETAIL + 1, url);
        assertTrue(fetch(url).contains("12月20日9:00至17:00小区停水检修。"));
    }

    @Test
    public void aCommunityWithoutNoticesShowsTheEmptyState() throws Exception {
        login(2);
        RecyclerView list = open();
        waitFor(() -> "暂无数据".equals(stateText(list)));
    }

    @Test
    public void aFailedFirstPageOffersRetry() throws Exception {
        login(1);
        // Pointing the server property at a closed loopback port before open() makes the first
        // page request fail to connect.
        System.setProperty(OkGo.SERVER_PROPERTY, "http://127.0.0.1:1");
        RecyclerView list = open();
        waitFor(() -> "加载失败，点击重试".equals(stateText(list)));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
