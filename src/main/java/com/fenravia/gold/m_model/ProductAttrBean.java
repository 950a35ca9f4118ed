/*
 * Groups option values under one category name: the outer bean holds the name and a list of value
 * beans, and each value bean carries its own ids, value text, image, category name and level. Both
 * classes implement Serializable, so the whole tree can be serialized together, provided the list
 * implementation stored in it is serializable as well.
 */
package com.fenravia.gold.m_model;

import java.io.Serializable;
import java.util.List;

public class ProductAttrBean implements Serializable {

    private String tpCategoryName;
    /**
     * Null until set; the setter keeps the given list reference rather than a copy, so later
     * changes to that list show through this bean.
     */
    private List<ProductTpValueBean> productTpValueBeanList;

    public String getTpCategoryName() {
        return tpCategoryName;
    }

    public void setTpCategoryName(String tpCategoryName) {
        this.tpCategoryName = tpCategoryName;
    }

    public List<ProductTpValueBean> getProductTpValueBeanList() {
        return productTpValueBeanList;
    }

    public void setProductTpValueBeanList(List<ProductTpValueBean> productTpValueBeanList) {
        this.productTpValueBeanList = productTpValueBeanList;
    }

    /**
     * Static nested, so it can be created and deserialized without an outer instance; its own
     * tpCategoryName is not kept equal to the outer bean's name by anything here.
     */
    public static class ProductTpValueBean implements Serializable {

        private String productTpId;
        private String productId;
        private String tpCategoryId;
        private String productTpValue;
        private String productTpImg;
        private String tpCategoryName;
        private String productTpLevel;

        public String getProductTpId() {
            return productTpId;
        }

        public void setProductTpId(String productTpId) {
            this.productTpId = productTpId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getTpCategoryId() {
            return tpCategoryId;
        }

        public void setTpCategoryId(String tpCategoryId) {
            this.tpCategoryId = tpCategoryId;
        }

        public String getProductTpValue() {
            return productTpValue;
        }

        public void setProductTpValue(String productTpValue) {
            this.productTpValue = productTpValue;
        }

        public String getProductTpImg() {
            return productTpImg;
        }

        public void setProductTpImg(String productTpImg) {
            this.productTpImg = productTpImg;
        }

        public String getTpCategoryName() {
            return tpCategoryName;
        }

        public void setTpCategoryName(String tpCategoryName) {
            this.tpCategoryName = tpCategoryName;
        }

        /**
         * The level is text, so sorting by it compares characters, not numbers: "10" sorts before
         * "9" unless callers parse it first.
         */
        public String getProductTpLevel() {
            return productTpLevel;
        }

        public void setProductTpLevel(String productTpLevel) {
            this.productTpLevel = productTpLevel;
        }
    }
}
