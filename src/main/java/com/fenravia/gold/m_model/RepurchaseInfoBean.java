/*
 * Carries what a repurchase needs before the gold is sent: the receiving company's name and phone,
 * an address split into province, city, area and street line, and the postage. The address sits in
 * a nested object, so callers reach it in two steps. They must allow for a null addressInfo, since
 * it has no default.
 */
package com.fenravia.gold.m_model;

/**
 * 回购信息: where the customer sends the gold, and the postage.
 */
public class RepurchaseInfoBean {

    private AddressInfoBean addressInfo;
    /**
     * A double here, while ObtainPostFeeBean keeps postage as text; it reads 0.0 when never set,
     * so an absent value looks like free postage.
     */
    private double postAge;

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfoBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    public double getPostAge() {
        return postAge;
    }

    public void setPostAge(double postAge) {
        this.postAge = postAge;
    }

    public static class AddressInfoBean {

        private String companyName;
        private String contactNumber;
        private String province;
        private String city;
        private String area;
        private String address;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
