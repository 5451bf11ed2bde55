/*
 * Screen that fetches a door password for a device and counts down how long it stays valid. The
 * device id comes from the launching intent. Tapping create requests a code for the current user
 * and community, shows it, and starts a 300-second countdown. A java.util.Timer drives the
 * countdown, and each tick updates the circular bar and the remaining-time text. A new code
 * restarts the countdown, and at zero the code is replaced by dashes. onDestroy cancels the timer.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.PassswordOpenGateEntity;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class PasswordOpenDoorActivity extends BaseActivity {
    public static final String DEVICE_ID="deviceId";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.pb_progress)
    CircleProgressBar mPbProgress;
    @BindView(R.id.tv_password)
    TextView mTvPassword;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    /**
     * Validity in seconds, also used as the bar's max. formatTime's text states five minutes, so
     * that text and this value must agree.
     */
    private int mTotalTime=300;
    private Timer mTimer;
    /**
     * Seconds left. It is read and changed only inside the posted tick task.
     */
    private int mLeftTime;
    private String mDeviceId;

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.password_open_door);
        mPbProgress.setProgressFormatter(null);
        // Created here so startCountDown always has a timer to cancel, even on the first code.
        mTimer=new Timer();
    }

    @Override
    protected void initData() {
        mDeviceId=getIntent().getStringExtra(DEVICE_ID);
    }

    /**
     * Resets the bar to full and the counter to 300 before scheduling, so the first tick shows
     * 299.
     */
    public void startCountDown() {
        mPbProgress.setMax(mTotalTime);
        mPbProgress.setProgress(mTotalTime);
        mLeftTime = mTotalTime;
        // A new password restarts the count.
        mTimer.cancel();
        // A cancelled Timer rejects new tasks, so a fresh one is needed for each countdown.
        mTimer = new Timer();
        // The first tick comes after one second, then one every second.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer runs its task on its own thread, so the view updates are handed to
                // UIUtils.postTaskSafely rather than done here.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // Once the count reaches 0 the timer keeps firing, but this guard makes
                        // each tick do nothing until a new code restarts it.
                        if (mLeftTime > 0) {
                            mLeftTime--;
                            mPbProgress.setProgress(mLeftTime);
                            mTvTime.setText(formatTime(mLeftTime));
                            if (mLeftTime == 0) {
                                mTvPassword.setText("------");
                            }
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Splits seconds into zero-padded minutes and seconds. For example, 299 gives minute 4 and
     * seconds 59, shown as 04 and 59, and 0 gives 00 and 00.
     */
    public String formatTime(int timeSeconds){
        String formatTime;
        int minute=timeSeconds/60;
        int seconds=timeSeconds%60;
        formatTime = String.format("有效时间：5分钟\n剩余时间：%s分%s秒", minute > 9 ? minute + "" : "0" + minute, seconds > 9 ? seconds + "" : "0" + seconds);
        return formatTime;
    }

    @OnClick({R.id.iv_back, R.id.btn_create})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_create:
                showLoadingDialog(R.string.loading);
                getPassword();
                break;
            default:break;
        }
    }

    private void getPassword(){
        HttpParams params=new HttpParams();
        params.put("uid",Utils.getUserId());
        params.put("communitys_id",Utils.getUser().communitys_id);
        // Comes straight from the intent extra, so it is null if the launcher omitted DEVICE_ID.
        params.put("device_id_hik",mDeviceId);
        params.put("type",2);
        OkGo.<PassswordOpenGateEntity>post("https://api.community.example/api/lock/toUnlock")
                .params(params)
                .execute(new MyCallBack<PassswordOpenGateEntity>() {
                    @Override
                    public void onSuccess(PassswordOpenGateEntity entity) {
                        dismissLoadingDialog();
                        // A screen left before the password came has let go of its timer and views.
                        if (isDestroyed()) return;
                        mTvPassword.setText(entity.code);
                        startCountDown();
                    }
                    @Override
                    public void onError(int errCode, String errMsg) {
                        dismissLoadingDialog();
                        UIUtils.showToast(errMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so none touch views after the screen is gone.
        if(mTimer!=null){
            mTimer.cancel();
            mTimer=null;
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_password_open_door;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }
}
