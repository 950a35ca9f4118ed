/*
 * Holds the user's session values (userId, token) together with profile fields, through plain
 * getters and setters with no checks; it shares its first five fields with BindPhoneBean and adds
 * sex, birthday and region.
 */
package com.fenravia.gold.m_model;

import java.io.Serializable;

/**
 * User returned by code login, also passed between MeFragment and MineInfoActivity under "data",
 * hence Serializable.
 */
public class BaseUserInfoBean implements Serializable {

    private String userId;
    /**
     * The session token; it stays null when the server answer leaves it out, since Gson leaves
     * absent fields unset.
     */
    private String token;
    private String username;
    private String mobile;
    private String avatar;
    /**
     * 1 is male and 2 is female; any other value is shown as unknown.
     */
    private int sex;
    /**
     * Kept as text; this class neither parses nor checks its format.
     */
    private String birthday;
    private String province;
    private String city;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public int getSex() {
        return sex;
    }

    /**
     * Takes any int; values other than 1 and 2 are not rejected here, and a missing field reads as
     * 0, which is shown as unknown.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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
}
