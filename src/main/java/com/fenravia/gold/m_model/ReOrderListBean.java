/*
 * Represents one page of repurchase order results: four paging counters plus a list of order rows.
 * The counters are stored as given and never recomputed, so nothing here checks that totalPage
 * agrees with totalCount and pageSize or that currPage lies within range. Each ListBean row holds
 * one order's number and id, int status codes, weight, postage and handling charge, and getters
 * and setters copy every value straight through.
 */
package com.fenravia.gold.m_model;

import java.util.List;

public class ReOrderListBean {

    private int pageSize;
    private int currPage;
    /**
     * If a caller derives the page count itself, (totalCount + pageSize - 1) / pageSize gives 3
     * for 45 rows at 20 per page, and a pageSize of 0 would throw ArithmeticException.
     */
    private int totalCount;
    private int totalPage;
    /**
     * Null until set, and the setter keeps the given reference, so an unset list (null) and an
     * empty page (size 0) are distinct states that callers must both handle.
     */
    private List<ListBean> list;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * A boxed Long, so unlike the primitive fields it can be null; unboxing a null value into
         * a long throws NullPointerException.
         */
        private Long createTime;
        private double postagePrice;
        /**
         * Order, pay and deposit-type codes are raw ints with no named constants here, so their
         * meanings come from whoever fills the bean.
         */
        private int orderStatus;
        /**
         * Stored as a double, so an unset estimate reads as 0.0, the same as a real zero.
         */
        private double estimatedGoldWeight;
        private String repurchaseOrderId;
        private int payStatus;
        private String recoveryName;
        private String repurchaseOrderNo;
        private int  depositGoldType;
        /**
         * Postage and handling charge are separate doubles with no total field; any sum is left to
         * callers and may need rounding.
         */
        private double handlingChargeAmount;

        public double getHandlingChargeAmount() {
            return handlingChargeAmount;
        }

        public void setHandlingChargeAmount(double handlingChargeAmount) {
            this.handlingChargeAmount = handlingChargeAmount;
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

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public double getPostagePrice() {
            return postagePrice;
        }

        public void setPostagePrice(double postagePrice) {
            this.postagePrice = postagePrice;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public double getEstimatedGoldWeight() {
            return estimatedGoldWeight;
        }

        public void setEstimatedGoldWeight(double estimatedGoldWeight) {
            this.estimatedGoldWeight = estimatedGoldWeight;
        }

        public String getRepurchaseOrderId() {
            return repurchaseOrderId;
        }

        public void setRepurchaseOrderId(String repurchaseOrderId) {
            this.repurchaseOrderId = repurchaseOrderId;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getRecoveryName() {
            return recoveryName;
        }

        public void setRecoveryName(String recoveryName) {
            this.recoveryName = recoveryName;
        }
    }
}
