/*
 * Packages an order submission (user, company, project, and a list of product lines) as a
 * Parcelable so it can be handed between Android components. The public constructor sets only the
 * three ids, and the product list is supplied afterwards through setOrderProduce. The outer list
 * goes through Parcel.writeList and readArrayList. These record each element's class name and then
 * use that element's own writeToParcel and CREATOR, so the nested orderProduce class keeps its own
 * fixed five-field layout.
 */
package com.fenravia.gold.m_model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 提交商品订单
 *
 */

public class SubmitOrderBean implements Parcelable {

    public static final Creator<SubmitOrderBean> CREATOR = new Creator<SubmitOrderBean>() {
        @Override
        public SubmitOrderBean createFromParcel(Parcel in) {
            return new SubmitOrderBean(in);
        }

        @Override
        public SubmitOrderBean[] newArray(int size) {
            return new SubmitOrderBean[size];
        }
    };
    /**
     * Declared before companyId and projectId, but the Parcel layout follows the constructor's
     * order: companyId, projectId, userId.
     */
    private String userId;
    private String companyId;
    private String projectId;
    /**
     * Stays null after the three-argument constructor until setOrderProduce is called. A null list
     * is written as a null marker and read back as null.
     */
    private List<orderProduce> orderProduce;

    public SubmitOrderBean(String companyId, String projectId, String userId) {
        this.companyId = companyId;
        this.projectId = projectId;
        this.userId = userId;
    }

    /**
     * Must read companyId, projectId, userId in the same order writeToParcel writes them. A
     * mismatch swaps the ids silently.
     */
    protected SubmitOrderBean(Parcel in) {
        companyId = in.readString();
        projectId = in.readString();
        userId = in.readString();
        // The given class loader resolves each element's class from the name writeList stored.
        // orderProduce is nested in SubmitOrderBean, so this loader can find it.
        orderProduce = in.readArrayList(SubmitOrderBean.class.getClassLoader());
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<com.fenravia.gold.m_model.SubmitOrderBean.orderProduce> getOrderProduce() {
        return orderProduce;
    }

    public void setOrderProduce(List<com.fenravia.gold.m_model.SubmitOrderBean.orderProduce> orderProduce) {
        this.orderProduce = orderProduce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyId);
        dest.writeString(projectId);
        dest.writeString(userId);
        // writeList stores each element with its class name ahead of its data, which is what lets
        // readArrayList rebuild orderProduce objects without a typed CREATOR argument.
        dest.writeList(orderProduce);
    }

    /**
     * One product line. Its Parcel layout is productId, then buyNum as an int, then shoppingCarId,
     * productPrice and productTpExtendId as strings. The Parcel constructor below reads in that
     * same order. productPrice is text here, so a numeric cart price such as 12.5 must become
     * "12.5" first.
     */
    public static class orderProduce implements Parcelable {
        private String productId;
        private int buyNum;
        private String shoppingCarId;
        private String productPrice;
        private String productTpExtendId;

        public orderProduce(String productId, int buyNum, String shoppingCarId, String productPrice, String productTpExtendId) {
            this.productId = productId;
            this.buyNum = buyNum;
            this.shoppingCarId = shoppingCarId;
            this.productPrice = productPrice;
            this.productTpExtendId = productTpExtendId;
        }

        public static final Creator<orderProduce> CREATOR = new Creator<orderProduce>() {
            @Override
            public orderProduce createFromParcel(Parcel in) {
                return new orderProduce(in);
            }

            @Override
            public orderProduce[] newArray(int size) {
                return new orderProduce[size];
            }
        };

        protected orderProduce(Parcel in) {
            productId = in.readString();
            // buyNum is read with readInt between two strings. Moving it in only one of the two
            // methods shifts every later field.
            buyNum = in.readInt();
            shoppingCarId = in.readString();
            productPrice = in.readString();
            productTpExtendId = in.readString();
        }


        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public String getShoppingCarId() {
            return shoppingCarId;
        }

        public void setShoppingCarId(String shoppingCarId) {
            this.shoppingCarId = shoppingCarId;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getProductTpExtendId() {
            return productTpExtendId;
        }

        public void setProductTpExtendId(String productTpExtendId) {
            this.productTpExtendId = productTpExtendId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productId);
            dest.writeInt(buyNum);
            dest.writeString(shoppingCarId);
            dest.writeString(productPrice);
            dest.writeString(productTpExtendId);
        }
    }
}
