/*
 * Describes a gold-bar deposit submission (company, project, a type string, an interest-rate id,
 * and a list of bars with quantities) and makes it Parcelable for transfer between Android
 * components. The outer object and the nested GoldBars each write their fields to a Parcel in a
 * fixed order and rebuild from it through their own CREATOR. The outer list is rebuilt by handing
 * each element to GoldBars.CREATOR. Unlike SubExtractBarBean.BarList, GoldBars has getters and
 * setters, so goldBarNo and number can be read and changed after construction.
 */
package com.fenravia.gold.m_model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 申购
 * 购买计划
 *
 */

public class SubmitGoldBarDepositBean implements Parcelable {
    private String companyId;
    private String projectId;
    private String type;
    private String interestRateId;
    /**
     * May be null: writeTypedList then stores a null marker, and the Parcel constructor reads it
     * back as null rather than as an empty list.
     */
    private List<GoldBars> goldBars;

    /**
     * Android requires this exact static name to rebuild the object. newArray only allocates an
     * array of the requested size whose slots are all null.
     */
    public static final Creator<SubmitGoldBarDepositBean> CREATOR = new Creator<SubmitGoldBarDepositBean>() {
        @Override
        public SubmitGoldBarDepositBean createFromParcel(Parcel in) {
            return new SubmitGoldBarDepositBean(in);
        }

        @Override
        public SubmitGoldBarDepositBean[] newArray(int size) {
            return new SubmitGoldBarDepositBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four strings in field order, then the gold bar list. The Parcel constructor must read them in the same
     * sequence, or type and interestRateId swap places silently.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyId);
        dest.writeString(projectId);
        dest.writeString(type);
        dest.writeString(interestRateId);
        dest.writeTypedList(goldBars);
    }

    public SubmitGoldBarDepositBean(String companyId, String projectId, String type, String interestRateId, List<GoldBars> goldBars) {
        this.companyId = companyId;
        this.projectId = projectId;
        this.type = type;
        this.interestRateId = interestRateId;
        this.goldBars = goldBars;
    }

    /**
     * Called by CREATOR.createFromParcel. Outside code builds instances through the public
     * constructor instead.
     */
    protected SubmitGoldBarDepositBean(Parcel in) {
        companyId = in.readString();
        projectId = in.readString();
        type = in.readString();
        interestRateId = in.readString();
        // Each element is rebuilt by GoldBars.CREATOR, which reads a string and then an int.
        goldBars = in.createTypedArrayList(GoldBars.CREATOR);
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInterestRateId() {
        return interestRateId;
    }

    public void setInterestRateId(String interestRateId) {
        this.interestRateId = interestRateId;
    }

    public List<GoldBars> getGoldBars() {
        return goldBars;
    }

    public void setGoldBars(List<GoldBars> goldBars) {
        this.goldBars = goldBars;
    }

    /**
     * Its Parcel layout is goldBarNo as a string, then number as an int. Changing either type or
     * the order means changing writeToParcel and the Parcel constructor together.
     */
    public static class GoldBars implements Parcelable {
        private String goldBarNo;
        private int number;

        public String getGoldBarNo() {
            return goldBarNo;
        }

        public void setGoldBarNo(String goldBarNo) {
            this.goldBarNo = goldBarNo;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public GoldBars(String goldBarNo, int number) {
            this.goldBarNo = goldBarNo;
            this.number = number;
        }

        public static final Creator<GoldBars> CREATOR = new Creator<GoldBars>() {
            @Override
            public GoldBars createFromParcel(Parcel in) {
                return new GoldBars(in);
            }

            @Override
            public GoldBars[] newArray(int size) {
                return new GoldBars[size];
            }
        };

        protected GoldBars(Parcel in) {
            goldBarNo = in.readString();
            number = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goldBarNo);
            dest.writeInt(number);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
