/*
 * Builds short SpannableStrings whose first character is drawn as a drawable through ImageSpan,
 * for mixing icons into text. The size comes either from explicit dp values or from a TextView's
 * line height. The alignment field, baseline by default, applies to every span built after it is
 * set.
 */
package com.belmemex.eshop.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class ImageSpanStringBuilder {
    private Context context;
    private int alignment = DynamicDrawableSpan.ALIGN_BASELINE;

    public ImageSpanStringBuilder(Context context) {
        this.context = context;
    }

    /**
     * @param resId 图片id
     * @return
     */
    public SpannableString build(int resId, int width, int height) {
        // Same as the four-argument build, with an empty source string.
        return build(resId, "", width, height);
    }

    /**
     * @param resId 图片id
     * @param src   图片span要加在那个字符串后面.dp
     * @return
     */
    public SpannableString build(int resId, String src, int width, int height) {
        Drawable logo = context.getResources().getDrawable(resId);
        // Width and height are given in dp and converted to pixels through AndroidUtil.dpToPx.
        logo.setBounds(0, 0, AndroidUtil.dpToPx(width, context), AndroidUtil.dpToPx(height, context));
        // src is only passed as the span's source string; the returned text is a single space that
        // the image covers.
        ImageSpan imageSpan = new ImageSpan(logo, src, alignment);
        SpannableString spannableString = new SpannableString(" ");
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * @param resId 图片id
     * @param src   图片span要加在那个字符串后面.dp
     * @return
     */
    public SpannableString build(int resId, String src, TextView textView) {
        Drawable logo = context.getResources().getDrawable(resId);
        // The image is scaled to the line height while keeping its aspect ratio: a 40x20 drawable
        // with a line height of 30 gives a proportion of 2.0 and bounds of 60x30. A zero intrinsic
        // dimension skips the division and keeps the intrinsic size.
        int oH = logo.getIntrinsicHeight();
        int oW = logo.getIntrinsicWidth();
        if (oH == 0 || oW == 0) {
            logo.setBounds(0, 0, oW, oH);
        } else {
            float propotion = oW / (float) oH;
            float tH = textView.getLineHeight();
            float tW = tH * propotion;
            logo.setBounds(0, 0, (int) tW, (int) tH);
        }
        ImageSpan imageSpan = new ImageSpan(logo, src, alignment);
        // Two spaces: the image covers only the first, and the second stays as a gap after it.
        SpannableString spannableString = new SpannableString("  ");
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Takes effect only for builds made after this call.
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getAlignment() {
        return alignment;
    }
}
