/*
 * Sorts URLs into app page types and pulls ids and parameters back out of them. Each *Match method
 * calls String.matches, which must consume the whole URL. It tests one of two host prefixes
 * (single-label subdomains of the site's domain, or a plain-http private-network host) joined with
 * a page-specific path pattern, and returns true if either form fits. Some matchers read path
 * fragments from Android string resources through the passed Context. The nested UrlCutUtil
 * extracts values with Matcher.find, taking the first occurrence of a fragment and cutting it at a
 * separator character, and no member holds mutable state.
 */
package com.belmemex.eshop.utils;

import android.content.Context;

import com.belmemex.eshop.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.helper.StringUtil;

public class UrlMatcher {
    /**
     * Checked as a plain substring anywhere in the URL, so a parameter value or fragment
     * containing it also counts.
     */
    public static final String STR_FORCE_WAP = "isForceWap=true";
    /**
     * Accepts http or https, one alphanumeric subdomain label, an optional port and an optional
     * tail starting with '/', '?' or '#'. Because that tail is optional and can backtrack, a path
     * appended after it may sit at any depth: with "/mobile/item/[0-9]+\\.html.*", a URL whose
     * path is /shop/mobile/item/12.html still matches, the tail absorbing /shop.
     */
    private static final String HOST_PREFIX = "https?://[a-zA-Z0-9]+\\.ybaby\\.com(?::[0-9]+)?(?:[/?#].*)?";
    /**
     * Same shape as HOST_PREFIX but http only and limited to hosts in the 192.168 range; it
     * carries the same optional tail, so appended paths also match at any depth here.
     */
    private static final String LOCAL_PREFIX = "http://192\\.168\\.[0-9]+\\.[0-9]+(?::[0-9]+)?(?:[/?#].*)?";

    public static boolean isUrl(final String url) {
        return url != null && (url.contains("http://") || url.contains("https://"));
    }

    /**
     * With no path appended, this is true for any URL on either host, whatever follows the host
     * and port; like most matchers here it calls url.matches directly, so a null url throws
     * NullPointerException.
     */
    public static boolean hostMatch(final String url) {
        return url.matches(HOST_PREFIX) || url.matches(LOCAL_PREFIX);
    }

    /**
     * True for forum module pages whose path reaches /jpress/module/goodsMaterial; the trailing .*
     * lets any suffix or query follow.
     */
    public static boolean goodsDisMatch(final String url) {
        return url.matches(HOST_PREFIX + "/jpress/module/goodsMaterial.*") || url.matches(LOCAL_PREFIX + "/jpress/module/goodsMaterial.*");
    }

    public static boolean showTipMatch(final String url) {
        return url.matches(".*://showShareTip");
    }

    // 分享
    public static boolean shareMatch(final String url) {
        // Three share-page forms on either host: topicIndex.htm with a topicpageId,
        // thirdStoreIndex.htm with a storeId, and topicIndexSmall-A-B.htm. The (.*) after the
        // escaped '?' lets other parameters come first, so "?a=1&topicpageId=9" matches, but the
        // id must be digits.
        return url.matches(HOST_PREFIX + "/mobile/topicIndex\\.htm\\?(.*)topicpageId=[0-9]+.*")
                || url.matches(LOCAL_PREFIX + "/mobile/topicIndex\\.htm\\?(.*)topicpageId=[0-9]+.*")
                || url.matches(HOST_PREFIX + "/mobile/thirdStoreIndex\\.htm\\?(.*)storeId=[0-9]+.*")
                || url.matches(LOCAL_PREFIX + "/mobile/thirdStoreIndex\\.htm\\?(.*)storeId=[0-9]+.*")
                || url.matches(HOST_PREFIX + "/mobile/topicIndexSmall-([0-9]+)-([0-9]+)\\.htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/topicIndexSmall-([0-9]+)-([0-9]+)\\.htm.*");
    }

    // tms预览
    public static boolean tmsPreviewMatch(final String url) {
        // Preview pages match with any query; no id is required.
        return url.matches(HOST_PREFIX + "/mobile/initMainPreview\\.htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/initMainPreview\\.htm.*");
    }

