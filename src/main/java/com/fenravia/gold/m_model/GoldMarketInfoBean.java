/*
 * Holds one market's price row: a name, the price as text, and the gain and growth as doubles.
 */
package com.fenravia.gold.m_model;

/**
 * One market's gold price row. A negative growth shows the row as falling.
 */
public class GoldMarketInfoBean {

    private String name;
    private String goldPrice;
    private double goldGain;
    /**
     * An absent growth reads 0.0. That is not negative, so the row does not show as falling.
     */
    private double growth;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(String goldPrice) {
        this.goldPrice = goldPrice;
    }

    public double getGoldGain() {
        return goldGain;
    }

    public void setGoldGain(double goldGain) {
        this.goldGain = goldGain;
    }

    public double getGrowth() {
        return growth;
    }

    public void setGrowth(double growth) {
        this.growth = growth;
    }
}
