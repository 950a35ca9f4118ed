package com.fenravia.gold.m_model;

/**
 * 银行卡号查询开户行
 */
public class BankNameBean {

    private String bankName;
    /**
     * 1 is a savings card; callers show every other value as a credit card.
     */
    private int cardType;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
