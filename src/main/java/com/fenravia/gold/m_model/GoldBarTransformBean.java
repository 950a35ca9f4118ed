/*
 * Builds the request body for turning gold into gold bars. The body holds a company id, a project
 * id and a list of bar-number and count pairs. The class has setters only.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 金转金条 request body, sent through Gson, so the field names are the JSON keys.
 */
public class GoldBarTransformBean {

    private String companyId;
    private String projectId;
    private List<GoldBars> goldBars;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setGoldBars(List<GoldBars> goldBars) {
        this.goldBars = goldBars;
    }

    public static class GoldBars {

        private String goldBarNo;
        /**
         * A count left unset is still written as 0, because Gson writes primitives at their
         * default value. Null strings and a null list are left out by Gson's default.
         */
        private int number;

        public void setGoldBarNo(String goldBarNo) {
            this.goldBarNo = goldBarNo;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
