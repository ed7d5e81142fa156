/*
 * Shows a baby-birthday message as a card with a title, text, time and an optional banner image.
 * Tapping the card opens the message's URL. The constructor works out the banner height once and
 * keeps it in a static field that every instance shares. setData applies that height, fills the
 * texts and loads or hides the image. onClick reads the item that setData stored.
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
 * 宝宝生日的holder
 *
 */
public class MBabyBirthdayHolder extends MBaseHolder implements View.OnClickListener {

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
    /**
     * Width and height of the banner ratio, 690 to 189. Only their ratio matters, because both
     * serve only to scale the banner height.
     */
    private static final int picWidthRate = 690;
    private static final int picHeightRate = 189;
    /**
     * Built by the first instance and reused by every later one, so it keeps the screen width and
     * density seen at that time.
     */
    private static LinearLayout.LayoutParams picLp;

    public MBabyBirthdayHolder(View view, Context context) {
        super(view, context);
        if (picLp == null) {
            int margin = AndroidUtil.dpToPx(12, context);
            // The content width is the screen width minus two 12 dp margins, scaled by 189/690
            // with integer division. With a 1080 px screen and 36 px margins, (1080 - 72) * 189 /
            // 690 = 276.
            int picHeight = (AndroidUtil.getScreenWidth(context) - margin * 2) * picHeightRate / picWidthRate;
            picLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, picHeight);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_main:
                // Nothing happens until setData has stored an item, or when the message or its URL
                // is missing or blank.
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
            iv_pic.setLayoutParams(picLp);
            tv_title.setText(data.getSitePushMessage().getShowTitle());
            tv_content.setText(data.getSitePushMessage().getContent());
            // The item time is treated as seconds and turned into milliseconds for Date. The long
            // literal keeps the product in long arithmetic.
            tv_create_time.setText(DateUtils.getTimestampString(new Date(data.getTime() * 1000L)));
            if (!TextUtils.isEmpty(data.getSitePushMessage().getImageUrl())) {
                iv_pic.setVisibility(View.VISIBLE);
                MKImage.getInstance().getImage(data.getSitePushMessage().getImageUrl(), MKImage.ImageSize.SIZE_560, iv_pic);
            } else {
                // GONE rather than INVISIBLE frees the banner's space when the message has no
                // image.
                iv_pic.setVisibility(View.GONE);
            }
        }
    }

}
