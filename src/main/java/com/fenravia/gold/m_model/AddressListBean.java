package com.fenravia.gold.m_model;

import java.io.Serializable;

/**
 * One entry of the address list. It is Serializable because the list screen passes it to the edit
 * screen and back to its caller under the extra "data".
 */
public class AddressListBean implements Serializable {

    private String addressId;
    private String receiver;
    private String receiverPhone;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Only 1 marks the default address; any other value, 0 included, means not default.
     */
    private int isDefault;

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

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
