/*
 * Result of posting a comment. The payload carries back a single BbsCommentItem, reached through
 * getData().getComment().
 */
package com.brilelia.lib.business.bbs;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 发表评论结果
 */
public class MKCommentResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private BbsCommentItem comment;

        public BbsCommentItem getComment() {
            return comment;
        }
    }
}
