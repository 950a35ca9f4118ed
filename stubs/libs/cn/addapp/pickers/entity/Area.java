/*
 * Stand-in for android-pickers (cn.addapp.pickers)'s area entity base (not served by any
 * registry here): the id and name shared by Province, City and County.
 */
package cn.addapp.pickers.entity;

import java.io.Serializable;

/**
 * One administrative area. Field names match the keys of the pickers' city.json
 * ("areaId", "areaName"), so Gson fills them directly.
 */
public abstract class Area implements Serializable {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
