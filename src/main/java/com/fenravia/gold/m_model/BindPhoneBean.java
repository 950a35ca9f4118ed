/*
 * Carries the session and profile values returned once a phone number is bound, through plain
 * getters and setters; unlike BaseUserInfoBean it is not Serializable.
 */
package com.fenravia.gold.m_model;

/**
 * 绑定手机号: the session and profile values stored after a WeChat user binds a phone number.
 */
public class BindPhoneBean {

    /**
     * Holds the new session token; it stays null if the answer leaves it out, since Gson skips
     * absent fields.
     */
    private String token;
    private String userId;
    private String username;
    private String mobile;
    private String avatar;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
