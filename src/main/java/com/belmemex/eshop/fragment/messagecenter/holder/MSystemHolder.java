/*
 * Shows a system message with a title, text and time. It also shows a right arrow only when the
 * message has a URL to open. onClick checks the same condition on the item stored by setData
 * before it passes the URL to openCouponDetail. Its layout sizes are left unchanged, with no
 * screen-based height.
 */
package com.belmemex.eshop.fragment.messagecenter.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.util.DateUtils;
import com.brilelia.lib.business.message.MKMessageItem;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.annotation.ViewInject;

import java.util.Date;

import org.jsoup.helper.StringUtil;

/**
 * 系统消息的holder
 */
public class MSystemHolder extends MBaseHolder implements View.OnClickListener {

    @ViewInject(R.id.tv_sys_title)
    TextView tv_sys_title;
    @ViewInject(R.id.tv_sys_content)
    TextView tv_sys_content;
    @ViewInject(R.id.tv_create_time)
    TextView tv_create_time;
    @ViewInject(R.id.tv_arrow_right)
    IconFontTextView tv_arrow_right;
    @ViewInject(value = R.id.rl_main, click = true)
    RelativeLayout rl_main;

    public MSystemHolder(View view, Context context) {
        super(view, context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_main:
                // The tap does nothing before an item is bound, or when the message or its URL is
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
            // This matches the check in onClick, so the arrow appears exactly when a tap can open
            // something.
            if (data.getSitePushMessage() != null && !StringUtil.isBlank(data.getSitePushMessage().getUrl())) {
                tv_arrow_right.setVisibility(View.VISIBLE);
            } else {
                tv_arrow_right.setVisibility(View.GONE);
            }
            tv_sys_title.setText(data.getSitePushMessage().getTitle());
            tv_sys_content.setText(data.getSitePushMessage().getContent());
            // The item time is read as seconds and multiplied by 1000L to give Date its
            // milliseconds without int overflow.
            tv_create_time.setText(DateUtils.getTimestampString(new Date(data.getTime() * 1000L)));
        }
    }

}
