/*
 * The entry screen, which puts a HomeFragment over the whole content area.
 */
package com.obdavex.youyaohui.activity;

import android.os.Bundle;

import com.obdavex.youyaohui.base.BaseActivity;
import com.obdavex.youyaohui.fragment.HomeFragment;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing HomeFragment, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }
}
