/*
 * Extends GoldBarTransactionBean with the bank details and amount of a gold trade. It adds the
 * card number, the bank name and a bill amount, all as text, which are read through getters
 * alongside the inherited fields.
 */
package com.fenravia.gold.m_model;

/**
 * 黄金交易详情. Callers render tradingType 1 (sell) and 5 (custom deduction).
 */
public class TradeDetailGoldBean extends GoldBarTransactionBean {

    private String bankNo;
    private String bankName;
    private String billsPrice;

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBillsPrice() {
        return billsPrice;
    }

    public void setBillsPrice(String billsPrice) {
        this.billsPrice = billsPrice;
    }
}
