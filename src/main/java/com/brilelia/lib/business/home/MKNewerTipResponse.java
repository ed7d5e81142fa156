/*
 * Newcomer tip response. Data carries an int on/off value, a cron string, an array of text lines
 * and a URL.
 */
package com.brilelia.lib.business.home;

import com.brilelia.lib.business.base.MKBaseResponse;


/**
 * 新人提示
 */
public class MKNewerTipResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Primitive int, so a missing value reads as 0.
         */
        private int is_open;
        /**
         * Kept as raw text; nothing here parses it.
         */
        private String cron;
        private String[] text;
        private String url;

        public int getIs_open() {
            return is_open;
        }

        public String getCron() {
            return cron;
        }

        public String[] getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
