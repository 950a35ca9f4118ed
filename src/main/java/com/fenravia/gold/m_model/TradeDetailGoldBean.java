package com.fenravia.gold.m_model;

/**
 * 黄金交易详情. Callers render tradingType 1 (sell) and 5 (custom deduction).
 */
public class TradeDetailGoldBean {

    private int tradingType;
    private String orderNo;
    private String createTime;
    private double orderWeight;
    private double buyingGoldPrice;
    private String bankNo;
    private String bankName;
    private String billsPrice;

    public int getTradingType() {
        return tradingType;
    }

    public void setTradingType(int tradingType) {
        this.tradingType = tradingType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getOrderWeight() {
        return orderWeight;
    }

    public void setOrderWeight(double orderWeight) {
        this.orderWeight = orderWeight;
    }

    public double getBuyingGoldPrice() {
        return buyingGoldPrice;
    }

    public void setBuyingGoldPrice(double buyingGoldPrice) {
        this.buyingGoldPrice = buyingGoldPrice;
    }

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
