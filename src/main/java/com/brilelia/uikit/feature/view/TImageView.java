/*
 * A plain ImageView subclass with the three standard constructors and no behaviour of its own.
 */
package com.brilelia.uikit.feature.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 拼团列表中的商品图片
 */
public class TImageView extends ImageView {
    public TImageView(Context context) {
        super(context);
    }

    public TImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
