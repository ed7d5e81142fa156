/*
 * Changes only the height passed to measurement: an AT_MOST bound far above any screen makes the
 * list lay out every item, so its full height goes to the parent scroll view.
 */
package com.belmemex.eshop.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在滚动视图里的 ListView：按全部内容的高度测量，不自己滚动。
 */
public class ChildListView extends ListView {

    public ChildListView(Context context) {
        super(context);
    }

    public ChildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE is shifted right by two so the size fits below the two mode bits
        // packed into a MeasureSpec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
