/*
 * Describes one recovery type with getters and setters that pass values through unchanged. The
 * ladder-price flag is a String rather than a boolean, so callers compare its text.
 */
package com.fenravia.gold.m_model;

public class OldGoldTypeBean {

    private String isLadderPrice;
    private String recoveryId;
    /**
     * Typed as Object, so any value can be stored; casting it without an instanceof check may
     * throw ClassCastException.
     */
    private Object ladderPrice;
    private String recoveryWage;
    private String recoveryName;

    public String getIsLadderPrice() {
        return isLadderPrice;
    }

    public void setIsLadderPrice(String isLadderPrice) {
        this.isLadderPrice = isLadderPrice;
    }

    public String getRecoveryId() {
        return recoveryId;
    }

    public void setRecoveryId(String recoveryId) {
        this.recoveryId = recoveryId;
    }

    public Object getLadderPrice() {
        return ladderPrice;
    }

    public void setLadderPrice(Object ladderPrice) {
        this.ladderPrice = ladderPrice;
    }

    public String getRecoveryWage() {
        return recoveryWage;
    }

    public void setRecoveryWage(String recoveryWage) {
        this.recoveryWage = recoveryWage;
    }

    public String getRecoveryName() {
        return recoveryName;
    }

    public void setRecoveryName(String recoveryName) {
        this.recoveryName = recoveryName;
    }
}
