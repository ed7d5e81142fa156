/*
 * Response to MKSearchCenter.getSearchHistory. Its data carries a login flag held as a string and
 * a list of history words.
 */
package com.brilelia.lib.business.search;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 热搜列表返回体对象
 */
public class MKHotSearchHistoryResponse extends MKBaseResponse{
    private Data data;

    @Override
    public Data getData(){
        return data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing response; both fields stay
     * null until set.
     */
    public class Data implements Serializable {
        private String isLogin;      //是否登录
        private List<String> lstWords;  //搜索历史记录

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public List<String> getLstWords() {
            return lstWords;
        }

        public void setLstWords(List<String> lstWords) {
            this.lstWords = lstWords;
        }
    }
}
