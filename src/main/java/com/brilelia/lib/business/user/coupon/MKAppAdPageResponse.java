/*
 * Models the ad reply: data pairs an MKAppAdPage with an int activityTimeout. The timeout reads 0
 * if never assigned.
 */
package com.brilelia.lib.business.user.coupon;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 首页广告
 */
public class MKAppAdPageResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private int activityTimeout;
        private MKAppAdPage appAdPage;

        public int getActivityTimeout() {
            return activityTimeout;
        }

        public MKAppAdPage getAppAdPage() {
            return appAdPage;
        }
    }
}
