/*
 * A toggle rendered as an icon-font glyph. The checked state can come from the first attribute of
 * the CheckButton styleable in layout XML, defaulting to unchecked, and check() redraws it on each
 * call.
 */
package com.belmemex.eshop.custom.needinflate;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;

public class CheckButton extends IconFontTextView {

    private boolean mChecked = false;

    public CheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckButton);
        // Reads attribute index 0 of R.styleable.CheckButton; a layout that omits it starts
        // unchecked.
        mChecked = typedArray.getBoolean(0, false);

        check(mChecked);
    }

    /**
     * Both states set the same transparent background; only the glyph string (iconFontChecked or
     * iconFontUnchecked) and the colour change, gold when checked and black otherwise.
     */
    public void check(boolean check) {
        mChecked = check;
        if (mChecked) {
            setBackgroundColor(getResources().getColor(R.color.transparent));
            setText(getResources().getString(R.string.iconFontChecked));
            setTextColor(getResources().getColor(R.color.theme_gold));
        } else {
            setBackgroundColor(getResources().getColor(R.color.transparent));
            setText(getResources().getString(R.string.iconFontUnchecked));
            setTextColor(getResources().getColor(R.color.theme_black));
        }
    }
}
