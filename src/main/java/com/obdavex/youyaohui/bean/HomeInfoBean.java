/*
 * The Gson model of the home page layout. It nests a template, its sections, each section's
 * entries, and the goods under an entry. Every level is Serializable so that the whole tree can
 * travel in a Bundle.
 */
package com.obdavex.youyaohui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The home template: sections by identifier ("banner", "icon", "commodity1", "ad1"), each with
 * its entries. Serializable because the events go to EventFragment in a Bundle.
 */
public class HomeInfoBean implements Serializable {

    /**
     * Null when the response has no template member.
     */
    private TemplateBean template;

    public TemplateBean getTemplate() {
        return template;
    }

    public static class TemplateBean implements Serializable {

        /**
         * The sections in the order the server sends them.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            /**
             * Names the kind of section, which decides how its entries are shown.
             */
            private String identifier;
            private List<DataBean> data;

            public String getIdentifier() {
                return identifier;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * One entry inside a section. EventListAdapter reads its image URL and goods, and
             * HomeBtnAdapter reads its image URL and name.
             */
            public static class DataBean implements Serializable {

                private String imgUrl;
                private String name;
                private String backgroundColor;
                private String jumpPage;
                /**
                 * Declared as Object, so Gson fills it with whatever JSON value arrives.
                 */
                private Object linkAddress;
                /**
                 * Null when absent, and EventListAdapter then shows no goods.
                 */
                private List<List1Bean> list1;

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getName() {
                    return name;
                }

                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public String getJumpPage() {
                    return jumpPage;
                }

                public Object getLinkAddress() {
                    return linkAddress;
                }

                public List<List1Bean> getList1() {
                    return list1;
                }

                /**
                 * A goods item under an entry, made of an id and a display name.
                 */
                public static class List1Bean implements Serializable {

                    private String commodityId;
                    private String name;

                    public String getCommodityId() {
                        return commodityId;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
