/*
 * Deserialization target for the article list response; each item holds an id, a title, a
 * province, a tag name and a view count.
 */
package com.mc.newslib.repository.bean;

import java.util.List;

/**
 * Article list as the server sends it: {"itemList": [...]}.
 */
public class ArticleData {
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        /**
         * The id is a long, so ids beyond the int range keep their value.
         */
        private long articleId;
        private String title;
        private String province;
        private String tagName;
        private int viewCount;

        public long getArticleId() {
            return articleId;
        }

        public String getTitle() {
            return title;
        }

        public String getProvince() {
            return province;
        }

        public String getTagName() {
            return tagName;
        }

        public int getViewCount() {
            return viewCount;
        }
    }
}
