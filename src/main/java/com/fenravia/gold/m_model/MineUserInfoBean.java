/*
 * Holds the user-info reply: identity, contact, avatar, gender, birthday and location fields. Each
 * field has a plain accessor pair with no checks.
 */
package com.fenravia.gold.m_model;

/**
 * 个人信息 from the user-info endpoint. The Me screen shows nickname, while WeChat login stores
 * username.
 */
public class MineUserInfoBean {

    /**
     * The user id is text, so it is compared and stored as a string.
     */
    private String userId;
    private String username;
    private String nickname;
    private String mobile;
    private String avatar;
    /**
     * 1 is male and 2 is female; any other value is shown as unknown.
     */
    private int gender;
    /**
     * Birthday is text as sent. It is not parsed as a date here.
     */
    private String birthday;
    /**
     * Province and city are separate text fields. Joining them for display is left to the caller.
     */
    private String province;
    private String city;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    /**
     * An absent gender reads 0, which falls into the unknown case.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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
