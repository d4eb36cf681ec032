/*
 * A row made of a single name, which HomeHistoryAdapter shows.
 */
package com.obdavex.youyaohui.base;

public class BaseRowsBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
