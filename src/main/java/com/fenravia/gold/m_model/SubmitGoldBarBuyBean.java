/*
 * Builds the body of a gold-bar purchase. The caller fills the order-level fields and a list of
 * OrderProductInfo lines through setters, and the object is then serialized as a whole. There are
 * no getters, so the values are read only from the fields during serialization. Unset Strings stay
 * null and unset ints stay 0; with Gson's default settings, null fields are left out of the JSON
 * rather than sent as null.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 购买金条下单 request body, sent through Gson, so the field names are the JSON keys. Amounts are text,
 * copied as the caller formatted them.
 */
public class SubmitGoldBarBuyBean {

    private String companyId;
    private String projectId;
    private String userId;
    private String addressId;
    private String note;
    /**
     * "0" delivers to addressId, "1" keeps the bars in custody.
     */
    private String isHosting;
    /**
     * showPrice exists both here and on each OrderProductInfo line; they are separate fields, and
     * setting one does not fill the other.
     */
    private String showPrice;
    private String payPrice;
    private String orderPostageCost;
    private List<OrderProductInfo> orderProductInfo;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setIsHosting(String isHosting) {
        this.isHosting = isHosting;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setOrderPostageCost(String orderPostageCost) {
        this.orderPostageCost = orderPostageCost;
    }

    public void setOrderProductInfo(List<OrderProductInfo> orderProductInfo) {
        this.orderProductInfo = orderProductInfo;
    }

    public static class OrderProductInfo {

        private String goldBarSettingId;
        private String goldBarNo;
        private String barName;
        private String barPrice;
        private String showPrice;
        private String operatingCosts;
        private String weight;
        /**
         * An int, unlike the text amounts beside it, so it is written as a JSON number; an unset
         * count is still sent, as 0.
         */
        private int num;
        /**
         * Null unless set; with Gson's defaults the key is then absent from the JSON.
         */
        private String shoppingCarId;

        public void setGoldBarSettingId(String goldBarSettingId) {
            this.goldBarSettingId = goldBarSettingId;
        }

        public void setGoldBarNo(String goldBarNo) {
            this.goldBarNo = goldBarNo;
        }

        public void setBarName(String barName) {
            this.barName = barName;
        }

        public void setBarPrice(String barPrice) {
            this.barPrice = barPrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public void setOperatingCosts(String operatingCosts) {
            this.operatingCosts = operatingCosts;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setShoppingCarId(String shoppingCarId) {
            this.shoppingCarId = shoppingCarId;
        }
    }
}
