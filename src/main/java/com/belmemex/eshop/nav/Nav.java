/*
 * Routes a URL string to a screen. toUri trims the URL and tries toNative first, a chain of
 * UrlMatcher tests where the first match wins. It then tries toPage for page-container JSON pages,
 * and finally opens any remaining real URL in CouponBrowserActivity. Every launch goes through
 * start, which adds the extras from withExtras and sets the new-task flag when the context is not
 * an Activity. A Nav holds only the context and extras, so from builds a fresh one per navigation.
 */
package com.belmemex.eshop.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.activity.BbsDetailActivity;
import com.belmemex.eshop.activity.BindActivity;
import com.belmemex.eshop.activity.BrandActivity;
import com.belmemex.eshop.activity.CircumShopActivity;
import com.belmemex.eshop.activity.CouponBrowserActivity;
import com.belmemex.eshop.activity.CouponManageActivity;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.activity.FastToSendActivity;
import com.belmemex.eshop.activity.GoodsListActivity;
import com.belmemex.eshop.activity.GoodsMaterialActivity;
import com.belmemex.eshop.activity.GroupBuyingActivity;
import com.belmemex.eshop.activity.IdentifyActivity;
import com.belmemex.eshop.activity.LoginActivity;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.activity.MyOrderActivity;
import com.belmemex.eshop.activity.OrderDetailActivity;
import com.belmemex.eshop.activity.PageActivity;
import com.belmemex.eshop.activity.PointsMallActivity;
import com.belmemex.eshop.activity.RegisterActivity;
import com.belmemex.eshop.activity.SecondActivity;
import com.belmemex.eshop.activity.SignActivity;
import com.belmemex.eshop.activity.XcyAreaActivity;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.fragment.BbsFragment;
import com.belmemex.eshop.fragment.FragmentManager;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.model.ShareTip;
import com.belmemex.eshop.utils.UrlMatcher;
import com.belmemex.eshop.utils.UrlMatcher.UrlCutUtil;
import com.belmemex.eshop.utils.easeuihelper.ChatHelper;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.foundation.storage.MKStorage;

/**
 * URL 路由：能对应原生页面的打开原生页面，其余在应用内网页打开。
 * Nav.from(context)[.withExtras(bundle)].toUri(url[, intercept])
 */
public class Nav {
    /**
     * Any Context works. Several routes need an Activity or a BaseFragmentActivity; when the
     * context is neither, those routes are skipped and matching goes on to later branches.
     */
    private final Context mContext;
    /**
     * Null unless withExtras was called; start adds it to every intent it launches.
     */
    private Bundle mExtras;

    private Nav(Context context) {
        mContext = context;
    }

    /**
     * A new router each time, so extras never carry over from one navigation to the next.
     */
    public static Nav from(Context context) {
        return new Nav(context);
    }

    /**
     * 附加到启动页面的参数（如支付结果页的 pay_type、sum_money）
     */
    public Nav withExtras(Bundle extras) {
        // Replaces any earlier extras instead of merging them, and returns this for chaining.
        mExtras = extras;
        return this;
    }

    public boolean toUri(String url) {
        // Native matching is on by default.
        return toUri(url, true);
    }

