/*
 * Issues the search requests: suggested words for a keyword, hot search words, hot and history
 * words together, and deletion of history. Each method starts from the ApiUtils common parameters
 * and adds the optional type only when it is not blank, then adds any required values. It then
 * signs the map with api_sign and sends it with a GET through the shared MKNetworkWrap. The JSON
 * reply is parsed into the matching response class and passed to the listener. It goes to
 * onSuccess when its code equals MKResponseCode.SUCCESS, to onFail for any other code, and to
 * onError on a network error.
 */
package com.brilelia.lib.business.search;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.lib.utils.JSONUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class MKSearchCenter {

    /**
     * 获取该关键字的推荐关键词
     * @param wordsType 选填
     * @param keyWord 用户输入的关键字
     * @param listener
     */
    public static void getRecommendList(String wordsType, String keyWord, final MKBusinessListener listener) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        // A null, empty or whitespace-only wordsType is left out of the map entirely rather than
        // sent as an empty value.
        if (!StringUtil.isBlank(wordsType)) {
            param.put("wordsType", wordsType);
        }
        // Added with no check, so a null keyWord is stored as a null map value.
        param.put("keyWord", keyWord);
        // The signature covers only the entries put before this call, so any new parameter must be
        // added above it.
        param.put("api_sign", ApiUtils.getApiSign(param));

        // Unlike the requests in MKPostMessageCenter, these go out as GET.
        MKNetworkWrap.getInstance().get(MKUrl.RECOMMEND_LIST, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Any code other than SUCCESS, including a null code, routes the parsed response
                // to onFail.
                MKRecommendListResponse response = MKRecommendListResponse.parseModel(jsonObject.toString(), MKRecommendListResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail(response);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * 获取热搜关键字
     * @param hotSearchType 搜索的种类 选填
     * @param listener
     */
    public static void getHotSearch(String hotSearchType, final MKBusinessListener listener) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        if (!StringUtil.isBlank(hotSearchType)) {
            param.put("hotSearchType", hotSearchType);
        }
        param.put("api_sign", ApiUtils.getApiSign(param));

        // Hot search sends no keyword, only the optional type and the common parameters.
        MKNetworkWrap.getInstance().get(MKUrl.SEARCH_HOT, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKHotSearchResponse response = MKHotSearchResponse.parseModel(jsonObject.toString(), MKHotSearchResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail(response);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * 获取热搜关键字和历史关键字
     * @param wordsType 选填
     * @param lstHistoryWords
     * @param listener
     */
    public static void getSearchHistory(String wordsType, List<String> lstHistoryWords, final MKBusinessListener listener) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        if (!StringUtil.isBlank(wordsType)) {
            param.put("wordsType", wordsType);
        }
        // The whole list is serialized by JSONUtil into one JSON string and sent as a single
        // parameter, not as one entry per word.
        param.put("lstHistoryWords", JSONUtil.objectToJson(lstHistoryWords));
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().get(MKUrl.SEARCH_HOTHISTORY, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKHotSearchHistoryResponse response = MKHotSearchHistoryResponse.parseModel(jsonObject.toString(), MKHotSearchHistoryResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail(response);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * 删除历史记录
     * @param wordsType 选填
     * @param listener
     */
    public static void delSearchHistory(String wordsType, final MKBusinessListener listener) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        if (!StringUtil.isBlank(wordsType)) {
            param.put("wordsType", wordsType);
        }
        param.put("api_sign", ApiUtils.getApiSign(param));

        // Deletion also goes out as GET, with the same order of signing first and sending
        // afterward.
        MKNetworkWrap.getInstance().get(MKUrl.SEARCH_DEL_HOTHISTORY, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Only the code is checked here, so the plain base response type is used for
                // parsing.
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail(response);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }
}
