package com.fenravia.gold.m_model.citylist;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * One city row of the city picker. The index bar sorts and tags it by the pinyin of the city name.
 */
public class CityListBean extends BaseIndexPinyinBean {

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The city name is what gets converted to pinyin for sorting and for the index letter.
     */
    @Override
    public String getTarget() {
        return city;
    }
}
