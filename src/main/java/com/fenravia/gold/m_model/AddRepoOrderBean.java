/*
 * Holds the result of placing a gold repurchase order: the int id of the new repurchase order.
 */
package com.fenravia.gold.m_model;

/**
 * 用户黄金回购下单
 */

public class AddRepoOrderBean {

    private int repurchaseOrderId;

    public int getRepurchaseOrderId() {
        return repurchaseOrderId;
    }

    public void setRepurchaseOrderId(int repurchaseOrderId) {
        this.repurchaseOrderId = repurchaseOrderId;
    }
}
