/*
 * Stand-in for the door-phone cloud SDK's player listeners (com.hikvision.cloud.sdk), a device SDK
 * that can't be had here.
 */
package com.hikvision.cloud.sdk.core;

public class CloudOpenSDKListener {
    public interface OnRealPlayListener {
        void onRealPlaySuccess();

        void onVideoSizeChanged(int width, int height);

        void onRealPlayFailed(int code, String moduleCode, String errorCode, String msg);

        void onStopRealPlaySuccess();
    }

    public interface OnVoiceTalkListener {
        void onStartVoiceTalkSuccess();

        void onStopVoiceTalkSuccess();

        void onVoiceTalkFail(int code, String moduleCode, String errorCode, String msg);
    }
}
