/*
 * Runs the screen for an incoming door-intercom call: it polls the device's call status, rings
 * while a call is waiting, and lets the user reject, answer, hang up or open the door. initData
 * builds a TalkCallInfo from the JSON call data and starts polling. The timer thread stores each
 * status in mDeviceCallStatus and posts a message so the main-thread Handler can start or stop the
 * ringtone or close the screen. Answering signals the device through the cloud SDK; startPlay then
 * opens a video player and a separate talk player, and once video plays, voice talk and a
 * 90-second call clock begin. onDestroy releases the players, both timers and the ringtone.
 */
package com.rentetor.community.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hikvision.cloud.sdk.CloudOpenSDK;
import com.hikvision.cloud.sdk.core.CloudOpenSDKListener;
import com.hikvision.cloud.sdk.core.CloudVideoPlayer;
import com.hikvision.cloud.sdk.core.OnCommonCallBack;
import com.hikvision.cloud.sdk.core.TalkCallInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.socks.library.KLog;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.global.Constants;
import com.rentetor.community.listener.PermissionListener;
import com.rentetor.community.model.entity.VideoTalkData;
import com.rentetor.community.model.event.RejectVideoTalkEvent;
import com.rentetor.community.ui.popup.OpenDoorPopup;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;
import com.videogo.exception.BaseException;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class VideoTalkActivity extends BaseActivity {

    /**
     * Intent extra keys read in initData; VIDEO_TALK_DATA carries a JSON string that is parsed
     * into VideoTalkData.
     */
    public static final String NAME = "name";
    public static final String DEVICE_ID = "deviceId";
    public static final String VIDEO_TALK_DATA = "videoTalkData";

    @BindView(R.id.tv_access_control_name)
    TextView mTvAccessControlName;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.tv_refuse)
    TextView mTvRefuse;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.sv_video)
    SurfaceView mSurfaceView;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    /**
     * Sent only as the device id in the unlock request; mDeviceSerial comes from the call data and
     * addresses every SDK call.
     */
    private String mDeviceId;
    private String mDeviceSerial;
    /**
     * Shows the video stream. It is created and released together with mTalkPlayer, so code that
     * checks only mRealPlayer for null also uses mTalkPlayer.
     */
    private CloudVideoPlayer mRealPlayer;
    private SurfaceHolder mSurfaceHolder;
    private CloudVideoPlayer mTalkPlayer; // 对讲通道
    private VideoTalkData mVideoTalkData;
    private TalkCallInfo mTalkCallInfo;
    private OpenDoorPopup mOpenDoorPopup;
    // 设备状态查询
    private Timer mDeviceStatusTimer;
    /**
     * Written by the polling timer thread and read by mHandler on the main thread; "idle", "ring"
     * and "onCall" are the values handled, and any other value leaves the ringtone and screen as
     * they are.
     */
    private String mDeviceCallStatus;
    /**
     * Runs on the thread that created the activity, which lets status updates from the timer
     * thread touch the ringtone and finish the screen; the message itself carries nothing, so each
     * message acts on the latest status.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (mDeviceCallStatus) {
                case "idle":
                    // An idle device that this side did not reject or hang up means the caller
                    // ended the call, so the screen closes.
                    if (!isMyselftHangUp) {
                        UIUtils.showToast("对方已挂断");
                        finish();
                    }
                    // 停止闹铃
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    isRinging = false;
                    break;
                case "ring":
                    // 有呼叫进入
                    isRinging = true;
                    if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                    }
                    break;
                case "onCall":
                    // 通话中
                    // 停止闹铃
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    isRinging = false;
                    break;
            }
        }
    };

    /**
     * A looping ringtone created in initView, started on "ring", stopped on "idle" or "onCall",
     * and released in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    private boolean isMyselftHangUp; // 是否是自己挂断
    /**
     * True from a successful video start until stopPlay; surfaceDestroyed copies it into
     * isOldPlaying so that surfaceCreated can restart the stream on the new surface.
     */
    private boolean isPlaying;
    private boolean isRinging; // 是否正在响铃
    private String mName;
    private boolean isOldPlaying;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_video_talk;
    }

    @Override
    protected void initView() {
        // The holder is known only once the surface exists, and startPlay needs it; a stream that
        // was playing when the surface was destroyed is restarted here.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                if (isOldPlaying)
                    startPlay();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                isOldPlaying = isPlaying;
            }
        });
        // When the screen just below this one in mActivities is one of the two main screens, its
        // media is stopped so that only this ringtone plays.
        int size = mActivities.size();
        if (size > 1) {
            Activity activity = mActivities.get(size - 2);
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).stopMedia();
            }
            if (activity instanceof BusinessMainActivity) {
                ((BusinessMainActivity) activity).stopMedia();
            }
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.remind);
        mMediaPlayer.setLooping(true);
        mOpenDoorPopup = new OpenDoorPopup(this);
    }

    @Override
    protected boolean shouldAddStatusBarHeightView() {
        return false;
    }

    @Override
    protected void initData() {
        mName = getIntent().getStringExtra(NAME);
        mDeviceId = getIntent().getStringExtra(DEVICE_ID);
        String stringExtra = getIntent().getStringExtra(VIDEO_TALK_DATA);
        // The call data extra must be present; its deviceSerial addresses every SDK call for this
        // screen.
        mVideoTalkData = new Gson().fromJson(stringExtra, VideoTalkData.class);
        mDeviceSerial = mVideoTalkData.deviceSerial;
        mTvAccessControlName.setText(mName);
        mTalkCallInfo = new TalkCallInfo();
        mTalkCallInfo.setDeviceSerial(mDeviceSerial);
        // roomNumber must parse as a decimal integer. A room below 10 gets a leading zero after
        // the floor: floor "3" and room "5" give "305", while floor "3" and room "12" give "312".
        String roomNum = Integer.parseInt(mVideoTalkData.roomNumber) < 10 ? mVideoTalkData.floorNumber + "0" + mVideoTalkData.roomNumber :
                mVideoTalkData.floorNumber + mVideoTalkData.roomNumber;
        mTalkCallInfo.setRoomNum(roomNum);
        mTalkCallInfo.setPeriodNumber(mVideoTalkData.periodNumber);
        mTalkCallInfo.setBuildingNumber(mVideoTalkData.buildingNumber);
        mTalkCallInfo.setUnitNumber(mVideoTalkData.unitNumber);
        mTalkCallInfo.setFloorNumber(mVideoTalkData.floorNumber);
        mTalkCallInfo.setUnitType(mVideoTalkData.unitType);
        // Polling starts as the last step, after mTalkCallInfo is complete, because a status
        // change can close the screen or start the ringtone.
        queryHKDeviceStatus();
    }

    private void queryHKDeviceStatus() {
        mDeviceStatusTimer = new Timer();
        // The first query runs at once, then repeats every HK_DEVICE_STATUS_QUERY_INTERVAL ms.
        // Exceptions are caught inside run, so a failed query does not end the Timer thread or
        // stop later polls.
        mDeviceStatusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    mDeviceCallStatus = CloudOpenSDK.getInstance().getVideoIntercomCallStatus(mDeviceSerial);// 获取当前通话状态
                    KLog.i("mDeviceCallStatus : ", mDeviceCallStatus);
                    VideoTalkActivity.this.mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, Constants.HK_DEVICE_STATUS_QUERY_INTERVAL);
    }

    /**
     * Each button's action depends on its current label: the left one rejects before answering and
     * hangs up after; the right one answers first and opens the door after a successful answer.
     */
    @OnClick({R.id.tv_refuse, R.id.tv_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refuse:
                String s = mTvRefuse.getText().toString();
                if (s.equals("拒绝")) {
                    reject();
                } else if (s.equals("挂断")) {
                    hangUp();
                }
                break;
            case R.id.tv_answer:
                if (mTvAnswer.getText().toString().equals("接听")) {
                    // Answering needs the VIDEO_TALK_PERMISSIONS at runtime; if any are refused,
                    // the call is left ringing and a toast explains why.
                    requestRuntimePermission(Constants.VIDEO_TALK_PERMISSIONS, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            answer();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            UIUtils.showToast("所需权限被拒,无法接听");
                        }
                    });
                } else if (mTvAnswer.getText().toString().equals("开门")) {
                    mOpenDoorPopup.showOpening();
                    openDoor();
                }
                break;
        }
    }

    /**
     * Posts an unlock request for this device on behalf of the logged-in user and community; the
     * popup goes from its opening state to success, or to failure with the server message.
     */
    private void openDoor() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", Utils.getUserId());
        httpParams.put("communitys_id", Utils.getUser().communitys_id);
        httpParams.put("device_id_hik", mDeviceId);
        httpParams.put("type", 1);
        OkGo.<Object>post("https://api.community.example/api/lock/toUnlock").params(httpParams).execute(new MyCallBack<Object>() {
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

    private void hangUp() {
        // The event is posted before the signal and whatever its result, so other listeners learn
        // of the rejection even when the SDK call fails.
        EventBus.getDefault().post(new RejectVideoTalkEvent());
        CloudOpenSDK.getInstance().sendVideoIntercomCallSignal(mTalkCallInfo, "hangUp", new OnCommonCallBack() {
            @Override
            public void onSuccess() {
                stopPlay();
                UIUtils.showToast("挂断成功");
                // Marks this side as the one that ended the call, so an "idle" status arriving
                // before the screen closes shows no caller-hung-up toast.
                isMyselftHangUp = true;
                VideoTalkActivity.this.finish();
            }

            @Override
            public void onFailed(Exception e) {
                UIUtils.showToast(e.getMessage());
            }
        });
    }

    /**
     * On success, video starts and both buttons are relabelled, which changes what onViewClicked
     * does next; on failure, the labels stay and the user can try again.
     */
    private void answer() {
        CloudOpenSDK.getInstance().sendVideoIntercomCallSignal(mTalkCallInfo, "answer", new OnCommonCallBack() {
            @Override
            public void onSuccess() {
                startPlay();
                UIUtils.showToast("接听成功");
                mTvAnswer.setText("开门");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_video_open_door);
                mTvAnswer.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                mTvRefuse.setText("挂断");
            }

            @Override
            public void onFailed(Exception e) {
                UIUtils.showToast(e.getMessage());
            }
        });
    }

    private void reject() {
        // As in hangUp, the event goes out before the SDK result is known.
        EventBus.getDefault().post(new RejectVideoTalkEvent());
        CloudOpenSDK.getInstance().sendVideoIntercomCallSignal(mTalkCallInfo, "reject", new OnCommonCallBack() {
            @Override
            public void onSuccess() {
                UIUtils.showToast("拒接成功");
                isMyselftHangUp = true;
                VideoTalkActivity.this.finish();
            }

            @Override
            public void onFailed(Exception e) {
                UIUtils.showToast(e.getMessage());
            }
        });
    }

    /**
     * Needs mSurfaceHolder from surfaceCreated. It can run again on a new surface, so any players
     * from the earlier run are stopped and released before new ones are made.
     */
    private void startPlay() {
        final int streamType = 1;//码流类型
        // A call that played before its surface came back lets go of its old players first.
        if (mRealPlayer != null) {
            stopPlay();
            mRealPlayer.release();
            mTalkPlayer.release();
        }
        try {
            mRealPlayer = CloudOpenSDK.getInstance().createPlayer(mDeviceSerial, streamType);
            mRealPlayer.setSurfaceHolder(mSurfaceHolder);
            mRealPlayer.setOnRealPlayListener(onRealPlayListener);
            mRealPlayer.setVideoLevel(3);

            //对讲通道
            mTalkPlayer = CloudOpenSDK.getInstance().createPlayer(mDeviceSerial, streamType);
            mTalkPlayer.setOnVoicTalkListener(onVoiceTalkListener);

            // Both players start muted; voice talk begins only in onRealPlaySuccess, once video is
            // running.
            mRealPlayer.closeSound();
            mTalkPlayer.closeSound();
            mRealPlayer.startRealPlay();

            // The spinner stays until onRealPlaySuccess or onRealPlayFailed hides it.
            mPbLoading.setVisibility(View.VISIBLE);
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Success shows the call clock and status, starts voice talk on the second player and restarts
     * the 90-second clock; failure only reports the codes and hides the spinner.
     */
    private CloudOpenSDKListener.OnRealPlayListener onRealPlayListener = new CloudOpenSDKListener.OnRealPlayListener() {
        @Override
        public void onRealPlaySuccess() {
            isPlaying = true;
            mPbLoading.setVisibility(View.GONE);
            mTvTime.setVisibility(View.VISIBLE);
            mTvStatus.setText("通话中");
            mTalkPlayer.startVoiceTalk();
            // 90秒计时
            if (mTimer != null) mTimer.cancel();
            mTimer = new Timer();
            mSecond = 0;
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The Timer thread must not touch views, so each tick is posted to the UI
                    // thread.
                    UIUtils.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {
                            // Ticks begin at once and repeat each second, each adding 1 to
                            // mSecond, so the tick that finds 90 comes about 90 seconds after
                            // start. It shows a dialog that cannot be dismissed and whose only
                            // button closes the screen.
                            if (mSecond == 90) {
                                DialogUtils.showAlertDialog(VideoTalkActivity.this, "通话已结束", "", null, "退出",new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        finish();
                                    }
                                }).setCancelable(false);
                                mTimer.cancel();
                            } else {
                                mSecond++;
                                mTvTime.setText(getFormatTime());
                            }
                        }
                    });
                }
            }, 0, 1000);
        }
        @Override
        public void onVideoSizeChanged(int width, int height) {
        }
        @Override
        public void onRealPlayFailed(int code, String moduleCode, String errorCode, String msg) {
            UIUtils.showToast(String.format("errorCode：%d, %s", code, errorCode));
            mPbLoading.setVisibility(View.GONE);
        }
        @Override
        public void onStopRealPlaySuccess() {
        }
    };

    private CloudOpenSDKListener.OnVoiceTalkListener onVoiceTalkListener = new CloudOpenSDKListener.OnVoiceTalkListener() {
        @Override
        public void onStartVoiceTalkSuccess() {

        }

        @Override
        public void onStopVoiceTalkSuccess() {

        }

        @Override
        public void onVoiceTalkFail(int code, String moduleCode, String errorCode, String msg) {

        }
    };
    private Timer mTimer;
    private int mSecond;
    /**
     * Formats mSecond as two-digit minutes and seconds: 75 gives 1 and 15, which becomes "01:15";
     * 600 gives "10:00". Minutes above 99 are printed in full.
     */
    private String getFormatTime() {
        int finished = mSecond / 60;
        int remain = mSecond % 60;
        StringBuilder timeBuilder = new StringBuilder();
        if (finished > 9) {
            timeBuilder.append(finished).append("");
        } else {
            timeBuilder.append("0").append(finished);
        }
        timeBuilder.append(":");
        if (remain > 9) {
            timeBuilder.append(remain);
        } else {
            timeBuilder.append("0").append(remain);
        }
        return timeBuilder.toString();
    }

    /**
     * Does nothing before the first startPlay. It stops video and voice talk but keeps both
     * players, which startPlay or onDestroy release later.
     */
    private void stopPlay() {
        if (mRealPlayer != null) {
            mRealPlayer.stopRealPlay();
            mTalkPlayer.stopVoiceTalk();
            isPlaying = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRealPlayer != null) {
            mRealPlayer.release();
        }
        if (mTalkPlayer != null) {
            mTalkPlayer.release();
        }
        if (mHandler != null) {
            // Drops queued status messages, so none of them reaches the handler after the screen
            // is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mDeviceStatusTimer != null) {
            // Cancelling the timers ends their threads and any polls or clock ticks still to come;
            // they are set to null so a later null check skips them.
            mDeviceStatusTimer.cancel();
            mDeviceStatusTimer = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
