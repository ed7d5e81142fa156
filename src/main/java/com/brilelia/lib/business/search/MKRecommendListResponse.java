/*
 * Response to MKSearchCenter.getRecommendList. Its data holds a list of RecommendSearch entries in
 * the field lstEsHotWords.
 */
package com.brilelia.lib.business.search;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐词列表返回体
 */
public class MKRecommendListResponse extends MKBaseResponse{

    private Data data;
    @Override
    public Data getData(){
        return data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing response instance.
     */
    public class Data implements Serializable {
        private List<RecommendSearch> lstEsHotWords;

        public List<RecommendSearch> getLstEsHotWords() {
            return lstEsHotWords;
        }

        public void setLstEsHotWords(List<RecommendSearch> lstEsHotWords) {
            this.lstEsHotWords = lstEsHotWords;
        }
    }
}
