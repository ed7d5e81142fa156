/*
 * Handles the "louname" style by shrinking its row to zero height, so it takes no space in the
 * list; it needs no listeners.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.util.TypedValue;
import android.widget.AbsListView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.ProductValueStoreyNameItem;

import org.json.JSONObject;

@HomeDef(layoutId = R.layout.component_divider_blank, styleDef = {@StyleDef(style = "louname") })
public class ItemStytleStoreyName extends HomeHolder<ProductValueStoreyNameItem> {

    @Override
    protected void initListener() {


    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);
        // 0 dp converts to 0 pixels at any screen density, so the full-width row ends up with no
        // height.
        int dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, mContext.getResources()
                .getDisplayMetrics());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                dividerHeight);
        mView.setLayoutParams(params);
    }
    @Override
    protected Class<ProductValueStoreyNameItem> getTypeClass() {
        return ProductValueStoreyNameItem.class;
    }

}
