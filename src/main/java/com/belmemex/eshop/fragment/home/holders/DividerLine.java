/*
 * Draws a padded horizontal separator for the solid and dashed divider styles. Padding and the
 * outer background come from the parsed data, and the inner line is either a gray one-pixel bar or
 * a two-dp dashed drawable. Any type other than "dashed", including an empty one, is drawn solid.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.DividerLineValue;
import com.belmemex.eshop.fragment.home.model.DividerLineValue2;
import com.belmemex.eshop.utils.AndroidUtil;

import org.json.JSONObject;

@HomeDef(layoutId = R.layout.component_dividerline, styleDef = {
        @StyleDef(style = "dividerLine", styleType = "solid"),
        @StyleDef(style = "dividerLine", styleType = "dashed")})
public class DividerLine extends HomeHolder<DividerLineValue2> {

    @BindView(R.id.divierline)
    View dividerLine;

    @Override
    protected void initListener() {

    }

    // The deprecation warning covers Resources.getColor(int), used for the solid line colour.
    @SuppressWarnings("deprecation") @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);

        DividerLineValue value = data.getValue();
        String type = value.getType();
        if (TextUtils.isEmpty(type)) {
            type = "solid";
        }

        int topPadding = value.getTopPadding();
        int bottomPadding = value.getBottomPadding();
        int leftPadding = value.getLeftPadding();
        int rightPadding = value.getRightPadding();
        String bgColor = value.getBgColor();
        // A colour without a leading "#" is replaced by white, and a malformed "#" value also
        // falls back to white when parsed below.
        if (TextUtils.isEmpty(bgColor)) {
            bgColor = "#ffffff";
        } else if (!bgColor.startsWith("#")) {
            bgColor = "#ffffff";
        }

        // Each padding is halved with integer division before dpToPx, so 30 becomes 15 dp and 15
        // becomes 7 dp; left and right values of 0 skip the conversion and give 0 directly.
        mView.setPadding(leftPadding == 0 ? 0 : AndroidUtil.dpToPx(leftPadding / 2, mContext), AndroidUtil.dpToPx(topPadding / 2, mContext),
                rightPadding == 0 ? 0 : AndroidUtil.dpToPx(rightPadding / 2, mContext), AndroidUtil.dpToPx(bottomPadding / 2, mContext));


        int parsedBgColor;
        try {
            parsedBgColor = Color.parseColor(bgColor);
        } catch (IllegalArgumentException e) {
            parsedBgColor = Color.WHITE;
        }
        mView.setBackgroundColor(parsedBgColor);
        // Both branches set the height on the line's existing layout params in place rather than
        // replacing them.
        if (type.equals("dashed")) {
            dividerLine.setBackgroundResource(R.drawable.component_dividerline);
            dividerLine.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, mContext.getResources().getDisplayMetrics());
        } else {
            dividerLine.setBackgroundColor(mContext.getResources().getColor(R.color.default_separate_gray));
            // COMPLEX_UNIT_PX returns its input unchanged, so the solid line is exactly 1 pixel
            // tall on any density, while the dashed line is 2 dp scaled by density.
            dividerLine.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1, mContext.getResources().getDisplayMetrics());

        }

    }

    @Override
    protected Class<DividerLineValue2> getTypeClass() {
        return DividerLineValue2.class;
    }
}
