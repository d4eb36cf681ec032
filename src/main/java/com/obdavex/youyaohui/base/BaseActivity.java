package com.obdavex.youyaohui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A plain screen: its title is its label followed by what it was opened with.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder title = new StringBuilder(getTitle());
        for (String key : new String[]{"searchname", "commodityid", "content"}) {
            if (getIntent().hasExtra(key)) {
                title.append(" ").append(getIntent().getStringExtra(key));
            }
        }
        setTitle(title);
    }
}
