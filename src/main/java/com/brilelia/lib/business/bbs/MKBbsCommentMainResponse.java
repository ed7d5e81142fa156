/*
 * Comment-count response; getData narrows the return type, and commentNumber is a primitive int,
 * so it reads 0 when missing.
 */
package com.brilelia.lib.business.bbs;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 帖子评论数
 */
public class MKBbsCommentMainResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private int commentNumber;

        public int getCommentNumber() {
            return commentNumber;
        }
    }
}
