/*
 * Stand-in for the door-phone cloud SDK's callback (com.hikvision.cloud.sdk), a device SDK that
 * can't be had here.
 */
package com.hikvision.cloud.sdk.core;

public interface OnCommonCallBack {
    void onSuccess();

    void onFailed(Exception e);
}
