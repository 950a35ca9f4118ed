/*
 * Holds one home screen news entry, its title and its string id, with plain accessors and no
 * checks.
 */
package com.fenravia.gold.m_model;

/**
 *  首页新闻 对应实体类
 */

public class HomeNewsBean {

    private String infoTitle;
    private String id;

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
