/*
 * Holds two price series for a line chart, buy and sell, each a list of points that pair a price
 * with a time string. The two lists are independent, so they need not have the same length or the
 * same times.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 折线图对应Bean
 */

public class LineDiagramBean {


    private List<BuyPriceBean> buyPrice;
    private List<SellPriceBean> sellPrice;

    public List<BuyPriceBean> getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(List<BuyPriceBean> buyPrice) {
        this.buyPrice = buyPrice;
    }

    public List<SellPriceBean> getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(List<SellPriceBean> sellPrice) {
        this.sellPrice = sellPrice;
    }

    public static class SellPriceBean {

        private double sellPrice;
        /**
         * time is kept as a string, so sorting or spacing points by time needs parsing first.
         */
        private String time;

        public double getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(double sellPrice) {
            this.sellPrice = sellPrice;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * The buy point's price field is also named sellPrice, so buy values are read with
     * getSellPrice on BuyPriceBean.
     */
    public static class BuyPriceBean {

        private double sellPrice;
        private String time;

        public double getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(double sellPrice) {
            this.sellPrice = sellPrice;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
