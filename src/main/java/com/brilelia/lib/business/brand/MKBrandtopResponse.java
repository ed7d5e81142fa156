/*
 * Response for a brand topic page: the brand itself under btp, a coupon description, and four
 * share_* strings used for sharing the page.
 */
package com.brilelia.lib.business.brand;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;

/**
 * 品牌专题页
 */
public class MKBrandtopResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    /**
     * Unlike most payloads here, Data is Serializable, so it can go where a Serializable is
     * required. As a non-static inner class, it also holds a reference to its enclosing response.
     */
    public class Data implements Serializable {
        private MKBrand btp;
        private String coupon_desc;
        /**
         * The share_* fields are returned as-is. Nothing here fills defaults, so any of them may
         * be null.
         */
        private String share_title;
        private String share_content;
        private String share_image;
        private String share_url;

        public MKBrand getBtp() {
            return btp;
        }

        public String getCoupon_desc() {
            return coupon_desc;
        }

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
    }
}
