/*
 * Holds a WeChat user's profile. openid and unionid identify the user, and the other fields are
 * display data: nickname, sex, province, city, country, avatar url and language. Each field is
 * stored and returned as given, with no checks. Unset Strings are null, and an unset sex is 0.
 */
package com.fenravia.gold.m_model.wxbean;

/**
 * 微信用户信息, filled from the WeChat userinfo reply and sent to the app login. The field names follow
 * WeChat's keys.
 */
public class WXUserInfo {

    private String openid;
    /**
     * Null unless set; it is a different id from openid, so the two are not interchangeable.
     */
    private String unionid;
    private String nickname;
    /**
     * Kept as the int code the reply gives; it is 0 when never set.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String language;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
