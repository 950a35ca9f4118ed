/*
 * Stand-in for android-pickers (cn.addapp.pickers)'s area entity base (not served by any
 * registry here): the name shared by Province, City and County.
 */
package cn.addapp.pickers.entity;

/**
 * One administrative area. The field name matches the key of the pickers' city.json
 * ("areaName"), so Gson fills it directly.
 */
public abstract class Area {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
