/*
 * Response model for getCheckAPPTopic in MKHomeCenter: parseModel fills the base fields and the
 * nested Data, and callers read the mobile flag, link URL and search words from getData.
 */
package com.brilelia.lib.business.home;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;

public class MKCheckAPPTopicResponse extends MKBaseResponse {

    /**
     * All three fields are strings, including isMobile, so callers have to compare its text rather
     * than test a boolean.
     */
    public class Data implements Serializable{
        private String isMobile;
        private String linkurl;
        private String searchwords;

        public String getIsMobile() {
            return isMobile;
        }

        public void setIsMobile(String isMobile) {
            this.isMobile = isMobile;
        }

        public String getSearchwords() {
            return searchwords;
        }

        public void setSearchwords(String searchwords) {
            this.searchwords = searchwords;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }
    }

    private Data data;

    /**
     * Overrides the base accessor with the narrower Data type, so callers need no cast.
     */
    @Override
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
