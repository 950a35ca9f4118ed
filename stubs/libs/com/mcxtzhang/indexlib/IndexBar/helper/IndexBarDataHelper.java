/*
 * Stand-in for mcxtzhang SuspensionIndexBar 1.x's index-bar data helper (not served by any
 * registry here). Pinyin comes from pinyin4j.
 */
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fills the pinyin and index tag of the items and sorts them.
 */
public class IndexBarDataHelper {

    /**
     * City names whose first characters pinyin4j reads the other way (its first reading of
     * 重, 长, 厦, 蚌 and 六 is not the one used in these names).
     */
    private static final String[][] CITY_READINGS = {
            {"重庆", "CHONGQING"}, {"长沙", "CHANGSHA"}, {"长春", "CHANGCHUN"}, {"长治", "CHANGZHI"},
            {"厦门", "XIAMEN"}, {"蚌埠", "BENGBU"}, {"六安", "LUAN"}};

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public IndexBarDataHelper() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Sets the upper-case pinyin of each item's target (characters without a reading are kept
     * as they are, upper-cased). A polyphonic character takes its first reading, except at the
     * start of the city names in {@link #CITY_READINGS}.
     */
    public IndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                bean.setBaseIndexPinyin(toPinyin(bean.getTarget()));
            }
        }
        return this;
    }

    private String toPinyin(String text) {
        StringBuilder pinyin = new StringBuilder();
        if (text == null) {
            return "";
        }
        int start = 0;
        for (String[] reading : CITY_READINGS) {
            if (text.startsWith(reading[0])) {
                pinyin.append(reading[1]);
                start = reading[0].length();
                break;
            }
        }
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            if (readings != null && readings.length > 0) {
                pinyin.append(readings[0]);
            } else {
                pinyin.append(Character.toUpperCase(c));
            }
        }
        return pinyin.toString();
    }

    /**
     * Sets each item's tag to the first letter of its pinyin, or "#" when that is not A-Z.
     */
    public IndexBarDataHelper fillIndexTag(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                String pinyin = bean.getBaseIndexPinyin();
                char first = pinyin == null || pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
            }
        }
        return this;
    }

    /**
     * Converts, tags and sorts the items by pinyin, "#" last. Items that need no pinyin compare
     * equal to everything, and the sort is stable.
     */
    public IndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        convert(datas);
        fillIndexTag(datas);
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                if (!a.isNeedToPinyin() || !b.isNeedToPinyin()) {
                    return 0;
                }
                boolean aOther = "#".equals(a.getBaseIndexTag());
                boolean bOther = "#".equals(b.getBaseIndexTag());
                if (aOther != bOther) {
                    return aOther ? 1 : -1;
                }
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
        return this;
    }

    /**
     * Adds to {@code indexDatas} each distinct tag of the items, in list order.
     */
    public IndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas) {
        if (sourceDatas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String tag = bean.getBaseIndexTag();
            if (tag != null && !indexDatas.contains(tag)) {
                indexDatas.add(tag);
            }
        }
        return this;
    }
}
