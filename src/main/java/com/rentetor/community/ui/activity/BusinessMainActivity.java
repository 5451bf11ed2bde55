/*
 * Hosts the merchant home screen: four tab fragments in a NoScrollViewPager switched by text tabs,
 * plus a button that opens PublishCommodityActivity. mTimer repeatedly asks the server whether a
 * video call is waiting. When a record with a device serial arrives, the activity deletes it,
 * pauses that poll through hasReceiveCall and starts mDeviceStatusTimer to poll CloudOpenSDK for
 * the call status. Each status goes to mHandler: "ring" opens VideoTalkActivity or shows a
 * notification with looping sound, and "idle" clears the alert, resets the flags and stops the
 * status poll so call polling resumes.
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

import androidx.annotation.RequiresApi;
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
import com.rentetor.community.ui.fragment.AllCommodityFragment;
import com.rentetor.community.ui.fragment.BusinessMineFragment;
import com.rentetor.community.ui.fragment.OrderCenterFragment;
import com.rentetor.community.ui.fragment.WalletFragment;
import com.rentetor.community.ui.widget.NoScrollViewPager;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class BusinessMainActivity extends BaseActivity {

    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;
    @BindView(R.id.tv_all_commodity)
    TextView mTvAllCommodity;
    @BindView(R.id.tv_order_center)
    TextView mTvOrderCenter;
    @BindView(R.id.tv_wallet)
    TextView mTvWallet;
    @BindView(R.id.tv_mine)
    TextView mTvMine;
    @BindView(R.id.tv_publish_commodity)
    TextView mTvPublishCommodity;

    /**
     * Pager order is all commodities, order center, wallet, mine; the setCurrentItem indices 0 to
     * 3 in onViewClicked depend on it.
     */
    private List<BaseFragment> mFragments;
    private Timer mTimer;
    /**
     * Written on mDeviceStatusTimer's thread and read in mHandler; only "idle", "ring" and
     * "onCall" have an effect.
     */
    private String mDeviceCallStatus;
    /**
     * True from the first "ring" until "idle" or "onCall", so the polled status does not reopen
     * the call screen or notify again on every tick.
     */
    private boolean isRinging;
    /**
     * Created once in initView and reused for every call: started by showNotification, paused on
     * idle or by stopMedia, released in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    private Timer mDeviceStatusTimer;
    /**
     * Last call record; supplies the name, device id and payloads passed to VideoTalkActivity.
     */
    private HKDeviceEntity mHkDeviceEntity;

    /**
     * Status polls run on a Timer thread, so results are posted here to be handled on the thread
     * that created the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (mDeviceCallStatus) {
                // Idle ends a call. If it had been ringing, a hang-up toast is shown unless the
                // user rejected the call, then notification 1 is cancelled and the sound paused.
                // Clearing hasReceiveCall lets mTimer resume polling.
                case "idle":
                    if (isRinging) {
                        if (isRejectVideoTalk) {
                            isRejectVideoTalk = false;
                        } else {
                            UIUtils.showToast("对方已挂断");
                        }
                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        notificationManager.cancel(1);
                        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        }
                    }
                    isRinging = false;
                    hasReceiveCall = false;
                    if (null != mDeviceStatusTimer) {
                        mDeviceStatusTimer.cancel();
                        mDeviceStatusTimer = null;
                    }
                    break;
                case "ring":
                    // A call still ringing reaches here on every poll tick; only the first tick
                    // acts.
                    if (isRinging) {
                        return;
                    }
                    isRinging = true;
                    // In the foreground the call screen opens directly; otherwise a notification
                    // and sound alert the user.
                    if (isForgound) {
                        Intent intent = new Intent(BusinessMainActivity.this, VideoTalkActivity.class);
                        intent.putExtra("name", mHkDeviceEntity.name);
                        intent.putExtra("deviceId", mHkDeviceEntity.device_id_hik);
                        intent.putExtra("videoTalkData", mHkDeviceEntity.payloads);
                        startActivity(intent);
                    } else {
                        showNotification();
                    }
                    break;
                case "onCall":
                    // Once answered, a later "idle" skips the hang-up toast and notification
                    // cleanup.
                    isRinging = false;
                    break;
            }
        }
    };
    /**
     * Set by onRejectVideoTalkEvent and consumed by the next idle that finds isRinging set.
     */
    private boolean isRejectVideoTalk;
    /**
     * True from a found call record until that call goes idle, so mTimer skips its request and one
     * call is tracked at a time.
     */
    private boolean hasReceiveCall;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_business_main;
    }

    @Override
    protected void initView() {
        mTvAllCommodity.setSelected(true);

        mFragments = new ArrayList<>();
        // 实例化tabs的Fragment
        AllCommodityFragment allCommodityFragment = new AllCommodityFragment();

        OrderCenterFragment orderCenterFragment = new OrderCenterFragment();

        WalletFragment walletFragment = new WalletFragment();

        BusinessMineFragment businessMineFragment = new BusinessMineFragment();

        mFragments.add(allCommodityFragment);
        mFragments.add(orderCenterFragment);
        mFragments.add(walletFragment);
        mFragments.add(businessMineFragment);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),
                mFragments);
        mVpContent.setAdapter(fragmentAdapter);
        // A limit equal to the fragment count keeps all four pages alive, so switching tabs does
        // not recreate them.
        mVpContent.setOffscreenPageLimit(mFragments.size());
        mMediaPlayer = MediaPlayer.create(this, R.raw.remind);
        mMediaPlayer.setLooping(true);
    }

    @Override
    protected boolean useBlackStatusText() {
        //状态栏黑色字体效果
        return true;
    }

    @Override
    protected boolean shouldAddStatusBarHeightView() {
        return false;
    }

    @Override
    protected void initData() {
        registerEventBus(this);

        // Starts at once and repeats every Constants.HK_DEVICE_ID_QUERY_INTERVAL ms on the Timer
        // thread.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!hasReceiveCall) {
                    startQuery();
                }
            }
        }, 0, Constants.HK_DEVICE_ID_QUERY_INTERVAL);
    }

    @Subscribe
    public void onRejectVideoTalkEvent(RejectVideoTalkEvent even) {
        isRejectVideoTalk = true;
    }

    @OnClick({R.id.tv_all_commodity, R.id.tv_order_center, R.id.tv_wallet, R.id.tv_mine, R.id.tv_publish_commodity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens a separate screen without changing the selected tab.
            case R.id.tv_publish_commodity:
                startActivity(PublishCommodityActivity.class);
                break;
            case R.id.tv_all_commodity:
                //全部商品
                switchTab(mTvAllCommodity);
                mVpContent.setCurrentItem(0, false);
                break;
            case R.id.tv_order_center:
                switchTab(mTvOrderCenter);
                mVpContent.setCurrentItem(1, false);
                break;
            case R.id.tv_wallet:
                switchTab(mTvWallet);
                mVpContent.setCurrentItem(2, false);
                break;
            case R.id.tv_mine:
                switchToMine();
                break;
        }
    }

    public void switchToMine() {
        switchTab(mTvMine);
        mVpContent.setCurrentItem(3, false);
    }

    /**
     * Clears all four tabs so only view stays selected; the publish button is not in this group.
     * Wallet and mine use a dark status bar mode, the other two light.
     */
    public void switchTab(TextView view) {
        mTvAllCommodity.setSelected(false);
        mTvOrderCenter.setSelected(false);
        mTvWallet.setSelected(false);
        mTvMine.setSelected(false);
        view.setSelected(true);
        if (view == mTvWallet || view == mTvMine) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
    }

    /**
     * An empty device_serial in the reply means no call is waiting. Errors are ignored, and
     * because hasReceiveCall stays false the next tick tries again.
     */
    private void startQuery() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("communitys_id", Utils.getUser().communitys_id);

        OkGo.<HKDeviceEntity>post("https://api.community.example/api/forhik/pushHikVideoCall")
                .params(params)
                .execute(new MyCallBack<HKDeviceEntity>() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onSuccess(HKDeviceEntity hkDeviceEntity) {
                        mHkDeviceEntity = hkDeviceEntity;
                        if (!TextUtils.isEmpty(hkDeviceEntity.device_serial)) {
                            // Set before the status poll starts so mTimer stops requesting; the
                            // picked-up record is deleted by rid.
                            hasReceiveCall = true;
                            deleteCallRecord(hkDeviceEntity.rid);
                            queryHKDeviceStatus(hkDeviceEntity.device_serial);
                        }
                    }
                });
    }

    private void queryHKDeviceStatus(final String deviceSerial) {
        // Cancels any earlier status poll so one device is tracked. Each tick, every
        // Constants.HK_DEVICE_STATUS_QUERY_INTERVAL ms, hands the result to mHandler as message 0.
        if (mDeviceStatusTimer != null) mDeviceStatusTimer.cancel();
        mDeviceStatusTimer = new Timer();
        mDeviceStatusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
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
     * Both results are ignored.
     */
    private void deleteCallRecord(int rid) {
        HttpParams params = new HttpParams();
        params.put("rid", rid);

        OkGo.post("https://api.community.example/api/forhik/delHikVideoCall")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onSuccess(Object o) {
                    }
                });
    }

    /**
     * Uses notification id 1, the id mHandler cancels on idle, and the same extras as the
     * foreground path. On API 26 and up the channel is created first, as notifications there need
     * one.
     */
    public void showNotification() {
        String channelId = "videoCall";
        String channelName = "视频通话";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MAX);
        }

        Intent intent = new Intent(this, VideoTalkActivity.class);
        intent.putExtra("name", mHkDeviceEntity.name);
        intent.putExtra("deviceId", mHkDeviceEntity.device_id_hik);
        intent.putExtra("videoTalkData", mHkDeviceEntity.payloads);
        // FLAG_UPDATE_CURRENT makes an existing request-code-0 intent take this call's extras;
        // FLAG_IMMUTABLE supplies the mutability flag newer platforms require.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(channelName)
                .setContentText("来自" + mHkDeviceEntity.name + channelName)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_logo)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_logo))
                .setAutoCancel(true)
                .build();
        manager.notify(1, notification);
        // Starts the looping sound only if it is not already playing.
        if (null != mMediaPlayer) {
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        }
    }

    /**
     * Pauses rather than stops, so start() can resume it on the next call without preparing again.
     */
    public void stopMedia() {
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);

    }

    /**
     * Stops both timers so no more statuses are posted, releases the player and drops queued
     * messages so handleMessage does not run after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        if (null != mDeviceStatusTimer) {
            mDeviceStatusTimer.cancel();
            mDeviceStatusTimer = null;
        }
        if (null != mMediaPlayer) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
