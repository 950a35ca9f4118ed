/*
 * Stand-in for mcxtzhang SuspensionIndexBar 1.x's BaseIndexPinyinBean (not served by any registry
 * here).
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

/**
 * An item sorted and indexed by the pinyin of {@link #getTarget()}. Items that return false from
 * {@link #isNeedToPinyin()} keep the tag they set themselves and their place in the list.
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    public boolean isNeedToPinyin() {
        return true;
    }

    /**
     * The text converted to pinyin (for example a city name).
     */
    public abstract String getTarget();
}
