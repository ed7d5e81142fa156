/*
 * Computes an uppercase ASCII sort key once, at construction, by transliterating Han characters to
 * Latin and removing spaces. compareTo places keys starting with "#" after all lettered keys;
 * otherwise it compares keys as strings. The android.icu transliterator requires API level 24.
 */
package com.belmemex.eshop.custom.stickylistview.bean;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 品牌列表的一项：名称、品牌 id 和用于 A–Z 排序的拼音（大写）。
 * 不以字母开头的名称，拼音前加 "#"，排在最后。
 */
public class BrandItem implements Comparable<BrandItem> {

    private String name;
    private long brandId;
    private String pinyin;

    public BrandItem(String name, long brandId) {
        this.name = name;
        this.brandId = brandId;
        this.pinyin = toPinyin(name);
    }

    private static String toPinyin(String name) {
        // A null name yields "#", which sorts last.
        String latin = name == null ? "" : Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(name);
        // ENGLISH keeps uppercasing independent of the device locale.
        latin = latin.replace(" ", "").toUpperCase(Locale.ENGLISH);
        // A digit-led name such as "3M" becomes "#3M".
        if (latin.isEmpty() || latin.charAt(0) < 'A' || latin.charAt(0) > 'Z') {
            return "#" + latin;
        }
        return latin;
    }

    public String getName() {
        return name;
    }

    public long getBrandId() {
        return brandId;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public int compareTo(BrandItem another) {
        boolean mine = pinyin.startsWith("#");
        boolean other = another.pinyin.startsWith("#");
        if (mine != other) {
            return mine ? 1 : -1;
        }
        // Keys marked "#" are also ordered among themselves by the whole key.
        return pinyin.compareTo(another.pinyin);
    }
}
