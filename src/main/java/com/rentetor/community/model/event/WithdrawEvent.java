package com.rentetor.community.model.event;

/**
 * @function 提现事件
 */
public class WithdrawEvent {
}
