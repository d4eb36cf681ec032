/*
 * A TextView that cycles through a list of strings. Its runnable shows the next string and posts
 * itself again three seconds later.
 */
package com.obdavex.youyaohui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its strings in turn, one every three seconds.
 */
public class ScrollTextView extends TextView {

    private List<String> list = new ArrayList<>();
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Taking index modulo the size wraps around. With three strings, index 3 shows the
            // first string again.
            setText(list.get(index % list.size()));
            index++;
            postDelayed(this, 3000);
        }
    };

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<String> list) {
        this.list = list;
        index = 0;
    }

    public void startScroll() {
        // Removing any pending runnable first stops a second startScroll from running two cycles
        // at once. An empty list leaves the text as it was.
        removeCallbacks(next);
        if (!list.isEmpty()) {
            next.run();
        }
    }
}
