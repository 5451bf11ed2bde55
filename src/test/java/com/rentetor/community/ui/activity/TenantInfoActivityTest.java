/*
 * Runs the owner's view of house 1 as user 1 against the test server. It checks the header and the
 * list of two other occupants, then approves, rejects and deletes occupants, confirming each
 * change in the server's stored house-user rows.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;

import org.junit.Test;

public class TenantInfoActivityTest extends ServerTestCase {
    private TenantInfoActivity mActivity;

    private RecyclerView open() throws InterruptedException {
        login(1);
        mActivity = build(TenantInfoActivity.class, new Intent().putExtra(TenantInfoActivity.HOUSE_ID, 1));
        RecyclerView list = mActivity.findViewById(R.id.rv_tenant);
        // Waiting for the second row's holder as well lets both rows be read as soon as open
        // returns.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    @Test
    public void theOwnerApprovesATenantAndDeletesAnother() throws Exception {
        RecyclerView list = open();
        assertEquals("阳光花园", text(R.id.tv_community_name));
        assertEquals("1号楼-1单元-101", text(R.id.tv_house));
        assertEquals("业主 13800000001", text(R.id.tv_identity_phone));
        assertEquals("待审核 13800000002", text(list, 0, R.id.tv_identity_phone));
        // Only the first row, still pending review, shows the review button; the second row has it
        // gone.
        assertEquals(View.GONE, row(list, 1, R.id.btn_apply).getVisibility());

        click(row(list, 0, R.id.btn_apply));
        waitFor(() -> shows("通过"));
        click(findText("通过"));
        waitFor(() -> "租户 13800000002".equals(text(list, 0, R.id.tv_identity_phone)));
        // Approving keeps the row but sets its status to 1 with role 2, and the row's label
        // changes to the tenant one.
        assertTrue(server.state("house_users").contains("{\"id\":2,\"houses_id\":1,\"users_id\":2,\"roles_id\":2,\"status\":1}"));

        click(row(list, 1, R.id.btn_delete));
        click(findText("删除"));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(server.state("house_users").contains("\"users_id\":3"));
    }

    @Test
    public void aRejectedTenantIsRemoved() throws Exception {
        RecyclerView list = open();
        click(row(list, 0, R.id.btn_apply));
        waitFor(() -> shows("拒绝"));
        click(findText("拒绝"));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("王五", text(list, 0, R.id.tv_name));
        // Rejecting removes the pending row rather than changing it, so only the other occupant is
        // left, at position 0.
        assertFalse(server.state("house_users").contains("\"users_id\":2,\"roles_id\":2"));
    }
}
