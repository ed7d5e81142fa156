/*
 * Response carrying one Category. Its sub_categorys list supplies the sub-category tree beneath
 * it.
 */
package com.brilelia.lib.business.classify;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 子分类
 */
public class MKSubcateGetResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private Category category;

        public Category getCategory() {
            return category;
        }
    }
}
