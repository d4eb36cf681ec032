package com.obdavex.youyaohui.event;

/**
 * 购物车已变化
 */
public class UpdateShoppingCarEvent {
}
