/*
 * Issues the forum's HTTP GET requests and turns each JSON reply into a typed response for an
 * MKBusinessListener. Every method follows the same path: a fresh map takes the common parameters
 * from ApiUtils, then the request's own parameters, then an api_sign computed over everything
 * already in the map, and MKNetworkWrap's shared instance sends it to an MKUrl endpoint. On a
 * reply the JSON is turned back into a string and parsed into the method's response class. A code
 * equal to MKResponseCode.SUCCESS goes to onSuccess, any other code goes to onFail, and a
 * transport failure goes to onError. No state is kept between calls.
 */
package com.brilelia.lib.business.bbs;

import android.text.TextUtils;

import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.lib.utils.JSONUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MKBbsCenter {
    /**
     * 获取素材详情
     * @param contentId
     * @param listener
     */
    public static void getJpressDetail(String contentId, final MKBusinessListener listener) {
        // A new map for each call keeps one request's parameters out of another. putAll runs
        // first, so a request key with the same name as a common key replaces it.
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("contentId", contentId);
        // The sign must be the last entry, because it is computed from the map as it stands; a
        // parameter added after this line would be sent but not covered by the signature.
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().get(MKUrl.BBS_DETAIL, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // jsonObject.toString() turns the reply back into text because parseModel takes a
                // string together with the target class.
                MKBbsBasicResponse response = MKBbsBasicResponse.parseModel(jsonObject.toString(), MKBbsBasicResponse.class);
                // equals is called on the constant rather than on response.getCode(), so a reply
                // with no code goes to onFail instead of throwing. The listener is used without a
                // check, so it must not be null here.
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail(response);
                }
            }

            @Override
            public void onError() {
                // onError receives nothing, so the listener gets no response object or code for a
                // transport failure.
                listener.onError();
            }
        });

    }
    /**
     * 获取关联商品
     * @param listener
     */
    public static void getRelaGoods(String relaGoodsIds,final MKBusinessListener listener) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        // No emptiness check is made here, unlike the optional keys in other methods, so a null or
        // empty value is still put under relaGoodsIds.
        param.put("relaGoodsIds", relaGoodsIds);
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().get(MKUrl.BBS_RELA_GOODS, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The reply is parsed with the item package's MKItemListResponse, so related goods
                // arrive in the same model as ordinary item lists.
                MKItemListResponse response = MKItemListResponse.parseModel(jsonObject.toString(), MKItemListResponse.class);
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
     * Page values are converted with "" + int, so a pageindex of 2 and a pagesize of 20 are sent
     * as "2" and "20". The keys here are pageIndex and pageSize, unlike the pageNumber key used by
     * getBbsContent.
     */
    public static void commentlist(String contentId, int pageindex, int pagesize, final MKBusinessListener listener) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("contentId", contentId);
        param.put("pageIndex", "" + pageindex);
        param.put("pageSize", "" + pagesize);
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().get(MKUrl.BBS_COMMENTLIST, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKCommentListResponse response = MKCommentListResponse.parseModel(jsonObject.toString(), MKCommentListResponse.class);
                // A null parse result is checked here and passed to onFail as null, so this
                // listener's onFail must accept a null object.
                if (response != null && MKResponseCode.SUCCESS.equals(response.getCode())) {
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
     * Either id may be left out, because null or empty strings are skipped by TextUtils.isEmpty,
     * while type is always sent. For example, likes(null, "7", 1, l) sends commentId=7 and type=1
     * besides the common keys and the sign.
     */
    public static void likes(String contentId, String commentId, int type, final MKBusinessListener listener) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        if (!TextUtils.isEmpty(contentId)) {
            param.put("contentId", contentId);
        }
        if (!TextUtils.isEmpty(commentId)) {
            param.put("commentId", commentId);
        }
        param.put("type", "" + type);
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().get(MKUrl.BBS_likes, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKBbsLikeResponse response = MKBbsLikeResponse.parseModel(jsonObject.toString(), MKBbsLikeResponse.class);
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
     * 回复文章
     * @param contentId
     * @param commentPics
     * @param text
     * @param listener
     */
    public static void replyToAPost(String contentId, List<String> commentPics, String text, final MKBusinessListener listener) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        // contentId is put without a check, so even a null id becomes a map entry.
        param.put("contentId", contentId);
        if (commentPics != null && commentPics.size() > 0) {
            // Pictures are sent as one JSON text made by JSONUtil.objectToJson, and only when the
            // list has at least one entry; a null or empty list leaves the key out entirely.
            param.put("commentPics", JSONUtil.objectToJson(commentPics));
        }
        if (!TextUtils.isEmpty(text)) {
            param.put("text", text);
        }
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().get(MKUrl.BBS_SAVECOMMENT, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A new comment on a post is parsed as MKBbsCommentMainResponse, whereas a reply
                // to a comment uses MKCommentResponse.
                MKBbsCommentMainResponse response = MKBbsCommentMainResponse.parseModel(jsonObject.toString(), MKBbsCommentMainResponse.class);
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
     * 回复评论
     * @param contentId
     * @param commentId
     * @param parentCommentId
     * @param commentUserId
     * @param text
     */
    public static void replyToAComment(String contentId, String commentId, String parentCommentId, String commentUserId, String text, final MKBusinessListener listener) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        // Only contentId is always set; commentId, parentCommentId, commentUserId and text are
        // each added only when non-empty. A call with just contentId and text therefore sends
        // those two plus the common keys and the sign.
        param.put("contentId", contentId);
        if (!TextUtils.isEmpty(commentId)) {
            param.put("commentId", commentId);
        }
        if (!TextUtils.isEmpty(parentCommentId)) {
            param.put("parentCommentId", parentCommentId);
        }
        if (!TextUtils.isEmpty(commentUserId)) {
            param.put("commentUserId", commentUserId);
        }
        if (!TextUtils.isEmpty(text)) {
            param.put("text", text);
        }
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().get(MKUrl.BBS_SAVECHILDCOMMENT, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKCommentResponse response = MKCommentResponse.parseModel(jsonObject.toString(), MKCommentResponse.class);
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
     * 请求顶部广导栏
     */
    public static void getBbsTab(final MKBusinessListener listener) {
        // With a null listener the method returns without building parameters or sending anything.
        if (listener != null) {
            HashMap<String, String> param = new HashMap<>();
            // This request carries only the common parameters and their sign.
            param.putAll(ApiUtils.getCommonParams());
            param.put("api_sign", ApiUtils.getApiSign(param));
            MKNetworkWrap.getInstance().get(MKUrl.BBS_CONTENTTABNAMEAJAX, param, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    MKBbsTabResponse response = MKBbsTabResponse.parseModel(jsonObject.toString(), MKBbsTabResponse.class);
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

    /**
     * 请求轮播图
     */
    public static void getBbsBannar(String imageType, final MKBusinessListener listener) {
        if (listener != null) {
            HashMap<String, String> param = new HashMap<>();
            param.putAll(ApiUtils.getCommonParams());
            // imageType is optional; when it is absent the request goes out with only the common
            // keys and the sign.
            if (!TextUtils.isEmpty(imageType))
                param.put("imageType", imageType);
            param.put("api_sign", ApiUtils.getApiSign(param));
            MKNetworkWrap.getInstance().get(MKUrl.BBS_CONTENTTABAJAX, param, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    MKBbsImageListResponse response = MKBbsImageListResponse.parseModel(jsonObject.toString(), MKBbsImageListResponse.class);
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

    /**
     * 获取BBS列表
     */
    public static void getBbsContent(String contentId, int pageNumber, int pageSize, String module, final MKBusinessListener listener) {
        if (listener != null) {
            HashMap<String, String> param = new HashMap<>();
            param.putAll(ApiUtils.getCommonParams());
            // contentId and module are optional, while pageNumber and pageSize are always sent as
            // decimal strings, so 1 and 10 become "1" and "10".
            if (!TextUtils.isEmpty(contentId)) {
                param.put("contentId", contentId);
            }
            param.put("pageNumber", "" + pageNumber);
            param.put("pageSize", "" + pageSize);
            if (!TextUtils.isEmpty(module)) {
                param.put("module", module);
            }

            param.put("api_sign", ApiUtils.getApiSign(param));
            MKNetworkWrap.getInstance().get(MKUrl.BBS_CONTENTLISTAJAX, param, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    MKBbsContentListResponse response = MKBbsContentListResponse.parseModel(jsonObject.toString(), MKBbsContentListResponse.class);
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

    /**
     * 搜索话题
     */
    public static void bbsTopicSearch(String keyword, int offset, int count, final MKBusinessListener listener) {
        if (listener != null) {
            HashMap<String, String> param = new HashMap<>();
            param.putAll(ApiUtils.getCommonParams());
            // keyword is put without an emptiness check, so a null or empty keyword is still an
            // entry.
            param.put("keyword", keyword);
            param.put("offset", offset + "");
            param.put("count", count + "");
            // Location is read from MKStorage under "latitude" and "longitude", each falling back
            // to "0" when nothing is stored, so the search always sends both coordinates.
            param.put("lat", MKStorage.getStringValue("latitude", "0"));
            param.put("lng", MKStorage.getStringValue("longitude", "0"));
            param.put("api_sign", ApiUtils.getApiSign(param));
            MKNetworkWrap.getInstance().get(MKUrl.BBS_TOPIC_SEARCH, param, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    MKBbsTopicSearchResponse response = MKBbsTopicSearchResponse.parseModel(jsonObject.toString(), MKBbsTopicSearchResponse.class);
                    // As in commentlist, a null parse result is passed to onFail as a null
                    // argument.
                    if (response != null && MKResponseCode.SUCCESS.equals(response.getCode())) {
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

}
