package com.fenravia.gold.m_model.wxbean;

import java.io.Serializable;

/**
 * 微信登录结果. Serializable because WXEntryActivity passes it to BindPhoneNumActivity under "data".
 */
public class WXLoginResult implements Serializable {

    private String token;
    /**
     * Sent back with the phone binding request.
     */
    private String uuid;
    /**
     * false (also when missing) sends the user to bind a phone number.
     */
    private boolean bindedPhone;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isBindedPhone() {
        return bindedPhone;
    }

    public void setBindedPhone(boolean bindedPhone) {
        this.bindedPhone = bindedPhone;
    }
}
