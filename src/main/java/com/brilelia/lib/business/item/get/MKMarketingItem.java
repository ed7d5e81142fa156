/*
 * Holds one item's marketing data as a serializable bean: identifiers, names, prices, campaign
 * times, flags, a coupon and two lists of nested entries. Fields are read and written through
 * plain getters and setters with no validation or conversion, so values come back exactly as they
 * were set. Flag-like values and the price and kitPrice amounts are kept as strings, while
 * campaign times, the campaign id and taxPrice are longs, and the class never converts between
 * them. The one getter with logic is getLstProperty, which returns an empty list in place of a
 * null field.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MKMarketingItem implements Serializable{

    private String isPick;
    private String pickName;

    public String getIsPick() {
        return isPick;
    }

    public void setIsPick(String isPick) {
        this.isPick = isPick;
    }

    public String getPickName() {
        return pickName;
    }

    public void setPickName(String pickName) {
        this.pickName = pickName;
    }

    private int codexId;
    private String codexName;
    private String codexType;

    private String canUseCoupon;
    private String kitPrice;
    private String price;
    private String unit;
    private String tip;
    private String hasNext;
    private String byProTip;
    /**
     * marketingBegin and marketingBeginTime, and likewise the two end fields, are separate longs
     * with separate accessors; nothing here keeps them in step, so setting one leaves the other
     * unchanged.
     */
    private long marketingBegin;
    private long marketingBeginTime;
    private long marketingEnd;
    private long marketingEndTime;
    private long marketingId;
    private String marketingName;
    private String isVip;
    /**
     * taxPrice is a long while price and kitPrice are strings, so callers must compare or format
     * them differently; no conversion happens here.
     */
    private long taxPrice;


    private String isNewer;
    private int limitCount;

    /**
     * coupon and both lists start null and stay null until set; only getLstProperty hides that.
     */
    private MKMarketingCoupon coupon;
    private List<LstPropertyItem> lstProperty;
    private List<LstByProRelaItem> lstByProRela;

    /**
     * This is a non-static inner class, so every instance holds a reference to an enclosing
     * MKMarketingItem and can only be created through one, for example outer.new
     * LstPropertyItem(). sortNo is stored as given, and nothing here sorts by it.
     */
    public class LstPropertyItem implements Serializable{
        private int sortNo;
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }
    }


    public long getMarketingBeginTime() {
        return marketingBeginTime;
    }

    public void setMarketingBeginTime(long marketingBeginTime) {
        this.marketingBeginTime = marketingBeginTime;
    }

    public long getMarketingEndTime() {
        return marketingEndTime;
    }

    public void setMarketingEndTime(long marketingEndTime) {
        this.marketingEndTime = marketingEndTime;
    }

    public long getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(long taxPrice) {
        this.taxPrice = taxPrice;
    }

    /**
     * Returns the stored list, or null when none was set, unlike getLstProperty.
     */
    public List<LstByProRelaItem> getLstByProRela() {
        return lstByProRela;
    }

    public void setLstByProRela(List<LstByProRelaItem> lstByProRela) {
        this.lstByProRela = lstByProRela;
    }

    /**
     * This is also a non-static inner class tied to an enclosing MKMarketingItem. Its
     * byMarketingId and proId are ints, narrower than the outer long marketingId.
     */
    public class LstByProRelaItem implements Serializable{
        private int byMarketingId;
        private int proId;
        private String proName;

        public int getByMarketingId() {
            return byMarketingId;
        }

        public void setByMarketingId(int byMarketingId) {
            this.byMarketingId = byMarketingId;
        }

        public int getProId() {
            return proId;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }
    }


    public String getByProTip() {
        return byProTip;
    }

    public void setByProTip(String byProTip) {
        this.byProTip = byProTip;
    }

    public String getIsNewer() {
        return isNewer;
    }

    public void setIsNewer(String isNewer) {
        this.isNewer = isNewer;
    }

    public String getCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(String canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHasNext() {
        return hasNext;
    }

    public void setHasNext(String hasNext) {
        this.hasNext = hasNext;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public MKMarketingCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(MKMarketingCoupon coupon) {
        this.coupon = coupon;
    }

    /**
     * Reads 0 when never set; no range is enforced.
     */
    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getCodexId() {
        return codexId;
    }

    public void setCodexId(int codexId) {
        this.codexId = codexId;
    }

    public String getCodexName() {
        return codexName;
    }

    public void setCodexName(String codexName) {
        this.codexName = codexName;
    }

    public String getCodexType() {
        return codexType;
    }

    public void setCodexType(String codexType) {
        this.codexType = codexType;
    }

    /**
     * A null field yields a new empty ArrayList that is not stored, so callers can iterate without
     * a null check, but anything added to it is lost. With lstProperty unset,
     * getLstProperty().add(p) followed by getLstProperty().size() gives 0.
     */
    public List<LstPropertyItem> getLstProperty() {
        if (null == lstProperty) {
            return new ArrayList<>();
        }
        return lstProperty;
    }

    /**
     * Stores the reference as given, including null, which getLstProperty then turns into a fresh
     * empty list on each read.
     */
    public void setLstProperty(List<LstPropertyItem> lstProperty) {
        this.lstProperty = lstProperty;
    }

    public long getMarketingBegin() {
        return marketingBegin;
    }

    public void setMarketingBegin(long marketingBegin) {
        this.marketingBegin = marketingBegin;
    }

    public long getMarketingEnd() {
        return marketingEnd;
    }

    public void setMarketingEnd(long marketingEnd) {
        this.marketingEnd = marketingEnd;
    }

    public long getMarketingId() {
        return marketingId;
    }

    public void setMarketingId(long marketingId) {
        this.marketingId = marketingId;
    }

    public String getMarketingName() {
        return marketingName;
    }

    public void setMarketingName(String marketingName) {
        this.marketingName = marketingName;
    }

    public String getKitPrice() {
        return kitPrice;
    }

    public void setKitPrice(String kitPrice) {
        this.kitPrice = kitPrice;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }
}
