/*
 * Post detail response; getData narrows the base return to the Data inner class, whose content
 * holds the BbsBasic.
 */
package com.brilelia.lib.business.bbs;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 帖子详情
 */
public class MKBbsBasicResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private BbsBasic content;

        public BbsBasic getContent() {
            return content;
        }
    }
}
