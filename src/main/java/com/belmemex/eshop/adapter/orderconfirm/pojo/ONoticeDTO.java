/*
 * Carries a notice bean as an order-confirm list entry. Unlike most sibling entries, its bean can
 * be replaced after construction.
 */
package com.belmemex.eshop.adapter.orderconfirm.pojo;

import com.brilelia.lib.business.item.get.MkNoticeBean;
import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmObject;

public class ONoticeDTO extends OrderConfirmObject {
    private MkNoticeBean pageNoticeRecordBean;

    public ONoticeDTO(MkNoticeBean pageNoticeRecordBean) {
        this.pageNoticeRecordBean = pageNoticeRecordBean;
    }

    public MkNoticeBean getPageNoticeRecordBean() {
        return pageNoticeRecordBean;
    }

    /**
     * Replaces the bean in place, so a later getter call returns the new notice.
     */
    public void setPageNoticeRecordBean(MkNoticeBean pageNoticeRecordBean) {
        this.pageNoticeRecordBean = pageNoticeRecordBean;
    }
}
