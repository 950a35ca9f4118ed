/*
 * Pairs an order number with a signing id in a Serializable bean; no serialVersionUID is declared,
 * so the JVM computes one from the class shape.
 */
package com.fenravia.gold.m_model;

import java.io.Serializable;

public class PaymentSendCodeBean implements Serializable {

    private String orderNo;
    private String signingId;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSigningId() {
        return signingId;
    }

    public void setSigningId(String signingId) {
        this.signingId = signingId;
    }
}
