package com.fenravia.gold.m_model;

/**
 * 金条提取初始化: the default address, the rule and the postage.
 */
public class ExtractBean {

    /**
     * Null when the user has no default address.
     */
    private AddressInfoBean addressInfo;
    /**
     * A JSON object in text form whose "content" member holds HTML.
     */
    private String rule;
    private double postagePrice;

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfoBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public double getPostagePrice() {
        return postagePrice;
    }

    public void setPostagePrice(double postagePrice) {
        this.postagePrice = postagePrice;
    }

    public static class AddressInfoBean {

        private String addressId;
        private String receiver;
        private String receiverPhone;
        private String province;
        private String city;
        private String area;
        private String address;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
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
