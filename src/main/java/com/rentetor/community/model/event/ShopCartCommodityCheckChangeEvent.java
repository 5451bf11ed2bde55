package com.rentetor.community.model.event;

/**
 * @function 购物车商品选中状态改变
 */
public class ShopCartCommodityCheckChangeEvent {
}
