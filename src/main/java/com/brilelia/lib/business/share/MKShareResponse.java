/*
 * Models the reply that MKShareCenter's getShareInfo, shareCodeGet, shareCodeSucess and
 * getSpreadShareInfo parse into. It carries the base response fields from MKBaseResponse plus a
 * Data payload of share text, logo, title, share activity code and URL, and a coupon description.
 */
package com.brilelia.lib.business.share;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKShareResponse extends MKBaseResponse {
    private Data data;

    /**
     * Covariant override of the base getData, so callers read Data without a cast; no setter
     * exists for data in this class.
     */
    @Override
    public Data getData() {
        return data;
    }

    /**
     * Non-static inner class, so each Data is bound to an enclosing MKShareResponse; all six
     * fields are plain strings with no defaults or checks.
     */
    public class Data {
        private String friends_desc;
        private String logo;
        private String title;

        /**
         * The activity code, activity URL and coupon description form a second group after the
         * display fields friends_desc, logo and title.
         */
        private String shareActivityCode;
        private String shareActivityUrl;
        private String coupon_desc;

        public String getFriends_desc() {
            return friends_desc;
        }

        public void setFriends_desc(String friends_desc) {
            this.friends_desc = friends_desc;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShareActivityCode() {
            return shareActivityCode;
        }

        public void setShareActivityCode(String shareActivityCode) {
            this.shareActivityCode = shareActivityCode;
        }

        public String getShareActivityUrl() {
            return shareActivityUrl;
        }

        public void setShareActivityUrl(String shareActivityUrl) {
            this.shareActivityUrl = shareActivityUrl;
        }

        public String getCoupon_desc() {
            return coupon_desc;
        }

        public void setCoupon_desc(String coupon_desc) {
            this.coupon_desc = coupon_desc;
        }
    }
}
