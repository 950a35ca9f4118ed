/*
 * Lists custom products, each with an id, name, image field, category text, material, weight and
 * price. Every field is a String, so weight and price need parsing before any arithmetic, and an
 * unset field is null. The getters return the stored text unchanged.
 */
package com.fenravia.gold.m_model.wxbean;

import java.util.List;

/**
 * 定制商品列表. productImg may hold several comma-separated urls; productWeight and price are text.
 */
public class CustomProductListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String productId;
        private String productName;
        /**
         * Splitting on commas yields the urls; e.g. "a.jpg,b.jpg" gives two entries, while a value
         * with no comma is a single url.
         */
        private String productImg;
        private String classificationStr;
        private String materialQuality;
        private String productWeight;
        /**
         * Text such as "1299.00"; compare prices only after parsing, since in string order "99"
         * sorts after "1299".
         */
        private String price;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getClassificationStr() {
            return classificationStr;
        }

        public void setClassificationStr(String classificationStr) {
            this.classificationStr = classificationStr;
        }

        public String getMaterialQuality() {
            return materialQuality;
        }

        public void setMaterialQuality(String materialQuality) {
            this.materialQuality = materialQuality;
        }

        public String getProductWeight() {
            return productWeight;
        }

        public void setProductWeight(String productWeight) {
            this.productWeight = productWeight;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
