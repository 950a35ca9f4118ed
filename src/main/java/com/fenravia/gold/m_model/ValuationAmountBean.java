/*
 * Holds two double amounts, goldMetalworking and valuationAmount, each with a plain getter and
 * setter and 0.0 until set.
 */
package com.fenravia.gold.m_model;

/**
 * 预校验
 */

public class ValuationAmountBean {


    private double goldMetalworking;
    private double valuationAmount;

    public double getGoldMetalworking() {
        return goldMetalworking;
    }

    public void setGoldMetalworking(double goldMetalworking) {
        this.goldMetalworking = goldMetalworking;
    }

    public double getValuationAmount() {
        return valuationAmount;
    }

    public void setValuationAmount(double valuationAmount) {
        this.valuationAmount = valuationAmount;
    }
}
