/*
 * Describes a confirmed gold bar purchase order: totals for price, display price, costs and
 * weight, plus a list of per-bar lines carrying the same kinds of values for each bar. The totals
 * are stored as received; nothing in the class sums the lines or checks that they match.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 用户进行金条购买下单(Bean类)
 */

public class GoldBarConfirmOrderBean {

    private double countPrice;
    private double showPrice;
    /**
     * countCosts and countWeight are ints while countPrice and showPrice are doubles, so these two
     * fields cannot hold fractional costs or weights.
     */
    private int countCosts;
    private int countWeight;
    private List<BarOrderInfoBean> barOrderInfo;

    public double getCountPrice() {
        return countPrice;
    }

    public void setCountPrice(double countPrice) {
        this.countPrice = countPrice;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }

    public int getCountCosts() {
        return countCosts;
    }

    public void setCountCosts(int countCosts) {
        this.countCosts = countCosts;
    }

    public int getCountWeight() {
        return countWeight;
    }

    public void setCountWeight(int countWeight) {
        this.countWeight = countWeight;
    }

    public List<BarOrderInfoBean> getBarOrderInfo() {
        return barOrderInfo;
    }

    public void setBarOrderInfo(List<BarOrderInfoBean> barOrderInfo) {
        this.barOrderInfo = barOrderInfo;
    }

    public static class BarOrderInfoBean {

        private String goldBarSettingId;
        private String goldBarNo;
        /**
         * num is a string, unlike the int num in the order request line, so it must be parsed
         * before use in arithmetic, for example "3" to 3.
         */
        private String num;
        /**
         * weight and operatingCosts are ints here, while the purchase list item holds weight and
         * operating costs as doubles.
         */
        private int weight;
        private String barName;
        /**
         * The per-line barPrice and showPrice are doubles, kept apart from the order-level totals
         * above.
         */
        private double barPrice;
        private int operatingCosts;
        private double showPrice;

        public String getGoldBarSettingId() {
            return goldBarSettingId;
        }

        public void setGoldBarSettingId(String goldBarSettingId) {
            this.goldBarSettingId = goldBarSettingId;
        }

        public String getGoldBarNo() {
            return goldBarNo;
        }

        public void setGoldBarNo(String goldBarNo) {
            this.goldBarNo = goldBarNo;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getBarName() {
            return barName;
        }

        public void setBarName(String barName) {
            this.barName = barName;
        }

        public double getBarPrice() {
            return barPrice;
        }

        public void setBarPrice(double barPrice) {
            this.barPrice = barPrice;
        }

        public int getOperatingCosts() {
            return operatingCosts;
        }

        public void setOperatingCosts(int operatingCosts) {
            this.operatingCosts = operatingCosts;
        }

        public double getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(double showPrice) {
            this.showPrice = showPrice;
        }
    }
}
