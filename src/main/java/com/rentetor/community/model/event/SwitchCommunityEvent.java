package com.rentetor.community.model.event;

/**
 * @function 切换了当前小区
 */
public class SwitchCommunityEvent {
}
