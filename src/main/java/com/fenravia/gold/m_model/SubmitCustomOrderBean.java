package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 提交定制订单 request body. It is sent through Gson, so the field names are the JSON keys. Amounts
 * and the weight are text, copied as the caller formatted them.
 */
public class SubmitCustomOrderBean {

    private String companyId;
    private String projectId;
    private String userId;
    /**
     * The confirm screen always sends 1.
     */
    private int whetherToResist;
    private String addressId;
    private String leaveAMessage;
    private String orderPrice;
    private String orderPostageCost;
    private String payPrice;
    private String weight;
    private String source;
    private List<productInfo> productInfo;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getWhetherToResist() {
        return whetherToResist;
    }

    public void setWhetherToResist(int whetherToResist) {
        this.whetherToResist = whetherToResist;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getLeaveAMessage() {
        return leaveAMessage;
    }

    public void setLeaveAMessage(String leaveAMessage) {
        this.leaveAMessage = leaveAMessage;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderPostageCost() {
        return orderPostageCost;
    }

    public void setOrderPostageCost(String orderPostageCost) {
        this.orderPostageCost = orderPostageCost;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The nested class and the field share the name productInfo, as in SubmitOrderBean.
     */
    public List<productInfo> getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(List<productInfo> productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * One product line of the order. num and productPrice are text; shoppingCarId is empty for a
     * direct purchase.
     */
    public static class productInfo {

        private String productId;
        private String productTpExtendId;
        private String num;
        private String productPrice;
        private String shoppingCarId;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductTpExtendId() {
            return productTpExtendId;
        }

        public void setProductTpExtendId(String productTpExtendId) {
            this.productTpExtendId = productTpExtendId;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getShoppingCarId() {
            return shoppingCarId;
        }

        public void setShoppingCarId(String shoppingCarId) {
            this.shoppingCarId = shoppingCarId;
        }
    }
}
