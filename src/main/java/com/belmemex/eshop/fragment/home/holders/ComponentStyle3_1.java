/*
 * Card holder tagged style card, styleType style3-1, on layout component_style3_1; after the
 * shared click wiring it sets the view height to a third of the screen width.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.util.TypedValue;

import com.brilelia.lib.foundation.device.MKDevice;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;

@HomeDef(layoutId = R.layout.component_style3_1, styleDef = {@StyleDef(style = "card", styleType = "style3-1")})
public class ComponentStyle3_1 extends CardHolder {
    @Override
    protected void initListener() {
        super.initListener();
        // Integer division truncates, so a 1080 px screen gives 360; the PX unit makes
        // applyDimension return that value unchanged.
        int topWidth = MKDevice.getScreenWidth() / 3;
        //获取总能占有的宽度,分几个部份来计算
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, topWidth, mContext.getResources().getDisplayMetrics());
        mView.setLayoutParams(getParams((int) height));
    }
}
