package com.fenravia.gold.m_model;

/**
 * 邮费. postage is text; callers treat an empty value as 0.
 */
public class ObtainPostFeeBean {

    private String postage;

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }
}
