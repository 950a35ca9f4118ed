package com.fenravia.gold.m_model;

/**
 * 首页推荐
 */
public class HomePageRecommendListBean {

    private String cover;
    /**
     * HTML shown by WebViewActivity when the item is tapped.
     */
    private String context;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
