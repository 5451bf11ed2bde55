/*
 * Checks the message center: user 1's single message row shows its title and time. Tapping it
 * starts a page whose intent carries a title and a url, and the url is fetched from the test
 * server to confirm the content. User 3 has no messages, so the list shows the empty state.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;

import org.junit.Test;

public class MessageCenterActivityTest extends ServerTestCase {
    @Test
    public void theUsersMessagesOpenTheirPage() throws Exception {
        login(1);
        MessageCenterActivity activity = build(MessageCenterActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_message);
        // A child count of 1 means the one message row has been laid out, so row 0 can be read.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("物业费缴费提醒", ((TextView) row(list, 0, R.id.tv_title)).getText().toString());
        assertEquals("2025-12-13 09:00", ((TextView) row(list, 0, R.id.tv_time)).getText().toString());

        click(list.getChildAt(0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("物业费缴费提醒", page.getStringExtra("title"));
        // The url is fetched rather than compared as a string, so the test only needs it to
        // resolve on the test server to the expected page.
        assertTrue(fetch(page.getStringExtra("url")).contains("物业费将于2026-12-31到期"));
    }

    @Test
    public void withoutMessagesTheListSaysSo() throws Exception {
        login(3);
        MessageCenterActivity activity = build(MessageCenterActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_message);
        // The empty state is read off the list view itself, with no rows to inspect.
        waitFor(() -> "暂无数据".equals(stateText(list)));
    }
}
