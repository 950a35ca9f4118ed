/*
 * Bundles user, company and project ids, a password and a list of bar entries, each holding a bar
 * number and a count, so the whole set can pass between Android components as a Parcelable.
 * writeToParcel writes the four Strings and then the typed list, and the Parcel constructor reads
 * them back in that same order; changing one order without the other would shift every later
 * field. BarList follows the same pattern for its String and int, and each class exposes the
 * CREATOR that Android uses to rebuild instances and arrays.
 */
package com.fenravia.gold.m_model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SellGoldBarBean implements Parcelable {

    private String userId;

    private String companyId;

    private String projectId;

    private String password;

    private List<BarList> barList;

    /**
     * Stores the given list reference directly, so the caller and this bean share one list until
     * it is replaced.
     */
    public SellGoldBarBean(String userId, String companyId, String projectId, String password, List<BarList> barList) {
        this.userId = userId;
        this.companyId = companyId;
        this.projectId = projectId;
        this.password = password;
        this.barList = barList;
    }

    /**
     * Must read in exactly the order writeToParcel writes: userId, companyId, projectId, password,
     * then the bar list.
     */
    protected SellGoldBarBean(Parcel in) {
        userId = in.readString();
        companyId = in.readString();
        projectId = in.readString();
        password = in.readString();
        // createTypedArrayList rebuilds each element through BarList.CREATOR, and a list written
        // as null by writeTypedList comes back as null here rather than empty.
        barList = in.createTypedArrayList(BarList.CREATOR);
    }

    public static final Creator<SellGoldBarBean> CREATOR = new Creator<SellGoldBarBean>() {
        @Override
        public SellGoldBarBean createFromParcel(Parcel in) {
            return new SellGoldBarBean(in);
        }

        @Override
        public SellGoldBarBean[] newArray(int size) {
            return new SellGoldBarBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(companyId);
        dest.writeString(projectId);
        dest.writeString(password);
        // Written last, as a length followed by each element's own writeToParcel output, which is
        // why the constructor reads it last.
        dest.writeTypedList(barList);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public List<BarList> getBarList() {
        return barList;
    }

    public void setBarList(List<BarList> barList) {
        this.barList = barList;
    }


    public static class BarList implements Parcelable {

        private String goldBarNo;

        /**
         * A primitive int, so a bar entry never has a null count; zero and negative counts are
         * stored unchanged.
         */
        private int num;

        public BarList(String goldBarNo, int num) {
            this.goldBarNo = goldBarNo;
            this.num = num;
        }

        /**
         * Reads the String and then the int, mirroring BarList.writeToParcel; swapping either side
         * alone would misread every entry in the list.
         */
        protected BarList(Parcel in) {
            goldBarNo = in.readString();
            num = in.readInt();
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
