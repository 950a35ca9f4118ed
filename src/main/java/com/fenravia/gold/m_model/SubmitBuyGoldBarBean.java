/*
 * Result of placing a gold-bar purchase: the id and the number the new order was given, both kept
 * as text and returned unchanged.
 */
package com.fenravia.gold.m_model;

/**
 * 购买金条下单结果
 */
public class SubmitBuyGoldBarBean {

    private String orderId;
    private String orderNo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
