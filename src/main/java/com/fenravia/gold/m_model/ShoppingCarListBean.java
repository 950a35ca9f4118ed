/*
 * Holds one shopping-cart row as a plain mutable bean: product and SKU identity, bar details,
 * prices, weight, quantities, two int status codes, and two booleans for the row's checked and
 * edit state. Each field has a getter and setter that store or return it unchanged. No method
 * derives, validates or links values, so a price, weight or count is whatever was last set, or 0,
 * 0.0, false or null before that.
 */
package com.fenravia.gold.m_model;

public class ShoppingCarListBean {
    private  String productId;
    private  String img;
    private  String classificaName;
    private  String productSkuName;
    private  String materialQuality;
    private  String productName;
    private  String barName;
    private  String barNo;
    private  String productTpExtendId;
    /**
     * productId, shoppingCarId and productTpExtendId have the same names and String type as the
     * fields of SubmitOrderBean.orderProduce, so a checked row can be copied into an order line
     * field by field.
     */
    private  String shoppingCarId;
    private  double weight;
    /**
     * productPrice is a double here but a String in SubmitOrderBean.orderProduce, so copying it
     * into an order line needs a conversion, e.g. 12.5 becomes "12.5".
     */
    private  double productPrice;
    private  double barPrice;
    /**
     * Nothing here checks buyingNum against inventoryNum, so a count above stock, or zero or
     * negative, is stored as given and any limit has to be enforced by the caller.
     */
    private  int buyingNum;
    private  int inventoryNum;
    /**
     * isDeleted and isPutOn (declared further down) are plain int codes that nothing in this class
     * interprets, and their accessors use getIs/setIs names.
     */
    private  int isDeleted;
    /**
     * The two booleans use the isChecked()/setChecked and isEdit()/setEdit accessor form, unlike
     * the int flags.
     */
    private  boolean isChecked;
    private  boolean isEdit;

    public String getMaterialQuality() {
        return materialQuality;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }

    public String getProductSkuName() {
        return productSkuName;
    }

    public void setProductSkuName(String productSkuName) {
        this.productSkuName = productSkuName;
    }

    public String getProductTpExtendId() {
        return productTpExtendId;
    }

    public void setProductTpExtendId(String productTpExtendId) {
        this.productTpExtendId = productTpExtendId;
    }

    public  int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getIsPutOn() {
        return isPutOn;
    }

    public void setIsPutOn(int isPutOn) {
        this.isPutOn = isPutOn;
    }

    /**
     * Java allows a field anywhere in the class body, so declaring it after its accessors has no
     * effect.
     */
    private  int isPutOn;

    public String getBarNo() {
        return barNo;
    }

    public void setBarNo(String barNo) {
        this.barNo = barNo;
    }

    public  int getInventoryNum() {
        return inventoryNum;
    }

    public void setInventoryNum(int inventoryNum) {
        this.inventoryNum = inventoryNum;
    }

    public String getBarName() {
        return barName;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    public  double getBarPrice() {
        return barPrice;
    }

    public void setBarPrice(double barPrice) {
        this.barPrice = barPrice;
    }



    public  boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public  boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public  int getBuyingNum() {
        return buyingNum;
    }

    public void setBuyingNum(int buyingNum) {
        this.buyingNum = buyingNum;
    }

    public  String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public  String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public  String getClassificaName() {
        return classificaName;
    }

    public void setClassificaName(String classificaName) {
        this.classificaName = classificaName;
    }

    public  double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public  String getShoppingCarId() {
        return shoppingCarId;
    }

    public void setShoppingCarId(String shoppingCarId) {
        this.shoppingCarId = shoppingCarId;
    }
    public  double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public  String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
