/*
 * Shows a notice bar: an image loaded from the label URL next to a ViewFlipper that holds one
 * single-line text per item. Tapping a line opens that item's own target URL, and the lines flip
 * upward when there is more than one. setData rebuilds the lines each time it gets a value.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.MarqueeItem;
import com.belmemex.eshop.fragment.home.model.MarqueeItem2;

import org.json.JSONObject;

/**
 * 通栏公告
 */
@HomeDef(layoutId = R.layout.component_marquee, styleDef = @StyleDef(style = "marquee"))
public class Marquee extends com.belmemex.eshop.fragment.home.holders.HomeHolder<MarqueeItem2> {

    @BindView(R.id.flipper)
    ViewFlipper flipper;
    @BindView(R.id.image)
    ImageView image;

    @Override
    protected void initListener() {
    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);
        // Without a value, the image and the flipper keep whatever they showed before.
        if(data != null && data.getValue() != null) {
              MarqueeItem value = data.getValue();
            MKImage.getInstance().getImage(value.getLabel(), null, image);

            // Cleared first so that a repeated setData replaces the lines instead of adding to
            // them.
            flipper.removeAllViews();
            if(value.getItemList() != null && value.getItemList().length > 0) {
                for(int i=0;i< value.getItemList().length;i++ ){
                    TextView view = new TextView(mContext);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    view.setTextColor(mContext.getResources().getColor(R.color.default_black));
                    view.setText(value.getItemList()[i].getText());
                    view.setSingleLine();
                    flipper.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Copy of the loop index for the click listener, which reads the item's target
                    // URL from the list when tapped.
                    final int finalI = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toUri(value.getItemList()[finalI].getTargetUrl());
                        }
                    });
                }
                flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_in));
                flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_out));
                // A single line stays still; flipping starts only with two or more lines.
                if(flipper.getChildCount() > 1) {
                    flipper.startFlipping();
                }

            }
        }
    }
    @Override
    protected Class<MarqueeItem2> getTypeClass() {
        return MarqueeItem2.class;
    }
}
