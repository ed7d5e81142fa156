/*
 * Calls the formatting helpers of NumberUtil, DateTools and AndroidUtil with fixed inputs and
 * compares the strings they return. No server or activity is involved, so the class runs without
 * the Robolectric runner.
 */
package com.belmemex.eshop.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 价格（分转元）、折扣、税率与订单/拼团倒计时的显示格式
 */
public class PriceAndTimeFormatTest {

    @Test
    public void pricesInFenShowAsYuanWithTwoDecimals() {
        assertEquals("19.99", NumberUtil.getFormatPrice(1999L));
        assertEquals("0.05", NumberUtil.getFormatPrice(5));
        assertEquals("100.00", NumberUtil.getFormatPrice(Long.valueOf(10000)));
        assertEquals("-1.50", NumberUtil.getFormatPrice(-150L));
        assertEquals("12.30", NumberUtil.getFormatPrice(" 1230 "));
        // 服务端给了非数字：按 0 显示而不是崩溃
        assertEquals("0.00", NumberUtil.getFormatPrice("abc"));
        assertEquals("0.00", NumberUtil.getFormatPrice((String) null));
    }

    @Test
    public void quantitiesDiscountsAndTaxRates() {
        assertEquals(12L, NumberUtil.strToLong("12"));
        // A decimal string gives 0 from strToLong, the same fallback an empty string gets from
        // strToInt.
        assertEquals(0L, NumberUtil.strToLong("1.5"));
        assertEquals(0, NumberUtil.strToInt(""));
        // 59 / 100.0 * 10 evaluates to about 5.9 and prints with one decimal. A whole 5.0 prints
        // as plain 5.
        assertEquals("5.9", NumberUtil.getFormatDiscount(59 / 100.0 * 10));
        assertEquals("5", NumberUtil.getFormatDiscount(5.0));
        assertEquals("11.9%", NumberUtil.toPercentage(0.119f));
    }

    @Test
    public void countdownsSplitMillisAndSeconds() {
        // 拼团/抢购倒计时：毫秒
        int millis = (25 * 3600 + 2 * 60 + 3) * 1000 + 999;
        // millis is 25 h 2 min 3.999 s. Hours are not wrapped at 24, and the 999 ms are dropped
        // rather than rounded up to 04.
        assertEquals("25", DateTools.getTimeRemain_hours(millis));
        assertEquals("02", DateTools.getTimeRemain_minutes(millis));
        assertEquals("03", DateTools.getTimeRemain_seconds(millis));
        // 待支付剩余时间：秒
        assertEquals("01:02:05", AndroidUtil.convertTimeNew(3725));
        // 3725 s is 1 h 2 min 5 s. A negative remainder shows as all zeros.
        assertEquals("00:00:00", AndroidUtil.convertTimeNew(-3));
    }
}
