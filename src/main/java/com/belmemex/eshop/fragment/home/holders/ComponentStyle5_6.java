/*
 * Card holder for style5-6 on layout component_style5_6; its initListener runs CardHolder's
 * version first, then fixes the height at half the screen width.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.util.TypedValue;

import com.brilelia.lib.foundation.device.MKDevice;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;

@HomeDef(layoutId = R.layout.component_style5_6, styleDef = {@StyleDef(style = "card", styleType = "style5-6")})
public class ComponentStyle5_6 extends CardHolder {
    @Override
    protected void initListener() {
        super.initListener();
        // For example 720 / 2 = 360 px, which is passed to getParams as an int.
        int topWidth = MKDevice.getScreenWidth() / 2;
        //获取总能占有的宽度,分几个部份来计算
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, topWidth, mContext.getResources().getDisplayMetrics());
        mView.setLayoutParams(getParams((int) height));
    }
}
