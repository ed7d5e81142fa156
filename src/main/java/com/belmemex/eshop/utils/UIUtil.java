/*
 * Adds a TextView underline helper; setFlags replaces all existing paint flags, keeping only
 * underline and anti-alias.
 */
package com.belmemex.eshop.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * toast 见 com.brilelia.lib.utils.UIUtil，这里只加 app 用到的 setFlags
 */
public class UIUtil extends com.brilelia.lib.utils.UIUtil {

    /**
     * 给像链接的文字（如客服电话）加下划线
     */
    public static void setFlags(TextView textView) {
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
