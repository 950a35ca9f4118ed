/*
 * Carries the fields of one product: ids, names, images, weight, two double prices, stock and cart
 * counts, int listing and deletion flags, material and description, plus two option structures.
 * productTpList is a list of lists of option beans, and productTpExtendList holds entries that
 * each carry a productTpIds String with their own price, weight and stock; nothing in this class
 * links the two, so callers must match them. Every member is a plain getter or setter that stores
 * and returns values unchanged.
 */
package com.fenravia.gold.m_model;

import java.util.List;

public class ProductDetailBean {

    private String productId;
    private String productName;
    private String productImg;
    private double productWeight;
    private String projectId;
    /**
     * These flags are ints, not booleans, and an unset one reads as 0, which cannot be told apart
     * from a value explicitly set to 0.
     */
    private int isPutOn;
    private int isDeleted;
    private String classificationStr;
    private String productCategoryId;
    /**
     * Both price fields are doubles, so sums carry binary rounding error, for example 0.1 + 0.2
     * gives 0.30000000000000004; round before showing or comparing.
     */
    private double countPrice;
    private int shopCarNum;
    private double cotsPrice;
    private int inventoryNum;
    private String productDesc;
    /**
     * Two-level list: reading one option bean takes two lookups, so get(0).get(1) is the second
     * bean of the first inner list; either level may be null or empty.
     */
    private List<List<ProductTpListBean>> productTpList;
    private List<ProductTpExtendListBean> productTpExtendList;
    private String  materialQuality;
    private String  productThumbnail;
    private String processClassificationId;

    public String getMaterialQuality() {
        return materialQuality;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }

    public double  getCountPrice() {
        return countPrice;
    }

    public void setCountPrice(double  countPrice) {
        this.countPrice = countPrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getClassificationStr() {
        return classificationStr;
    }

    public void setClassificationStr(String classificationStr) {
        this.classificationStr = classificationStr;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public double getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(double productWeight) {
        this.productWeight = productWeight;
    }

    public int getIsPutOn() {
        return isPutOn;
    }

    public void setIsPutOn(int isPutOn) {
        this.isPutOn = isPutOn;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getShopCarNum() {
        return shopCarNum;
    }

    public void setShopCarNum(int shopCarNum) {
        this.shopCarNum = shopCarNum;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getInventoryNum() {
        return inventoryNum;
    }

    public void setInventoryNum(int inventoryNum) {
        this.inventoryNum = inventoryNum;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public void setProductThumbnail(String productThumbnail) {
        this.productThumbnail = productThumbnail;
    }

    public double getCotsPrice() {
        return cotsPrice;
    }

    public void setCotsPrice(double cotsPrice) {
        this.cotsPrice = cotsPrice;
    }

    public String getProcessClassificationId() {
        return processClassificationId;
    }

    public void setProcessClassificationId(String processClassificationId) {
        this.processClassificationId = processClassificationId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public List<List<ProductTpListBean>> getProductTpList() {
        return productTpList;
    }

    public void setProductTpList(List<List<ProductTpListBean>> productTpList) {
        this.productTpList = productTpList;
    }

    public List<ProductTpExtendListBean> getProductTpExtendList() {
        return productTpExtendList;
    }

    public void setProductTpExtendList(List<ProductTpExtendListBean> productTpExtendList) {
        this.productTpExtendList = productTpExtendList;
    }



    /**
     * Same fields as ProductAttrBean.ProductTpValueBean except that the category id is named
     * productTpCategoryId, and unlike that class it is not Serializable, so the two are not
     * interchangeable and converting between them means copying each field by hand.
     */
    public static class ProductTpListBean {

        private String productTpId;
        private String productId;
        private String productTpCategoryId;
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

        public String getProductTpImg() {
            return productTpImg;
        }

        public void setProductTpImg(String productTpImg) {
            this.productTpImg = productTpImg;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductTpCategoryId() {
            return productTpCategoryId;
        }

        public void setProductTpCategoryId(String productTpCategoryId) {
            this.productTpCategoryId = productTpCategoryId;
        }

        public String getProductTpValue() {
            return productTpValue;
        }

        public void setProductTpValue(String productTpValue) {
            this.productTpValue = productTpValue;
        }

        public String getTpCategoryName() {
            return tpCategoryName;
        }

        public void setTpCategoryName(String tpCategoryName) {
            this.tpCategoryName = tpCategoryName;
        }

        public String getProductTpLevel() {
            return productTpLevel;
        }

        public void setProductTpLevel(String productTpLevel) {
            this.productTpLevel = productTpLevel;
        }
    }

    /**
     * Each entry has its own price, stock and weight, separate from the product-level countPrice,
     * inventoryNum and productWeight; nothing here keeps them in step.
     */
    public static class ProductTpExtendListBean {

        private String productSkuName;
        private String productTpExtendid;
        /**
         * One String, not a list, so splitting it into separate ids is left to callers.
         */
        private String productTpIds;
        private String productId;
        /**
         * A double that reads as 0.0 when unset, the same as a real zero weight.
         */
        private double weight;
        private int productTpInventory;
        /**
         * Unlike the double prices on the outer bean, this price is a String: Double.parseDouble
         * on it throws NullPointerException when it is null and NumberFormatException on
         * non-numeric text.
         */
        private String productTpExtendPrice;

        public String getProductTpExtendPrice() {
            return productTpExtendPrice;
        }

        public void setProductTpExtendPrice(String productTpExtendPrice) {
            this.productTpExtendPrice = productTpExtendPrice;
        }

        public int getProductTpInventory() {
            return productTpInventory;
        }

        public void setProductTpInventory(int productTpInventory) {
            this.productTpInventory = productTpInventory;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductTpIds() {
            return productTpIds;
        }

        public void setProductTpIds(String productTpIds) {
            this.productTpIds = productTpIds;
        }

        public String getProductSkuName() {
            return productSkuName;
        }

        public void setProductSkuName(String productSkuName) {
            this.productSkuName = productSkuName;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        /**
         * The accessor names keep the field's lowercase "id", so bean-style property lookups see
         * productTpExtendid, not productTpExtendId.
         */
        public String getProductTpExtendid() {
            return productTpExtendid;
        }

        public void setProductTpExtendid(String productTpExtendid) {
            this.productTpExtendid = productTpExtendid;
        }
    }
}
