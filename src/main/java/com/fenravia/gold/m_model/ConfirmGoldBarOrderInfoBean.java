/*
 * Bundles a gold bar order submission so it can be built in code and passed through an Android
 * Parcel: the project, company and user ids plus a list of per-bar lines. The outer writeToParcel
 * writes the three strings and then the list, and the Parcel constructor reads them back in that
 * order. Each list element is itself Parcelable and goes through its own writeToParcel and
 * constructor pair. Both CREATOR fields let the platform rebuild instances from a Parcel.
 */
package com.fenravia.gold.m_model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 提交 实体类
 */

public class ConfirmGoldBarOrderInfoBean implements Parcelable {
    public ConfirmGoldBarOrderInfoBean(String projectId, String companyId, String userId, List<barOrderInfo> barOrderInfo) {
        this.projectId = projectId;
        this.companyId = companyId;
        this.userId = userId;
        this.barOrderInfo = barOrderInfo;
    }

    private String projectId;
    private String companyId;
    private String userId;
    private List<barOrderInfo> barOrderInfo;


    /**
     * Reads must follow the order writeToParcel writes: projectId, companyId, userId, then barOrderInfo.
     * Reordering either side swaps the values.
     */
    protected ConfirmGoldBarOrderInfoBean(Parcel in) {
        projectId = in.readString();
        companyId = in.readString();
        userId = in.readString();
        // writeList stores each Parcelable element together with its class name, and the reader
        // looks up that class's CREATOR, so readArrayList needs a class loader that can find
        // barOrderInfo. With the wrong loader the elements cannot be rebuilt. The result is a raw
        // ArrayList assigned to a typed List, with no runtime check on its elements.
        barOrderInfo = in.readArrayList(barOrderInfo.class.getClassLoader());
    }

    public static final Creator<ConfirmGoldBarOrderInfoBean> CREATOR = new Creator<ConfirmGoldBarOrderInfoBean>() {
        @Override
        public ConfirmGoldBarOrderInfoBean createFromParcel(Parcel in) {
            return new ConfirmGoldBarOrderInfoBean(in);
        }

        @Override
        public ConfirmGoldBarOrderInfoBean[] newArray(int size) {
            return new ConfirmGoldBarOrderInfoBean[size];
        }
    };

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<barOrderInfo> getBarOrderInfo() {
        return barOrderInfo;
    }

    public void setBarOrderInfo(List<barOrderInfo> barOrderInfo) {
        this.barOrderInfo = barOrderInfo;
    }

    /**
     * One order line: which bar setting and bar number, how many, and the shopping cart entry it
     * came from.
     */
    public static class barOrderInfo implements Parcelable {
        public barOrderInfo(String goldBarSettingId, String goldBarNo, int num, String shoppingCarId) {
            this.goldBarSettingId = goldBarSettingId;
            this.goldBarNo = goldBarNo;
            this.num = num;
            this.shoppingCarId = shoppingCarId;
        }

        private String goldBarSettingId;
        private String goldBarNo;
        private int num;
        private String shoppingCarId;

        public String getGoldBarSettingId() {
            return goldBarSettingId;
        }

        public void setGoldBarSettingId(String goldBarSettingId) {
            this.goldBarSettingId = goldBarSettingId;
        }

        public String getGoldBarNo() {
            return goldBarNo;
        }

        public void setGoldBarNo(String goldBarNo) {
            this.goldBarNo = goldBarNo;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getShoppingCarId() {
            return shoppingCarId;
        }

        public void setShoppingCarId(String shoppingCarId) {
            this.shoppingCarId = shoppingCarId;
        }

        /**
         * Reads goldBarSettingId, goldBarNo, num and shoppingCarId in the same order that
         * writeToParcel below writes them. num is the only int, so any mismatch misreads the
         * string and int slots.
         */
        protected barOrderInfo(Parcel in) {
            goldBarSettingId = in.readString();
            goldBarNo = in.readString();
            num = in.readInt();
            shoppingCarId = in.readString();
        }

        public static final Creator<barOrderInfo> CREATOR = new Creator<barOrderInfo>() {
            @Override
            public barOrderInfo createFromParcel(Parcel in) {
                return new barOrderInfo(in);
            }

            @Override
            public barOrderInfo[] newArray(int size) {
                return new barOrderInfo[size];
            }
        };

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(goldBarSettingId);
            parcel.writeString(goldBarNo);
            parcel.writeInt(num);
            parcel.writeString(shoppingCarId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int flags argument is ignored. The list is written last, so by the time the
     * constructor's readArrayList call runs, the three strings have already been consumed.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(projectId);
        parcel.writeString(companyId);
        parcel.writeString(userId);
        parcel.writeList(barOrderInfo);
    }
}
