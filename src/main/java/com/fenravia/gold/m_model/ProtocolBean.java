/*
 * Pairs a plain title with a body. Both are stored and returned unchanged, with no escaping or
 * stripping of the markup.
 */
package com.fenravia.gold.m_model;

/**
 * 协议/规则 text. content is HTML.
 */
public class ProtocolBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
