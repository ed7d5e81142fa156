/*
 * Response for the community channel tabs. getData().getPageTabList() yields the tabs, or null
 * when none were sent.
 */
package com.brilelia.lib.business.bbs;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 社区频道列表
 */
public class MKBbsTabResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private List<MKBbsTabItem> pageTabList;

        public List<MKBbsTabItem> getPageTabList() {
            return pageTabList;
        }
    }
}
