/*
 * Stand-in for android-pickers (cn.addapp.pickers)'s Province (not served by any registry here).
 */
package cn.addapp.pickers.entity;

import java.util.List;

/**
 * A province and its cities (JSON key "cities").
 */
public class Province extends Area {
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }
}
