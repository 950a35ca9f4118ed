/*
 * Holds a user's avatar, nickname and member code together with a festival image and one product's
 * name, weight, price, option name and thumbnail. Every field is a String, so numbers arrive
 * already formatted and are returned exactly as stored.
 */
package com.fenravia.gold.m_model;

public class ProductPosterBean {

    private String avatar;
    private String nickname;
    private String festivalImg;

    /**
     * Weight and price are Strings here, unlike the doubles on ProductDetailBean, so copying from
     * that bean needs a conversion, for example String.valueOf(12.5) yields "12.5" and
     * String.valueOf(12.0) yields "12.0".
     */
    private String productWeight;
    private String productName;
    private String productPrice;
    private String productSkuName;
    private String productThumbnail;
    private String memberCode;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public void setProductThumbnail(String productThumbnail) {
        this.productThumbnail = productThumbnail;
    }

    public String getProductSkuName() {
        return productSkuName;
    }

    public void setProductSkuName(String productSkuName) {
        this.productSkuName = productSkuName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFestivalImg() {
        return festivalImg;
    }

    public void setFestivalImg(String festivalImg) {
        this.festivalImg = festivalImg;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(String productWeight) {
        this.productWeight = productWeight;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }
}
