/*
 * Drives the door-access list screen against the local CommunityServer, logged in as seed user 1,
 * whose community lists three doors. The tests check the rows' labels, opening a door and the
 * server's openings record of it, a refused opening, and a list that cannot load. They also check
 * choosing the default door, which the one-key open call then uses, and the password screen's
 * countdown.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.ApiConstants;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccessControlListActivityTest extends ServerTestCase {
    private AccessControlListActivity mActivity;

    private RecyclerView open() throws InterruptedException {
        login(1);
        mActivity = build(AccessControlListActivity.class);
        RecyclerView list = mActivity.findViewById(R.id.rv_access_control);
        // Also waits for the third row's holder, because row() reads its views from a bound
        // holder.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    @Test
    public void theCommunitysDoorsAreListedAndOneOpens() throws Exception {
        RecyclerView list = open();
        assertEquals("门岗", text(list, 0, R.id.tv_title_name));
        assertEquals("东门", text(list, 0, R.id.tv_name));
        assertEquals("1号楼 - 1单元", text(list, 2, R.id.tv_name));
        assertEquals("单元门禁", text(list, 2, R.id.tv_title_name));

        // Clicks without idling the looper, so the in-progress text is checked before the server's
        // answer is handled.
        row(list, 0, R.id.tv_one_key_open).performClick();
        assertTrue(shows("开门中…"));
        waitFor(() -> shows("开门成功"));
        // D1001 is the first row's device.
        assertTrue(server.state("openings").contains("D1001"));
    }

    @Test
    public void aFailedListOffersRetry() throws Exception {
        login(1);
        // Set after login, because login reads users from the server directly; port 1 refuses the
        // connection, so the screen's request fails.
        System.setProperty(OkGo.SERVER_PROPERTY, "http://127.0.0.1:1");
        mActivity = build(AccessControlListActivity.class);
        waitFor(() -> "加载失败，点击重试".equals(stateText(mActivity.findViewById(R.id.rv_access_control))));
        // A refused connection reaches MyCallBack as a failure other than ApiException, so it
        // reports NET_WORK_ERROR with the net_work_error string.
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedOpeningShowsFailure() throws Exception {
        RecyclerView list = open();
        click(row(list, 1, R.id.tv_one_key_open));
        waitFor(() -> shows("开门失败"));
        // The toast carries the server's own msg, which MyCallBack passes on when the code is not
        // SUCCESS.
        assertEquals("设备离线，开门失败", ShadowToast.getTextOfLatestToast());
        // A refused opening leaves the server's record empty.
        assertEquals("[]", server.state("openings"));
    }

    @Test
    public void theDefaultDoorIsTheOneKeyOpensTheMainScreenAsksFor() throws Exception {
        RecyclerView list = open();
        click(row(list, 0, R.id.tv_default));
        // Confirms the dialog that setting a default door asks for.
        click(findText("确定"));
        waitFor(() -> "当前默认".equals(text(list, 0, R.id.tv_default)));
        assertEquals("设为默认", text(list, 1, R.id.tv_default));

        // The call MainActivity's centre tab makes.
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("communitys_id", Utils.getUser().communitys_id);
        final String[] result = new String[1];
        // With T = Object, decode hands the data back as a JsonElement; only success or the
        // message matters here.
        OkGo.<Object>post(ApiConstants.ONE_KEY_OPEN).params(params).execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                result[0] = "opened";
            }

            @Override
            public void onError(int code, String msg) {
                result[0] = msg;
            }
        });
        waitFor(() -> result[0] != null);
        assertEquals("opened", result[0]);
        // The door opened is the first row's, the one just made default.
        assertTrue(server.state("openings").contains("D1001"));
    }

    @Test
    public void aPasswordIsMadeForTheDoorAndCountsDown() throws Exception {
        RecyclerView list = open();
        click(row(list, 0, R.id.tv_password_open));
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        // The row's device id is passed on, so the password screen makes its password for that
        // door.
        assertEquals("D1001", intent.getStringExtra(PasswordOpenDoorActivity.DEVICE_ID));

        // Built outside build(), so the test destroys this screen itself below.
        ActivityController<PasswordOpenDoorActivity> screen = Robolectric.buildActivity(PasswordOpenDoorActivity.class, intent).setup();
        PasswordOpenDoorActivity password = screen.get();
        TextView tvPassword = password.findViewById(R.id.tv_password);
        click(password.findViewById(R.id.btn_create));
        waitFor(() -> tvPassword.getText().toString().matches("\\d{6}"));
        TextView tvTime = password.findViewById(R.id.tv_time);
        waitFor(() -> tvTime.getText().toString().endsWith("剩余时间：04分59秒"));

        // A second password restarts the one countdown, which keeps going down a second a second.
        click(password.findViewById(R.id.btn_create));
        long later = System.currentTimeMillis() + 2500;
        waitFor(() -> System.currentTimeMillis() > later);
        // Minutes and seconds are zero-padded, so text order follows time order, and the assertion
        // holds for 04分57秒 or more left.
        assertTrue(tvTime.getText().toString(), tvTime.getText().toString().compareTo("有效时间：5分钟\n剩余时间：04分57秒") >= 0);

        // The screen is left while a third password is on its way; the password then comes to nothing.
        password.findViewById(R.id.btn_create).performClick();
        // Destroyed before the third reply is handled; the wait then runs the looper, so the late
        // reply arrives after the screen is gone.
        screen.pause().stop().destroy();
        long gone = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > gone);
    }
}
