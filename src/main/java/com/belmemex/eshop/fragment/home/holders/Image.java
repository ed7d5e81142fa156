/*
 * Shows one image for the block and opens its target link on tap when that link is non-empty.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.ImageItem;

import org.json.JSONObject;

@HomeDef(layoutId = R.layout.component_image, styleDef = @StyleDef(style = "image"))
public class Image extends HomeHolder<ImageItem> {

    @BindView(R.id.image)
    ImageView image;


    @Override
    protected void initListener() {
        // The whole block is the tap target, and the handler reads data at click time, so it uses
        // the latest setData.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getValue().getTargetUrl())) {
                    toUri(data.getValue().getTargetUrl());
                }
            }
        });
    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);
        // The placeholder replaces any earlier picture before MKImage.getImage is asked for the
        // new URL, with no size given.
        image.setImageResource(R.drawable.loading_default_img);
        MKImage.getInstance().getImage(data.getValue().getImageUrl(), null, image);
    }

    @Override
    protected Class<ImageItem> getTypeClass() {
        return ImageItem.class;
    }
}
