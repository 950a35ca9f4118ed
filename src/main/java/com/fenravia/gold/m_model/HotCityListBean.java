/*
 * Holds one hot city as its display name only.
 */
package com.fenravia.gold.m_model;

/**
 * 热门城市
 */
public class HotCityListBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
