/*
 * Builds the promotion line shown for a cart group; most methods also write the group's
 * activityMore link text, so callers read it after the call. getBaoyou only formats one threshold.
 * The tiered methods total the group's selected items, by price or by unit count, and choose the
 * reached prefix tier with the highest sortNo. They then read that tier's suffix and the tier at
 * sortNo + 1 to build an already-met part and a choose-more part, and a zero total returns the
 * marketing's name instead. getRenxuan checks one threshold taken from the item's shown marketing.
 */
package com.belmemex.eshop.fragment.cart;

import com.brilelia.lib.business.trade.cart.MKCartItem;
import com.brilelia.lib.business.trade.cart.MKCartMarketings;
import com.belmemex.eshop.utils.NumberUtil;

public class CartMarketingHelper {

    /**
     * Wraps the last "prefix" property's value, formatted as a price and coloured with HTML font
     * markup, in fixed wording; with no "prefix" property the result is empty. Every property must
     * have a non-null name.
     */
    public static String getBaoyou(MKCartMarketings mkCartMarketings) {
        String content = "";
        for (MKCartMarketings.LstProperty lstProperty : mkCartMarketings.getLstProperty()) {
            if (lstProperty.getName().equals("prefix")) {
                content = "满<font color=\"#e84664\">" + NumberUtil.getFormatPrice(lstProperty.getValue()) + "</font>元包邮";
            }
        }
        return content;
    }

    public static String getManejian(MKCartMarketings mkCartMarketings, MKCartItem mkCartItem) {
        // The total is number times wireless price over selected group items only; unselected
        // items never count toward a tier.
        long sum = 0;
        for (MKCartItem sub : mkCartItem.getGroupItems()) {
            if (sub.selected) {
                sum += sub.getNumber() * NumberUtil.strToLong(sub.getWireless_price());
            }
        }
        int prefix = 0;
        int suffix = 0;
        int i = 0;

        int prefix_more = 0;
        int suffix_more = 0;
        for (MKCartMarketings.LstProperty lstProperty : mkCartMarketings.getLstProperty()) {
            // Keeps the reached tier with the highest sortNo. Example: prefixes of 100 at sortNo 1
            // and 200 at sortNo 2 with a total of 150 end with i = 1 and prefix = 100. If no tier
            // is reached, i and prefix stay 0.
            if ("prefix".equals(lstProperty.getName()) && sum >= lstProperty.getValue() && lstProperty.getSortNo() >= i) {
                i = lstProperty.getSortNo();
                prefix = lstProperty.getValue();
            }
        }
        // Reads the suffix of the reached tier and both values of tier i + 1; with no tier
        // reached, that is the tier at sortNo 1. When the reached tier is the top one, prefix_more
        // stays 0 and no further prompt is built.
        for (MKCartMarketings.LstProperty lstProperty : mkCartMarketings.getLstProperty()) {
            if (lstProperty.getSortNo() == i && "suffix".equals(lstProperty.getName())) {
                suffix = lstProperty.getValue();
            }
            if (lstProperty.getSortNo() == i + 1 && "prefix".equals(lstProperty.getName())) {
                prefix_more = lstProperty.getValue();
            }
            if (lstProperty.getSortNo() == i + 1 && "suffix".equals(lstProperty.getName())) {
                suffix_more = lstProperty.getValue();
            }
        }
        StringBuffer content;
        if (sum > 0) {
            content = new StringBuffer();
            // Only codex types 5 and 8 produce text here; any other type with a positive total
            // returns an empty string and leaves activityMore unchanged.
            if (mkCartMarketings.getCodexType() == 5) {
                if (prefix > 0) {
                    content.append("已满足【满").append(NumberUtil.getFormatPrice(prefix)).append("元减").append(NumberUtil.getFormatPrice(suffix)).append("】");
                }
                if (prefix_more > 0) {
                    // The shortfall is the next threshold minus the current total, as in 200 - 150
                    // = 50 for the example above, passed through getFormatPrice.
                    content.append("再选").append(NumberUtil.getFormatPrice(prefix_more - sum)).append("元,即享【满").append(NumberUtil.getFormatPrice(prefix_more)).append("减").append(NumberUtil.getFormatPrice(suffix_more)).append("】");
                    // activityMore is written only when a further tier exists; otherwise it keeps
                    // its previous value.
                    mkCartItem.activityMore = "去凑单>";
                }
            } else if (mkCartMarketings.getCodexType() == 8) {
                if (prefix > 0) {
                    // suffix is split into whole and tenth digits: 85 shows as 8.5, and 90 shows
                    // as 9 because a zero remainder appends nothing.
                    content.append("已满足【满").append(NumberUtil.getFormatPrice(prefix)).append("元打").append(suffix / 10).append(suffix % 10 > 0 ? "." + suffix % 10 : "").append("折】");
                }
                if (prefix_more > 0) {
                    content.append("再选").append(NumberUtil.getFormatPrice(prefix_more - sum)).append("元,即享【满").append(NumberUtil.getFormatPrice(prefix_more)).append("打").append(suffix_more / 10).append(suffix_more % 10 > 0 ? "." + suffix_more % 10 : "").append("折】");
                    mkCartItem.activityMore = "去凑单>";
                }
            }
        } else {
            // A zero total, including one made only of zero-priced selections, shows the
            // marketing's own name and sets the browse link text instead of the top-up link.
            content = new StringBuffer();
            content.append(mkCartMarketings.getMarketingName());
            mkCartItem.activityMore = "查看更多>";
        }
        return content.toString();
    }

