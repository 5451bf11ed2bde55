package com.rentetor.community.model.event;

/**
 * @function 报名参加活动
 */
public class SignUpActivityEvent {
}
