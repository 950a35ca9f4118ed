package com.fenravia.gold.m_model;

/**
 * 金条提取初始化: the default address, the rule and the postage.
 */
public class ExtractBean {

    /**
     * Null when the user has no default address.
     */
    private AddressInfoBean addressInfo;
    /**
     * A JSON object in text form whose "content" member holds HTML.
     */
    private String rule;
    private double postagePrice;

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfoBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public double getPostagePrice() {
        return postagePrice;
    }

    public void setPostagePrice(double postagePrice) {
        this.postagePrice = postagePrice;
    }

    /** The delivery address, in the shape of an address the address screens return. */
    public static class AddressInfoBean extends AddAddressBean {
    }
}
