/*
 * Holds the home screen gold quote: buy and sell prices as doubles and the float percentage as a
 * string.
 */
package com.fenravia.gold.m_model;

/**
 * 首页黄金 收益 对应Bean
 */

public class HomeGoldGainBean {

    private double buyPrice;
    /**
     * floatPercentage is text, so it can be shown as is but must be parsed before any numeric
     * comparison.
     */
    private String floatPercentage;
    private double sellPrice;

    public double getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getFloatPercentage() {
        return floatPercentage;
    }

    public void setFloatPercentage(String floatPercentage) {
        this.floatPercentage = floatPercentage;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }
}
