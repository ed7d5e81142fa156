/*
 * Models the reply for sharing goods material: title, description, image url, share url and coupon
 * description, all read-only Strings.
 */
package com.brilelia.lib.business.share;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 素材分享
 */
public class MKShareGoodsMaterialResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private String title;
        /**
         * The field and its getter keep the spelling decription, so callers must call
         * getDecription.
         */
        private String decription;
        private String imgUrl;
        private String shareUrl;
        private String couponDesc;

        public String getTitle() {
            return title;
        }

        public String getDecription() {
            return decription;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getCouponDesc() {
            return couponDesc;
        }
    }
}
