/*
 * Holds one group-buy goods entry as read-only data: string ids, name and image paths, long prices
 * and salary, and int team size, remaining, sold and sold-out values. No constructor or setter
 * assigns the fields, so they stay null or 0 unless they are filled from outside the class, for
 * example by reflection or deserialization.
 */
package com.brilelia.lib.business.marketing.groupBuying;

import java.io.Serializable;

/**
 * 拼团商品
 */
public class MKSpellGroupItem implements Serializable {
    private String goodsInfoId;
    private String goodsName;
    private String goodsInfoImage;
    private String marketingTagImage;
    private long teamBuyPrice;
    private long preferPrice;
    private long drawSalary;
    private int teamNumber;
    private int remainNumber;
    private int saleNumber;
    private int isSoldOut;

    public String getGoodsInfoId() {
        return goodsInfoId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsInfoImage() {
        return goodsInfoImage;
    }

    public String getMarketingTagImage() {
        return marketingTagImage;
    }

    public long getTeamBuyPrice() {
        return teamBuyPrice;
    }

    public long getPreferPrice() {
        return preferPrice;
    }

    public long getDrawSalary() {
        return drawSalary;
    }

    public int getTeamNumber() {
        return teamNumber;
    }

    public int getRemainNumber() {
        return remainNumber;
    }

    public int getSaleNumber() {
        return saleNumber;
    }

    /**
     * This is an int flag rather than a boolean; the test shop's group list sends 1 when stock is
     * 0 and 0 otherwise.
     */
    public int getIsSoldOut() {
        return isSoldOut;
    }
}
