package com.fenravia.gold.m_model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A gold bar chosen on the select screen, with the count chosen. It is built on the client from
 * MyGoldBarBean rows and carried between screens, mostly in a Parcelable ArrayList. It is also
 * Serializable because SelectGoldBarActivity puts the ArrayList with putExtra (the Serializable
 * overload) when it opens the payment password screen.
 */
public class GoldBarExtractListBean implements Parcelable, Serializable {

    private String name;
    /**
     * Bars held of this kind, the upper bound for buyNum.
     */
    private int num;
    private int buyNum;
    /**
     * The field spells NO in capitals, and so do its accessors.
     */
    private String goldBarNO;
    private double weight;
    private String createTime;
    private String headImg;

    public GoldBarExtractListBean(String name, int num, int buyNum, String goldBarNO, double weight,
                                  String createTime, String headImg) {
        this.name = name;
        this.num = num;
        this.buyNum = buyNum;
        this.goldBarNO = goldBarNO;
        this.weight = weight;
        this.createTime = createTime;
        this.headImg = headImg;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected GoldBarExtractListBean(Parcel in) {
        name = in.readString();
        num = in.readInt();
        buyNum = in.readInt();
        goldBarNO = in.readString();
        weight = in.readDouble();
        createTime = in.readString();
        headImg = in.readString();
    }

    public static final Creator<GoldBarExtractListBean> CREATOR = new Creator<GoldBarExtractListBean>() {
        @Override
        public GoldBarExtractListBean createFromParcel(Parcel in) {
            return new GoldBarExtractListBean(in);
        }

        @Override
        public GoldBarExtractListBean[] newArray(int size) {
            return new GoldBarExtractListBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getGoldBarNO() {
        return goldBarNO;
    }

    public double getWeight() {
        return weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(num);
        dest.writeInt(buyNum);
        dest.writeString(goldBarNO);
        dest.writeDouble(weight);
        dest.writeString(createTime);
        dest.writeString(headImg);
    }
}
