/*
 * Carries a list of industry news entries, each with an id, a title, an image reference and a
 * creation time, all kept as text exactly as stored. The getters hand back the stored values as
 * they are, with no parsing, trimming or defaulting.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 行业资讯列表
 */
public class NewsListBean {

    /**
     * Null until setList is called; no empty default is provided.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String infoTitle;
        private String infoImg;
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public void setInfoTitle(String infoTitle) {
            this.infoTitle = infoTitle;
        }

        public String getInfoImg() {
            return infoImg;
        }

        public void setInfoImg(String infoImg) {
            this.infoImg = infoImg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
