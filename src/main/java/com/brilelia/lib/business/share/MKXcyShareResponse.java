/*
 * Models a share reply whose data holds only a shareUrl string.
 */
package com.brilelia.lib.business.share;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 心聚心店分享
 */
public class MKXcyShareResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private String shareUrl;

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
