/*
 * Holds a gold-bar order summary: total amounts and weight, a nested delivery address, and a list
 * of per-bar order lines. It is a plain mutable bean with no Parcelable support and no logic, and
 * every getter returns what its setter stored. Amounts appear in two forms, as strings such as
 * showPrice and postagePrice and as the doubles totalGoldPrice and totalCountCosts, so callers
 * pick the string form to show text and the double form to calculate.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 提金结果
 */

public class SubmitGoldBarResultBean {
    /**
     * These String amounts are kept as text and nothing here turns them into numbers. A caller
     * adding them must parse each one and handle a null or non-numeric value.
     */
    private String countPrice;//商品金额
    private String showPrice;//商品展示金额
    private String postagePrice;//邮费展示金额
    private String countCosts;//加工费
    private double totalGoldPrice;//商品价格
    private double totalCountCosts;//总加工费
    /**
     * countWeight is an int here but a double in TradeDetailBarBean, so this field cannot hold a
     * fractional total.
     */
    private int countWeight;//重量
    /**
     * Null until set. getAddressInfo returns the nested object itself, so changes made through it
     * show up in this bean.
     */
    private AddressInfoBean addressInfo;
    /**
     * Null until set. The setter stores the given list reference as it is and the getter returns
     * that same reference.
     */
    private List<BarOrderInfoBean> barOrderInfo;

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfoBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getCountPrice() {
        return countPrice;
    }

    public void setCountPrice(String countPrice) {
        this.countPrice = countPrice;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getPostagePrice() {
        return postagePrice;
    }

    public void setPostagePrice(String postagePrice) {
        this.postagePrice = postagePrice;
    }

    public String getCountCosts() {
        return countCosts;
    }

    public void setCountCosts(String countCosts) {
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
     * The address comes as separate province, city, area and street fields plus an addressId.
     * Nothing here joins them into one line, so a caller building a full address chooses the
     * order.
     */
    public static class AddressInfoBean {
        private String receiver;
        private String city;
        private String receiverPhone;
        private String province;
        private String addressId;
        private String address;
        private String area;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }
    }

    /**
     * One bar line of the order. weight, barPrice, showPrice and operatingCosts are text while num
     * is an int, so a line total needs the price parsed first, e.g. barPrice "100.5" with num 2
     * gives 201.0.
     */
    public static class BarOrderInfoBean {
        private String operatingCosts;
        private String goldBarNo;
        private String weight;
        private String goldBarSettingId;
        private String barPrice;
        private int num;
        private String barName;
        private String showPrice;

        public String getGoldBarNo() {
            return goldBarNo;
        }

        public void setGoldBarNo(String goldBarNo) {
            this.goldBarNo = goldBarNo;
        }

        public String getGoldBarSettingId() {
            return goldBarSettingId;
        }

        public void setGoldBarSettingId(String goldBarSettingId) {
            this.goldBarSettingId = goldBarSettingId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getBarName() {
            return barName;
        }

        public void setBarName(String barName) {
            this.barName = barName;
        }

        public String getBarPrice() {
            return barPrice;
        }

        public void setBarPrice(String barPrice) {
            this.barPrice = barPrice;
        }

        public String getOperatingCosts() {
            return operatingCosts;
        }

        public void setOperatingCosts(String operatingCosts) {
            this.operatingCosts = operatingCosts;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }
    }
}
