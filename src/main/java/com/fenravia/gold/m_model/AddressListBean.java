package com.fenravia.gold.m_model;

/**
 * One entry of the address list. It is Serializable because the list screen passes it to the edit
 * screen and back to its caller under the extra "data".
 */
public class AddressListBean extends AddAddressBean {

    /**
     * Only 1 marks the default address; any other value, 0 included, means not default.
     */
    private int isDefault;

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
