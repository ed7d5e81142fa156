/*
 * Sends community requests that publish an article or fetch the sub-module list. Each method
 * copies the common parameters from ApiUtils into a fresh map, adds its own entries, signs the map
 * with api_sign, and posts it through the shared MKNetworkWrap instance. The reply is parsed into
 * a response object and routed to the caller's listener. It goes to onSuccess when the code equals
 * MKResponseCode.SUCCESS, to onFail for any other code, and to onError when the network layer
 * reports an error.
 */
package com.brilelia.lib.business.postMessage;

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

public class MKPostMessageCenter{

    /**
     * 发布圈子的文章
     * @param articleRequest
     * @param listener
     */
    public static void sendPostMessage(ArticleRequest articleRequest, final MKBusinessListener listener) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());

        // The copy takes the caller's image list by reference, so the loop below also clears
        // imgPath on the caller's own images.
        ArticleRequest article = new ArticleRequest(articleRequest.getModule(), articleRequest.getModulecatId(), articleRequest.getArticleTitle(), articleRequest.getArticleContent(), articleRequest.getArticleImageList());
        List<ArticleImage> articleImageList = article.getArticleImageList();
        if(articleImageList != null && articleImageList.size() > 0){
            for(ArticleImage articleImage : articleImageList){
                // Each non-null imgPath is set to null before serialization, so no path value goes
                // into the article JSON.
                if(articleImage.getImgPath() != null){
                    articleImage.setImgPath(null);
                }
            }
        }
        param.put("article", JSONUtil.objectToJson(article));
        // The signature is computed from the map as it stands at this call, so it must be the last
        // entry added; anything put after it is not part of the signed input.
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.COMMUNITY_UPLOADARTICLE, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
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

    /**
     * 获取版块列表
     * 传入module获取对应的版块 不传则获取所有版块
     * @param module 选填
     * @param listener
     */
    public static void getModulecat(String module, final MKBusinessListener listener) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        // StringUtil.isBlank is true for null, empty and whitespace-only strings, so in those
        // cases the module key is left out of the map entirely.
        if (!StringUtil.isBlank(module)) {
            param.put("module", module);
        }
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.COMMUNITY_MODULECAT, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKPlateChooseResponse response = MKPlateChooseResponse.parseModel(jsonObject.toString(), MKPlateChooseResponse.class);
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
