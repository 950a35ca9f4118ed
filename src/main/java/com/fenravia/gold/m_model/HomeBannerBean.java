/*
 * Holds the banner list for the home page and the custom centre. Each entry pairs an image with
 * HTML.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 首页/定制中心 banner
 */
public class HomeBannerBean {

    /**
     * Null when the reply has no list, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String img;
        /**
         * HTML shown by WebViewActivity when the banner is tapped.
         */
        private String introduction;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
