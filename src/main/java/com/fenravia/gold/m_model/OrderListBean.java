/*
 * Models one page of custom orders: totalPage tells how many pages exist, and list holds this
 * page's orders, each with its product lines. Numeric and text fields are mixed. payPrice stays
 * text while productPrice is a double, and orderStatus is an int while refundStatus is a text
 * code. Comparisons therefore need the matching type: an int compare for orderStatus and a string
 * compare for refundStatus. Nothing here checks that values fall inside the documented ranges.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 定制订单列表: one page of orders with the page count.
 */
public class OrderListBean {

    /**
     * Reads 0 when never set, which looks like an empty result with no pages at all.
     */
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
     * orderStatus follows Contacts (UNPAYMENT 0 to CANCEL 5). refundStatus is a text code ("0" to
     * "4") and only matters while orderStatus is 1.
     */
    public static class ListBean {

        private String productOrderId;
        private String productOrderNo;
        private String payPrice;
        /**
         * Kept as an int, so an unset value is 0, the same as UNPAYMENT; a missing status cannot
         * be told apart from an unpaid order.
         */
        private int orderStatus;
        /**
         * A String, unlike orderStatus, so an unset value is null rather than "0"; putting the
         * literal on the left, as in "0".equals(refundStatus), avoids a null dereference.
         */
        private String refundStatus;
        private String orderLogisticsNo;
        private List<ProductsBean> products;

        public String getProductOrderId() {
            return productOrderId;
        }

        public void setProductOrderId(String productOrderId) {
            this.productOrderId = productOrderId;
        }

        public String getProductOrderNo() {
            return productOrderNo;
        }

        public void setProductOrderNo(String productOrderNo) {
            this.productOrderNo = productOrderNo;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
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

        public String getOrderLogisticsNo() {
            return orderLogisticsNo;
        }

        public void setOrderLogisticsNo(String orderLogisticsNo) {
            this.orderLogisticsNo = orderLogisticsNo;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public static class ProductsBean {

            private String productImg;
            private String productName;
            private String productSkuName;
            private String materialQuality;
            private String processName;
            /**
             * A double, unlike the order-level payPrice text, so mixing the two needs payPrice
             * parsed first; e.g. productPrice 199.5 with buyingNum 2 gives 399.0.
             */
            private double productPrice;
            /**
             * Item count for this product line; 0 when never set.
             */
            private int buyingNum;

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

            public int getBuyingNum() {
                return buyingNum;
            }

            public void setBuyingNum(int buyingNum) {
                this.buyingNum = buyingNum;
            }
        }
    }
}
