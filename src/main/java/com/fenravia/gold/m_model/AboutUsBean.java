package com.fenravia.gold.m_model;

/**
 * 关于我们. content is HTML, shown by AboutUsActivity.
 */
public class AboutUsBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
