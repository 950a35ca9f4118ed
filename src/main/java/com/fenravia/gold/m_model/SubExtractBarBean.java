/*
 * Carries a gold-extraction request (company, project, user, password, delivery address, and a
 * list of bar numbers with counts) and makes it Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must stay in step: five strings in one
 * fixed order, then the typed BarList list. Each BarList in turn writes and reads a string
 * followed by an int. CREATOR is what Android uses to rebuild instances on the receiving side.
 */
package com.fenravia.gold.m_model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**提金单
 *
 */

public class SubExtractBarBean implements Parcelable {

    /**
     * Android looks up this static field by name when unparceling, so removing or renaming it
     * breaks reading the object back.
     */
    public static final Creator<SubExtractBarBean> CREATOR = new Creator<SubExtractBarBean>() {
        @Override
        public SubExtractBarBean createFromParcel(Parcel in) {
            return new SubExtractBarBean(in);
        }

        @Override
        public SubExtractBarBean[] newArray(int size) {
            return new SubExtractBarBean[size];
        }
    };
    private String companyId;
    private String projectId;
    private String userId;
    private String password;
    private String addressId;
    private List<BarList> barList;

    public SubExtractBarBean(String companyId, String projectId, String userId, String password, String addressId, List<BarList> barList) {
        this.companyId = companyId;
        this.projectId = projectId;
        this.userId = userId;
        this.password = password;
        this.addressId = addressId;
        this.barList = barList;
    }

    /**
     * Reads in exactly the order writeToParcel writes: companyId, projectId, userId, password,
     * addressId, then the list. Swapping two strings on only one side moves values into the wrong
     * fields with no error.
     */
    protected SubExtractBarBean(Parcel in) {
        companyId = in.readString();
        projectId = in.readString();
        userId = in.readString();
        password = in.readString();
        addressId = in.readString();
        // createTypedArrayList gives back null when a null list was written, and otherwise builds
        // each element through BarList.CREATOR.
        barList = in.createTypedArrayList(BarList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyId);
        dest.writeString(projectId);
        dest.writeString(userId);
        dest.writeString(password);
        dest.writeString(addressId);
        dest.writeTypedList(barList);
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the parceled contents.
        return 0;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public List<BarList> getBarList() {
        return barList;
    }

    public void setBarList(List<BarList> barList) {
        this.barList = barList;
    }

    /**
     * One request line, made of a bar number and its count. It has no getters or setters, so its
     * values are set only by the constructor or by unparceling.
     */
    public static class BarList implements Parcelable {
        private String goldBarNo;
        private int num;

        public BarList(String goldBarNo, int num) {
            this.goldBarNo = goldBarNo;
            this.num = num;
        }


        public static final Creator<BarList> CREATOR = new Creator<BarList>() {
            @Override
            public BarList createFromParcel(Parcel in) {
                return new BarList(in);
            }

            @Override
            public BarList[] newArray(int size) {
                return new BarList[size];
            }
        };

        protected BarList(Parcel in) {
            goldBarNo = in.readString();
            // Mirrors writeToParcel below: the string first, then the int.
            num = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goldBarNo);
            dest.writeInt(num);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
