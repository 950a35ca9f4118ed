/*
 * Holds a deposit-record reply: two header weights as text, one page of deposit rows and the total
 * page count. The rows cover the current page only. The page count sits beside them so a reader
 * can tell whether more pages exist.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 定存记录: the deposited weights for the header and one page of deposits.
 */
public class DepositRecordBean {

    /**
     * Both header weights are kept as text for display. They are not parsed here.
     */
    private String depositSafekeepingWeight;
    private String depositGoldBullionWeight;
    /**
     * Primitive int, so an absent page count reads 0.
     */
    private int totalPage;
    /**
     * Rows of the current page only. The field stays null when the reply has no list.
     */
    private List<ListBean> list;

    public String getDepositSafekeepingWeight() {
        return depositSafekeepingWeight;
    }

    public void setDepositSafekeepingWeight(String depositSafekeepingWeight) {
        this.depositSafekeepingWeight = depositSafekeepingWeight;
    }

    public String getDepositGoldBullionWeight() {
        return depositGoldBullionWeight;
    }

    public void setDepositGoldBullionWeight(String depositGoldBullionWeight) {
        this.depositGoldBullionWeight = depositGoldBullionWeight;
    }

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
     * Both times are "yyyy-MM-dd HH:mm:ss" text. goldInterestRate is a percentage, so 3.5 means 3.5
     * %.
     */
    public static class ListBean {

        /**
         * 1 is gold, 2 is gold bars.
         */
        private int type;
        private String createTime;
        private String depositEndTime;
        /**
         * Primitive double, so an absent weight reads 0.0.
         */
        private double weight;
        /**
         * Length of the deposit in days.
         */
        private int depositCycle;
        private double goldInterestRate;

        /**
         * Values other than 1 or 2, including 0 when absent, are passed through as they are.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDepositEndTime() {
            return depositEndTime;
        }

        public void setDepositEndTime(String depositEndTime) {
            this.depositEndTime = depositEndTime;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public int getDepositCycle() {
            return depositCycle;
        }

        /**
         * Counted in days, so a 90-day deposit stores 90.
         */
        public void setDepositCycle(int depositCycle) {
            this.depositCycle = depositCycle;
        }

        public double getGoldInterestRate() {
            return goldInterestRate;
        }

        /**
         * Store the percentage figure, for example 3.5, not the fraction 0.035.
         */
        public void setGoldInterestRate(double goldInterestRate) {
            this.goldInterestRate = goldInterestRate;
        }
    }
}
