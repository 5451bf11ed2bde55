/*
 * Starts a payment with Alipay or WeChat and reports it to an OnPayResultListener as paid,
 * cancelled or failed. Alipay's blocking payV2 runs on a fresh thread, and its status is posted
 * back to the main thread. WeChat's result arrives later as a WechatPayEvent on EventBus. That is
 * why each instance registers itself on construction and must be unregistered through
 * unregisterEventBus when its screen goes away.
 */
package com.rentetor.community.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.rentetor.community.global.Constants;
import com.rentetor.community.model.entity.WechatPayInfo;
import com.rentetor.community.model.event.WechatPayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

/**
 * Pays through Alipay or WeChat and reports the result on the main thread.
 */
public class PayUtils {
    private final Activity mActivity;
    /**
     * Only the listener from the latest callWechatPay call is kept, and a WeChat result is
     * reported to it.
     */
    private OnPayResultListener mWechatPayListener;

    public PayUtils(Activity activity) {
        mActivity = activity;
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * resultStatus 9000 is paid, 6001 cancelled, anything else failed.
     */
    public void callAliPay(final String orderInfo, final OnPayResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment screen closes, so it has to stay off the main
                // thread.
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                final String status = result.get("resultStatus");
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // A missing resultStatus also ends in onPayFail.
                        if ("9000".equals(status)) {
                            listener.onPaySuccess();
                        } else if ("6001".equals(status)) {
                            listener.onPayCancel();
                        } else {
                            listener.onPayFail();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * WeChat answers through WXPayEntryActivity, as a WechatPayEvent.
     */
    public void callWechatPay(WechatPayInfo info, OnPayResultListener listener) {
        mWechatPayListener = listener;
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, Constants.WX_APP_ID);
        api.registerApp(Constants.WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = info.appid;
        req.partnerId = info.partnerid;
        req.prepayId = info.prepayid;
        req.packageValue = info.packageValue;
        req.nonceStr = info.noncestr;
        req.timeStamp = info.timestamp;
        req.sign = info.sign;
        api.sendReq(req);
    }

    @Subscribe
    public void onWechatPayEvent(WechatPayEvent event) {
        // An event that arrives before this instance has started a WeChat payment is ignored;
        // every registered PayUtils receives each event.
        if (mWechatPayListener == null) {
            return;
        }
        // An errCode of 0 means paid, -2 means cancelled, and anything else means failed.
        if (event.code == 0) {
            mWechatPayListener.onPaySuccess();
        } else if (event.code == -2) {
            mWechatPayListener.onPayCancel();
        } else {
            mWechatPayListener.onPayFail();
        }
    }

    public interface OnPayResultListener {
        void onPaySuccess();

        void onPayFail();

        void onPayCancel();
    }
}
