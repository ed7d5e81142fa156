/*
 * Response to MKSearchCenter.getHotSearch. Its data wraps a list of HotSearch entries, and the
 * class offers only a getter for it.
 */
package com.brilelia.lib.business.search;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 获取推荐关键字返回体对象
 */
public class MKHotSearchResponse extends MKBaseResponse{
    private Data data;      //搜索内容

    @Override
    public Data getData(){
        return data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing response instance.
     */
    public class Data implements Serializable {
        private List<HotSearch> lstHotSearch;   //推荐的关键字列表

        public List<HotSearch> getLstHotSearch() {
            return lstHotSearch;
        }

        public void setLstHotSearch(List<HotSearch> lstHotSearch) {
            this.lstHotSearch = lstHotSearch;
        }
    }
}
