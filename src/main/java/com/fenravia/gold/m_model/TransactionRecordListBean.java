/*
 * Models one page of transaction records: totalPage plus a list of entries. Each entry carries an
 * order id and a bill id, a trading type, a creation time, a gold price and a weight. Both ids
 * travel together, so a detail screen can choose between them without another request. Price and
 * weight are doubles, while the ids and the time are text.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 交易记录: one page of gold or gold-bar records with the page count.
 */
public class TransactionRecordListBean {

    private int totalPage;
    private List<ListBean> list;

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

    /**
     * Detail screens are opened with orderId, or goldBillsId when orderId is empty.
     */
    public static class ListBean {

        private String orderId;
        /**
         * An unset String is null rather than "", which matters to the empty-orderId test that
         * decides when this id is used.
         */
        private String goldBillsId;
        private String orderNo;
        /**
         * 0 buy, 1 sell, 2 extract, 3 bars to gold (bars reduced), 4 bars to gold (gold added), 5
         * custom deduction, 6 repurchase gain, 7 repurchase sale.
         */
        private int tradingType;
        private String createTime;
        /**
         * A double, as is orderWeight; a missing value reads as 0.0 and cannot be told apart from
         * a real zero.
         */
        private double buyingGoldPrice;
        private double orderWeight;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getGoldBillsId() {
            return goldBillsId;
        }

        public void setGoldBillsId(String goldBillsId) {
            this.goldBillsId = goldBillsId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * Returns 0, which means a buy, when the field was never set.
         */
        public int getTradingType() {
            return tradingType;
        }

        public void setTradingType(int tradingType) {
            this.tradingType = tradingType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getBuyingGoldPrice() {
            return buyingGoldPrice;
        }

        public void setBuyingGoldPrice(double buyingGoldPrice) {
            this.buyingGoldPrice = buyingGoldPrice;
        }

        public double getOrderWeight() {
            return orderWeight;
        }

        public void setOrderWeight(double orderWeight) {
            this.orderWeight = orderWeight;
        }
    }
}
