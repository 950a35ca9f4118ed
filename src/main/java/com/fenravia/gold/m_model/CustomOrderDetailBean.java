/*
 * Holds one custom order's detail reply: the order number and state, the receiver with an address
 * in four text parts, the product lines, the amounts, the payment data, the refund data and the
 * logistics number. Every field is set and read through a plain accessor pair with no checks or
 * conversion. Product lines use the nested subtype, which extends the order-list product type and
 * adds a product id.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 定制订单详情. createTime is "yyyy-MM-dd HH:mm:ss" text. refundStatus is a text code ("0" to "4") and
 * only matters while orderStatus is 1.
 */
public class CustomOrderDetailBean {

    private String productOrderNo;
    private String createTime;
    /**
     * Primitive int, so an absent status reads 0 rather than null.
     */
    private int orderStatus;
    /**
     * Compare it as text, for example "2", not as a number. It stays null when never set.
     */
    private String refundStatus;
    private String orderReceiver;
    private String orderReceiverPhone;
    /**
     * The address comes in four separate text parts: province, city, area and street. Joining them
     * for display is left to the caller.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    private List<ProductsBean> products;
    /**
     * payPrice is text while orderPostageCost is a double, so any sum of the two needs parsing
     * first.
     */
    private String payPrice;
    private double orderPostageCost;
    /**
     * 1 WeChat, 2 Alipay, 3 UnionPay, 4 offline, 5 wallet.
     */
    private int payMethod;
    /**
     * payTime and fundTime are text as sent. Each stays null until it is set.
     */
    private String payTime;
    private String fundTime;
    /**
     * reason and refundAmount go with refundStatus. refundAmount is text and is not parsed here.
     */
    private String reason;
    private String refundAmount;
    private String orderLogisticsNo;

    public String getProductOrderNo() {
        return productOrderNo;
    }

    public void setProductOrderNo(String productOrderNo) {
        this.productOrderNo = productOrderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getOrderReceiver() {
        return orderReceiver;
    }

    public void setOrderReceiver(String orderReceiver) {
        this.orderReceiver = orderReceiver;
    }

    public String getOrderReceiverPhone() {
        return orderReceiverPhone;
    }

    public void setOrderReceiverPhone(String orderReceiverPhone) {
        this.orderReceiverPhone = orderReceiverPhone;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public double getOrderPostageCost() {
        return orderPostageCost;
    }

    public void setOrderPostageCost(double orderPostageCost) {
        this.orderPostageCost = orderPostageCost;
    }

    /**
     * Values outside 1 to 5, including 0 when the field is absent, pass through unchanged. The
     * class keeps no mapping of codes to names.
     */
    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getFundTime() {
        return fundTime;
    }

    public void setFundTime(String fundTime) {
        this.fundTime = fundTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getOrderLogisticsNo() {
        return orderLogisticsNo;
    }

    public void setOrderLogisticsNo(String orderLogisticsNo) {
        this.orderLogisticsNo = orderLogisticsNo;
    }

    /**
     * Inherits every field of the order-list product line and adds productId. A detail line
     * therefore carries everything a list line does, plus the id.
     */
    public static class ProductsBean extends OrderListBean.ListBean.ProductsBean {

        private String productId;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }
}
