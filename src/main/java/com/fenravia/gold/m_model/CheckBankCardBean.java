/*
 * Holds the single boolean answer of a bank card existence check.
 */
package com.fenravia.gold.m_model;

/**
 * 查看银行卡是否存在
 */

public class CheckBankCardBean {

    private boolean item;

    public boolean isItem() {
        return item;
    }

    public void setItem(boolean item) {
        this.item = item;
    }
}