    /**
     * @param intercept false 时不匹配原生页面，直接用页面容器打开
     * @return 是否处理了该 url
     */
    public boolean toUri(String url, boolean intercept) {
        // A null context or an empty url handles nothing and returns false, so the caller can fall
        // back.
        if (mContext == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // Trimmed once here, so every matcher and the browser see the same string.
        url = url.trim();
        // Native routes are tried before page-container routes, so a URL matching both opens
        // natively unless intercept is false.
        if (intercept && toNative(url)) {
            return true;
        }
        if (toPage(url)) {
            return true;
        }
        // Anything left opens in the in-app browser only if isUrl accepts it; otherwise false
        // tells the caller nothing was opened.
        if (!UrlMatcher.isUrl(url)) {
            return false;
        }
        Intent intent = new Intent(mContext, CouponBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "");
        start(intent);
        return true;
    }

    /**
     * TMS 页面（专题、店铺、json）用 PageActivity
     */
    private boolean toPage(String url) {
        // Site base URL, read up front because store and topic JSON addresses are built by
        // appending a path and an id to it.
        String host = CompanyConfiguration.getInstance().getSiteUrl();
        // A URL that already points at page JSON is passed as both the target and the original
        // url, with no shop id.
        if (UrlMatcher.tmsJsonMatch(url)) {
            start(pageIntent(url, url, null));
            return true;
        }
        // Only share-style page URLs go on. Store pages put the store id into the JSON address and
        // into shopId with a null url; topic pages keep the original url and a null shopId.
        if (!UrlMatcher.shareMatch(url)) {
            return false;
        }
        if (url.contains("thirdStoreIndex")) {
            String storeId = UrlCutUtil.obtainParam(url, UrlCutUtil.REG_SHOP_ID);
            start(pageIntent(host + "/h5/data/appjson_main_" + storeId + ".json", null, storeId));
        } else {
            // Small topic URLs carry the id in another position, so a different extractor and
            // pattern are used.
            String topicId = url.contains("topicIndexSmall")
                    ? UrlCutUtil.obtainParamFourth(url, UrlCutUtil.REG_TOPICPAGE_SMALL)
                    : UrlCutUtil.obtainParam(url, UrlCutUtil.REG_TOPICPAGE_ID);
            start(pageIntent(host + "/h5/data/appjson_topic_" + topicId + ".json", url, null));
        }
        return true;
    }

    /**
     * All three extras are always put, any of them possibly null; PageActivity gets whichever the
     * route set.
     */
    private Intent pageIntent(String targetUrl, String url, String shopId) {
        Intent intent = new Intent(mContext, PageActivity.class);
        intent.putExtra("targetUrl", targetUrl);
        intent.putExtra("url", url);
        intent.putExtra("shopId", shopId);
        return intent;
    }

    /**
     * 匹配原生页面
     */
    private boolean toNative(String url) {
        // Null when the context is not an Activity. Branches that need one then fail their test,
        // and matching continues below.
        Activity activity = mContext instanceof Activity ? (Activity) mContext : null;
        // The first matching test wins, so the branch order decides where a URL that fits several
        // patterns goes. showShareTip always returns true, so a share-tip URL never reaches the
        // browser.
        if (UrlMatcher.showTipMatch(url)) {
            return showShareTip();
        } else if (UrlMatcher.goBackMatch(url)) {
            // Go-back counts as handled even without an Activity; nothing happens then.
            if (activity != null) {
                activity.finish();
            }
            return true;
        } else if (UrlMatcher.kefuChatMatch(url) && activity instanceof BaseFragmentActivity) {
            // Chat needs a login. Otherwise the login screen opens with the OPEN_CHATACTIVITY
            // marker instead of a URL.
            if (MKUserCenter.isLogin()) {
                ChatHelper.build((BaseFragmentActivity) activity).toChat();
            } else {
                LoginActivity.start(activity, "OPEN_CHATACTIVITY");
            }
            return true;
        } else if ((UrlMatcher.loginMatch(url) || UrlMatcher.loginJpressMatch(url)) && activity != null) {
            // Both login patterns hand the whole URL to the login screen.
            LoginActivity.start(activity, url);
            return true;
        } else if (UrlMatcher.registerMatch(url)) {
            // Register opens as a VIEW intent with the URL as data, fixed to RegisterActivity by
            // setClass.
            start(viewIntent(url, RegisterActivity.class));
            return true;
        } else if (UrlMatcher.detailMatch(url) && activity != null) {
            // Item id, page type and page id are each cut from the URL with their own pattern.
            DetailActivity.start(activity, new PageExtras()
                    .setItemUid(UrlCutUtil.obtainParamSecond(url, UrlCutUtil.GOODS_DETAIL))
                    .setPageType(UrlCutUtil.obtainParam(url, UrlCutUtil.REG_PAGE_TYPE))
                    .setPageId(UrlCutUtil.obtainParam(url, UrlCutUtil.REG_PAGE_ID)));
            return true;
        } else if (UrlMatcher.groupBuyingMatch(url)) {
            // ids[0] is parsed to an int team id, and ids[1] is passed on unchanged as the product
            // id String.
            String[] ids = UrlCutUtil.obtainGroupIdAndProductId(url);
            Intent intent = new Intent(mContext, SecondActivity.class);
            // SecondActivity receives FGT_GROUP_BUYING under INT_EXTRA to pick the fragment it
            // shows.
            intent.putExtra(FragmentManager.INT_EXTRA, FragmentManager.FGT_GROUP_BUYING);
            intent.putExtra("team_id", Integer.parseInt(ids[0]));
            intent.putExtra("product_id", ids[1]);
            start(intent);
            return true;
        } else if (UrlMatcher.groupBuyingIndexMatch(url)) {
            start(new Intent(mContext, GroupBuyingActivity.class));
            return true;
        } else if (UrlMatcher.signMatch(url)) {
            start(new Intent(mContext, SignActivity.class));
            return true;
        } else if (UrlMatcher.pointMallMatch(url)) {
            // The mode query parameter is passed as is and is null when absent.
            PointsMallActivity.start(mContext, Uri.parse(url).getQueryParameter("mode"));
            return true;
        } else if (UrlMatcher.allProductMatch(url)) {
            // All products: the list opens with no filter extras.
            start(new Intent(mContext, GoodsListActivity.class));
            return true;
        } else if (UrlMatcher.goodsListMatch(url)) {
            Intent intent = new Intent(mContext, GoodsListActivity.class);
            // Category ids are cut from the URL with the list/[0-9]+ pattern.
            intent.putExtra("cateIds", UrlCutUtil.obtainParamSecond(url, "list/[0-9]+"));
            start(intent);
            return true;
        } else if (UrlMatcher.searchProductMatch(url) || UrlMatcher.allGoodsListMatch(url)) {
            // 关键字、店铺等筛选条件在 url 参数里，GoodsListActivity 从 VIEW 的 data 读
            start(viewIntent(url, GoodsListActivity.class));
            return true;
        } else if (UrlMatcher.overseaGoodsListMatch(url)) {
            Intent intent = new Intent(mContext, GoodsListActivity.class);
            // is_oversea set to 1 is the only filter passed.
            intent.putExtra("is_oversea", 1);
            start(intent);
            return true;
        } else if (UrlMatcher.brandMatch(url) && activity instanceof BaseFragmentActivity) {
            // Only the brand id is passed; the second argument is null.
            BrandActivity.start(activity, null, UrlCutUtil.obtainParam(url, UrlCutUtil.REG_BRAND_ID));
            return true;
        } else if (UrlMatcher.bbsHome(url)) {
            // The community home is a MainActivity tab, chosen by BbsFragment.TAG.
            MainActivity.start(mContext, BbsFragment.TAG);
            return true;
        } else if (UrlMatcher.bbsDetail(url) && activity != null) {
            String path = Uri.parse(url).getPath();
            BbsDetailActivity.start(activity, path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.')));
            return true;
        } else if (UrlMatcher.navigationMatch(url, mContext)) {
            // MainActivity 按 data 的 path 选中标签页
            start(viewIntent(url, MainActivity.class));
            return true;
        } else if (UrlMatcher.orderListMatch(url)) {
            // order_type defaults to "0" when the URL has none.
            String type = Uri.parse(url).getQueryParameter("order_type");
            start(new Intent(mContext, MyOrderActivity.class).putExtra("order_type", type == null ? "0" : type));
            return true;
        } else if (UrlMatcher.orderDetailMatch(url)) {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            // The order uid is cut with the ORDER_DETAIL pattern.
            intent.putExtra("order_uid", UrlCutUtil.obtainParamFourth(url, UrlCutUtil.ORDER_DETAIL));
            start(intent);
            return true;
        } else if (UrlMatcher.coupondMatch(url) && activity instanceof BaseFragmentActivity) {
            // A logged-in user has the coupon fetched by URL; otherwise login opens with the same
            // URL.
            if (MKUserCenter.isLogin()) {
                CouponManageActivity.getCouponById(activity, url, false, null);
            } else {
                LoginActivity.start(activity, url);
            }
            return true;
        } else if (UrlMatcher.couponListMatch(url)) {
            start(new Intent(mContext, CouponManageActivity.class));
            return true;
        } else if (UrlMatcher.bindPhoneMatch(url)) {
            Intent intent = new Intent(mContext, BindActivity.class);
            // The bind and identify routes both pass the url parameter cut by obtaiBindUrlParam.
            intent.putExtra("url", UrlCutUtil.obtaiBindUrlParam(url));
            start(intent);
            return true;
        } else if (UrlMatcher.toIdentifyMatch(url)) {
            Intent intent = new Intent(mContext, IdentifyActivity.class);
            intent.putExtra("url", UrlCutUtil.obtaiBindUrlParam(url));
            start(intent);
            return true;
        } else if (UrlMatcher.withDrawIdentifyMatch(url)) {
            Intent intent = new Intent(mContext, IdentifyActivity.class);
            // Withdraw identification passes a from marker instead of a url.
            intent.putExtra("from", IdentifyActivity.WITH_DRAW_IDENTIFY);
            start(intent);
            return true;
        } else if (UrlMatcher.fastSendMatch(url, mContext)) {
            start(new Intent(mContext, FastToSendActivity.class));
            return true;
        } else if (UrlMatcher.subjectMatch(url, mContext)) {
            start(new Intent(mContext, CircumShopActivity.class));
            return true;
        } else if (UrlMatcher.getSpreadMatch(url)) {
            XcyAreaActivity.start(mContext);
            return true;
        } else if (UrlMatcher.goodsMaterialMatch(url) || UrlMatcher.toGoodsInfoMartrialMatch(url)) {
            // The two material patterns carry the item id differently, so goodsMaterialMatch is
            // tested again to pick the extractor.
            String itemId = UrlMatcher.goodsMaterialMatch(url)
                    ? UrlCutUtil.obtainParamSecond(url, UrlCutUtil.GOODS_MATERIAL)
                    : UrlCutUtil.obtainParam(url, UrlCutUtil.REG_GOODSINFOID);
            GoodsMaterialActivity.start(mContext, itemId, null, null);
            return true;
        } else if (UrlMatcher.weixinUrlMatch(url)) {
            // 微信文章用外部浏览器/微信打开
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        // No native route matched; toUri goes on to toPage.
        return false;
    }

    /**
     * A VIEW intent with the URL as data but an explicit target class, so the target reads its
     * filters or tab from the intent data.
     */
    private Intent viewIntent(String url, Class<?> cls) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(mContext, cls);
    }

    /**
     * 商品详情页存下的分享提示，按类型弹出对应的分享框
     */
    private boolean showShareTip() {
        // Reads whatever was last stored under this key. Nothing is removed, so the same tip can
        // show again.
        Object value = MKStorage.getObjectValue(mContext, "SKEY_SHARE_DESC");
        // Returns true even when no tip is stored or the context cannot show dialogs, so the URL
        // counts as handled and never opens in the browser.
        if (!(value instanceof ShareTip) || !(mContext instanceof BaseFragmentActivity)) {
            return true;
        }
        ShareTip tip = (ShareTip) value;
        BaseFragmentActivity activity = (BaseFragmentActivity) mContext;
        // Type 1 adds the shareTip text and type 2 adds coupond_desc. Any other type, such as 3 or
        // the default 0, gets the plain four-argument share.
        if (tip.getShareType() == 1) {
            activity.showShareSaler(tip.getTitle(), tip.getContent(), tip.getUrl(), tip.getImageUrl(), tip.getShareTip());
        } else if (tip.getShareType() == 2) {
            activity.showMoreDialogWithShare(tip.getTitle(), tip.getContent(), tip.getUrl(), tip.getImageUrl(), tip.getCoupond_desc());
        } else {
            activity.showShare(tip.getTitle(), tip.getContent(), tip.getUrl(), tip.getImageUrl());
        }
        return true;
    }

    private void start(Intent intent) {
        // Extras go on every intent, including the plain ACTION_VIEW intent for outside apps.
        if (mExtras != null) {
            intent.putExtras(mExtras);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as the Application; without it startActivity throws.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
