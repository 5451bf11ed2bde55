/*
 * Tests the main screen's bottom tabs and its centre door button, then the door-station video
 * call. callHouseOne has the server ring house 1 and passes the result to CloudOpenSDK.ring, after
 * which VideoTalkActivity is expected to start. Answering, opening the door, hanging up and
 * refusing are checked in several places: the server's openings and calls state, the SDK's call
 * status, toasts, and the last RejectVideoTalkEvent held by events. A final test marks the process
 * as cached and expects a notification instead of the call screen.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.hikvision.cloud.sdk.CloudOpenSDK;
import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.Constants;
import com.rentetor.community.model.event.RejectVideoTalkEvent;
import com.rentetor.community.ui.widget.NoScrollViewPager;
import com.rentetor.community.utils.PreUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class MainActivityTest extends ServerTestCase {
    /**
     * Marking the agreement as shown lets startApp pass the dialog, and the MainActivity started
     * after launch is returned.
     */
    private Activity open(int user) throws Exception {
        PreUtils.putBoolean(Constants.HAS_SHOW_LAUNCH_PROTOCOL, true);
        login(user);
        startApp();
        return startNext(MainActivity.class);
    }

    /** The door station of house 1's unit calls it, through the server and the cloud. */
    private void callHouseOne() {
        CloudOpenSDK.getInstance().ring(server.callHouse(1));
    }

    @Test
    public void theTabsSwitchPagesAndTheCentreOpensTheDefaultDoor() throws Exception {
        // This sets gate 1 as user 1's one-key unlock door before the main screen loads, so the
        // centre button has a default door to open.
        fetch("https://api.community.example/api/lock/setOneKeyUnlock?uid=1&gate_id=1&communitys_id=1");
        Activity main = open(1);
        NoScrollViewPager pages = main.findViewById(R.id.vp_content);
        click(main.findViewById(R.id.tv_market));
        // Page indexes are market 1, repair 2 and mine 3. Mine is tapped before repair, so a pager
        // that only steps forward would fail.
        assertEquals(1, pages.getCurrentItem());
        click(main.findViewById(R.id.tv_mine));
        assertEquals(3, pages.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_mine).isSelected());
        click(main.findViewById(R.id.tv_repair));
        assertEquals(2, pages.getCurrentItem());

        click(main.findViewById(R.id.tv_open_door));
        // The opening is checked on the server as well as on screen, through device D1001.
        waitFor(() -> shows("开门成功"));
        assertTrue(server.state("openings").contains("D1001"));
    }

    @Test
    public void withoutADefaultDoorTheOpeningFails() throws Exception {
        Activity main = open(1);
        click(main.findViewById(R.id.tv_open_door));
        // With no default door set, the failure shows and no opening is recorded.
        waitFor(() -> shows("开门失败"));
        assertEquals("[]", server.state("openings"));
    }

    @Test
    public void aDoorPhoneCallOpensTheCallScreenAndCanBeAnsweredAndHungUp() throws Exception {
        open(1);
        callHouseOne();
        VideoTalkActivity talk = startNext(VideoTalkActivity.class);
        assertFalse(server.state("calls").contains("\"users_id\":1,"));
        assertEquals("1号楼1单元", ((TextView) talk.findViewById(R.id.tv_access_control_name)).getText().toString());

        // These permissions are granted on the shadow application before the tap, so the answer
        // path finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TextView answer = talk.findViewById(R.id.tv_answer);
        click(answer);
        waitFor(() -> "通话中".equals(((TextView) talk.findViewById(R.id.tv_status)).getText().toString()));
        // Once connected, the answer button turns into the door button, and the second click on
        // the same view opens the door.
        assertEquals("开门", answer.getText().toString());

        // The picture goes and comes back (the screen turns off and on): the call's clock keeps one pace.
        SurfaceView video = talk.findViewById(R.id.sv_video);
        // Each registered callback gets a destroy followed by a create, as when the screen turns
        // off and back on.
        for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(video.getHolder());
            callback.surfaceCreated(video.getHolder());
        }
        long later = System.currentTimeMillis() + 2500;
        waitFor(() -> System.currentTimeMillis() > later);
        // Comparing strings works because the time is fixed-width mm:ss. Four seconds leaves room
        // for the time passed before the 2.5 s wait, so a clock that ran fast after the picture
        // was re-created would go past it.
        assertTrue(((TextView) talk.findViewById(R.id.tv_time)).getText().toString().compareTo("00:04") <= 0);

        click(answer);
        waitFor(() -> shows("开门成功"));
        // D1101 is the calling door station, so the door opened from a call is the caller's and
        // not the default one.
        assertTrue(server.state("openings").contains("D1101"));

        click(talk.findViewById(R.id.tv_refuse));
        waitFor(talk::isFinishing);
        assertEquals("挂断成功", ShadowToast.getTextOfLatestToast());
        // After hang-up the SDK reports the caller device as idle.
        assertEquals("idle", CloudOpenSDK.getInstance().getVideoIntercomCallStatus("D1101"));
    }

    @Test
    public void afterACallRunsOutTheNextCallComesThrough() throws Exception {
        open(1);
        callHouseOne();
        VideoTalkActivity talk = startNext(VideoTalkActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.VIDEO_TALK_PERMISSIONS);
        click(talk.findViewById(R.id.tv_answer));
        waitFor(() -> "通话中".equals(((TextView) talk.findViewById(R.id.tv_status)).getText().toString()));

        // 90 seconds on: the call's own timer at its last second, the device's clock moved on.
        Field second = VideoTalkActivity.class.getDeclaredField("mSecond");
        // mSecond is private, so it is set by reflection. With 89, the next tick reaches the
        // call's end without 90 real seconds passing.
        second.setAccessible(true);
        second.setInt(talk, 89);
        waitFor(() -> shows("通话已结束"));
        click(findText("退出"));
        assertTrue(talk.isFinishing());
        // Moving the main looper 90 s forward runs every task posted for that span, including the
        // call screen's later work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // The main screen checks the device every two seconds.
        long checked = System.currentTimeMillis() + 4000;
        // Four real seconds span two of the main screen's two-second checks.
        waitFor(() -> System.currentTimeMillis() > checked);

        callHouseOne();
        // The test waits until the server holds no call for user 1 before expecting a new call
        // screen.
        waitFor(() -> !server.state("calls").contains("\"users_id\":1,"));
        startNext(VideoTalkActivity.class);
    }

    @Test
    public void aRefusedCallEndsWithoutTheHangUpMessage() throws Exception {
        open(1);
        callHouseOne();
        VideoTalkActivity talk = startNext(VideoTalkActivity.class);
        click(talk.findViewById(R.id.tv_refuse));
        waitFor(talk::isFinishing);
        assertEquals("拒接成功", ShadowToast.getTextOfLatestToast());
        // Refusing posts a RejectVideoTalkEvent, and its toast differs from the one for hanging
        // up.
        assertTrue(events.last(RejectVideoTalkEvent.class) != null);
    }

    @Test
    public void inTheBackgroundACallRingsAsANotification() throws Exception {
        Activity main = open(1);
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
                main.getPackageName(), 1, null);
        // A single process entry with IMPORTANCE_CACHED makes the app read as not in the
        // foreground.
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((android.app.ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(java.util.Collections.singletonList(process));
        callHouseOne();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).size() == 1);
        // The notification is looked up by id 1, and its body is read from the "android.text"
        // extra, the key behind Notification.EXTRA_TEXT.
        assertEquals("来自1号楼1单元视频通话", shadowOf(notifications).getNotification(1).extras.getString("android.text"));
    }
}
