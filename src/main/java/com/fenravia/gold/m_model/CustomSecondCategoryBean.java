/*
 * Holds one second-level category tab: an id, a display name and a selected flag that changes only
 * through setSelected.
 */
package com.fenravia.gold.m_model;

/**
 * 定制中心二级分类 tab.
 */
public class CustomSecondCategoryBean {

    private String productCategoryId;
    private String productCategoryName;
    /**
     * Tab highlight kept on the client; a reply without it reads false.
     */
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    /**
     * Nothing here clears the other tabs. Keeping only one tab selected is up to whoever calls
     * this.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
