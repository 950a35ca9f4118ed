/*
 * Mutable holder for withdrawal settings: money amounts as doubles, switches and a method as ints,
 * and a free-text remark. It does no validation, so a minimum above the daily amount or a negative
 * commission is stored as given.
 */
package com.fenravia.gold.m_model;

public class WithdrawSettingBean {

    /**
     * The amounts here, and likewise auditAmount, dayAmount and commission, default to 0.0 when
     * never set.
     */
    private double minAmount;
    private double auditAmount;
    /**
     * An int flag rather than a boolean. This class gives no meaning to any particular value.
     */
    private int isEnabled;
    private int withdrawMethod;
    private double dayAmount;
    private double commission;
    private String remark;
    /**
     * Also an int flag, stored as given without a range check.
     */
    private int isNeedAudit;

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public double getAuditAmount() {
        return auditAmount;
    }

    public void setAuditAmount(double auditAmount) {
        this.auditAmount = auditAmount;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public int getWithdrawMethod() {
        return withdrawMethod;
    }

    public void setWithdrawMethod(int withdrawMethod) {
        this.withdrawMethod = withdrawMethod;
    }

    public double getDayAmount() {
        return dayAmount;
    }

    public void setDayAmount(double dayAmount) {
        this.dayAmount = dayAmount;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsNeedAudit() {
        return isNeedAudit;
    }

    public void setIsNeedAudit(int isNeedAudit) {
        this.isNeedAudit = isNeedAudit;
    }
}
