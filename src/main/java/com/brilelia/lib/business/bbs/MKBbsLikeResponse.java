/*
 * Result of a like action: a flag and the resulting count. Both are primitive ints, so a missing
 * value reads as 0, never null.
 */
package com.brilelia.lib.business.bbs;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 点赞结果
 */
public class MKBbsLikeResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private int likesFlag;
        private int likesNumber;

        public int getLikesFlag() {
            return likesFlag;
        }

        public int getLikesNumber() {
            return likesNumber;
        }
    }
}
