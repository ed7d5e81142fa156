/*
 * A navigation button built from item_navigation, showing an icon-font glyph, a caption and a
 * count badge. The selected glyph, normal glyph and caption come from the NavigationItem
 * styleable. setSelected swaps the glyph before passing the state on. notify shows the badge for
 * positive counts.
 */
package com.belmemex.eshop.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;

public class NavigationItem extends RelativeLayout {
    private TextView notify;
    private IconFontTextView iconFont;
    private String selectIconFont;
    private String normalIconFont;
    private String bottomText;
    private int centerImage;
    private String centerText;

    public NavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices 0, 1 and 2 are read by position, so their meaning follows the attribute order in
        // R.styleable.NavigationItem.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigationItem);
        selectIconFont = typedArray.getString(0);
        normalIconFont = typedArray.getString(1);
        bottomText = typedArray.getString(2);
        typedArray.recycle();
        initView();
    }

    /**
     * Zero or negative hides the badge and resets its text to 0. For example, notify(3) shows "3",
     * and notify(-1) hides it with "0".
     */
    public void notify(int num) {
        if (num > 0) {
            showNotify();
            notify.setText(String.valueOf(num));
        } else {
            hideNotify();
            notify.setText(String.valueOf(0));
        }
    }

    public void showNotify() {
        notify.setVisibility(VISIBLE);
    }

    public void hideNotify() {
        notify.setVisibility(GONE);
    }

    /**
     * Starts with the normal glyph and a zero count; the badge's first visibility comes from the
     * layout.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.item_navigation, this);
        iconFont = (IconFontTextView) view.findViewById(R.id.iconFont);
        iconFont.setText(normalIconFont);
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(bottomText);
        notify = (TextView) view.findViewById(R.id.notify);
        notify.setText(String.valueOf(0));
    }

    @Override
    public void setSelected(boolean select) {
        iconFont.setText(select ? selectIconFont : normalIconFont);
        iconFont.setFocusable(false);
        super.setSelected(select);
    }
}
