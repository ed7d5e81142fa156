/*
 * Shows a shipping message card with a type title, text, time and a product image. Its height
 * follows the screen width. The constructor builds one shared layout param, including side
 * margins, on the first instance. setData puts it on the main layout and loads the image over a
 * placeholder. A tap on the card sends the stored item's URL to openCouponDetail.
 */
package com.belmemex.eshop.fragment.messagecenter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.util.DateUtils;
import com.brilelia.lib.business.message.MKMessageItem;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.utils.AndroidUtil;

import java.util.Date;

import org.jsoup.helper.StringUtil;

/**
 * 物流的holder
 */
public class MExpressHolder extends MBaseHolder implements View.OnClickListener {
    @ViewInject(R.id.tv_express_type)
    TextView tv_express_type;
    @ViewInject(R.id.tv_content)
    TextView tv_content;
    @ViewInject(R.id.tv_create_time)
    TextView tv_create_time;
    @ViewInject(R.id.iv_product)
    ImageView iv_product;
    @ViewInject(value = R.id.ll_main, click = true)
    LinearLayout ll_main;
    private static final int viewWidthRate = 690;
    private static final int viewHeightRate = 256;
    /**
     * Shared by all instances and built only once, from the first context's screen width.
     */
    private static LinearLayout.LayoutParams lp;

    public MExpressHolder(View view, Context context) {
        super(view, context);
        if (lp == null) {
            int margin = AndroidUtil.dpToPx(12, context);
            // With a 1080 px screen and 36 px margins, (1080 - 72) * 256 / 690 = 373 after integer
            // division.
            int viewHeight = (AndroidUtil.getScreenWidth(context) - margin * 2) * viewHeightRate / viewWidthRate;
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
            // The margins live on these params because ll_main gets them in setData, which
            // replaces the margins from its layout.
            lp.leftMargin = margin;
            lp.rightMargin = margin;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_main:
                if (data != null && data.getSitePushMessage() != null
                        && !StringUtil.isBlank(data.getSitePushMessage().getUrl())) {
                    openCouponDetail(data.getSitePushMessage().getUrl());
                }
                break;
        }
    }

    @Override
    public void setData(MKMessageItem data) {
        super.setData(data);
        if (data != null) {
            ll_main.setLayoutParams(lp);
            // Unlike the other holders, the image is not hidden when it has no URL.
            tv_express_type.setText(data.getSitePushMessage().getTitle());
            tv_content.setText(data.getSitePushMessage().getContent());
            tv_create_time.setText(DateUtils.getTimestampString(new Date(data.getTime() * 1000L)));
            // Resetting to the placeholder first keeps an earlier item's image off this view while
            // the new one loads.
            iv_product.setImageResource(R.drawable.loading_default_img);
            if (!TextUtils.isEmpty(data.getSitePushMessage().getImageUrl())) {
                // With no image URL the placeholder stays as the image.
                MKImage.getInstance().getImage(data.getSitePushMessage().getImageUrl(), MKImage.ImageSize.SIZE_560, iv_product);
            }
        }
    }

}
