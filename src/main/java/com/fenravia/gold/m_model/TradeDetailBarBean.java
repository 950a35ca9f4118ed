/*
 * Holds the details of one gold-bar order: creation time, logistics number, recipient name, phone
 * and address parts, order number, int codes for hosting, payment method and order type, several
 * money and weight totals, and a list of ordered bars. It is a plain mutable bean with no
 * Parcelable support or logic. Every getter returns exactly what its setter last stored, or 0, 0.0
 * or null before that.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 订单详情
 *
 */

public class TradeDetailBarBean {


    /**
     * createTime is kept as text and nothing here parses it, so sorting or reformatting by date
     * needs parsing first.
     */
    private String createTime;
    private String logisticsNo;
    private String receivingPhone;
    private String receivingName;
    private String receivingArea;
    private String receivingCity;
    private String receivingProvince;
    private String receivingAddress;
    private String bullionOrderNo;
    /**
     * The amounts are doubles, so sums of them carry binary rounding; e.g. 0.1 + 0.2 gives
     * 0.30000000000000004. Format to the needed decimals before showing them.
     */
    private double orderPostagePrice;
    /**
     * isHosting, payMethod and orderType are int codes that nothing in this class maps to
     * meanings, so callers compare them against the values they expect.
     */
    private int isHosting;
    private int payMethod;
    private int orderType;
    /**
     * countWeight is a double here but an int in SubmitGoldBarResultBean, so copying it across
     * needs a cast that drops the fraction, e.g. (int) 2.5 gives 2.
     */
    private double countWeight;
    private double totalGoldPrice;
    private double totalCountCosts;
    /**
     * largePrice and payPrice are stored independently of the other totals, and nothing here
     * checks that they agree with each other.
     */
    private double largePrice;
    private double payPrice;
    /**
     * Null until set. The list is stored and returned by reference.
     */
    private List<OrderProductBean> orderProduct;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getReceivingName() {
        return receivingName;
    }

    public void setReceivingName(String receivingName) {
        this.receivingName = receivingName;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public void setReceivingAddress(String receivingAddress) {
        this.receivingAddress = receivingAddress;
    }

    public String getReceivingArea() {
        return receivingArea;
    }

    public void setReceivingArea(String receivingArea) {
        this.receivingArea = receivingArea;
    }

    public double getLargePrice() {
        return largePrice;
    }

    public void setLargePrice(double largePrice) {
        this.largePrice = largePrice;
    }

    public String getReceivingCity() {
        return receivingCity;
    }

    public void setReceivingCity(String receivingCity) {
        this.receivingCity = receivingCity;
    }

    public String getBullionOrderNo() {
        return bullionOrderNo;
    }

    public void setBullionOrderNo(String bullionOrderNo) {
        this.bullionOrderNo = bullionOrderNo;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public double getOrderPostagePrice() {
        return orderPostagePrice;
    }

    public void setOrderPostagePrice(double orderPostagePrice) {
        this.orderPostagePrice = orderPostagePrice;
    }


    public double getCountWeight() {
        return countWeight;
    }

    public void setCountWeight(double countWeight) {
        this.countWeight = countWeight;
    }

    public int getIsHosting() {
        return isHosting;
    }

    public void setIsHosting(int isHosting) {
        this.isHosting = isHosting;
    }

    public String getReceivingPhone() {
        return receivingPhone;
    }

    public void setReceivingPhone(String receivingPhone) {
        this.receivingPhone = receivingPhone;
    }

    public String getReceivingProvince() {
        return receivingProvince;
    }

    public void setReceivingProvince(String receivingProvince) {
        this.receivingProvince = receivingProvince;
    }

    public List<OrderProductBean> getOrderProduct() {
        return orderProduct;
    }

    public void setOrderProduct(List<OrderProductBean> orderProduct) {
        this.orderProduct = orderProduct;
    }

    public double getTotalGoldPrice() {
        return totalGoldPrice;
    }

    public void setTotalGoldPrice(double totalGoldPrice) {
        this.totalGoldPrice = totalGoldPrice;
    }

    public double getTotalCountCosts() {
        return totalCountCosts;
    }

    public void setTotalCountCosts(double totalCountCosts) {
        this.totalCountCosts = totalCountCosts;
    }

    /**
     * One ordered bar: its name, count and weight. Nothing here multiplies weight by num or
     * relates these lines to countWeight, so any such total is computed by the caller.
     */
    public static class OrderProductBean {
        private String goldBarName;
        private int num;
        private double weight;

        public String getGoldBarName() {
            return goldBarName;
        }

        public void setGoldBarName(String goldBarName) {
            this.goldBarName = goldBarName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }
    }
}
