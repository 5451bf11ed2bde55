package com.rentetor.community.model.event;

/**
 * @function 订单状态改变
 */
public class OrderStatusChangedEvent {
}
