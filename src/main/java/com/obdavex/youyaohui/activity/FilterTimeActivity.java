/*
 * Shows a time filter choice and reports it to the activity that started this one through a result
 * code and extras. Every choice calls finish() right after setResult, so a single tap both answers
 * and closes the screen. Leaving with the back key sets no result here.
 */
package com.obdavex.youyaohui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obdavex.youyaohui.R;
import com.obdavex.youyaohui.base.BaseActivity;

/**
 * 筛选时间：全部时间返回294，今日、近7日、本月返回292和timetype，自定义时间返回293和starttime、endtime
 */
public class FilterTimeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_time);
        findViewById(R.id.filter_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(294);
                finish();
            }
        });
        // The three ranges differ only in the timetype string they send: "1", "7" and "30". The
        // month range is sent as "30" like the other day counts.
        segment(R.id.filter_today, "1");
        segment(R.id.filter_week, "7");
        segment(R.id.filter_month, "30");
        final EditText etStart = findViewById(R.id.filter_et_start);
        final EditText etEnd = findViewById(R.id.filter_et_end);
        findViewById(R.id.filter_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed and sent as typed, so empty text goes out as an empty
                // string and no date format or order is checked here.
                String start = etStart.getText().toString().trim();
                String end = etEnd.getText().toString().trim();
                setResult(293, new Intent().putExtra("starttime", start).putExtra("endtime", end));
                finish();
            }
        });
    }

    //近一段时间
    private void segment(int id, final String timetype) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result carries only timetype, with no start or end extras.
                setResult(292, new Intent().putExtra("timetype", timetype));
                finish();
            }
        });
    }
}
