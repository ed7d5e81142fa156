/*
 * Response listing the rush session tabs. Each MKRushTab supplies the marketId for the later rush
 * calls.
 */
package com.brilelia.lib.business.marketing.rush;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 秒杀场次
 */
public class MKRushTabResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private List<MKRushTab> tabList;

        public List<MKRushTab> getTabList() {
            return tabList;
        }
    }
}
