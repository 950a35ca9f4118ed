/*
 * Holds one gold-bar-to-gold transaction detail: the trading type, order number, creation time,
 * weight and buying price. Each field is set and read through a plain accessor pair.
 */
package com.fenravia.gold.m_model;

/**
 * 金条转黄金交易详情
 */
public class GoldBarTransactionBean {

    /**
     * 3 is gold bars turned into gold (bars reduced); other values add gold.
     */
    private int tradingType;
    private String orderNo;
    private String createTime;
    private double orderWeight;
    /**
     * Primitive double, so an absent buying price reads 0.0.
     */
    private double buyingGoldPrice;

    /**
     * An absent type reads 0. That is not 3, so it falls into the add-gold case.
     */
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
}
