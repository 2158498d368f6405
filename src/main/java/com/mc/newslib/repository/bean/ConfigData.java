package com.mc.newslib.repository.bean;

import java.util.List;

/**
 * Page config as the server sends it: {"config": {"topList": [...], "icons": [...]}}.
 */
public class ConfigData {
    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }

    public static class ConfigBean {
        private List<TopListBean> topList;
        private List<IconsBean> icons;

        /**
         * Banners and icons share ItemBean's fields and differ only in class.
         */
        public List<TopListBean> getTopList() {
            return topList;
        }

        public List<IconsBean> getIcons() {
            return icons;
        }

        /**
         * Header banner.
         */
        public static class TopListBean extends ItemBean {
        }

        /**
         * Entry in the horizontal icon row.
         */
        public static class IconsBean extends ItemBean {
        }

        /**
         * Fields shared by banners and icons: {"name", "actionUrl", "image": {"url"}}.
         */
        public static class ItemBean {
            private String name;
            private String actionUrl;
            private ImageBean image;

            public String getName() {
                return name;
            }

            public String getActionUrl() {
                return actionUrl;
            }

            public ImageBean getImage() {
                return image;
            }
        }

        /**
         * Nested under "image", so a url is read as getImage().getUrl().
         */
        public static class ImageBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
