/*
 * Picks which marketing entry applies to an item and turns one entry into a styled promotion line
 * on a TextView. getCurrentMarketing asks groupbuyingAviliable first; when that returns true, no
 * entry is chosen and null comes back. Otherwise it takes the first list entry whose begin is 0
 * and whose end is above 0. setPromotionDesc builds the text from the entry's fields and, for
 * detail type 2, adds a tag prefix. It then colours parts of the text and, for the VIP tag, makes
 * part of it clickable. The methods share no state.
 */
package com.belmemex.eshop.controller.detail.tools;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.brilelia.lib.business.item.get.MKItemMarket;
import com.brilelia.lib.business.item.get.MKMarketingItem;
import com.brilelia.lib.business.user.MKUserCenter;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.LoginActivity;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.NumberUtil;

import org.jsoup.helper.StringUtil;

/**
 * 营销文案处理
 */

public class MarketingUtil {
    /**
     * Returns null for a null market, a null or empty marketing list, or when no entry qualifies.
     * List order decides which entry wins. Example: entries with (begin, end, codex) of (0, 5, 12)
     * then (0, 3, 7) give the second one.
     */
    public static MKMarketingItem getCurrentMarketing(MKItemMarket market) {
        MKMarketingItem currentMarketing = null;
        if (market == null) {
            return currentMarketing;
        }
        if (!groupbuyingAviliable(market)) {
            if (market.getMarketing_list() == null || market.getMarketing_list().size() <= 0) {
                return null;
            }
            for (MKMarketingItem marketingItem : market.getMarketing_list()) {
                // An entry counts only when its begin value is exactly 0 and its end value is
                // positive.
                if (marketingItem.getMarketingBegin() == 0 && marketingItem.getMarketingEnd() > 0) {

                    // codex 12 is skipped
                    if (marketingItem.getCodexId() == 12) {
                        continue;
                    }
                    currentMarketing = marketingItem;
                    break;
                }
            }
        }
        return currentMarketing;
    }

    /**
     * True only for item type "1" when no entry with codex 11 or 16 has begin 0 and end above 0;
     * one such entry makes it false. A null market or any other item type gives false. With item
     * type "1" the marketing list is iterated directly, so it must not be null here.
     */
    public static boolean groupbuyingAviliable(MKItemMarket market) {
        if (market != null && "1".equals(market.getItem_type())) {
            for (MKMarketingItem marketingItem : market.getMarketing_list()) {
                if (marketingItem.getCodexId() == 11
                        || marketingItem.getCodexId() == 16) {
                    if (marketingItem.getMarketingBegin() == 0
                            && marketingItem.getMarketingEnd() > 0) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Detail type 2 gives the tip-based wording, and other types use the marketing name. The
     * activity supplies colours and is the starting point for the VIP link.
     */
    public static void setPromotionDesc(boolean isS, long price, final MKMarketingItem marketingItem, final Activity activity, TextView tv, int detailType) {
        String str = null;
        if (marketingItem.getHasNext() != null) {
            if (detailType == 2) {
                // hasNext "1" and "2" pick their own wording; any other non-null value falls to
                // the plain tip text.
                if ("1".equals(marketingItem.getHasNext())) {    //可凑单
                    // The unit price is appended only when the parsed entry price is below price /
                    // 100 (integer division) and the price string is not blank. Example: price
                    // 5000 gives 50, so "39" appends "仅需39元", while "50" leaves only the tip.
                    if (NumberUtil.strToLong(marketingItem.getPrice()) < price / 100 && !StringUtil.isBlank(marketingItem.getPrice())) {
                        str = "本商品享受\"" + marketingItem.getTip() + "\"，凑单后单" + marketingItem.getUnit() + "仅需" + marketingItem.getPrice() + "元";
                    } else {
                        str = "本商品享受\"" + marketingItem.getTip() + "\"";
                    }
                } else if ("2".equals(marketingItem.getHasNext())) {
                    if (NumberUtil.strToLong(marketingItem.getPrice()) < price / 100 && !StringUtil.isBlank(marketingItem.getPrice())) {
                        str = "本商品已满足\"" + marketingItem.getTip() + "\"，购买后单" + marketingItem.getUnit() + "仅需" + marketingItem.getPrice() + "元";
                    } else {
                        str = "本商品已满足\"" + marketingItem.getTip() + "\"";
                    }
                } else {
                    str = "本商品享受\"" + marketingItem.getTip() + "\"";
                }
            } else {
                // Same label rules as the null-hasNext branch below: the bracketed codex name when
                // isS, otherwise the no-coupon mark when canUseCoupon is "0".
                if (isS) {
                    str = "[" + marketingItem.getCodexName() + "] " + marketingItem.getMarketingName();
                } else {
                    if ("0".equals(marketingItem.getCanUseCoupon())) {
                        str = "[不可叠加券] " + marketingItem.getMarketingName();
                    } else {
                        str = marketingItem.getMarketingName();
                    }
                }
            }

        } else {
            if (isS) {
                str = "[" + marketingItem.getCodexName() + "] " + marketingItem.getMarketingName();
            } else {
                if ("0".equals(marketingItem.getCanUseCoupon())) {
                    str = "[不可叠加券] " + marketingItem.getMarketingName();
                } else {
                    str = marketingItem.getMarketingName();
                }
            }
        }
        // The newcomer tag wins over VIP, so at most one prefix is added, and only for detail type
        // 2.
        if (TextUtils.equals(marketingItem.getIsNewer(), "1") && detailType == 2) {
            str = "【新人专享】" + str;
        } else if (TextUtils.equals(marketingItem.getIsVip(), "1") && detailType == 2) {
            str = "【VIP专享】" + str;
        }


        SpannableString ss = new SpannableString(str);
        // The red span starts just after the last 需 and stops one character before the end. In
        // "…仅需39元" the 39 turns red but the trailing 元 does not.
        if (marketingItem.getHasNext() != null) {
            if (str.contains("需")) {
                ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.theme_red)), ss.toString().lastIndexOf("需") + 1, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (TextUtils.equals(marketingItem.getIsNewer(), "1") && detailType == 2) {
            // Span 0–6 covers the six characters of 【新人专享】. The VIP prefix 【VIP专享】 has seven,
            // hence 0–7 below.
            ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.default_brown)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (TextUtils.equals(marketingItem.getIsVip(), "1") && detailType == 2) {
            ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.default_brown)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Clickable range 1–6 is "VIP专享" inside the brackets; it is drawn brown and
            // underlined. Logged-in users open the VIP apply page on the configured host; everyone
            // else goes to login with "VIP_APPLY".
            ss.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(activity.getResources().getColor(R.color.default_brown));
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                    if (MKUserCenter.isLogin()) {
                        //VIP申请
                        Nav.from(activity).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/vip/apply.htm");
                    } else {
                        //VIP登录
                        LoginActivity.start(activity, "VIP_APPLY");
                    }
                }
            }, 1, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv.setText(ss);
        // The ClickableSpan only receives taps with LinkMovementMethod set; it is set even when no
        // clickable span exists.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
