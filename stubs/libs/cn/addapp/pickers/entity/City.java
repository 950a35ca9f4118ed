/*
 * Stand-in for android-pickers (cn.addapp.pickers)'s City (not served by any registry here).
 */
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A city and its counties (JSON key "counties").
 */
public class City extends Area {
    private String provinceId;
    private List<County> counties = new ArrayList<>();

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
