package com.fenravia.gold.m_model.citylist;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * The hot-city header of the city picker: a grid of city names shown under its own title. It is
 * not sorted by pinyin; its index bar letter and its title are given to the constructor instead.
 */
public class CityListHeaderBean extends BaseIndexPinyinBean {

    private List<String> cityList;
    /**
     * Title shown in the suspension bar above the header, e.g. "热门城市".
     */
    private String suspensionTag;

    /**
     * indexBarTag is the entry shown in the index bar for this header, e.g. "热".
     */
    public CityListHeaderBean(List<String> cityList, String suspensionTag, String indexBarTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexBarTag);
    }

    public List<String> getCityList() {
        return cityList;
    }

    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
    }

    /**
     * The title differs from the index bar tag, so it is kept apart.
     */
    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }

    /**
     * There is no text to convert: the header keeps the tag given to the constructor.
     */
    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }
}
