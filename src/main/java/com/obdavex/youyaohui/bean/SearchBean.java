/*
 * The Gson model of a response whose data is a plain list of strings.
 */
package com.obdavex.youyaohui.bean;

import java.util.List;

public class SearchBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
