/*
 * Tests visitor QR codes for opening a gate. The screen is reached from the first door of the
 * access-control list and lists the user's visitor codes with their expiry state. From there a
 * user can renew an expired code, show one enlarged in a popup, delete one, or add one through the
 * invite form. open() leaves mActivity set and returns the visitor list once the two rows the
 * server starts with are bound.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class QRCodeOpenDoorActivityTest extends ServerTestCase {
    /**
     * Set by open(). The invite test uses it to click the title-bar button and to read the intent
     * that click started.
     */
    private QRCodeOpenDoorActivity mActivity;

    /** The door list's QR-code entry for the east gate, as a user reaches it. */
    private RecyclerView open() throws InterruptedException {
        login(1);
        AccessControlListActivity doors = build(AccessControlListActivity.class);
        RecyclerView doorList = doors.findViewById(R.id.rv_access_control);
        waitFor(() -> doorList.findViewHolderForAdapterPosition(0) != null);
        click(row(doorList, 0, R.id.tv_qrcode_open));
        Intent intent = shadowOf(doors).getNextStartedActivity();
        mActivity = build(QRCodeOpenDoorActivity.class, intent);
        RecyclerView list = mActivity.findViewById(R.id.rv_visitor);
        // The server starts with two visitors, a valid one at row 0 and an expired one at row 1,
        // and the later assertions depend on that order.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    /**
     * Casts to TextView, so id must name a text view inside the row.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    @Test
    public void visitorCodesAreListedRefreshedShownLargeAndDeleted() throws Exception {
        RecyclerView list = open();
        assertEquals("王五", text(list, 0, R.id.tv_name));
        assertEquals("阳光花园-东门", text(list, 0, R.id.tv_gate_name));
        // A valid code shows its remaining time ending in 后过期. An expired code shows 已过期 and a
        // visible renew button.
        assertTrue(text(list, 0, R.id.tv_status).endsWith("后过期"));
        assertEquals("已过期", text(list, 1, R.id.tv_status));
        assertEquals(View.VISIBLE, row(list, 1, R.id.tv_reschedule).getVisibility());

        // The whole visitors state is captured, so the renew can be shown to change it whatever
        // field it rewrites.
        String oldCode = server.state("visitors");
        click(row(list, 1, R.id.tv_reschedule));
        // The renewed row reads as valid again once the response has been bound.
        waitFor(() -> text(list, 1, R.id.tv_status).endsWith("后过期"));
        assertFalse(server.state("visitors").equals(oldCode));

        click(row(list, 0, R.id.iv_qrcode));
        waitFor(() -> {
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            // The popup's window holds its mask, then the popup itself.
            View popup = ((ViewGroup) windows.get(windows.size() - 1)).getChildAt(1);
            // getChildAt returns null while the popup is not yet added, which counts as not shown
            // yet.
            ImageView bigCode = popup == null ? null : popup.findViewById(R.id.iv_qrcode);
            // A shown view that also has a drawable means the code image has been set, not just
            // inflated.
            return bigCode != null && bigCode.isShown() && bigCode.getDrawable() != null;
        });

        click(row(list, 0, R.id.btn_delete));
        // The row disappears once the server has deleted it, leaving one.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(server.state("visitors").contains("王五"));
    }

    @Test
    public void anInvitedVisitorJoinsTheList() throws Exception {
        RecyclerView list = open();
        click(mActivity.findViewById(R.id.tv_right));
        VisitorInviteActivity invite = build(VisitorInviteActivity.class,
                shadowOf(mActivity).getNextStartedActivity());
        ((EditText) invite.findViewById(R.id.et_name)).setText("孙七");
        ((EditText) invite.findViewById(R.id.et_phone)).setText("13900000003");
        click(invite.findViewById(R.id.tv_valid_time));
        // The valid time is picked in a dialog: 1天, then confirm.
        click(findText("1天"));
        click(findText("确定"));
        assertEquals("1天", ((TextView) invite.findViewById(R.id.tv_valid_time)).getText().toString());
        click(invite.findViewById(R.id.btn_commit));

        waitFor(() -> {
            // The scroll sits inside the check so that row 2, added after the invite, gets bound.
            list.scrollToPosition(2);
            return list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null;
        });
        assertEquals("孙七", text(list, 2, R.id.tv_name));
        // A one-day code read just after it was made has a little under 24 hours left, so it reads
        // 0天23小时.
        assertTrue(text(list, 2, R.id.tv_status).startsWith("0天23小时"));
    }

    @Test
    public void anInviteWithoutANameOrWithAWrongPhoneIsRefused() throws Exception {
        // The invite form is built directly, with no list behind it, because only its checks are
        // tested.
        login(1);
        VisitorInviteActivity invite = build(VisitorInviteActivity.class);
        ((EditText) invite.findViewById(R.id.et_phone)).setText("13900000003");
        click(invite.findViewById(R.id.btn_commit));
        assertEquals("请输入访客姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) invite.findViewById(R.id.et_name)).setText("孙七");
        ((EditText) invite.findViewById(R.id.et_phone)).setText("1390000");
        click(invite.findViewById(R.id.btn_commit));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(server.state("visitors").contains("孙七"));
    }
}
