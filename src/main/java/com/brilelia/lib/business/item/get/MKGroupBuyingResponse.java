/*
 * Group-buying detail response. It carries the MKGroupBuyingInfo bean, a canShare flag and four
 * share strings.
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 拼团详情
 */
public class MKGroupBuyingResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private MKGroupBuyingInfo bean;
        /**
         * Read through canShare() rather than a get or is prefix. The flag defaults to false, so
         * sharing stays off when the value is missing.
         */
        private boolean canShare;
        /**
         * The four share strings are returned unchanged. Consult them only when canShare() is
         * true.
         */
        private String shareTitle;
        private String subShareTitle;
        private String shareImage;
        private String shareUrl;

        public MKGroupBuyingInfo getBean() {
            return bean;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getSubShareTitle() {
            return subShareTitle;
        }

        public String getShareImage() {
            return shareImage;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public boolean canShare() {
            return canShare;
        }
    }
}
