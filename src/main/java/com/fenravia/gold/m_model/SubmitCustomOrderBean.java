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

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWhetherToResist(int whetherToResist) {
        this.whetherToResist = whetherToResist;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setLeaveAMessage(String leaveAMessage) {
        this.leaveAMessage = leaveAMessage;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderPostageCost(String orderPostageCost) {
        this.orderPostageCost = orderPostageCost;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setSource(String source) {
        this.source = source;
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

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductTpExtendId(String productTpExtendId) {
            this.productTpExtendId = productTpExtendId;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public void setShoppingCarId(String shoppingCarId) {
            this.shoppingCarId = shoppingCarId;
        }
    }
}
