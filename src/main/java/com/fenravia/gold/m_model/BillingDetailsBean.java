package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 账单明细: one page of wallet entries with the page count.
 */
public class BillingDetailsBean {

    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * createTime is text in "yyyy-MM-dd HH:mm:ss" form. amounts is shown as sent, after a sign
     * chosen by income.
     */
    public static class ListBean {

        private String remarks;
        private String createTime;
        /**
         * 1 is money in ("+"); any other value is money out ("-").
         */
        private int income;
        private String amounts;

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIncome() {
            return income;
        }

        public void setIncome(int income) {
            this.income = income;
        }

        public String getAmounts() {
            return amounts;
        }

        public void setAmounts(String amounts) {
            this.amounts = amounts;
        }
    }
}
