/*
 * Carries the integer result code of a WeChat Pay attempt.
 */
package com.rentetor.community.model.event;

/**
 * @function 微信支付结果事件
 */
public class WechatPayEvent {
    public int code;

    public WechatPayEvent(int code) {
        this.code = code;
    }
}
