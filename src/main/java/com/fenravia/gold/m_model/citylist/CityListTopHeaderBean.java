/*
 * Holds a single text label.
 */
package com.fenravia.gold.m_model.citylist;

public class CityListTopHeaderBean {
    private String txt;

    public CityListTopHeaderBean(String txt) {
        this.txt = txt;
    }

    public String getTxt() {
        return txt;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public CityListTopHeaderBean setTxt(String txt) {
        this.txt = txt;
        return this;
    }
}
