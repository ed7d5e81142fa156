/*
 * Draws an empty horizontal gap whose background colour and height come from the parsed data,
 * falling back to the default separator gray for a missing or unreadable colour.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.DividerBlankDTO;

import org.json.JSONObject;

@HomeDef(layoutId = R.layout.component_divider_blank, styleDef = @StyleDef(style = "dividerBlank"))
public class DividerBlank extends HomeHolder<DividerBlankDTO> {

    @Override
    protected void initListener() {

    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);

        DividerBlankDTO.Value value = data.getValue();

        String color = value.getBgColor();
        if (!TextUtils.isEmpty(color)) {
            try {
                // Color.parseColor throws IllegalArgumentException on an unreadable string, so the
                // catch falls back to the gray.
                mView.setBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
                mView.setBackgroundColor(mContext.getResources().getColor(R.color.default_separate_gray));
            }
        } else {
            mView.setBackgroundColor(mContext.getResources().getColor(R.color.default_separate_gray));
        }

        // Worked heights: 21 gives 10 dp, an unset 0 gives 5 dp, and 1 gives 0 dp so the gap
        // vanishes; the dp value is then scaled to pixels by screen density.
        int height = value.getHeight();
        // 未设置或非正数时默认10
        height = height > 0 ? height : 10;
        // 除以2再取整
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height / 2, mContext.getResources().getDisplayMetrics()));
        // Full-width AbsListView.LayoutParams, the type a list-style parent expects for its
        // children.
        mView.setLayoutParams(params);
    }

    @Override
    protected Class<DividerBlankDTO> getTypeClass() {
        return DividerBlankDTO.class;
    }
}
