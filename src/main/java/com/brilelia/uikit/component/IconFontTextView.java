/*
 * Gives the text view a typeface loaded from the app's assets, so its text shows as icon glyphs.
 * The typeface is loaded once through the application context and cached in a static field shared
 * by all instances. Every constructor runs the same setup after the superclass has applied its
 * attributes.
 */
package com.brilelia.uikit.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 用图标字体（assets/iconfont.ttf）显示图标，文字为字体中的图标字符（R.string.iconFont*）
 */
public class IconFontTextView extends TextView {
    private static final String FONT_PATH = "iconfont.ttf";
    /**
     * Stays null while loading fails, so each new instance tries to load the font again.
     */
    private static Typeface sIconFont;

    public IconFontTextView(Context context) {
        super(context);
        init(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (sIconFont == null) {
            try {
                sIconFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
            } catch (RuntimeException e) {
                // 字体文件不在 assets 中时使用默认字体
                return;
            }
        }
        setTypeface(sIconFont);
    }
}
