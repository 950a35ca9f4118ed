/*
 * Holds one snapshot of a user's gold-asset figures and order tallies in a mutable bean, with a
 * getter and a setter per field and no logic between them. Prices, total value, most weights and
 * the withdrawable balance are kept as Strings, so their format is whatever was stored, and any
 * arithmetic on them must parse them first. The frozen weight is the lone double, and every order
 * and activity tally is an int. No setter validates or cross-checks anything, so null, empty,
 * negative or mutually inconsistent values are stored unchanged.
 */
package com.fenravia.gold.m_model;

/**
 * No constructor is declared, so the implicit no-argument one leaves each String field null and
 * each numeric field 0 until its setter runs; a reader cannot tell an unset tally from a real
 * zero.
 */
public class MyAssetsInfoBean {

    /**
     * 买入单价
     */
    private String buyPrice;

    /**
     * 卖出单价
     */
    private String sellPrice;

    /**
     * 总价值
     */
    private String totalValue;

    /**
     * userName
     */
    private String userName;

    /**
     * userPhone
     */
    private String userPhone;


    /**
     * 托管总克重
     */
    private String safekeepingWeight;

    /**
     * 实物金条克重
     */
    private String goldBullionWeight;

    /**
     * 黄金总克重
     */
    private String totalGoldWeight;

    /**
     * 可提现余额
     */
    private String amountToBeWithdrawn;


    /**
     * 冻结克重
     */
    private double freezeWeight;

    /**
     * 待支付订单
     */
    private int goodsToBePaidOrder;

    /**
     * 待审核订单
     */
    private int pendingOrder;

    /**
     * 待收货订单
     */
    private int orderToBeReceived;

    /**
     * 已完成订单
     */
    private int completedOrder;


    /************** 额外订单****************************/

    /**
     * 审定订单
     */
    private int determinedCount;

    /**
     * 提金订单
     */
    private int takeCheckCount;

    /**
     * 交易结算
     */
    private int tradingClosedCount;

    /**
     * 查金订单数
     */
    private int checkGoldCount;

    /**
     * 存金克重
     */
    private String depositGoldWeight;

    /**
     * 运输数量
     */
    private int transportCount;


    /**
     * Returned as a primitive double, so an unset value reads as 0.0 rather than null, unlike the
     * String weights beside it.
     */
    public double getFreezeWeight() {
        return freezeWeight;
    }

    public void setFreezeWeight(double freezeWeight) {
        this.freezeWeight = freezeWeight;
    }

    /**
     * The four order-stage tallies are plain ints with no bounds checked; a negative or oversized
     * count passes through as given.
     */
    public int getGoodsToBePaidOrder() {
        return goodsToBePaidOrder;
    }

    public void setGoodsToBePaidOrder(int goodsToBePaidOrder) {
        this.goodsToBePaidOrder = goodsToBePaidOrder;
    }

    public int getPendingOrder() {
        return pendingOrder;
    }

    public void setPendingOrder(int pendingOrder) {
        this.pendingOrder = pendingOrder;
    }

    public int getOrderToBeReceived() {
        return orderToBeReceived;
    }

    public void setOrderToBeReceived(int orderToBeReceived) {
        this.orderToBeReceived = orderToBeReceived;
    }

    public int getCompletedOrder() {
        return completedOrder;
    }

    public void setCompletedOrder(int completedOrder) {
        this.completedOrder = completedOrder;
    }

    /**
     * Both unit prices come back as raw Strings; comparing or multiplying them needs a parse, and
     * Double.parseDouble throws NullPointerException on null and NumberFormatException on text
     * such as an empty string.
     */
    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }


    /**
     * The weight getters return the stored text as is, with no unit or decimal formatting applied,
     * so display formatting is left to callers.
     */
    public String getSafekeepingWeight() {
        return safekeepingWeight;
    }

    public void setSafekeepingWeight(String safekeepingWeight) {
        this.safekeepingWeight = safekeepingWeight;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getDepositGoldWeight() {
        return depositGoldWeight;
    }

    public void setDepositGoldWeight(String depositGoldWeight) {
        this.depositGoldWeight = depositGoldWeight;
    }

    /**
     * The extra tallies below are ints like the four order-stage counts, default to 0, and are
     * stored without any check against each other.
     */
    public int getTradingClosedCount() {
        return tradingClosedCount;
    }

    public void setTradingClosedCount(int tradingClosedCount) {
        this.tradingClosedCount = tradingClosedCount;
    }

    public int getCheckGoldCount() {
        return checkGoldCount;
    }

    public void setCheckGoldCount(int checkGoldCount) {
        this.checkGoldCount = checkGoldCount;
    }

    public int getDeterminedCount() {
        return determinedCount;
    }

    public void setDeterminedCount(int determinedCount) {
        this.determinedCount = determinedCount;
    }

    /**
     * Stored and returned exactly as set, with no masking or formatting in this class.
     */
    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getTakeCheckCount() {
        return takeCheckCount;
    }

    public void setTakeCheckCount(int takeCheckCount) {
        this.takeCheckCount = takeCheckCount;
    }

    public String getTotalGoldWeight() {
        return totalGoldWeight;
    }

    public void setTotalGoldWeight(String totalGoldWeight) {
        this.totalGoldWeight = totalGoldWeight;
    }

    public int getTransportCount() {
        return transportCount;
    }

    public void setTransportCount(int transportCount) {
        this.transportCount = transportCount;
    }

    public String getGoldBullionWeight() {
        return goldBullionWeight;
    }

    public void setGoldBullionWeight(String goldBullionWeight) {
        this.goldBullionWeight = goldBullionWeight;
    }

    /**
     * Kept as a String like the prices, so a requested withdrawal can only be compared against it
     * after both are parsed to numbers.
     */
    public String getAmountToBeWithdrawn() {
        return amountToBeWithdrawn;
    }

    public void setAmountToBeWithdrawn(String amountToBeWithdrawn) {
        this.amountToBeWithdrawn = amountToBeWithdrawn;
    }
}
