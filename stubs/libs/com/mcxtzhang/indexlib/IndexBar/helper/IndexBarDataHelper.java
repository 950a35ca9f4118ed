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

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public IndexBarDataHelper() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Sets the upper-case pinyin of each item's target (characters without a reading are kept
     * as they are, upper-cased). A polyphonic character takes its first reading.
     */
    public void convert(List<? extends BaseIndexPinyinBean> datas) {
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                bean.setBaseIndexPinyin(toPinyin(bean.getTarget()));
            }
        }
    }

    private String toPinyin(String text) {
        StringBuilder pinyin = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            if (readings != null) {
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
    public void fillIndexTag(List<? extends BaseIndexPinyinBean> datas) {
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                String pinyin = bean.getBaseIndexPinyin();
                char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
            }
        }
    }

    /**
     * Converts, tags and sorts the items by pinyin.
     */
    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        convert(datas);
        fillIndexTag(datas);
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
    }

    /**
     * Adds to {@code indexDatas} each distinct tag of the items, in list order.
     */
    public void getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas) {
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String tag = bean.getBaseIndexTag();
            if (!indexDatas.contains(tag)) {
                indexDatas.add(tag);
            }
        }
    }
}
