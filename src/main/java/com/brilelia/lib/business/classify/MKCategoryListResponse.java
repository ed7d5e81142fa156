/*
 * Response listing flat categories. Each CategorySimp holds only an id and a name, with no nested
 * children.
 */
package com.brilelia.lib.business.classify;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 分类列表
 */
public class MKCategoryListResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private List<CategorySimp> category_list;

        public List<CategorySimp> getCategory_list() {
            return category_list;
        }
    }
}
