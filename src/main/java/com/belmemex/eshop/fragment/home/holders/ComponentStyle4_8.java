/*
 * Card holder for style4-8 on layout component_style4_8; the inherited listeners are set first,
 * then the height becomes half the screen width.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.util.TypedValue;

import com.brilelia.lib.foundation.device.MKDevice;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;

@HomeDef(layoutId = R.layout.component_style4_8, styleDef = {@StyleDef(style = "card", styleType = "style4-8")})
public class ComponentStyle4_8 extends CardHolder {
    @Override
    protected void initListener() {
        super.initListener();
        // A 750 px wide screen gives a 375 px high view.
        int topWidth = MKDevice.getScreenWidth() / 2;
        //获取总能占有的宽度,分几个部份来计算
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, topWidth, mContext.getResources().getDisplayMetrics());
        mView.setLayoutParams(getParams((int) height));
    }
}
