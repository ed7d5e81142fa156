/*
 * Sets MATCH_PARENT in both directions when created, so the banner fills its parent unless the
 * parent replaces these layout params.
 */
package com.belmemex.eshop.custom;

import android.content.Context;
import android.view.ViewGroup;

import com.brilelia.uikit.component.Banner;

/**
 * 首页轮播图：带圆点指示器的 Banner，宽度占满所在的首页组件。
 */
public class HomeBanner extends Banner {

    public HomeBanner(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
