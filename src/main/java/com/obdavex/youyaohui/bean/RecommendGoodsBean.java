/*
 * The Gson model of the recommended goods response, whose rows reuse the purchase history row
 * fields.
 */
package com.obdavex.youyaohui.bean;

import java.util.List;

public class RecommendGoodsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each element maps to the history row fields, so both adapters can share GoodsAdapter.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * The same goods row as in the purchase history.
         */
        public static class RowsBean extends HistoryGoodsBean.DataBean.RowsBean {
        }
    }
}
