package com.fenravia.gold.m_model;

/**
 * 是否已认证(绑定银行卡). A missing key reads false, the same as a reply saying not verified.
 */
public class CheckingSubMemberBean {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
