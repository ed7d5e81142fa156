/*
 * GridView that reports the height of all its rows, so a scrolling parent can show every photo
 * without the grid scrolling itself.
 */
package com.brilelia.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在滚动布局里的图片网格：不自己滚动，高度撑开显示全部图片
 */
public class CommentPhotoGridView extends GridView {
    public CommentPhotoGridView(Context context) {
        super(context);
    }

    public CommentPhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentPhotoGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
        // fit in the rest. With AT_MOST and this large bound, GridView adds up row heights up to
        // the bound and takes their total, ignoring the parent's height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
