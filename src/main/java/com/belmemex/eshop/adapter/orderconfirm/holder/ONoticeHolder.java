/*
 * Shows a page notice: onBind puts the notice record's content, prefixed with two fixed lead
 * characters, into tvSpeaker.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmHolder;
import com.belmemex.eshop.adapter.orderconfirm.pojo.ONoticeDTO;

/**
 * @path com.belmemex.eshop.adapter.orderconfirm.holder
 * @description 公告通知栏
 */
public class ONoticeHolder extends OrderConfirmHolder<ONoticeDTO> {
    @BindView(R.id.tv_speaker)
    TextView  tvSpeaker;

    @Override
    protected void onBind(ONoticeDTO data) {
        if (data.getPageNoticeRecordBean() != null) {
            if (data.getPageNoticeRecordBean().getContent() != null) {
                // When the record or its content is null the text is left alone, so a reused
                // holder keeps its previous notice.
                tvSpeaker.setText("\u3000\u3000" + data.getPageNoticeRecordBean().getContent());
            }
        }
    }
}