    /**
     * Uses the same tier scheme as getManejian, but tiers are matched against the selected unit
     * count, while the non-empty check still uses the price total. Codex 14 shows an amount off
     * and codex 13 a discount, and thresholds and shortfalls appear as plain counts.
     */
    public static String getManjianjian(MKCartMarketings mkCartMarketings, MKCartItem mkCartItem) {
        long sum = 0;
        int sum_number = 0;
        for (MKCartItem sub : mkCartItem.getGroupItems()) {
            if (sub.selected) {
                sum += sub.getNumber() * NumberUtil.strToLong(sub.getWireless_price());
                sum_number += sub.getNumber();
            }
        }
        int prefix = 0;
        int suffix = 0;
        int i = 0;

        int prefix_more = 0;
        int suffix_more = 0;
        for (MKCartMarketings.LstProperty lstProperty : mkCartMarketings.getLstProperty()) {
            if ("prefix".equals(lstProperty.getName()) && sum_number >= lstProperty.getValue() && lstProperty.getSortNo() >= i) {
                i = lstProperty.getSortNo();
                prefix = lstProperty.getValue();
            }
        }
        for (MKCartMarketings.LstProperty lstProperty : mkCartMarketings.getLstProperty()) {
            if (lstProperty.getSortNo() == i && "suffix".equals(lstProperty.getName())) {
                suffix = lstProperty.getValue();
            }
            if (lstProperty.getSortNo() == i + 1 && "prefix".equals(lstProperty.getName())) {
                prefix_more = lstProperty.getValue();
            }
            if (lstProperty.getSortNo() == i + 1 && "suffix".equals(lstProperty.getName())) {
                suffix_more = lstProperty.getValue();
            }
        }
        StringBuffer content;
        if (sum > 0) {
            content = new StringBuffer();
            if (mkCartMarketings.getCodexType() == 14) {
                if (prefix > 0) {
                    content.append("已满足【满").append(prefix).append("件减").append(NumberUtil.getFormatPrice(suffix)).append("】");
                }
                if (prefix_more > 0) {
                    // Example: a next tier of 5 units with 3 selected asks for 5 - 3 = 2 more.
                    content.append("再选").append(prefix_more - sum_number).append("件,即享【满").append(prefix_more).append("件减").append(NumberUtil.getFormatPrice(suffix_more)).append("】");
                    mkCartItem.activityMore = "去凑单>";
                }
            } else if (mkCartMarketings.getCodexType() == 13) {
                if (prefix > 0) {
                    content.append("已满足【满").append(prefix).append("件打").append(suffix / 10).append(suffix % 10 > 0 ? "." + suffix % 10 : "").append("折】");
                }
                if (prefix_more > 0) {
                    content.append("再选").append(prefix_more - sum_number).append("件,即享【满").append(prefix_more).append("件打").append(suffix_more / 10).append(suffix_more % 10 > 0 ? "." + suffix_more % 10 : "").append("折】");
                    mkCartItem.activityMore = "去凑单>";
                }
            }
        } else {
            content = new StringBuffer();
            content.append(mkCartMarketings.getMarketingName());
            mkCartItem.activityMore = "查看更多>";
        }
        return content.toString();
    }