    // 签到
    public static boolean signMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/point/indexm\\.htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/point/indexm\\.htm.*");
    }

    // 积分商城
    public static boolean pointMallMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/point/mall\\.htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/point/mall\\.htm.*");
    }

    // 商品详情--物料
    public static boolean toGoodsInfoMartrialMatch(final String url) {
        // Requires a numeric goodsInfoId after the '?', earlier parameters allowed; obtainParam
        // with REG_GOODSINFOID then returns its digits.
        return url.matches(HOST_PREFIX + "/mobile/toGoodsInfoMartrial\\.htm\\?(.*)goodsInfoId=[0-9]+.*")
                || url.matches(LOCAL_PREFIX + "/mobile/toGoodsInfoMartrial\\.htm\\?(.*)goodsInfoId=[0-9]+.*");
    }

    // 分类列表
    public static boolean goodsListMatch(final String url) {
        // Category list pages are /mobile/list/<digits>.html; allproduct.html is not numeric, so
        // it fails here and is caught by allProductMatch instead.
        return url.matches(HOST_PREFIX + "/mobile/list/[0-9]+\\.html.*")
                || url.matches(LOCAL_PREFIX + "/mobile/list/[0-9]+\\.html.*");
    }

    // 拦截
    public static boolean interceptorMatch(final String url) {
        // && binds tighter than ||, so STR_FORCE_WAP excludes only the localhost:8080 branch. A
        // belmemex.com URL carrying isForceWap=true is still intercepted.
        return url.matches(HOST_PREFIX)
                || url.matches(LOCAL_PREFIX)
                || url.contains("kefu.easemob.com")
                || url.matches("http://localhost:8080.*") && !url.contains(STR_FORCE_WAP);
    }

    // 优惠券
    public static boolean coupondMatch(final String url) {
        // A single coupon is getOffCoupon-<digits>.html; a package adds a digit id and an
        // alphanumeric token, as in getOffCouponPackage-5-ab3.html.
        return url.matches(HOST_PREFIX + "/mobile/getOffCoupon-[0-9]+\\.html.*")
                || url.matches(LOCAL_PREFIX + "/mobile/getOffCoupon-[0-9]+\\.html.*")
                || url.matches(HOST_PREFIX + "/mobile/getOffCouponPackage-([0-9]+)-([0-9A-Za-z]+)((\\.html.*))")
                || url.matches(LOCAL_PREFIX + "/mobile/getOffCouponPackage-([0-9]+)-([0-9A-Za-z]+)((\\.html.*))");
    }

    // 商品详情
    public static boolean detailMatch(final String url) {
        // Goods detail is /mobile/item/<digits>.html; obtainParamSecond with GOODS_DETAIL recovers
        // the digits, "item/123" giving "123".
        return url.matches(HOST_PREFIX + "/mobile/item/[0-9]+\\.html.*")
                || url.matches(LOCAL_PREFIX + "/mobile/item/[0-9]+\\.html.*");
    }

    // 商品搜索
    public static boolean searchProductMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/searchProduct\\.htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/searchProduct\\.htm.*");
    }

    // 商城商品列表
    public static boolean allGoodsListMatch(final String url) {
        // Here storeId must be the first parameter, right after the '?', unlike shareMatch, which
        // allows others before it.
        return url.matches(HOST_PREFIX + "/mobile/allGoodsListByStoreId\\.htm\\?storeId=[0-9]+.*")
                || url.matches(LOCAL_PREFIX + "/mobile/allGoodsListByStoreId\\.htm\\?storeId=[0-9]+.*");
    }

    // 全部商品
    public static boolean allProductMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/list/allproduct\\.html.*")
                || url.matches(LOCAL_PREFIX + "/mobile/list/allproduct\\.html.*");
    }

    // 导航页（首页、分类、购物车、我的）
    public static boolean navigationMatch(final String url, Context mContext) {
        // Each pattern is built from string resources at call time, so every call reads them again
        // and inserts them unescaped: a '.' in a resource acts as a regex wildcard. The
        // "/mobile/?" branches catch /mobile and /mobile/ with nothing after.
        return url.matches(HOST_PREFIX + mContext.getResources().getString(R.string.url_home1) + ".*")
                || url.matches(HOST_PREFIX + mContext.getResources().getString(R.string.url_category) + ".*")
                || url.matches(HOST_PREFIX + mContext.getResources().getString(R.string.url_cart) + ".*")
                || url.matches(HOST_PREFIX + mContext.getResources().getString(R.string.url_mine) + ".*")
                || url.matches(HOST_PREFIX + "/mobile/?")
                || url.matches(LOCAL_PREFIX + mContext.getResources().getString(R.string.url_home1) + ".*")
                || url.matches(LOCAL_PREFIX + mContext.getResources().getString(R.string.url_category) + ".*")
                || url.matches(LOCAL_PREFIX + mContext.getResources().getString(R.string.url_cart) + ".*")
                || url.matches(LOCAL_PREFIX + mContext.getResources().getString(R.string.url_mine) + ".*")
                || url.matches(LOCAL_PREFIX + "/mobile/?");
    }

    // 加V页
    public static boolean payVipSuccessMatch(final String url, Context mContext) {
        // The last branch drops the host check: any string containing the url_vip resource text
        // matches, whatever its host or scheme.
        return url.matches(HOST_PREFIX + mContext.getResources().getString(R.string.url_vip) + ".*")
                || url.matches(LOCAL_PREFIX + mContext.getResources().getString(R.string.url_vip) + ".*")
                || url.contains(mContext.getResources().getString(R.string.url_vip));
    }

    // 客服聊天
    public static boolean kefuChatMatch(final String url) {
        // Exact string equality, so an added parameter, a different parameter order or https makes
        // it false.
        return url.equals("http://kefu.easemob.com/webim/im.html?tenantId=20480&emgroup=sales");
    }

    // 全球购
    public static boolean overseaGoodsListMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/overseaGoods/.*")
                || url.matches(LOCAL_PREFIX + "/mobile/overseaGoods/.*");
    }

    // 品牌
    public static boolean brandMatch(final String url) {
        // brandId must follow the '?' directly; obtainParam with REG_BRAND_ID then returns its
        // digits.
        return url.matches(HOST_PREFIX + "/mobile/queryBrandTopicPageByBrandId\\.htm\\?brandId=[0-9]+.*")
                || url.matches(LOCAL_PREFIX + "/mobile/queryBrandTopicPageByBrandId\\.htm\\?brandId=[0-9]+.*");
    }

    // 消息中心里面的优惠券
    public static boolean messageCenterCouponMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/coupondetail\\.htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/coupondetail\\.htm.*");
    }

    // 主题
    public static boolean subjectMatch(final String url, Context mContext) {
        // True for either the resource-defined path or aroundStoreList.htm, on either host.
        return url.matches(HOST_PREFIX + mContext.getResources().getString(R.string.url_circum_shop) + ".*")
                || url.matches(LOCAL_PREFIX + mContext.getResources().getString(R.string.url_circum_shop) + ".*")
                || url.matches(HOST_PREFIX + "/mobile/aroundStoreList\\.htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/aroundStoreList\\.htm.*");
    }

    // 速发
    public static boolean fastSendMatch(final String url, Context mContext) {
        // '[.]' is a literal dot, the same as '\\.' in the other patterns.
        return url.matches(HOST_PREFIX + mContext.getResources().getString(R.string.url_fast_send) + ".*")
                || url.matches(LOCAL_PREFIX + mContext.getResources().getString(R.string.url_fast_send) + ".*")
                || url.matches(HOST_PREFIX + "/mobile/getStoreItemList[.]htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/getStoreItemList[.]htm.*");
    }

    // 团购详情
    public static boolean groupBuyingMatch(final String url) {
        // Group-buying detail pages are /mobile/team/<digits>-<digits>.html;
        // obtainGroupIdAndProductId splits such a pair, e.g. 136-4.
        return url.matches(HOST_PREFIX + "/mobile/team/[0-9]+[-][0-9]+[.]html.*")
                || url.matches(LOCAL_PREFIX + "/mobile/team/[0-9]+[-][0-9]+[.]html.*");
    }

    // 登陆
    public static boolean loginMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/login[.]html.*")
                || url.matches(LOCAL_PREFIX + "/mobile/login[.]html.*");
    }

    // 登录 论坛
    public static boolean loginJpressMatch(final String url) {
        // The forum login path has no extension requirement; anything may follow /user/login.
        return url.matches(HOST_PREFIX + "/user/login.*")
                || url.matches(LOCAL_PREFIX + "/user/login.*");
    }

    // 注册
    public static boolean registerMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/register[.]html.*")
                || url.matches(LOCAL_PREFIX + "/mobile/register[.]html.*");
    }

    // 团购首页
    public static boolean groupBuyingIndexMatch(final String url) {
        // A blank URL returns false before any regex runs; otherwise spellGroup must be followed
        // by a literal ".htm", with ".html" also fitting through the trailing .*.
        return !StringUtil.isBlank(url)
                && (url.matches(HOST_PREFIX + "/mobile/spellGroup[.]htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/spellGroup[.]htm.*"));
    }

    // 我的订单列表页
    public static boolean orderListMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/customer/myorder[.]html.*")
                || url.matches(LOCAL_PREFIX + "/mobile/customer/myorder[.]html.*");
    }

    // 我的优惠劵列表页
    public static boolean couponListMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/customer/coupon[.]html.*")
                || url.matches(LOCAL_PREFIX + "/mobile/customer/coupon[.]html.*");
    }

    // 绑定手机
    public static boolean bindPhoneMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/toBangDingPhone[.]htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/toBangDingPhone[.]htm.*");
    }

    // 身份认证
    public static boolean toIdentifyMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/toIdentity[.]htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/toIdentity[.]htm.*");
    }

    // 提现实名认证
    public static boolean withDrawIdentifyMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/money/saleUserIdentify[.]htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/money/saleUserIdentify[.]htm.*");
    }

    // 微信跳转链接
    public static boolean weixinUrlMatch(final String url) {
        // Needs no host prefix: the redirect URL may appear anywhere, even inside a query
        // parameter, but only with http, and wechat_redirect must appear somewhere after the
        // host's slash.
        return url.matches(".*http://mp\\.weixin\\.qq\\.com/.*wechat_redirect.*");
    }

    // 闪购
    public static boolean rushMatch(final String url) {
        // Any path starting /mobile/rush counts, including longer names after it.
        return url.matches(HOST_PREFIX + "/mobile/rush.*")
                || url.matches(LOCAL_PREFIX + "/mobile/rush.*");
    }

    // 拼团
    public static boolean teamBuyMatch(final String url) {
        // Broader than groupBuyingIndexMatch: every non-blank URL that method accepts is accepted
        // here, because this needs no ".htm" after spellGroup.
        return url.matches(HOST_PREFIX + "/mobile/spellGroup.*")
                || url.matches(LOCAL_PREFIX + "/mobile/spellGroup.*");
    }

    // 加入联盟
    public static boolean joinXcyMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/app_join_union\\.html.*")
                || url.matches(LOCAL_PREFIX + "/mobile/app_join_union\\.html.*");
    }

    // 赚钱服务
    public static boolean earnMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/vip/apply\\.htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/vip/apply\\.htm.*");
    }

    // 收益详情
    public static boolean incomeBreakDownMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/loadUserAchivementBonusDetail\\.htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/loadUserAchivementBonusDetail\\.htm.*");
    }

    // JS返回
    public static boolean goBackMatch(final String url) {
        // There is no trailing .*, so the URL must end exactly at toBack/1; for it
        // obtaiJSFunctionName returns "toBack" and obtaiJSFunctionParam returns "1".
        return url.matches(HOST_PREFIX + "/mobile/javascript/toBack/1")
                || url.matches(LOCAL_PREFIX + "/mobile/javascript/toBack/1");
    }

    // CYLM 下单页
    public static boolean subOrderCYLMMatch(final String url) {
        // The '.' before htm is a regex wildcard here, and the leading .* allows any path before
        // subOrderCYLM; a '?' must follow.
        return url.matches(HOST_PREFIX + ".*subOrderCYLM.htm\\?.*")
                || url.matches(LOCAL_PREFIX + ".*subOrderCYLM.htm\\?.*");
    }

    // JS调用
    public static boolean javascriptMatch(final String url) {
        // Any path under /mobile/javascript/ counts, so URLs accepted by goBackMatch also pass
        // this broader check.
        return url.matches(HOST_PREFIX + "/mobile/javascript/.*")
                || url.matches(LOCAL_PREFIX + "/mobile/javascript/.*");
    }

    // 物料分享
    public static boolean goodsMaterialMatch(final String url) {
        // Shared material pages; obtainParamSecond with GOODS_MATERIAL yields the number after
        // share/.
        return url.matches(HOST_PREFIX + "/bbs/goodsMaterial/share/.*")
                || url.matches(LOCAL_PREFIX + "/bbs/goodsMaterial/share/.*");
    }

    // 转发，发表口碑
    public static boolean toAddContentMatch(final String url) {
        // A '?' must come right after /c/toAddContent.
        return url.matches(HOST_PREFIX + "/c/toAddContent\\?.*")
                || url.matches(LOCAL_PREFIX + "/c/toAddContent\\?.*");
    }

    // 论坛
    public static boolean bbsMatch(final String url) {
        // The contains("jpress") branch makes any URL with that text match, on any host and in any
        // position, query included.
        return url.matches(HOST_PREFIX + "/jpress/index")
                || url.matches(LOCAL_PREFIX + "/jpress/index") || url.contains("jpress");
    }

    // 论坛主页
    public static boolean bbsHome(final String url) {
        // Spells out its hosts rather than using the prefixes and allows no port and nothing after
        // /jpress/ or /jpress/index, so a query string makes it false.
        return url.matches("https?://[a-zA-Z0-9]+\\.belmemex\\.com/jpress/")
                || url.matches("http://192\\.168\\.[0-9]+\\.[0-9]+/jpress/")
                || url.matches("https?://[a-zA-Z0-9]+\\.belmemex\\.com/jpress/index")
                || url.matches("http://192\\.168\\.[0-9]+\\.[0-9]+/jpress/index");
    }

    // 我的->推广（钱包）
    public static boolean getSpreadMatch(final String url) {
        // These spread pages sit at the root path, not under /mobile.
        return url.matches(HOST_PREFIX + "/spreadIndex[.]htm.*")
                || url.matches(LOCAL_PREFIX + "/spreadIndex[.]htm.*");
    }

    // 到推广赚优惠券 url
    public static boolean toSpreadCouponMatch(final String url) {
        return url.matches(HOST_PREFIX + "/toSpreadCoupon[.]htm.*")
                || url.matches(LOCAL_PREFIX + "/toSpreadCoupon[.]htm.*");
    }

    // 推广赚优惠券
    public static boolean spreadCouponMatch(final String url) {
        return url.matches(HOST_PREFIX + "/spreadCoupon[.]htm.*")
                || url.matches(LOCAL_PREFIX + "/spreadCoupon[.]htm.*");
    }

    // 小二首页
    public static boolean salerShareMatch(final String url) {
        return url.matches(HOST_PREFIX + "/sharePage[.]html.*")
                || url.matches(LOCAL_PREFIX + "/sharePage[.]html.*");
    }

    // 分享二维码页面
    public static boolean shareCodeMainMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/ShareCodeMain[.]htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/ShareCodeMain[.]htm.*");
    }

    // 公告跳转
    public static boolean salePlacardMatch(final String url) {
        return url.matches(HOST_PREFIX + "/mobile/salePlacard[.]htm.*")
                || url.matches(LOCAL_PREFIX + "/mobile/salePlacard[.]htm.*");
    }

    // tms
    public static boolean tmsJsonMatch(final String url) {

        // Only www or test subdomains; preview URLs need an explicit port, and data URLs must end
        // in .json with no query. obtainTmsItemName extracts the file name from the latter.
        return url.matches("https?://(www|test)\\.ybaby\\.com:[0-9]+/page/preview/.*")
                || url.matches("https?://(www|test)\\.ybaby\\.com/h5/data/.*\\.json");
    }

    // 订单详情
    public static boolean orderDetailMatch(final String url) {
        // obtainParamFourth with ORDER_DETAIL reads the digits after detail-, e.g. detail-55 gives
        // "55".
        return url.matches(HOST_PREFIX + "/mobile/customer/detail-[0-9]+.*")
                || url.matches(LOCAL_PREFIX + "/mobile/customer/detail-[0-9]+.*");
    }

    // 论坛文章详情
    public static boolean bbsDetail(final String url) {
        // The dot before html is a regex wildcard, and the .* between section and number lets
        // nested paths such as /jpress/a/b/12.html match.
        return url.matches(HOST_PREFIX + "/jpress/.*/[0-9]+.html.*")
                || url.matches(LOCAL_PREFIX + "/jpress/.*/[0-9]+.html.*")
                || url.matches(HOST_PREFIX + "/bbs/.*/[0-9]+.html.*")
                || url.matches(LOCAL_PREFIX + "/bbs/.*/[0-9]+.html.*");
    }


    /**
     * Extraction helpers paired with the matchers above. Each compiles its pattern per call, finds
     * the first occurrence anywhere in the URL with find() (no anchoring), and returns null when
     * nothing matches; most cut the matched text after one separator character.
     */
    public static class UrlCutUtil {

        /**
         * Key=value fragments for obtainParam, which keeps what follows the first '=';
         * REG_BRAND_ID on "...?brandId=42&x=1" yields "42".
         */
        public static final String REG_BRAND_ID = "brandId=[0-9]+";
        public static final String REG_COUPONID = "couponId=[0-9]+";
        public static final String REG_IS_PREVIEW = "isPreview=[0-9]+";
        public static final String REG_GOODSINFOID = "goodsInfoId=[0-9]+";
        public static final String REG_GOODSINFOID2 = "goods_info_id=[0-9]+";
        public static final String REG_GOODS_ID = "goodsInfoId=[0-9]+";
        public static final String REG_SCENE_ID_0 = "scenceId=[0-9]+";
        public static final String REG_SCENE_ID = "sceneId=[0-9]+";
        public static final String REG_SHOP_ID = "storeId=[0-9]+";
        public static final String REG_NUMBER = "number=[0-9]+";
        public static final String REG_MODULES = "modules=[0-9a-zA-Z]+";
        public static final String REG_TYPE = "type=[0-9]+";
        /**
         * Accepts an integer or decimal with an optional percent sign; obtainParam on
         * "drawRatio=12.5%" returns "12.5%".
         */
        public static final String REG_DRAWRATIO = "drawRatio=\\d+(\\.?\\d+)?\\%?";
        public static final String REG_PAGE_ID = "pageId=[0-9a-zA-Z]+";
        public static final String REG_PAGE_TYPE = "pageType=[0-9a-zA-Z]+";
        public static final String REG_FROM = "from=[0-9a-zA-Z]+";

        // 团购
        public static final String REG_GROUP_BUY = "[0-9]+[-][0-9]+";

        // htm/id
        public static final String ORDER_DETAIL = "detail-[0-9]+";
        /**
         * Fragments cut by separator: with obtainParamSecond, "item/123" gives "123" and "share/7"
         * gives "7"; with obtainParamThird, "topic_8" and "main_3" give "8" and "3".
         */
        public static final String GOODS_DETAIL = "item/[0-9]+";
        public static final String GOODS_MATERIAL = "share/[0-9]+";
        public static final String GOODS_TOPICID = "topic_[0-9]+";
        public static final String THIRD_STORE = "main_[0-9]+";
        public static final String REG_TOPICPAGE_ID = "topicpageId=[0-9]+";
        /**
         * With obtainParamFourth, "12-34" yields "34", the part after the first dash.
         */
        public static final String REG_TOPICPAGE_SMALL = "([0-9]+)-([0-9]+)";
        public static final String APP_IGNORE_POP = "appIgnorePop=[0-9]+";

        // jpress
        public static final String BBS_DETAIL = "/[0-9]+";
        /**
         * The .* is greedy, so obtainParamSecond returns everything after the first "module/" to
         * the end of the URL, query included.
         */
        public static final String BBS_MODULE = "module/.*";

        /**
         * Returns the text after the first '=' in the first match of reg; a fragment without '='
         * comes back whole, since indexOf gives -1 and substring(0) keeps everything.
         */
        public static String obtainParam(String url, String reg) {
            String result = null;
            // 首先实现pattern和Matchser的初始化
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(url);
            // 通过find()方法判断有没有reg中的亚子，有返回true否则false。
            if (m.find()) {
                // 通过group()方法取出改对象里符合reg的正则表达式。
                String s = m.group();
                // indexOf finds the first '=', so a value containing '=' keeps its later ones.
                result = s.substring(s.indexOf("=") + 1);
            }
            return result;
        }

        /**
         * Same search, cut after the first '/': GOODS_DETAIL on ".../mobile/item/123.html" matches
         * "item/123" and returns "123"; for BBS_DETAIL the slash is at index 0, so only the digits
         * remain.
         */
        public static String obtainParamSecond(String url, String reg) {
            String result = null;
            // 首先实现pattern和Matchser的初始化
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(url);
            // 通过find()方法判断有没有reg中的亚子，有返回true否则false。
            if (m.find()) {
                // 通过group()方法取出改对象里符合reg的正则表达式。
                String s = m.group();
                result = s.substring(s.indexOf("/") + 1);
            }
            return result;
        }

        /**
         * Same search, cut after the first '_', so "topic_8" gives "8".
         */
        public static String obtainParamThird(String url, String reg) {
            String result = null;
            // 首先实现pattern和Matchser的初始化
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(url);
            // 通过find()方法判断有没有reg中的亚子，有返回true否则false。
            if (m.find()) {
                // 通过group()方法取出改对象里符合reg的正则表达式。
                String s = m.group();
                result = s.substring(s.indexOf("_") + 1);
            }
            return result;
        }

        /**
         * Same search, cut after the first '-', so ORDER_DETAIL matching "detail-55" gives "55".
         */
        public static String obtainParamFourth(String url, String reg) {
            String result = null;
            // 首先实现pattern和Matchser的初始化
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(url);
            // 通过find()方法判断有没有reg中的亚子，有返回true否则false。
            if (m.find()) {
                // 通过group()方法取出改对象里符合reg的正则表达式。
                String s = m.group();
                result = s.substring(s.indexOf("-") + 1);
            }
            return result;
        }

        // 从团购Url中取出groupId/productId 136-4
        public static String[] obtainGroupIdAndProductId(String url) {
            String[] result = null;
            // 首先实现pattern和Matchser的初始化
            Pattern p = Pattern.compile(REG_GROUP_BUY);
            Matcher m = p.matcher(url);
            // 通过find()方法判断有没有reg中的亚子，有返回true否则false。
            if (m.find()) {
                // 通过group()方法取出改对象里符合reg的正则表达式。
                String s = m.group();
                // REG_GROUP_BUY allows only digits around one dash, so a match like "136-4" splits
                // into {"136", "4"}.
                result = s.split("-");
            }
            // Callers get either null or a two-element array, first number then second.
            if (result != null && result.length != 2) {
                result = null;
            }
            return result;
        }

        // 从couponUrl 中取出 Salt
        public static String obtainCouponSalt(String url) {
            String result = null;
            // The salt is the alphanumeric run after "html/": in ".../x.html/Ab12" the match is
            // "html/Ab12" and the result "Ab12"; with no slash after html the result is null.
            String reg = "html/[0-9a-zA-Z]+";
            // 首先实现pattern和Matchser的初始化
            Pattern p = Pattern.compile(reg);

            Matcher m = p.matcher(url);
            // 通过find()方法判断有没有reg中的亚子，有返回true否则false。
            if (m.find()) {
                // 通过group()方法取出改对象里符合reg的正则表达式。
                String s = m.group();
                result = s.substring(s.indexOf("/") + 1);
            }
            return result;
        }

        // 从couponUrl 中取出 couponId
        public static String obtainCouponId(String url) {
            String result = null;
            String reg = "getOffCoupon-[0-9]+[.]html";
            // 首先实现pattern和Matchser的初始化
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(url);
            // 通过find()方法判断有没有reg中的亚子，有返回true否则false。
            if (m.find()) {
                // 通过group()方法取出改对象里符合reg的正则表达式。
                String s = m.group();
                // "getOffCoupon-88.html" cut between the dash and the last dot yields "88";
                // package URLs give null, because "getOffCoupon" is followed by "Package" there,
                // not by '-'.
                result = s.substring(s.indexOf("-") + 1, s.lastIndexOf("."));
            }
            return result;
        }

        // 从JSCheckUrl 中取出 FunctionName
        public static String obtaiJSFunctionName(String url) {
            String result = null;
            // A slash must follow the name, so ".../javascript/toBack" yields null while
            // ".../javascript/toBack/1" yields "toBack".
            String reg = "javascript/[0-9a-zA-Z]+/";
            // 首先实现pattern和Matchser的初始化
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(url);
            // 通过find()方法判断有没有reg中的亚子，有返回true否则false。
            if (m.find()) {
                // 通过group()方法取出改对象里符合reg的正则表达式。
                String s = m.group();
                result = s.substring(s.indexOf("/") + 1, s.lastIndexOf("/"));
            }
            return result;
        }

        // 从JSCheckUrl 中取出 param
        public static String obtaiJSFunctionParam(String url) {
            String result = null;
            // The greedy .* runs to the end of the URL and the result is the text after the last
            // '/', so "javascript/share/a/b" gives "b"; the name part allows letters only, so a
            // name with digits gives null.
            String reg = "javascript/[a-zA-Z]+/.*";
            // 首先实现pattern和Matchser的初始化
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(url);
            // 通过find()方法判断有没有reg中的亚子，有返回true否则false。
            if (m.find()) {
                // 通过group()方法取出改对象里符合reg的正则表达式。
                String s = m.group();
                result = s.substring(s.lastIndexOf("/") + 1);
            }
            return result;
        }

        // 从Url 中取出 url参数
        public static String obtaiBindUrlParam(String url) {
            String result = null;
            // The class matches one of '&', '|', '/' or '?', and the greedy .* stretches to the
            // last ".htm" or ".html". Trace "?url=/m/a.html&b=c.htm": the match is the whole
            // string, the '&' split keeps "?url=/m/a.html", and the text after its last '=' is
            // "/m/a.html".
            String reg = "[&|/|?]url=/?.*[.]html?";
            // 首先实现pattern和Matchser的初始化
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(url);
            // 通过find()方法判断有没有reg中的亚子，有返回true否则false。
            if (m.find()) {
                // 通过group()方法取出改对象里符合reg的正则表达式。
                String s = m.group();
                if (s.contains("&")) {
                    s = s.split("&")[0];
                }
                result = s.substring(s.lastIndexOf("=") + 1);
            }
            return result;
        }

        // 从tmsUrl 中取出itemName
        public static String obtainTmsItemName(String url) {
            String result = null;
            String reg = "/[a-zA-Z0-9_-]+\\.json";
            // 首先实现pattern和Matchser的初始化
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(url);
            // 通过find()方法判断有没有reg中的亚子，有返回true否则false。
            if (m.find()) {
                // 通过group()方法取出改对象里符合reg的正则表达式。
                String s = m.group();
                // The name allows letters, digits, '_' and '-' but no dot, so the first '.' is the
                // one before json: ".../h5/data/home_v2.json" gives "home_v2".
                result = s.substring(s.indexOf("/") + 1, s.indexOf("."));
            }
            return result;
        }
    }
}
