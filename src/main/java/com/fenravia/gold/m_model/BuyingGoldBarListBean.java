/*
 * Models one page of gold bars offered for purchase, along with a display price and a float value,
 * both kept as strings. The outer object holds the nested page, the page holds paging counts and a
 * list of items, and each item holds the price, weight, stock and cart count of one bar setting.
 * Data goes in through the setters or field mapping and comes out through the getters, with no
 * checks or derived values.
 */
package com.fenravia.gold.m_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 购买金条列表的实体类
 */

public class BuyingGoldBarListBean {

    private BarInfoBean barInfo;
    private String showPrice;
    /**
     * The JSON key is float, which is a Java keyword and cannot name a field, so Gson's
     * SerializedName maps that key onto floatX. If the annotation value is changed, floatX stays
     * null after parsing.
     */
    @SerializedName("float")
    private String floatX;

    public BarInfoBean getBarInfo() {
        return barInfo;
    }

    public void setBarInfo(BarInfoBean barInfo) {
        this.barInfo = barInfo;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getFloatX() {
        return floatX;
    }

    public void setFloatX(String floatX) {
        this.floatX = floatX;
    }

    /**
     * Paging counts are stored as given. Nothing here checks that totalPage agrees with totalCount
     * and pageSize, or that currPage is in range.
     */
    public static class BarInfoBean {

        private int pageSize;
        private int currPage;
        private int totalCount;
        private int totalPage;
        /**
         * Stays null when no list is set, so callers that iterate it should guard against null.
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
             * inventoryNum and shopCarNum are whole-number counts, while prices, operating costs
             * and weight are doubles, so sums of those carry floating-point rounding.
             */
            private int inventoryNum;
            private double barPrice;
            private String goldBarName;
            private double operatingCosts;
            private String goldBarNo;
            private String barImg;
            private double weight;
            /**
             * goldBarSettingId and goldBarNo are both strings, and the order request line takes
             * these same two values for each bar it submits.
             */
            private String goldBarSettingId;
            private int shopCarNum;

            public int getInventoryNum() {
                return inventoryNum;
            }

            public void setInventoryNum(int inventoryNum) {
                this.inventoryNum = inventoryNum;
            }

            public double getBarPrice() {
                return barPrice;
            }

            public void setBarPrice(double barPrice) {
                this.barPrice = barPrice;
            }

            public String getGoldBarName() {
                return goldBarName;
            }

            public void setGoldBarName(String goldBarName) {
                this.goldBarName = goldBarName;
            }

            public double getOperatingCosts() {
                return operatingCosts;
            }

            public void setOperatingCosts(double operatingCosts) {
                this.operatingCosts = operatingCosts;
            }

            public String getGoldBarNo() {
                return goldBarNo;
            }

            public void setGoldBarNo(String goldBarNo) {
                this.goldBarNo = goldBarNo;
            }

            public String getBarImg() {
                return barImg;
            }

            public void setBarImg(String barImg) {
                this.barImg = barImg;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            public String getGoldBarSettingId() {
                return goldBarSettingId;
            }

            public void setGoldBarSettingId(String goldBarSettingId) {
                this.goldBarSettingId = goldBarSettingId;
            }

            public int getShopCarNum() {
                return shopCarNum;
            }

            public void setShopCarNum(int shopCarNum) {
                this.shopCarNum = shopCarNum;
            }
        }
    }
}
