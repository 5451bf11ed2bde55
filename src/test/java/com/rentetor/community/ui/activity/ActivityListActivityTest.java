/*
 * Drives the activity list against the test server: user 1 logs in, the list loads, rows are
 * checked, and tapping a row opens its detail screen. openDetail reads the next started intent
 * from mList, so mList must be built before openDetail is called. The sign-up goes through the
 * popup form and is checked three ways: the refusal toasts, the stored sign-up record, and the
 * sign-up button being hidden, both on the open detail screen and on one opened afresh.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.ApiConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ActivityListActivityTest extends ServerTestCase {
    private ActivityListActivity mList;

    /**
     * Taps the row at this adapter position and builds the detail screen from the intent the list
     * started. The row's view holder must already be bound, or findViewHolderForAdapterPosition
     * returns null.
     */
    private ActivityDetailActivity openDetail(RecyclerView list, int position) {
        click(list.findViewHolderForAdapterPosition(position).itemView);
        Intent intent = shadowOf(mList).getNextStartedActivity();
        return build(ActivityDetailActivity.class, intent);
    }

    /**
     * Every call overwrites all three fields, so the same popup can be submitted again with only
     * one value changed.
     */
    private void fill(View popup, String name, String phone, String number) {
        ((EditText) popup.findViewById(R.id.et_name)).setText(name);
        ((EditText) popup.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) popup.findViewById(R.id.et_number)).setText(number);
        click(popup.findViewById(R.id.btn_commit));
    }

    @Test
    public void aUserSignsUpForAnActivityOnce() throws Exception {
        login(1);
        mList = build(ActivityListActivity.class);
        RecyclerView list = mList.findViewById(R.id.rv_activity);
        // Waiting for position 1 makes sure both rows read below are bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("元旦联欢会", ((TextView) row(list, 0, R.id.tv_name)).getText().toString());
        assertEquals("已结束", ((TextView) row(list, 1, R.id.tv_status)).getText().toString());
        // Row 1 is the ended activity, so its detail screen hides the sign-up button.
        assertEquals(View.GONE, openDetail(list, 1).findViewById(R.id.btn_sign_up).getVisibility());

        ActivityDetailActivity detail = openDetail(list, 0);
        WebView webView = detail.findViewById(R.id.web_view);
        assertEquals(ApiConstants.ACTIVITY_DETAIL + 1, shadowOf(webView).getLastLoadedUrl());
        assertTrue(fetch(shadowOf(webView).getLastLoadedUrl()).contains("元旦联欢会"));

        click(detail.findViewById(R.id.btn_sign_up));
        waitFor(() -> shows("提交"));
        // The popup is reached as the parent of the view that shows the commit text.
        View popup = (View) findText("提交").getParent();
        fill(popup, "", "13800000001", "2");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        fill(popup, "张三", "13800000001", "0");
        assertEquals("参与人数不能为0", ShadowToast.getTextOfLatestToast());
        fill(popup, "张三", "13800000001", "2");
        // A stored count of 2 shows that the third submission, the only valid one, reached the
        // server.
        waitFor(() -> server.state("activity_signups").contains("\"num\":2"));
        waitFor(() -> {
            // Each pass moves the main looper clock on by two seconds, so delayed UI work runs
            // before the button's visibility is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return detail.findViewById(R.id.btn_sign_up).getVisibility() == View.GONE;
        });
        assertTrue(!popup.isShown());

        // Once the list has reloaded on the sign-up, the activity opens as signed up.
        waitFor(() -> openDetail(list, 0).findViewById(R.id.btn_sign_up).getVisibility() == View.GONE);
    }
}
