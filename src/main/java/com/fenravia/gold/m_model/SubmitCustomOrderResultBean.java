/*
 * Result of submitting a custom order: the new order's id and its order number, both stored as
 * text without any check.
 */
package com.fenravia.gold.m_model;

/**
 * 提交定制订单结果
 */
public class SubmitCustomOrderResultBean {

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
