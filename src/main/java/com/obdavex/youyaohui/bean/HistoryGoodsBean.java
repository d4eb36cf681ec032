/*
 * The Gson model of a goods list response: a total plus goods rows with their cart counts.
 */
package com.obdavex.youyaohui.bean;

import java.util.List;

public class HistoryGoodsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The count reported by the server, which can differ from the size of rows.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        //商品和它在购物车里的数量，isRetail为1时按中包装加减，否则按modCount
        public static class RowsBean {

            private String commodityId;
            private String name;
            private String isRetail;
            /**
             * The count currently in the cart, which GoodsAdapter shows and lets the user change.
             */
            private int commodityShoppingNumber;
            private int modCount;
            private int mediumPackage;

            public String getCommodityId() {
                return commodityId;
            }

            public String getName() {
                return name;
            }

            public String getIsRetail() {
                return isRetail;
            }

            public int getCommodityShoppingNumber() {
                return commodityShoppingNumber;
            }

            /**
             * The only setter in the row, so a changed cart count can be written back into the
             * list item.
             */
            public void setCommodityShoppingNumber(int commodityShoppingNumber) {
                this.commodityShoppingNumber = commodityShoppingNumber;
            }

            public int getModCount() {
                return modCount;
            }

            public int getMediumPackage() {
                return mediumPackage;
            }
        }
    }
}
