package com.rentetor.community.model.event;

/**
 * @function 添加房屋成功
 */
public class AddHouseEvent {
}
