/*
 * Models the sign-in result: data gives an int point value and a showTip string, and other code
 * can only read them.
 */
package com.brilelia.lib.business.point;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 签到结果
 */
public class MKPointSignResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private int point;
        private String showTip;

        public int getPoint() {
            return point;
        }

        public String getShowTip() {
            return showTip;
        }
    }
}
