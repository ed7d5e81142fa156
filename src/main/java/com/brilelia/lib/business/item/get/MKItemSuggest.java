/*
 * Carries suggestion data for an item page: a list of related-item groups, a notice record and an
 * adv record. Each can be set on its own and is null until it is set.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;
import java.util.List;

public class MKItemSuggest implements Serializable{
    /**
     * The List is kept exactly as passed in, so later changes made through the caller's reference
     * show up here.
     */
    private List<MKRelationItemList> relation_item_list;
    private MkNoticeBean pageNoticeRecord;
    private MkAdvRecordBean pageAdvRecord;

    public List<MKRelationItemList> getRelation_item_list() {
        return relation_item_list;
    }

    public void setRelation_item_list(List<MKRelationItemList> relation_item_list) {
        this.relation_item_list = relation_item_list;
    }

    public MkNoticeBean getPageNoticeRecord() {
        return pageNoticeRecord;
    }

    public void setPageNoticeRecord(MkNoticeBean pageNoticeRecord) {
        this.pageNoticeRecord = pageNoticeRecord;
    }

    public MkAdvRecordBean getPageAdvRecord() {
        return pageAdvRecord;
    }

    public void setPageAdvRecord(MkAdvRecordBean pageAdvRecord) {
        this.pageAdvRecord = pageAdvRecord;
    }
}
