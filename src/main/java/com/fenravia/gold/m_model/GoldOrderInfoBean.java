/*
 * Holds the figures returned once a gold repurchase order is placed: prices, fees, several
 * weights, a payment amount, a deposit type code, the order number and id, and a name. Every field
 * is set and read as is, and none is derived from another inside this class. Any relation between
 * them, such as a total from price and weight, is worked out elsewhere.
 */
package com.fenravia.gold.m_model;

/**
 *  下单成功后 的实体类
 */

public class GoldOrderInfoBean {

    /**
     * All money and weight values are doubles, so sums and products of them can carry binary
     * rounding.
     */
    private double sellPrice;
    private double totalValue;
    private double postagePrice;
    private double freight;
    private double poundage;
    private double estimatedGoldWeight;
    private double goldCostPrice;
    private double freightWeight;
    /**
     * depositGoldType is an int code whose values are not defined in this class.
     */
    private int depositGoldType;
    /**
     * repurchaseOrderNo and repurchaseOrderId are separate strings, and nothing here ties one to
     * the other.
     */
    private String repurchaseOrderNo;
    private double purificationWeight;
    private double confirmGoldInspection;
    private double recoveryPayment;
    /**
     * repurchaseOrderId is a String here but an int in the repurchase order result bean. Moving an
     * id between the two therefore needs Integer.parseInt one way and String.valueOf the other,
     * and parseInt throws NumberFormatException on non-digit text.
     */
    private String repurchaseOrderId;
    private double poundageWeight;
    /**
     * recoveryName is the only other text field, and it stays null until set.
     */
    private String recoveryName;

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

    public double getPostagePrice() {
        return postagePrice;
    }

    public void setPostagePrice(double postagePrice) {
        this.postagePrice = postagePrice;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getPoundage() {
        return poundage;
    }

    public void setPoundage(double poundage) {
        this.poundage = poundage;
    }

    public double getEstimatedGoldWeight() {
        return estimatedGoldWeight;
    }

    public void setEstimatedGoldWeight(double estimatedGoldWeight) {
        this.estimatedGoldWeight = estimatedGoldWeight;
    }

    public double getGoldCostPrice() {
        return goldCostPrice;
    }

    public void setGoldCostPrice(double goldCostPrice) {
        this.goldCostPrice = goldCostPrice;
    }

    public double getFreightWeight() {
        return freightWeight;
    }

    public void setFreightWeight(double freightWeight) {
        this.freightWeight = freightWeight;
    }

    public int getDepositGoldType() {
        return depositGoldType;
    }

    public void setDepositGoldType(int depositGoldType) {
        this.depositGoldType = depositGoldType;
    }

    public String getRepurchaseOrderNo() {
        return repurchaseOrderNo;
    }

    public void setRepurchaseOrderNo(String repurchaseOrderNo) {
        this.repurchaseOrderNo = repurchaseOrderNo;
    }

    public double getPurificationWeight() {
        return purificationWeight;
    }

    public void setPurificationWeight(double purificationWeight) {
        this.purificationWeight = purificationWeight;
    }

    public double getConfirmGoldInspection() {
        return confirmGoldInspection;
    }

    public void setConfirmGoldInspection(double confirmGoldInspection) {
        this.confirmGoldInspection = confirmGoldInspection;
    }

    public double getRecoveryPayment() {
        return recoveryPayment;
    }

    public void setRecoveryPayment(double recoveryPayment) {
        this.recoveryPayment = recoveryPayment;
    }

    public String getRepurchaseOrderId() {
        return repurchaseOrderId;
    }

    public void setRepurchaseOrderId(String repurchaseOrderId) {
        this.repurchaseOrderId = repurchaseOrderId;
    }

    public double getPoundageWeight() {
        return poundageWeight;
    }

    public void setPoundageWeight(double poundageWeight) {
        this.poundageWeight = poundageWeight;
    }

    public String getRecoveryName() {
        return recoveryName;
    }

    public void setRecoveryName(String recoveryName) {
        this.recoveryName = recoveryName;
    }
}
