/*
 * Animates indicator tabs as the selection changes. Text tabs blend from the unselected to the
 * selected color and size. Any other view is scaled by the ratio of the two sizes. setColor and
 * setSize return this so they can be chained, and values that are never set stay zero.
 */
package com.belmemex.eshop.fragment.home.custom;

import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

/**
 * 首页顶部页签的切换效果：文字页签按选中程度渐变颜色和字号；图片页签按同样的比例缩放。
 */
public class OnTransitionViewListener implements Indicator.OnTransitionListener {

    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionViewListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionViewListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextColor(blend(unSelectColor, selectColor, selectPercent));
            // If setSize was never called, both sizes are 0, the text size is left alone and only
            // the color changes.
            if (selectSize > 0 && unSelectSize > 0) {
                textView.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
            }
        } else if (view != null && selectSize > 0 && unSelectSize > 0) {
            // The scale runs from 1 to selectSize/unSelectSize. For example, sizes 16 and 12 at
            // selectPercent 0.5 give 1 + (1.333 - 1) * 0.5 ≈ 1.167.
            float scale = 1 + (selectSize / unSelectSize - 1) * selectPercent;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    private static int blend(int from, int to, float percent) {
        // The unsigned shift >>> 24 keeps alpha in the range 0..255 without a mask, while the
        // other channels need & 0xff.
        int a = blendChannel(from >>> 24, to >>> 24, percent);
        int r = blendChannel((from >> 16) & 0xff, (to >> 16) & 0xff, percent);
        int g = blendChannel((from >> 8) & 0xff, (to >> 8) & 0xff, percent);
        int b = blendChannel(from & 0xff, to & 0xff, percent);
        return a << 24 | r << 16 | g << 8 | b;
    }

    private static int blendChannel(int from, int to, float percent) {
        // The cast truncates toward zero; for example, 0 to 255 at 0.5 gives 127.
        return (int) (from + (to - from) * percent);
    }
}
