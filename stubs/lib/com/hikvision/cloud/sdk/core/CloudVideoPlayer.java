/*
 * Stand-in for the door-phone cloud SDK's player (com.hikvision.cloud.sdk), a device SDK that
 * can't be had here: it draws nothing and only reports that play and talk started or stopped.
 */
package com.hikvision.cloud.sdk.core;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class CloudVideoPlayer {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private CloudOpenSDKListener.OnRealPlayListener mRealPlayListener;
    private CloudOpenSDKListener.OnVoiceTalkListener mVoiceTalkListener;

    public void setSurfaceHolder(SurfaceHolder holder) {
    }

    public void setVideoLevel(int level) {
    }

    public void closeSound() {
    }

    public void setOnRealPlayListener(CloudOpenSDKListener.OnRealPlayListener listener) {
        mRealPlayListener = listener;
    }

    public void setOnVoicTalkListener(CloudOpenSDKListener.OnVoiceTalkListener listener) {
        mVoiceTalkListener = listener;
    }

    /**
     * Success is posted at once and failure is never reported; the SDK's player first has to reach
     * the device, so its callbacks can come later or report failure.
     */
    public void startRealPlay() {
        if (mRealPlayListener != null) mMainHandler.post(mRealPlayListener::onRealPlaySuccess);
    }

    public void stopRealPlay() {
        if (mRealPlayListener != null) mMainHandler.post(mRealPlayListener::onStopRealPlaySuccess);
    }

    public void startVoiceTalk() {
        if (mVoiceTalkListener != null) mMainHandler.post(mVoiceTalkListener::onStartVoiceTalkSuccess);
    }

    public void stopVoiceTalk() {
        if (mVoiceTalkListener != null) mMainHandler.post(mVoiceTalkListener::onStopVoiceTalkSuccess);
    }

    public void release() {
        mRealPlayListener = null;
        mVoiceTalkListener = null;
    }
}
