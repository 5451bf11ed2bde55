package com.rentetor.community.model.event;

/**
 * @function 拒绝视频通话
 */
public class RejectVideoTalkEvent {
}
