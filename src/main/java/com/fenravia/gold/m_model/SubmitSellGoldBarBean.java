/*
 * Holds only the id of the order that the request created, as text.
 */
package com.fenravia.gold.m_model;

/**
 * 卖出金条/提取金条/卖出黄金 result.
 */
public class SubmitSellGoldBarBean {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
