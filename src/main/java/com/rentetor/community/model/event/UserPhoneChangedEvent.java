package com.rentetor.community.model.event;

/**
 * @function 用户手机号发生变化
 */
public class UserPhoneChangedEvent {
}
