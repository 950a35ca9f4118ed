/*
 * Stand-in for android-pickers (cn.addapp.pickers)'s City (not served by any registry here).
 */
package cn.addapp.pickers.entity;

import java.util.List;

/**
 * A city and its counties (JSON key "counties").
 */
public class City extends Area {
    private List<County> counties;

    public List<County> getCounties() {
        return counties;
    }
}
