/*
 * Tests MyRepairOrderActivity's status tabs, then rates a finished repair in
 * RepairOrderDetailActivity. currentList reads the pager's current item and waits for that page's
 * first row, so after a tab click it returns the new tab's list. The detail's submit checks the
 * rating before the comment. After a successful submit the status changes, the commit button is
 * hidden, and the server holds the stars and comment together.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyRepairOrderActivityTest extends ServerTestCase {
    /** The list of the pager's current tab, once it shows its first order. */
    private RecyclerView currentList(MyRepairOrderActivity activity) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // The page index comes from the pager at call time, so the list returned follows the most
        // recent tab click.
        RecyclerView list = pageView(activity, pager.getCurrentItem(), R.id.recyclerview);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) row(list, 0, id)).getText().toString();
    }

    @Test
    public void ordersByStatusAndAFinishedOneIsRated() throws Exception {
        login(1);
        MyRepairOrderActivity activity = build(MyRepairOrderActivity.class);
        assertEquals("厨房水龙头漏水", text(currentList(activity), R.id.tv_repair_content));

        // The tab label's parent is the clickable tab view.
        click((View) findText("已完成").getParent());
        RecyclerView finished = currentList(activity);
        assertEquals("卫生间下水道堵塞", text(finished, R.id.tv_repair_content));
        assertEquals("已完成", text(finished, R.id.tv_status));
        // Tapping the finished order starts the detail screen, which is built below from the
        // recorded intent.
        click(finished.findViewHolderForAdapterPosition(0).itemView);

        RepairOrderDetailActivity detail = build(RepairOrderDetailActivity.class,
                shadowOf(activity).getNextStartedActivity());
        TextView status = detail.findViewById(R.id.tv_status);
        waitFor(() -> "已完成".equals(status.getText().toString()));
        assertEquals("维修人员：刘师傅 13600000001", ((TextView) detail.findViewById(R.id.tv_repair_user)).getText().toString());

        click(detail.findViewById(R.id.btn_commit));
        // With no stars set, the rating is refused before the comment is checked.
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) detail.findViewById(R.id.rb_stars)).setRating(4);
        click(detail.findViewById(R.id.btn_commit));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_comment)).setText("很及时");
        click(detail.findViewById(R.id.btn_commit));

        waitFor(() -> "已评价".equals(status.getText().toString()));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_commit).getVisibility());
        // The stars and comment are stored side by side in the repair order's serialized record.
        assertTrue(server.state("repair_orders").contains("\"stars\":4,\"comment\":\"很及时\""));
    }
}
