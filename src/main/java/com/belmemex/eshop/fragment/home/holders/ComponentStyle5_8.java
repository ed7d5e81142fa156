/*
 * Style5-8 card holder that, after the base card setup in initListener, gives its view full width
 * and a height of half the screen width.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.util.TypedValue;

import com.brilelia.lib.foundation.device.MKDevice;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;

@HomeDef(layoutId = R.layout.component_style5_8, styleDef = @StyleDef(style = "card",styleType = "style5-8"))
public class ComponentStyle5_8 extends CardHolder {
    @Override
    protected void initListener() {
        super.initListener();
        // COMPLEX_UNIT_PX makes applyDimension return its input unchanged, so a 1080-pixel-wide
        // screen gives a 540-pixel height.
        mView.setLayoutParams(getParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, MKDevice.getScreenWidth() / 2, mContext.getResources().getDisplayMetrics())));
    }
}
