/*
 * Holds the details of one gold bar product: name, introduction, image, price, stock and order
 * counts, an enabled flag, and the setting and project ids. All values pass through plain getters
 * and setters with no checks.
 */
package com.fenravia.gold.m_model;

/**
 *金条商品详情
 */

public class GoldBarProductDetailBean {

    /**
     * inventoryNum and orderNum are ints, and no lower bound is enforced here.
     */
    private int inventoryNum;
    private String goldBarName;
    /**
     * operatingCosts and weight are strings here while price is a double, so callers must parse
     * them before combining them with price.
     */
    private String operatingCosts;
    private String barIntroduce;
    private String barImg;
    private double price;
    /**
     * isEnabled is an int flag rather than a boolean, and this class defines no meaning for its
     * values.
     */
    private int isEnabled;
    private String weight;
    private int orderNum;
    /**
     * goldBarSettingId and projectId are strings, the same types the order request uses for its
     * setting and project ids.
     */
    private String goldBarSettingId;
    private String projectId;

    public int getInventoryNum() {
        return inventoryNum;
    }

    public void setInventoryNum(int inventoryNum) {
        this.inventoryNum = inventoryNum;
    }

    public String getGoldBarName() {
        return goldBarName;
    }

    public void setGoldBarName(String goldBarName) {
        this.goldBarName = goldBarName;
    }

    public String getOperatingCosts() {
        return operatingCosts;
    }

    public void setOperatingCosts(String operatingCosts) {
        this.operatingCosts = operatingCosts;
    }

    public String getBarIntroduce() {
        return barIntroduce;
    }

    public void setBarIntroduce(String barIntroduce) {
        this.barIntroduce = barIntroduce;
    }

    public String getBarImg() {
        return barImg;
    }

    public void setBarImg(String barImg) {
        this.barImg = barImg;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getGoldBarSettingId() {
        return goldBarSettingId;
    }

    public void setGoldBarSettingId(String goldBarSettingId) {
        this.goldBarSettingId = goldBarSettingId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
