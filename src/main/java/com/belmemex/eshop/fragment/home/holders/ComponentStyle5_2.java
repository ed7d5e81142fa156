/*
 * Card holder for style5-2 on layout component_style5_2; after the shared listeners it sets the
 * height to three quarters of the screen width.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.util.TypedValue;

import com.brilelia.lib.foundation.device.MKDevice;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;

@HomeDef(layoutId = R.layout.component_style5_2, styleDef = {@StyleDef(style = "card", styleType = "style5-2")})
public class ComponentStyle5_2 extends CardHolder {
    @Override
    protected void initListener() {
        super.initListener();
        // Truncation happens before the multiply: 1080 / 4 = 270, times 3 gives 810, and 1083 also
        // gives 810.
        int topWidth = MKDevice.getScreenWidth() / 4 * 3;
        //获取总能占有的宽度,分几个部份来计算
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, topWidth, mContext.getResources().getDisplayMetrics());
        mView.setLayoutParams(getParams((int) height));
    }
}
