/*
 * Carries one marketing promotion attached to a cart, moved through plain getters and setters: its
 * id, begin and end values, name, rule id, type code and limit, a list of property entries, and
 * pick and tip strings. The int constants are the type codes that codexType holds, and mktList
 * gathers all of them. The static getCodexName(int) maps any code to a display label and returns
 * an empty string for unknown codes. The instance getCodexName() maps the stored codexType the
 * same way for most codes, but falls back to the name set through setCodexName.
 */
package com.brilelia.lib.business.trade.cart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MKCartMarketings implements Serializable{
    private int marketingId;
    private int marketingBegin;
    private int marketingEnd;
    private String marketingName;
    private int codexId;
    private String codexName;
    private int codexType;
    private int limitCount;
    /**
     * Stays null until setLstProperty is called, since no initializer creates a list.
     */
    private List<LstProperty> lstProperty;
    /**
     * Public flag, false on creation, with no getter or setter; it can be read or changed only
     * through the field itself.
     */
    public boolean satisfied = false;
    /**
     * Type codes that are compared against codexType. The values are not contiguous: no constant
     * here uses 6, 9 or 15, and 16 is declared after 14 but before 18.
     */
    public static final int MKT_MANJIAN = 5; //满减
    public static final int MKT_MANESONGQUAN = 7; //满送全场
    public static final int MKT_MANZHE = 8; //满折
    public static final int MKT_TUANGOU = 10; //团购
    public static final int MKT_QIANGGOU = 11; //抢购
    public static final int MKT_BAOYOU = 12; //包邮
    public static final int MKT_MANJIANZHE = 13; //满件折
    public static final int MKT_MANJIANJIAN = 14; //满件减
    public static final int MKT_MANJIANSONGQUAN = 17; //满件送全场
    public static final int MKT_QIANGGOU_CX = 16; //抢购sku
    public static final int MKT_RENXUAN = 18; //任选促销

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

    /**
     * These three strings are declared after their accessors, which has no effect in Java; all
     * three start null.
     */
    private String isPick;
    private String pickName;
    private String byProTip;

    public String getByProTip() {
        return byProTip;
    }

    public void setByProTip(String byProTip) {
        this.byProTip = byProTip;
    }

    /**
     * Double-brace initialization: an anonymous ArrayList subclass whose instance initializer adds
     * all eleven type codes once, when the class loads, in an order unlike the declaration order.
     * A test such as mktList.contains(code) therefore accepts exactly the codes that have
     * constants.
     */
    public static List<Integer> mktList = new ArrayList<Integer>(){
        {
            add(MKT_MANJIAN);
            add(MKT_MANZHE);
            add(MKT_QIANGGOU);
            add(MKT_BAOYOU);
            add(MKT_QIANGGOU_CX);
            add(MKT_TUANGOU);
            add(MKT_MANJIANZHE);
            add(MKT_MANJIANJIAN);
            add(MKT_MANESONGQUAN);
            add(MKT_MANJIANSONGQUAN);
            add(MKT_RENXUAN);
        }
    };

    /**
     * Pairs of codes share one label: 7 and 17, 5 and 14, 8 and 13, and 11 and 16 each map to one
     * label. A code with no case, such as 0 or 6, returns the empty string, never null.
     */
    public static String getCodexName(int codexType) {
        switch (codexType) {
            case MKT_MANESONGQUAN: //满送全场
                return "满送";
            case MKT_MANJIANSONGQUAN:
                return "满送";
            case MKT_MANJIAN: //满减
                return "满减";
            case MKT_MANJIANJIAN:
                return "满减";
            case MKT_MANZHE: //满折
                return "满折";
            case MKT_MANJIANZHE:
                return "满折";
            case MKT_TUANGOU: //团购
                return "团购";
            case MKT_QIANGGOU:
                return "抢购";
            case MKT_QIANGGOU_CX:
                return "抢购";
            case MKT_BAOYOU: //包邮
                return "包邮";
            case MKT_RENXUAN:
              return "任选";

            default:
                return "";
        }
    }

    public int getCodexId() {
        return codexId;
    }

    public void setCodexId(int codexId) {
        this.codexId = codexId;
    }

    /**
     * Switches on the stored codexType but has no case for 10 or 18. For those codes, and for any
     * unknown code, it returns the stored codexName, which is null until set. For example,
     * codexType 18 with no name set yields null, while getCodexName(18) yields a label.
     */
    public String getCodexName() {
        switch (codexType) {
            case MKT_MANESONGQUAN: //满送全场
                return "满送";
            case MKT_MANJIANSONGQUAN:
                return "满送";
            case MKT_MANJIAN: //满减
                return "满减";
            case MKT_MANJIANJIAN:
                return "满减";
            case MKT_MANZHE: //满折
                return "满折";
            case MKT_MANJIANZHE:
                return "满折";
            case MKT_QIANGGOU:
                return "抢购";
            case MKT_QIANGGOU_CX:
                return "抢购";
            case MKT_BAOYOU: //包邮
                return "包邮";

            default:
                return codexName;
        }
    }

    /**
     * The stored name is returned only when codexType has no case in the instance switch; for
     * codes such as 5 or 12 it is ignored.
     */
    public void setCodexName(String codexName) {
        this.codexName = codexName;
    }

    public int getCodexType() {
        return codexType;
    }

    public void setCodexType(int codexType) {
        this.codexType = codexType;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public List<LstProperty> getLstProperty() {
        return lstProperty;
    }

    public void setLstProperty(List<LstProperty> lstProperty) {
        this.lstProperty = lstProperty;
    }

    public int getMarketingBegin() {
        return marketingBegin;
    }

    public void setMarketingBegin(int marketingBegin) {
        this.marketingBegin = marketingBegin;
    }

    public int getMarketingEnd() {
        return marketingEnd;
    }

    public void setMarketingEnd(int marketingEnd) {
        this.marketingEnd = marketingEnd;
    }

    public int getMarketingId() {
        return marketingId;
    }

    public void setMarketingId(int marketingId) {
        this.marketingId = marketingId;
    }

    public String getMarketingName() {
        return marketingName;
    }

    public void setMarketingName(String marketingName) {
        this.marketingName = marketingName;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing MKCartMarketings and must
     * be created through one, as in outer.new LstProperty().
     */
    public class LstProperty implements Serializable{
        private String desc;
        /**
         * Nothing here sorts by this value; the list keeps whatever order was passed to
         * setLstProperty.
         */
        private int sortNo;
        private String name;
        private int value;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
