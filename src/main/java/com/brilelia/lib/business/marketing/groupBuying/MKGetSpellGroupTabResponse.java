/*
 * Response listing the group-buying tabs. Each MKSpellGroupTab pairs a long id with a name.
 */
package com.brilelia.lib.business.marketing.groupBuying;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 拼团分类
 */
public class MKGetSpellGroupTabResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private List<MKSpellGroupTab> tabsList;

        public List<MKSpellGroupTab> getTabsList() {
            return tabsList;
        }
    }
}
