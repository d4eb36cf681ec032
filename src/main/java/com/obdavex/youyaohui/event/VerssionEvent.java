package com.obdavex.youyaohui.event;

/**
 * 有新版本
 */
public class VerssionEvent {
}
