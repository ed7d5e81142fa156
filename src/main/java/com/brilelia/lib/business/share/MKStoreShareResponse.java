/*
 * Models the store share reply: title, content, image, url and a coupon description, all Strings.
 * The names use snake_case, unlike the camelCase fields of the goods material share reply.
 */
package com.brilelia.lib.business.share;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 店铺分享
 */
public class MKStoreShareResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private String share_title;
        private String share_content;
        private String share_image;
        private String share_url;
        private String coupon_desc;

        public String getShare_title() {
            return share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_image() {
            return share_image;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getCoupon_desc() {
            return coupon_desc;
        }
    }
}
