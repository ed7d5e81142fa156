/*
 * Reads a fixed set of named meta tags from the page in a WebView by running one JavaScript lookup
 * per name. It gathers the non-null contents into a map and posts that map to a Handler.
 * getMetaValue turns a map of that shape into typed values under fixed keys: booleans, strings, a
 * ShareInfo and an optional TitleInfo. formatUrl separately strips query parts that mention any
 * API parameter name.
 */
package com.belmemex.eshop.adapter;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.brilelia.lib.business.share.ShareInfo;
import com.belmemex.eshop.model.TitleInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MetaHelper {

    /**
     * Message code posted instead of the caller's `what` when no tag yields a value, so callers
     * should pick a different `what`.
     */
    public static final int NO_META = 0;
    private static final int HTMLLOADOK = 1;

    /**
     * Entries match the case labels in getMetaValue. The last entry matters: only its callback
     * sends the message.
     */
    private static final String[] metaName = new String[]{"app-ignore-pop", "app-share-flag", "app-share-title", "app-share-content",
            "app-share-url", "app-share-image", "app-share-type", "app-share-sale", "app-share-sale_tip", "app-share-newpoptip", "edit_flag",
            "modules","goodsInfoId","right_href","right_href_name","left_href","left_href_name","ignore_rush","hidetab","sceneId","page"};

    /**
     * Matched by substring, so any query part containing one of these words is dropped, including
     * "server_version" (which contains "version").
     */
    private static String[] params = {"app_key", "access_token", "session_token", "format", "version", "device_id"
            , "server_version", "timestamp"};

    public static String formatUrl(String url) {
        StringBuilder urlNew = new StringBuilder();
        if (url.contains("?")) {
            String[] urlFirst = url.split("\\?");
            if (urlFirst[0].startsWith("http")) {
                urlNew.append(urlFirst[0] + "?");
                // A URL ending in '?' splits into a single element, so there are no parts and the
                // result keeps the trailing '?'.
                String[] urls = urlFirst.length > 1 ? urlFirst[1].split("&") : new String[0];
                List<String> urlList = new LinkedList<>();
                for (String s : urls) {
                    // keep only query parts that contain none of the API params
                    skip:
                    {
                        // Leaving the labelled block with break skips the add below, so a part is
                        // kept only if no parameter name occurs in it.
                        for (String parm : params) {
                            if (s.contains(parm)) {
                                break skip;
                            }
                        }
                        urlList.add(s);
                    }
                }
                for (int i = 0; i < urlList.size(); i++) {
                    String item = urlList.get(i);
                    // The first kept part goes straight after the '?'; each later one gets a '&'
                    // separator. If every part is dropped, the URL still ends with '?'.
                    if (urlNew.toString().endsWith("?")) {
                        urlNew.append(item);
                    } else {
                        urlNew.append("&" + item);
                    }
                }
                url = urlNew.toString();
            }
        }
        return url;
    }

    /**
     * Below KITKAT nothing is evaluated and no message is ever sent. Otherwise, the message is
     * built when the callback for the last name runs, so it carries whatever earlier callbacks
     * have stored by then.
     */
    public static void getMetaByJs(final WebView webView, final Handler mHandler, final int what) {
        // Shared by every callback and handed over as message.obj, so each post contains the same
        // map instance.
        final Map<String, String> metaValue = new HashMap<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//新版本使用evaluateJavascript

            for (final String item : metaName) {

                // Each name is looked up separately. A tag that is absent or has no content comes
                // back as null or the text "null" and is skipped below.
                webView.evaluateJavascript("javascript:document.getElementsByName('" + item + "')[0].content", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        if (value != null && !TextUtils.equals("null", value.toString())) {
                            // The result arrives JSON-encoded, so all double quotes are stripped,
                            // including any inside the content. For example, "\"Sale\"" is stored
                            // as Sale.
                            metaValue.put(item, value.toString().replaceAll("\"", ""));
                        }
                        if (TextUtils.equals(item, metaName[metaName.length - 1])) {
                            Message message = Message.obtain();
                            if (metaValue.size() > 0) {
                                message.what = what;
                                message.obj = metaValue;
                            } else {
                                message.what = NO_META;
                            }
                            mHandler.sendMessage(message);
                        }

                    }


                });
            }


        }
    }

    /**
     * Every output key is always present except titleInfo. That key is added only when one of the
     * four href entries is seen. Input values must be non-null because each is read with toString.
     * Keys not listed in the switch are ignored.
     */
    public static Map<String, Object> getMetaValue(Map<String, String> metaValue) {
        Map<String, Object> metaValueMapAll = new HashMap<>();
        ShareInfo shareInfo = new ShareInfo();
        TitleInfo titleInfo = null;
        boolean needShare = false;
        // Defaults to true; only an app-ignore-pop value of exactly "1" turns it off.
        boolean needShowLoginCoupon = true;
        boolean editFlag = false;
        String modules = "";
        String goodsInfoId = null;
        String hidetab = null;
        String sceneId = null;
        boolean ignoreRush = false;
        boolean directDisplayDialog = false;

        // Map order does not affect the result, because each case writes a different output value.
        Iterator<Map.Entry<String, String>> iter = metaValue.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = iter.next();
            switch (entry.getKey().toString()) {
                case "app-ignore-pop":
                    if (TextUtils.equals("1", entry.getValue().toString())) {
                        needShowLoginCoupon = false;
                    }
                    break;
                // The raw flag text is kept on shareInfo whatever its value, but needShare becomes
                // true only for "1".
                case "app-share-flag":
                    if (TextUtils.equals("1", entry.getValue().toString())) {
                        needShare = true;
                    }
                    shareInfo.setFlag(entry.getValue().toString());
                    break;
                case "app-share-title":
                    shareInfo.setTitle(entry.getValue().toString());
                    break;
                case "app-share-content":
                    shareInfo.setContent(entry.getValue().toString());
                    break;
                case "app-share-url":
                    shareInfo.setUrl(entry.getValue().toString());
                    break;
                case "app-share-image":
                    shareInfo.setImage(entry.getValue().toString());
                    break;
                case "app-share-type":
                    shareInfo.setType(entry.getValue().toString());
                    break;
                case "app-share-sale":
                    shareInfo.setIsShareSale(entry.getValue().toString());
                    break;
                case "app-share-sale_tip":
                    shareInfo.setShareSaleTip(entry.getValue().toString());
                    break;
                case "app-share-newpoptip":
                    shareInfo.setAppShareNewpoptip(entry.getValue().toString());
                    break;
                // Any value other than "1", such as "true", leaves editFlag false.
                case "edit_flag":
                    if (TextUtils.equals("1", entry.getValue().toString())) {
                        editFlag = true;
                    } else {
                        editFlag = false;
                    }
                    break;
                case "modules":
                    modules = entry.getValue().toString();
                    break;
                case "goodsInfoId":
                    goodsInfoId = entry.getValue().toString();
                    break;
                case "right_href":
                    // The same TitleInfo is created lazily and shared by the four href cases, so
                    // they fill one object in any order.
                    if (titleInfo == null) {
                        titleInfo = new TitleInfo();
                    }
                    titleInfo.setRight_href(entry.getValue().toString());
                    break;
                case "right_href_name":
                    if (titleInfo == null) {
                        titleInfo = new TitleInfo();
                    }
                    titleInfo.setRight_href_name(entry.getValue().toString());
                    break;
                case "left_href":
                    if (titleInfo == null) {
                        titleInfo = new TitleInfo();
                    }
                    titleInfo.setLeft_href(entry.getValue().toString());
                    break;
                case "left_href_name":
                    if (titleInfo == null) {
                        titleInfo = new TitleInfo();
                    }
                    titleInfo.setLeft_href_name(entry.getValue().toString());
                    break;
                // Only "1" sets ignoreRush; it is never reset to false once set.
                case "ignore_rush":
                    if (TextUtils.equals("1", entry.getValue().toString())) {
                        ignoreRush = true;
                    }
                    break;
                case "hidetab":
                    hidetab = entry.getValue().toString();
                    break;
                case "sceneId":
                    sceneId = entry.getValue().toString();
                    break;
                // The comparison is exact and case-sensitive against the string as written.
                case "page":
                    if(TextUtils.equals("benifit", entry.getValue().toString())){
                        directDisplayDialog = true;
                    }
                    break;
            }
        }

        // These are the key names callers must use to read the results back; modules defaults to
        // "" while goodsInfoId, hidetab and sceneId default to null.
        metaValueMapAll.put("needShowLoginCoupon", needShowLoginCoupon);
        metaValueMapAll.put("shareInfo", shareInfo);
        metaValueMapAll.put("needShare", needShare);
        metaValueMapAll.put("editFlag", editFlag);
        metaValueMapAll.put("modules", modules);
        metaValueMapAll.put("goodsInfoId", goodsInfoId);
        metaValueMapAll.put("hidetab", hidetab);
        metaValueMapAll.put("sceneId", sceneId);
        // Callers can tell from the key's absence that the page supplied no title buttons.
        if (titleInfo != null) {
            metaValueMapAll.put("titleInfo", titleInfo);
        }
        metaValueMapAll.put("ignoreRush", ignoreRush);
        metaValueMapAll.put("directDisplayDialog",directDisplayDialog);
        return metaValueMapAll;
    }
}
