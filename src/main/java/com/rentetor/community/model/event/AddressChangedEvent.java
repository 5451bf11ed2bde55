package com.rentetor.community.model.event;

/**
 * @function 地址发生变化
 */
public class AddressChangedEvent {
}
