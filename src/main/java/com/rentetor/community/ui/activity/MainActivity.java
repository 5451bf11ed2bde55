/*
 * Home screen for owners: four tabs in a pager, a one-tap door-open button and a background
 * watcher for intercom video calls. One timer polls the server for a pending call. When a call
 * arrives, it deletes the server record and starts a second timer that reads the device's call
 * status through the cloud SDK. That timer posts each reading to a main-thread handler. The
 * handler turns "ring" into a VideoTalkActivity launch or a notification with a looping ringtone,
 * and turns "idle" into cleanup that stops status polling so call polling resumes.
 */
package com.rentetor.community.ui.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hikvision.cloud.sdk.CloudOpenSDK;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.socks.library.KLog;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.base.BaseFragment;
import com.rentetor.community.global.Constants;
import com.rentetor.community.model.entity.HKDeviceEntity;
import com.rentetor.community.model.event.RejectVideoTalkEvent;
import com.rentetor.community.ui.adapter.FragmentAdapter;
import com.rentetor.community.ui.fragment.HomeFragment;
import com.rentetor.community.ui.fragment.MarketFragment;
import com.rentetor.community.ui.fragment.MineFragment;
import com.rentetor.community.ui.fragment.RepairFragment;
import com.rentetor.community.ui.popup.OpenDoorPopup;
import com.rentetor.community.ui.widget.NoScrollViewPager;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.tv_market)
    TextView mTvMarket;
    @BindView(R.id.tv_repair)
    TextView mTvRepair;
    @BindView(R.id.tv_mine)
    TextView mTvMine;
    @BindView(R.id.tv_open_door)
    TextView mTvOpenDoor;

    /**
     * Pages in tab order; positions 0 to 3 must match the setCurrentItem indexes used in
     * onViewClicked.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private OpenDoorPopup mOpenDoorPopup;
    /**
     * Kept in its own field so onActivityResult can forward results to this fragment.
     */
    private RepairFragment mRepairFragment;
    private Timer mTimer;

    private HKDeviceEntity mHkDeviceEntity;
    private Timer mDeviceStatusTimer;
    /**
     * Written by the status timer's thread and then read by the handler on the main thread; only
     * "ring", "onCall" and "idle" lead to any action.
     */
    private String mDeviceCallStatus;
    private MediaPlayer mMediaPlayer;
    /**
     * While true, the call-poll timer skips its request. It is set when a call with a device
     * serial arrives and cleared on "idle".
     */
    private boolean hasReceiveCall;//是否已收到呼叫
    /**
     * Set on the first "ring" reading, so repeated ring readings from the polling timer do not
     * open the call screen or notification again.
     */
    private boolean isRinging;
    /**
     * Set by RejectVideoTalkEvent so the next ringing-to-idle change skips the hung-up toast; it
     * is cleared there.
     */
    private boolean isRejectVideoTalk;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * messages posted from timer threads are handled on the main thread. That is where starting
     * activities and showing toasts happen. The message itself is ignored; the current
     * mDeviceCallStatus decides the action.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (mDeviceCallStatus) {
                case "ring":
                    if (isRinging) {
                        return;
                    }

                    isRinging = true;

                    // Opens the call screen directly only when the app is running and in the
                    // foreground; otherwise a notification plus ringtone is shown instead.
                    if (Utils.isAppRunning(MainActivity.this) && Utils.isAppForeground(MainActivity.this)) {
                            Intent intent = new Intent(MainActivity.this, VideoTalkActivity.class);
                            intent.putExtra("name",mHkDeviceEntity.name);
                            intent.putExtra("deviceId",mHkDeviceEntity.device_id_hik);
                            intent.putExtra("videoTalkData",mHkDeviceEntity.payloads);
                            startActivity(intent);
                    } else {
                        showNotification();
                    }

                    break;
                case "onCall":
                    // Answered call: clearing isRinging here means the later "idle" reading shows
                    // no toast and cancels nothing.
                    isRinging = false;
                    break;
                case "idle":
                    // Example: "ring" then "idle" with no rejection event shows the hung-up toast,
                    // cancels notification 1 and pauses the ringtone. "ring", then a rejection
                    // event, then "idle" skips only the toast.
                    if (isRinging) {
                        if (isRejectVideoTalk){
                            isRejectVideoTalk =false;
                        }else {
                            UIUtils.showToast("对方已挂断");
                        }
                        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        // Id 1 matches the fixed id used in showNotification.
                        nm.cancel(1);

                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        }
                    }
                    // Reset on every idle reading. Stopping the status timer and clearing
                    // hasReceiveCall lets the call poll ask for the next call.
                    isRinging = false;
                    hasReceiveCall = false;
                    if (mDeviceStatusTimer != null) {
                        mDeviceStatusTimer.cancel();
                        mDeviceStatusTimer = null;
                    }
                    break;
            }
        }
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean shouldAddStatusBarHeightView() {
        return false;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    public boolean shouldFixAjustResizeBug() {
        return false;
    }

    @Override
    public void initView() {
        mTvHome.setSelected(true);

        mRepairFragment = new RepairFragment();
        mFragments.add(new HomeFragment());
        mFragments.add(new MarketFragment());
        mFragments.add(mRepairFragment);
        mFragments.add(new MineFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        mVpContent.setAdapter(adapter);
        // The limit equals the page count, so all four fragments stay alive while switching tabs.
        mVpContent.setOffscreenPageLimit(mFragments.size());

        mOpenDoorPopup = new OpenDoorPopup(this);

        // Looping ringtone. It is paused rather than stopped, so start() can play it again without
        // another prepare.
        mMediaPlayer = MediaPlayer.create(this, R.raw.remind);
        mMediaPlayer.setLooping(true);
    }

    @Override
    protected void initData() {
        // Registration lets onRejectVideoTalkEvent receive posted events; it is undone in
        // onDestroy.
        registerEventBus(this);

        mTimer = new Timer();
        // Runs at once and then every HK_DEVICE_ID_QUERY_INTERVAL milliseconds on the timer's own
        // thread. Ticks while a call is being tracked do nothing.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (hasReceiveCall){
                    return;
                }
                startQuery();
            }
        }, 0, Constants.HK_DEVICE_ID_QUERY_INTERVAL);
    }

    @Subscribe
    public void onRejectVideoTalkEvent(RejectVideoTalkEvent event){
        isRejectVideoTalk = true;
    }

    @OnClick({R.id.tv_home, R.id.tv_market, R.id.tv_repair, R.id.tv_mine, R.id.tv_open_door})
    public void onViewClicked(View view) {
        // Each tab case pairs switchTab with that fragment's index in mFragments; passing false
        // jumps to the page without a scroll animation.
        switch (view.getId()) {
            case R.id.tv_home:
                switchTab(mTvHome);
                mVpContent.setCurrentItem(0, false);
                break;
            case R.id.tv_market:
                switchTab(mTvMarket);
                mVpContent.setCurrentItem(1, false);
                break;
            case R.id.tv_mine:
                switchTab(mTvMine);
                mVpContent.setCurrentItem(3, false);
                break;
            case R.id.tv_repair:
                switchTab(mTvRepair);
                mVpContent.setCurrentItem(2, false);
                break;
            case R.id.tv_open_door:
                // The popup shows its opening state at once and switches to success or failure
                // when the unlock request returns.
                mOpenDoorPopup.showOpening();
                oneKeyOpen();
                break;
        }
    }

    private void oneKeyOpen() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        // Both ids come from the stored user, so a logged-in user is required.
        params.put("communitys_id", Utils.getUser().communitys_id);

        OkGo.<Object>post("https://api.community.example/api/lock/oneKeyUnlock")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        mOpenDoorPopup.showSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mOpenDoorPopup.showFail();
                        UIUtils.showToast(msg);
                    }
                });
    }

    /**
     * Leaves exactly one tab selected. The market tab gets the dark status-bar mode and every
     * other tab gets the light mode.
     */
    public void switchTab(TextView tv_tab) {
        mTvHome.setSelected(false);
        mTvMarket.setSelected(false);
        mTvRepair.setSelected(false);
        mTvMine.setSelected(false);
        tv_tab.setSelected(true);
        if (tv_tab == mTvMarket) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
    }

    /**
     * A response with an empty device_serial means no pending call and changes nothing. Errors are
     * ignored, so the next timer tick simply asks again.
     */
    private void startQuery(){
        HttpParams params = new HttpParams();
        params.put("uid",Utils.getUserId());
        params.put("communitys_id",Utils.getUser().communitys_id);
        OkGo.<HKDeviceEntity>post("https://api.community.example/api/forhik/pushHikVideoCall")
                .params(params)
                .execute(new MyCallBack<HKDeviceEntity>() {
                    @Override
                    public void onSuccess(HKDeviceEntity entity) {
                        mHkDeviceEntity = entity;
                        // hasReceiveCall is set first so later poll ticks stop, the server record
                        // is deleted by its rid, and then device status polling starts.
                        if (!TextUtils.isEmpty(entity.device_serial)){
                            hasReceiveCall = true;
                            deleteCallRecord(entity.rid);
                            queryHKDeviceStatus(entity.device_serial);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }


    /**
     * Cancels any earlier status timer before scheduling a new one, so only one device is polled
     * at a time.
     */
    private void queryHKDeviceStatus(String deviceSerial) {
        if (mDeviceStatusTimer != null) mDeviceStatusTimer.cancel();
        mDeviceStatusTimer = new Timer();
        mDeviceStatusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // The SDK call runs on the timer thread. An exception skips this tick's
                    // message, and the next tick tries again.
                    mDeviceCallStatus = CloudOpenSDK.getInstance().getVideoIntercomCallStatus(deviceSerial);
                    KLog.i("mDeviceCallStatus : ", mDeviceCallStatus);
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, Constants.HK_DEVICE_STATUS_QUERY_INTERVAL);
    }

    /**
     * Both outcomes of the delete request are ignored.
     */
    private void deleteCallRecord(int rid){
        HttpParams params = new HttpParams();
        params.put("rid",rid);
        OkGo.<Object>post("https://api.community.example/api/forhik/delHikVideoCall")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object object) {

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    public void showNotification() {
        // Notification channels exist from Android O onward. Creating a channel with an existing
        // id is allowed, so it is done on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("videoCall", "视频通话", NotificationManager.IMPORTANCE_MAX);
        }

        Intent intent = new Intent(this,VideoTalkActivity.class);
        intent.putExtra("name",mHkDeviceEntity.name);
        intent.putExtra("deviceId",mHkDeviceEntity.device_id_hik);
        intent.putExtra("videoTalkData",mHkDeviceEntity.payloads);

        // Request code 0 with FLAG_UPDATE_CURRENT makes a new notification replace the extras of
        // the earlier pending intent, so a tap opens the latest caller's data.
        PendingIntent pi = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(this, "videoCall")
                .setContentTitle("视频通话")
                .setContentText("来自"+mHkDeviceEntity.name+"视频通话")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_logo)
                .setContentIntent(pi)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo))
                .setAutoCancel(true)
                .build();
        // The fixed id 1 makes a new call replace the previous notification and lets the idle
        // branch cancel it.
        manager.notify(1, notification);

        // Starts the looping ringtone only when it is not already playing, so a repeated
        // notification does not restart it.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    public void stopMedia() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the repair fragment, whatever the request code.
        mRepairFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        // Cancelling both timers stops background polling once the screen is gone. Removing
        // pending handler messages keeps queued status readings from running after destroy.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mDeviceStatusTimer != null) {
            mDeviceStatusTimer.cancel();
            mDeviceStatusTimer = null;
        }

        // Releases the player; setting it to null makes the pause checks in stopMedia and the
        // handler skip it.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
