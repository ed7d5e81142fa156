/*
 * Card holder for style4-2 on layout component_style4_2; after the shared click setup it sizes the
 * view to a quarter of the screen width.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.util.TypedValue;

import com.brilelia.lib.foundation.device.MKDevice;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;

@HomeDef(layoutId = R.layout.component_style4_2, styleDef = {@StyleDef(style = "card", styleType = "style4-2")})
public class ComponentStyle4_2 extends CardHolder {
    @Override
    protected void initListener() {
        super.initListener();
        int topWidth = MKDevice.getScreenWidth() / 4;
        //获取总能占有的宽度,分几个部份来计算
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, topWidth, mContext.getResources().getDisplayMetrics());
        // The int cast loses nothing here, since the PX conversion hands back the whole-number
        // width unchanged.
        mView.setLayoutParams(getParams((int) height));
    }
}
