/*
 * Holds one top-level category in the custom centre's left list. It is an id and a display name,
 * both plain text, set and read without checks.
 */
package com.fenravia.gold.m_model;

/**
 * 定制中心左侧一级分类
 */
public class CustomLeftListBean {

    private String productCategoryId;
    private String productCategoryName;

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }
}
