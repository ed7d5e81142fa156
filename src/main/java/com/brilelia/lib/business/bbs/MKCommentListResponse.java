/*
 * Response for a comment list page, carrying the comments and a total count.
 */
package com.brilelia.lib.business.bbs;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 评论列表
 */
public class MKCommentListResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private List<BbsCommentItem> commentList;
        /**
         * Kept separately from commentList and never derived from the list size here, so it may
         * exceed the number of comments returned.
         */
        private int totalNumber;

        public List<BbsCommentItem> getCommentList() {
            return commentList;
        }

        public int getTotalNumber() {
            return totalNumber;
        }
    }
}
