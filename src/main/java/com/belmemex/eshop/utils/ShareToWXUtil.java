/*
 * Shares text and images to the WeChat Moments share screen: text goes to the clipboard, and
 * images are sent as FileProvider content URIs in one multi-send intent. operate turns a page's
 * getAllInfo JavaScript result into a CopyShareInfo, downloads its image URLs in the background
 * and then calls send with the downloaded paths, hiding the loading indicator once downloads
 * complete.
 */
package com.belmemex.eshop.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.model.CopyShareInfo;

import org.json.JSONTokener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图分享到微信朋友圈（文字先复制到剪贴板）
 */
public class ShareToWXUtil {
    private static final String WX_PACKAGE = "com.tencent.mm";
    private static final String WX_TIMELINE = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    /**
     * getUriForFile throws IllegalArgumentException if no provider is registered for this
     * authority or the file lies outside its configured paths.
     */
    private static final String AUTHORITY = "com.belmemex.eshop.fileprovider";

    public static void send(Activity activity, String text, List<String> imagePaths) {
        if (activity == null) {
            return;
        }
        // The install check comes before the clipboard write, so nothing is copied when WeChat is
        // missing.
        if (!AndroidUtil.checkApkExist(activity, WX_PACKAGE)) {
            UIUtil.toast(activity, "请先安装微信");
            return;
        }
        if (text != null && text.length() > 0) {
            AndroidUtil.setPrimaryClip(activity, text);
            UIUtil.toast(activity, "文字已复制，可直接粘贴");
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (imagePaths != null) {
            for (String path : imagePaths) {
                File file = new File(path);
                // Missing files are skipped silently; if none remain, the intent still goes out
                // with an empty stream list.
                if (file.exists()) {
                    uris.add(FileProvider.getUriForFile(activity, AUTHORITY, file));
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Naming the component skips the chooser; if that activity cannot be resolved,
        // startActivity throws and the catch below shows a toast.
        intent.setComponent(new ComponentName(WX_PACKAGE, WX_TIMELINE));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // text may be null here when only images are shared.
        intent.putExtra("Kdescription", text);
        // Grants WeChat read access to the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            UIUtil.toast(activity, "分享失败");
        }
    }

    /**
     * 网页 js 的返回：getAllInfo 返回 {copytext, copyimages}，下载图片后分享
     */
    public static void operate(String funcName, final BaseFragmentActivity activity, Object jsResult) {
        // Any other function name, or a null activity or result, is ignored.
        if (!"getAllInfo".equalsIgnoreCase(funcName) || activity == null || jsResult == null) {
            return;
        }
        final CopyShareInfo info;
        try {
            // evaluateJavascript 的结果是 JSON 编码的值，字符串会带引号
            Object value = new JSONTokener(jsResult.toString()).nextValue();
            // An object result gives a JSONObject whose toString is JSON again, and a string
            // result gives the unquoted JSON text; either way parseModel receives JSON.
            info = JSONUtil.parseModel(value.toString(), CopyShareInfo.class);
        } catch (Exception e) {
            UIUtil.toast(activity, "操作失败");
            return;
        }
        // Without images only the text is shared; if parsing gave null, send still runs with no
        // text and no images.
        if (info == null || info.getCopyimages() == null || info.getCopyimages().isEmpty()) {
            send(activity, info == null ? null : info.getCopytext(), null);
            return;
        }
        activity.showLoading(true);
        // The listener captures activity and info; send then keeps only the downloaded paths whose
        // files exist.
        new ImagesDownloadUtil(new ImagesDownloadUtil.CompleteListener() {
            @Override
            public void onCompleted(List<String> paths) {
                activity.hideLoading();
                send(activity, info.getCopytext(), paths);
            }
        }, activity.getApplicationContext()).execute(info.getCopyimages().toArray(new String[0]));
    }
}
