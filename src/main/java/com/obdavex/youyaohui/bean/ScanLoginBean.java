/*
 * A response with only the shared code and message.
 */
package com.obdavex.youyaohui.bean;

import com.obdavex.youyaohui.base.BaseBean;

public class ScanLoginBean extends BaseBean {
}
