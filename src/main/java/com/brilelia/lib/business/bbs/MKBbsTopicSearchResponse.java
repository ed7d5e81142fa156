/*
 * Topic search reply. Because the base class is used raw, getData returning Data overrides the
 * Object-returning getData, and the topic list is reached through getData().getData().
 */
package com.brilelia.lib.business.bbs;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

public class MKBbsTopicSearchResponse extends MKBaseResponse{


    private Data data;
    public Data getData() {
        return data;
    }

    public class Data {
        private List<MKBbsEsTopicBean> data;

        public List<MKBbsEsTopicBean> getData() {
            return data;
        }

        public void setData(List<MKBbsEsTopicBean> data) {
            this.data = data;
        }
    }
}
