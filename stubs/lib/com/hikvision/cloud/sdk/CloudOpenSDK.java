/*
 * Stand-in for the door-phone cloud SDK (com.hikvision.cloud.sdk), a device SDK that can't be had
 * here: each device's call status is "idle" until its door station rings (ring()), then moves as
 * the signals the app sends say: "answer" puts the call on, "reject" and "hangUp" end it; the door
 * station itself ends a call that has been on for 90 seconds (by the device's clock, SystemClock).
 * Callbacks come on the main thread, as the device's would.
 */
package com.hikvision.cloud.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.hikvision.cloud.sdk.core.CloudVideoPlayer;
import com.hikvision.cloud.sdk.core.OnCommonCallBack;
import com.hikvision.cloud.sdk.core.TalkCallInfo;
import com.videogo.exception.BaseException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CloudOpenSDK {
    private static final CloudOpenSDK INSTANCE = new CloudOpenSDK();
    private static final long CALL_LIMIT_MILLIS = 90 * 1000;

    private final Map<String, String> mCallStatus = new ConcurrentHashMap<>();
    /** When the call on each device was answered. */
    private final Map<String, Long> mAnsweredAt = new ConcurrentHashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static CloudOpenSDK getInstance() {
        return INSTANCE;
    }

    public String getVideoIntercomCallStatus(String deviceSerial) {
        Long answeredAt = mAnsweredAt.get(deviceSerial);
        if (answeredAt != null && SystemClock.elapsedRealtime() - answeredAt >= CALL_LIMIT_MILLIS) {
            mAnsweredAt.remove(deviceSerial);
            mCallStatus.put(deviceSerial, "idle");
        }
        String status = mCallStatus.get(deviceSerial);
        return status == null ? "idle" : status;
    }

    /**
     * The door station's side: a visitor calls from the device.
     */
    public void ring(String deviceSerial) {
        mAnsweredAt.remove(deviceSerial);
        mCallStatus.put(deviceSerial, "ring");
    }

    public void sendVideoIntercomCallSignal(TalkCallInfo callInfo, String signal, final OnCommonCallBack callBack) {
        final String status = getVideoIntercomCallStatus(callInfo.getDeviceSerial());
        final boolean accepted = signal.equals("answer") ? status.equals("ring")
                : signal.equals("reject") ? status.equals("ring")
                : signal.equals("hangUp") && status.equals("onCall");
        if (accepted) {
            mCallStatus.put(callInfo.getDeviceSerial(), signal.equals("answer") ? "onCall" : "idle");
            if (signal.equals("answer")) mAnsweredAt.put(callInfo.getDeviceSerial(), SystemClock.elapsedRealtime());
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (accepted) {
                    callBack.onSuccess();
                } else {
                    callBack.onFailed(new Exception("通话状态为" + status));
                }
            }
        });
    }

    public CloudVideoPlayer createPlayer(String deviceSerial, int streamType) throws BaseException {
        if (!"onCall".equals(getVideoIntercomCallStatus(deviceSerial))) {
            throw new BaseException("设备未在通话中");
        }
        return new CloudVideoPlayer();
    }
}
