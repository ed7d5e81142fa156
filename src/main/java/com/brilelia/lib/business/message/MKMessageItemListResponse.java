/*
 * Models the reply to a message list request: getData returns a Data whose single list holds
 * MKMessageItem records, and other code can only read it.
 */
package com.brilelia.lib.business.message;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 消息列表
 */
public class MKMessageItemListResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private List<MKMessageItem> sitePushMessageRecordList;

        public List<MKMessageItem> getSitePushMessageRecordList() {
            return sitePushMessageRecordList;
        }
    }
}
