/*
 * Receives WeChat's payment callback. onCreate hands the launching intent to the WeChat API, which
 * reports the result to onResp. onResp posts the errCode as a WechatPayEvent, which PayUtils maps
 * to paid, cancelled or failed.
 */
package com.rentetor.community.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.rentetor.community.global.Constants;
import com.rentetor.community.model.event.WechatPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns a payment's result here; PayUtils hears it as a WechatPayEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID).handleIntent(getIntent(), this);
        // Finishes at once, so the screen shows nothing of its own.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new WechatPayEvent(resp.errCode));
    }
}
