/*
 * A screen that adds nothing to BaseActivity, so it shows only the title built from its launch
 * extras.
 */
package com.obdavex.youyaohui.activity;

import com.obdavex.youyaohui.base.BaseActivity;

public class CollarRollActivity extends BaseActivity {
}
