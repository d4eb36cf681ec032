/*
 * Keeps search-history lists as JSON arrays in the "search_history" preferences, one list under
 * each key, and reads and rewrites the whole list on each save.
 */
package com.obdavex.youyaohui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史：保存在SharedPreferences里，最新的在前，不重复，最多max条
 */
public class HisSearchUtils {

    private SharedPreferences preferences;

    public HisSearchUtils(Context context) {
        preferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public void setSearch(String key, String text, int max) {
        List<String> list = new Gson().fromJson(preferences.getString(key, "[]"), new TypeToken<List<String>>() {
        }.getType());
        // Removing the word and then inserting it at index 0 moves a repeated word to the front,
        // so no second copy is kept.
        list.remove(text);
        list.add(0, text);
        if (list.size() > max) {
            // For example, with max 5 and six entries, the last and oldest entry is dropped, and
            // the sublist is copied into a new list.
            list = new ArrayList<>(list.subList(0, max));
        }
        preferences.edit().putString(key, new Gson().toJson(list)).apply();
    }
}
