/*
 * Response model for the community content list, whose payload nests three levels: data, then
 * contentList, then a list of MKBbsContentItem. Any level can be null when that part of the
 * payload is absent, so check each level before going deeper.
 */
package com.brilelia.lib.business.bbs;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 社区内容列表
 */
public class MKBbsContentListResponse extends MKBaseResponse {
    private Data data;

    /**
     * Narrows the base getter's return type to this Data, so callers need no cast.
     */
    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private ContentList contentList;

        public ContentList getContentList() {
            return contentList;
        }

        public class ContentList {
            private List<MKBbsContentItem> list;

            public List<MKBbsContentItem> getList() {
                return list;
            }
        }
    }
}
