/*
 * The Gson model of a page of headline rows, of which only the title is mapped.
 */
package com.obdavex.youyaohui.bean;

import java.util.List;

public class YaoTouTiaoBean {

    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
