/*
 * Renders a full-width spacer row. Its height comes from the DTO in density-independent pixels,
 * and its background is the DTO colour.
 */
package com.belmemex.eshop.adapter.shop.holders;

import android.util.TypedValue;
import android.widget.AbsListView;

import com.belmemex.eshop.adapter.shop.ShopHomeHolder;
import com.belmemex.eshop.adapter.shop.pojo.ShopDividerDTO;

public class ShopDivider extends ShopHomeHolder<ShopDividerDTO>
{
    @Override
    protected void onBind(ShopDividerDTO data) {
        int divWidth = data.getHeight();
        // A negative height falls back to 10dp, while zero is kept and collapses the row. For
        // example, 8 on a density-2 screen gives 16 pixels.
        if (divWidth < 0) {
            divWidth = 10;
        }
        mView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, divWidth, context.getResources().getDisplayMetrics())));
        mView.setBackgroundColor(data.getColor());
    }
}
