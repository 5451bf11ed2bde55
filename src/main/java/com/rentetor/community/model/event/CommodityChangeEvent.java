package com.rentetor.community.model.event;

/**
 * @function 商品被修改
 */
public class CommodityChangeEvent {
}
