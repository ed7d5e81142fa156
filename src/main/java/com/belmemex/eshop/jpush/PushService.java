/*
 * Wraps JPush setup: init stores the context used by every later call, then alias and tags can be
 * set, the registration ID read, and a timed-out alias/tag request retried once. init must run
 * before setPushAliasAndTags or getRegId, since both pass that stored static context to
 * JPushInterface.
 */
package com.belmemex.eshop.jpush;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Set;

import org.jsoup.helper.StringUtil;

/**
 * 配置JPush
 */
public class PushService {

    private static String TAG = "PushService";
    private static Context context;
    private static int count = 0;

    public static void setPushAliasAndTags(String alias, Set<String> tags) {
        // A blank alias becomes "" and a null tag set becomes an empty set, so JPush always
        // receives non-null values.
        if (StringUtil.isBlank(alias)) {
            alias = "";
        }
        if (tags == null) {
            tags = new HashSet<>();
        }
        //调用JPush提供的方法
        JPushInterface.setAliasAndTags(context,alias, tags,mAliasCallback);
    }




    public static final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 clears the retry counter, and 6002 schedules one retry after 1000 * 60 =
            // 60000 ms. Because count stays at 1 until a later result with code 0, further
            // timeouts before then are only logged, not retried.
            switch (code) {
                case 0:
                    count = 0;
                    break;
                case 6002:
                    String logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (count == 0) {
                        count++;
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                PushService.setPushAliasAndTags(alias, tags);
                            }
                        }, 1000 * 60);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    public static String getRegId() {
        return JPushInterface.getRegistrationID(context);
    }

    public static void init(Context context) {
        PushService.context = context;
        JPushInterface.setDebugMode(false); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(context);     		// 初始化 JPush
    }

}
