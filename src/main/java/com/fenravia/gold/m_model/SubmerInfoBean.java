/*
 * Holds the merchant account tied to a bound bank card: the holder's name, phone, ID card number,
 * card number and issuing bank as text, plus two int flags. Both ints read 0 when never set. By
 * the field rules below, an unset cardType therefore shows as a credit card, and an unset isModify
 * allows the card to be changed.
 */
package com.fenravia.gold.m_model;

/**
 * 已绑定银行卡的商户信息
 */
public class SubmerInfoBean {

    private String userName;
    private String subMerchantPhone;
    private String subMerchantIdCard;
    /**
     * Card number stored as given and returned unchanged; any masking for display has to happen in
     * the caller.
     */
    private String subMerchantBankNo;
    private String openBank;
    /**
     * 1 is a savings card; callers show every other value as a credit card.
     */
    private int cardType;
    /**
     * 0 allows changing the card; any other value does not.
     */
    private int isModify;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSubMerchantPhone() {
        return subMerchantPhone;
    }

    public void setSubMerchantPhone(String subMerchantPhone) {
        this.subMerchantPhone = subMerchantPhone;
    }

    public String getSubMerchantIdCard() {
        return subMerchantIdCard;
    }

    public void setSubMerchantIdCard(String subMerchantIdCard) {
        this.subMerchantIdCard = subMerchantIdCard;
    }

    public String getSubMerchantBankNo() {
        return subMerchantBankNo;
    }

    public void setSubMerchantBankNo(String subMerchantBankNo) {
        this.subMerchantBankNo = subMerchantBankNo;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getIsModify() {
        return isModify;
    }

    public void setIsModify(int isModify) {
        this.isModify = isModify;
    }
}