    /**
     * Tiers and the non-empty check both use the selected unit count; the reward text comes from
     * each suffix property's desc, not its value, so it is shown as given.
     */
    public static String getManjiansong(MKCartMarketings mkCartMarketings, MKCartItem mkCartItem) {
        int sum_number = 0;
        for (MKCartItem sub : mkCartItem.getGroupItems()) {
            if (sub.selected) {
                sum_number += sub.getNumber();
            }
        }
        int prefix = 0;
        String suffix = null;
        int i = 0;

        int prefix_more = 0;
        String suffix_more = null;
        for (MKCartMarketings.LstProperty lstProperty : mkCartMarketings.getLstProperty()) {
            if ("prefix".equals(lstProperty.getName()) && sum_number >= lstProperty.getValue() && lstProperty.getSortNo() >= i) {
                i = lstProperty.getSortNo();
                prefix = lstProperty.getValue();
            }
        }
        for (MKCartMarketings.LstProperty lstProperty : mkCartMarketings.getLstProperty()) {
            if (lstProperty.getSortNo() == i && "suffix".equals(lstProperty.getName())) {
                suffix = lstProperty.getDesc();
            }
            if (lstProperty.getSortNo() == i + 1 && "prefix".equals(lstProperty.getName())) {
                prefix_more = lstProperty.getValue();
            }
            if (lstProperty.getSortNo() == i + 1 && "suffix".equals(lstProperty.getName())) {
                suffix_more = lstProperty.getDesc();
            }
        }
        StringBuffer content;
        if (sum_number > 0) {
            content = new StringBuffer();
            if (prefix > 0) {
                content.append("已满足【").append(suffix).append("】");
            }
            if (prefix_more > 0) {
                content.append("再选").append(prefix_more - sum_number).append("件,即享【").append(suffix_more).append("】");
                mkCartItem.activityMore = "去凑单>";
            }
        } else {
            content = new StringBuffer();
            content.append(mkCartMarketings.getMarketingName());
            mkCartItem.activityMore = "查看更多>";
        }
        return content.toString();
    }

    /**
     * Works like getManjiansong, except that tiers are matched against the price total and the
     * shortfall is shown as a formatted price.
     */
    public static String getManesong(MKCartMarketings mkCartMarketings, MKCartItem mkCartItem) {
        int sum = 0;
        for (MKCartItem sub : mkCartItem.getGroupItems()) {
            if (sub.selected) {
                sum += sub.getNumber() * NumberUtil.strToLong(sub.getWireless_price());
            }
        }
        int prefix = 0;
        String suffix = null;
        int i = 0;

        int prefix_more = 0;
        String suffix_more = null;
        for (MKCartMarketings.LstProperty lstProperty : mkCartMarketings.getLstProperty()) {
            if ("prefix".equals(lstProperty.getName()) && sum >= lstProperty.getValue() && lstProperty.getSortNo() >= i) {
                i = lstProperty.getSortNo();
                prefix = lstProperty.getValue();
            }
        }
        for (MKCartMarketings.LstProperty lstProperty : mkCartMarketings.getLstProperty()) {
            if (lstProperty.getSortNo() == i && "suffix".equals(lstProperty.getName())) {
                suffix = lstProperty.getDesc();
            }
            if (lstProperty.getSortNo() == i + 1 && "prefix".equals(lstProperty.getName())) {
                prefix_more = lstProperty.getValue();
            }
            if (lstProperty.getSortNo() == i + 1 && "suffix".equals(lstProperty.getName())) {
                suffix_more = lstProperty.getDesc();
            }
        }
        StringBuffer content;
        if (sum > 0) {
            content = new StringBuffer();
            if (prefix > 0) {
                content.append("已满足【").append(suffix).append("】");
            }
            if (prefix_more > 0) {
                content.append("再选").append(NumberUtil.getFormatPrice(prefix_more - sum)).append("元,即享【").append(suffix_more).append("】");
                mkCartItem.activityMore = "去凑单>";
            }
        } else {
            content = new StringBuffer();
            content.append(mkCartMarketings.getMarketingName());
            mkCartItem.activityMore = "查看更多>";
        }
        return content.toString();
    }

    public static String getRenxuan(MKCartMarketings mkCartMarketings, MKCartItem mkCartItem) {
        int prefix = 0;
        int suffix = 0;
        // The threshold and price come from the item's own shown marketing, not from the
        // mkCartMarketings argument; the last prefix and suffix entries win.
        for (MKCartMarketings.LstProperty lstProperty : mkCartItem.getShowMarketings().getLstProperty()) {
            if ("prefix".equals(lstProperty.getName())) {
                prefix = lstProperty.getValue();
            }
            if ("suffix".equals(lstProperty.getName())) {
                suffix = lstProperty.getValue();
            }
        }
        StringBuffer content = new StringBuffer();

        int sum_number = 0;
        for (MKCartItem sub : mkCartItem.getGroupItems()) {
            if (sub.selected) {
                sum_number += sub.getNumber();
            }
        }
        // At least prefix selected units counts as met and leaves activityMore unchanged; with no
        // prefix property, prefix is 0 and this always holds. Example: prefix 3 with 1 unit
        // selected asks for 2 more.
        if (sum_number >= prefix) {
            content.append("已满足【").append(NumberUtil.getFormatPrice(suffix)).append("选").append(prefix).append("】");
        } else if (sum_number == 0) {
            content.append("再选").append(prefix - sum_number).append("件,即享【").append(NumberUtil.getFormatPrice(suffix)).append("选").append(prefix).append("】");
            mkCartItem.activityMore = "查看更多>";
        } else {
            content.append("再选").append(prefix - sum_number).append("件,即享【").append(NumberUtil.getFormatPrice(suffix)).append("选").append(prefix).append("】");
            mkCartItem.activityMore = "去凑单>";
        }
        return content.toString();
    }
}
