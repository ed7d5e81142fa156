/*
 * Models the reply of MKShareCenter's getShareConfig and doShare: the base response fields plus a
 * Data payload with a coupon description and a share activity id.
 */
package com.brilelia.lib.business.share;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKShareActivityResponse extends MKBaseResponse {
    private Data data;

    /**
     * Covariant override of the base getData, so callers get Data without a cast.
     */
    @Override
    public Data getData() {
        return data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing response; scenceId is a
     * boxed Long and stays null until set.
     */
    public class Data {
        private String coupond_desc; // 发放优惠券描述
        private Long scenceId; // 分享活动id

        public String getCoupond_desc() {
            return coupond_desc;
        }

        public void setCoupond_desc(String coupond_desc) {
            this.coupond_desc = coupond_desc;
        }

        public Long getScenceId() {
            return scenceId;
        }

        public void setScenceId(Long scenceId) {
            this.scenceId = scenceId;
        }
    }
}
