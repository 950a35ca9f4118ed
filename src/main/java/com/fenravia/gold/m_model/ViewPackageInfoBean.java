/*
 * Mutable holder for a package view: one expected-time string and one nested address bean with
 * matching shipping and receiving contact fields. Values are stored as given, with no parsing or
 * validation, and the address reference is null until setAddress is called.
 */
package com.fenravia.gold.m_model;

public class ViewPackageInfoBean {

    /**
     * Stored as raw text, so no date or time parsing happens here. Its format is whatever the
     * producer supplied.
     */
    private String expectationHomeTime;
    /**
     * Null until set. Callers reading any of its fields must check it first.
     */
    private AddressBean address;

    public String getExpectationHomeTime() {
        return expectationHomeTime;
    }

    public void setExpectationHomeTime(String expectationHomeTime) {
        this.expectationHomeTime = expectationHomeTime;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    /**
     * Holds two parallel sets of fields, one for the shipping side and one for the receiving side.
     * Each set has a name, a phone, a province, a city, an area and a detailed address. All of
     * them are independent Strings with no cross-field rules.
     */
    public static class AddressBean {

        /**
         * Each field defaults to null, and a getter returns it unchanged. Code that builds display
         * text from these values must handle a missing part.
         */
        private String shippingName;
        private String receivingPhone;
        private String shippingAddress;
        private String receivingAddress;
        private String receivingArea;
        private String shippingPhone;
        private String shippingArea;
        private String receivingCity;
        private String receivingName;
        private String receivingProvince;
        private String shippingCity;
        private String shippingProvince;

        /**
         * The getters and setters are not in the same order as the field declarations, so pair
         * them by name when editing.
         */
        public String getShippingCity() {
            return shippingCity;
        }

        public void setShippingCity(String shippingCity) {
            this.shippingCity = shippingCity;
        }

        public String getShippingProvince() {
            return shippingProvince;
        }

        public void setShippingProvince(String shippingProvince) {
            this.shippingProvince = shippingProvince;
        }

        public String getReceivingName() {
            return receivingName;
        }

        public void setReceivingName(String receivingName) {
            this.receivingName = receivingName;
        }

        public String getShippingName() {
            return shippingName;
        }

        public void setShippingName(String shippingName) {
            this.shippingName = shippingName;
        }

        public String getReceivingAddress() {
            return receivingAddress;
        }

        public void setReceivingAddress(String receivingAddress) {
            this.receivingAddress = receivingAddress;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        public void setShippingAddress(String shippingAddress) {
            this.shippingAddress = shippingAddress;
        }

        public String getReceivingArea() {
            return receivingArea;
        }

        public void setReceivingArea(String receivingArea) {
            this.receivingArea = receivingArea;
        }

        public String getShippingPhone() {
            return shippingPhone;
        }

        public void setShippingPhone(String shippingPhone) {
            this.shippingPhone = shippingPhone;
        }

        public String getShippingArea() {
            return shippingArea;
        }

        public void setShippingArea(String shippingArea) {
            this.shippingArea = shippingArea;
        }

        public String getReceivingCity() {
            return receivingCity;
        }

        public void setReceivingCity(String receivingCity) {
            this.receivingCity = receivingCity;
        }

        public String getReceivingPhone() {
            return receivingPhone;
        }

        public void setReceivingPhone(String receivingPhone) {
            this.receivingPhone = receivingPhone;
        }

        public String getReceivingProvince() {
            return receivingProvince;
        }

        public void setReceivingProvince(String receivingProvince) {
            this.receivingProvince = receivingProvince;
        }
    }
}
