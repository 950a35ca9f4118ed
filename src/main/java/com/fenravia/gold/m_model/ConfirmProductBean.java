/*
 * Holds the reply used to confirm a custom-product order, with nested types for the delivery
 * address and for each product line. Every field is set and read through a plain accessor pair
 * with no checks or conversion. The order totals sit beside the list of lines, and nothing in the
 * class computes one from the other or checks that they agree.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 确认订单: the default address, the product lines and the totals for a custom-product order.
 * postagePrice is text that callers parse, while the other amounts are numbers.
 */
public class ConfirmProductBean {

    /**
     * Null when the user has no default address.
     */
    private AddressInfoBean addressInfo;
    /**
     * Product lines of the order. The field stays null when never set, so a reader must handle
     * null as well as an empty list.
     */
    private List<ProductInfoBean> productInfo;
    /**
     * countWeight and countNum are totals kept exactly as set. They are not summed from
     * productInfo here.
     */
    private double countWeight;
    private int countNum;
    /**
     * Primitive double, so an absent processing price reads 0.0, the same as a real zero.
     */
    private double processPrice;
    /**
     * Text, unlike the amounts around it. Any parsing, and any handling of null or non-numeric
     * text, is left to the caller.
     */
    private String postagePrice;
    /**
     * orderCountPrice and deductionPrice are primitive doubles, so a missing amount and a zero
     * amount cannot be told apart.
     */
    private double orderCountPrice;
    private double deductionPrice;

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfoBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    public List<ProductInfoBean> getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(List<ProductInfoBean> productInfo) {
        this.productInfo = productInfo;
    }

    public double getCountWeight() {
        return countWeight;
    }

    public void setCountWeight(double countWeight) {
        this.countWeight = countWeight;
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public double getProcessPrice() {
        return processPrice;
    }

    public void setProcessPrice(double processPrice) {
        this.processPrice = processPrice;
    }

    public String getPostagePrice() {
        return postagePrice;
    }

    public void setPostagePrice(String postagePrice) {
        this.postagePrice = postagePrice;
    }

    public double getOrderCountPrice() {
        return orderCountPrice;
    }

    public void setOrderCountPrice(double orderCountPrice) {
        this.orderCountPrice = orderCountPrice;
    }

    public double getDeductionPrice() {
        return deductionPrice;
    }

    public void setDeductionPrice(double deductionPrice) {
        this.deductionPrice = deductionPrice;
    }

    /** The delivery address, in the shape of an address the address screens return. */
    public static class AddressInfoBean extends AddAddressBean {
    }

    /**
     * productImg may hold several comma-separated urls; processName may hold several comma-
     * separated names.
     */
    public static class ProductInfoBean {

        /**
         * Stored as the whole comma-joined text. Splitting it into separate urls is left to the
         * reader.
         */
        private String productImg;
        private String productName;
        private String productSkuName;
        private String materialQuality;
        /**
         * Kept as one comma-joined string, the same way as productImg. It is not split here.
         */
        private String processName;
        /**
         * productPrice, buyNum and weight are primitives, so any of them left unset reads 0.
         */
        private double productPrice;
        private int buyNum;
        private double weight;

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductSkuName() {
            return productSkuName;
        }

        public void setProductSkuName(String productSkuName) {
            this.productSkuName = productSkuName;
        }

        public String getMaterialQuality() {
            return materialQuality;
        }

        public void setMaterialQuality(String materialQuality) {
            this.materialQuality = materialQuality;
        }

        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }
    }
}
