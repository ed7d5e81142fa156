/*
 * Shows a coupon message as a card with a title, text, time, an optional image and an area below
 * the image. Both heights are scaled from the screen width. The constructor computes both layout
 * params once into static fields that all instances share. setData applies them each time an item
 * is bound, fills the texts and loads or hides the image. A tap on the card passes the stored
 * item's URL to openCouponDetail.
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

public class MCouponHolder extends MBaseHolder implements View.OnClickListener {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_content)
    TextView tv_content;
    @ViewInject(R.id.tv_create_time)
    TextView tv_create_time;
    @ViewInject(R.id.iv_pic)
    ImageView iv_pic;
    @ViewInject(R.id.ll_below)
    LinearLayout ll_below;
    @ViewInject(value = R.id.ll_main, click = true)
    LinearLayout ll_main;
    private static final int picWidthRate = 690;
    /**
     * The picture is 690 wide to 335 high. The area below uses 216 against the same 690 width.
     */
    private static final int picHeightRate = 335;
    private static final int belowHeightRate = 216;
    /**
     * Both are set together on the first construction, so checking picLp alone also covers
     * belowLp.
     */
    private static LinearLayout.LayoutParams picLp, belowLp;

    public MCouponHolder(View view, Context context) {
        super(view, context);
        if (picLp == null) {
            int margin = AndroidUtil.dpToPx(12, context);
            // With a 1080 px screen and 36 px margins, (1080 - 72) * 335 / 690 = 489 after integer
            // division.
            int picHeight = (AndroidUtil.getScreenWidth(context) - margin * 2) * picHeightRate / picWidthRate;
            picLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, picHeight);
            // With the same numbers, the area below gets 1008 * 216 / 690 = 315.
            int viewHeight = (AndroidUtil.getScreenWidth(context) - margin * 2) * belowHeightRate / picWidthRate;
            belowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_main:
                // The tap does nothing before an item is bound, or when its message or URL is
                // missing or blank.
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
            // Both params are applied on every bind, so each card gets the shared heights whatever
            // its layout declared.
            ll_below.setLayoutParams(belowLp);
            iv_pic.setLayoutParams(picLp);
            tv_title.setText(data.getSitePushMessage().getTitle());
            tv_content.setText(data.getSitePushMessage().getContent());
            // The item time is read as seconds and multiplied by 1000L for Date, in long
            // arithmetic.
            tv_create_time.setText(DateUtils.getTimestampString(new Date(data.getTime() * 1000L)));
            if (!TextUtils.isEmpty(data.getSitePushMessage().getImageUrl())) {
                iv_pic.setVisibility(View.VISIBLE);
                MKImage.getInstance().getImage(data.getSitePushMessage().getImageUrl(), MKImage.ImageSize.SIZE_560, iv_pic);
            } else {
                // Hiding the image also frees its space, so the card shrinks to the texts and the
                // area below.
                iv_pic.setVisibility(View.GONE);
            }
        }
    }

}
