/*
 * Holds one page of the user's gold bars inside barInfo. The page has a page count and rows giving
 * the bar number, name, weight, count held, creation time and image. Each row also carries buyNum,
 * a count chosen on the client, and GoldBarExtractListBean rows are built from these rows.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 我的金条
 */
public class MyGoldBarBean {

    /**
     * Null when the reply has no barInfo. Every read of the page goes through this field.
     */
    private BarInfoBean barInfo;

    public BarInfoBean getBarInfo() {
        return barInfo;
    }

    public void setBarInfo(BarInfoBean barInfo) {
        this.barInfo = barInfo;
    }

    public static class BarInfoBean {

        /**
         * Primitive int, so an absent page count reads 0.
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

        public static class ListBean {

            /**
             * Spelled with a lower-case o, the same as the goldBarNo key in GoldBarTransformBean,
             * but unlike goldBarNO in GoldBarExtractListBean.
             */
            private String goldBarNo;
            private String goldBarName;
            private double weight;
            /**
             * Bars held of this kind.
             */
            private int num;
            private String createTime;
            private String headImg;
            /**
             * Bars chosen on the client, from 0 up to num.
             */
            private int buyNum;

            public String getGoldBarNo() {
                return goldBarNo;
            }

            public void setGoldBarNo(String goldBarNo) {
                this.goldBarNo = goldBarNo;
            }

            public String getGoldBarName() {
                return goldBarName;
            }

            public void setGoldBarName(String goldBarName) {
                this.goldBarName = goldBarName;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public int getBuyNum() {
                return buyNum;
            }

            /**
             * There is no bound check here. Keeping the value between 0 and num is left to the
             * caller; for example, with num 3 a value of 4 is stored as is.
             */
            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }
        }
    }
}
