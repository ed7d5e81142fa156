/*
 * Turns fen amounts into yuan strings, parses numeric strings leniently, and formats rates and
 * discounts for display; every parse failure falls back to zero instead of throwing.
 */
package com.belmemex.eshop.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字、价格格式化。服务端金额单位为分
 */
public class NumberUtil {

    /**
     * 分转元，保留两位小数，如 1999 -> "19.99"
     */
    public static String getFormatPrice(long fen) {
        // movePointLeft(2) divides by 100 exactly, then setScale fixes two decimals: 5 -> "0.05",
        // -150 -> "-1.50".
        return new BigDecimal(fen).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 字符串金额（分），空或格式错误按 0
     */
    public static String getFormatPrice(String fen) {
        try {
            // A decimal string is accepted and rounded half up, e.g. "12.5" -> 0.125 -> "0.13";
            // null input or non-numeric text throws inside the try and yields "0.00".
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return getFormatPrice(0L);
        }
    }

    public static long strToLong(String str) {
        try {
            // Overflowing values, decimals such as "1.5", blank text and null all return 0.
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int strToInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 小数转百分比，如 0.119 -> "11.9%"
     */
    public static String toPercentage(float rate) {
        // String.valueOf avoids the binary error of new BigDecimal(float): 0.119f -> "0.119" ->
        // 11.9; the pattern drops trailing zeros, so 0.5 -> "50%".
        return new DecimalFormat("0.##").format(new BigDecimal(String.valueOf(rate)).movePointRight(2)) + "%";
    }

    /**
     * 折扣保留一位小数，如 5.89 -> "5.9"
     */
    public static String getFormatDiscount(double discount) {
        // DecimalFormat rounds HALF_EVEN by default, and whole values lose the decimal: 5.0 ->
        // "5".
        return new DecimalFormat("0.#").format(discount);
    }
}
