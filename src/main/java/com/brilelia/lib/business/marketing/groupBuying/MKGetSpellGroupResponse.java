/*
 * Response listing group-buying items. getData().getGroupList() may be null when nothing was sent.
 */
package com.brilelia.lib.business.marketing.groupBuying;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 拼团列表
 */
public class MKGetSpellGroupResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private List<MKSpellGroupItem> groupList;

        public List<MKSpellGroupItem> getGroupList() {
            return groupList;
        }
    }
}
