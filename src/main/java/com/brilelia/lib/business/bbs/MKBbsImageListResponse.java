/*
 * Response for the community home carousel. A single payload carries both the image list and the
 * default search words.
 */
package com.brilelia.lib.business.bbs;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 社区首页轮播图列表
 */
public class MKBbsImageListResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private List<MKBbsImageItem> pageImageList;
        /**
         * Travels with the images in the same Data, so it is refreshed only when the carousel is
         * fetched.
         */
        private String defaultSearchWords;

        public List<MKBbsImageItem> getPageImageList() {
            return pageImageList;
        }

        public String getDefaultSearchWords() {
            return defaultSearchWords;
        }
    }
}
