/*
 * Holds one bank signing record, made up of card, bank sign id, bank name and signing id, as four
 * Strings that the getters and setters pass through unchanged.
 */
package com.fenravia.gold.m_model;

public class QuerySigningBean {

    /**
     * The card value is kept and returned exactly as given; this class applies no masking.
     */
    private String bankCard;
    private String bankSignId;
    private String bankName;
    private String signingId;

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankSignId() {
        return bankSignId;
    }

    public void setBankSignId(String bankSignId) {
        this.bankSignId = bankSignId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSigningId() {
        return signingId;
    }

    public void setSigningId(String signingId) {
        this.signingId = signingId;
    }
}
