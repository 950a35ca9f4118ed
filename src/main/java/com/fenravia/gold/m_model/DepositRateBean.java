/*
 * Holds a list of gold deposit terms, each with an id, a numeric interest rate and a term kept as
 * text. Nothing is computed here; callers pick an entry from the list and read its fields.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 *  存入黄金期限和利率 Bean
 */

public class DepositRateBean {


    private List<InterestRateMapBean> interestRateMap;

    public List<InterestRateMapBean> getInterestRateMap() {
        return interestRateMap;
    }

    public void setInterestRateMap(List<InterestRateMapBean> interestRateMap) {
        this.interestRateMap = interestRateMap;
    }

    public static class InterestRateMapBean {

        /**
         * The id is a string and the rate a double. The term stays a string, so any duration
         * arithmetic needs the caller to parse it.
         */
        private String interestRateId;
        private double goldInterestRate;
        private String goldInterestTime;

        public String getInterestRateId() {
            return interestRateId;
        }

        public void setInterestRateId(String interestRateId) {
            this.interestRateId = interestRateId;
        }

        public double getGoldInterestRate() {
            return goldInterestRate;
        }

        public void setGoldInterestRate(double goldInterestRate) {
            this.goldInterestRate = goldInterestRate;
        }

        public String getGoldInterestTime() {
            return goldInterestTime;
        }

        public void setGoldInterestTime(String goldInterestTime) {
            this.goldInterestTime = goldInterestTime;
        }
    }
}
