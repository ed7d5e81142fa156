/*
 * Static helpers for an Android UI. They cover unit and screen measurements, measuring a view's
 * natural height, input and environment checks, clipboard and version lookup, connectivity,
 * converting BD-09 coordinates to GCJ-02, and time formatting. No method keeps state. checkPhone
 * shows its own toast, so callers act only on the returned boolean.
 */
package com.belmemex.eshop.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 设备、尺寸、时间等小工具
 */
public class AndroidUtil {

    public static int dpToPx(int dp, Context context) {
        // The cast truncates: at density 1.5, 3 dp gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context));
    }

    public static int spToPx(int sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics(context));
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * 不受限制时 View 的高度（展开/收起用）
     */
    public static int getTargetHeight(View view) {
        // A view that has not been laid out yet has width 0, so it is measured as if it were as
        // wide as the screen.
        int width = view.getWidth() > 0 ? view.getWidth() : getScreenWidth(view.getContext());
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * 校验手机号，不对时提示并返回 false
     */
    public static boolean checkPhone(Context context, String phone) {
        if (phone == null || phone.trim().length() == 0) {
            UIUtil.toast(context, "请输入手机号");
            return false;
        }
        // The trimmed value must be exactly 11 digits starting with 1, so a number with a country
        // prefix such as +86 fails.
        if (!phone.trim().matches("^1\\d{10}$")) {
            UIUtil.toast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    public static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            // getApplicationInfo throws NameNotFoundException when the package is not installed,
            // and that exception is the false case.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void setPrimaryClip(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static String getApplicationVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure gives an empty string rather than null.
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Requires an active network that is connected, not just present.
        return info != null && info.isConnected();
    }

    /**
     * 百度坐标(BD-09)转高德坐标(GCJ-02)，返回 {lng, lat}
     */
    public static double[] bdToGaoDe(double lat, double lng) {
        // The input is shifted by fixed offsets, the radius and angle are corrected, and the point
        // is converted back to Cartesian form. The result is longitude first, the reverse of the
        // parameter order.
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /**
     * 待支付剩余时间（秒）转 HH:mm:ss
     */
    public static String convertTimeNew(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // For example, 3725 seconds gives "01:02:05" and negative input gives "00:00:00"; 100
        // hours or more prints three or more hour digits.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * "HH:mm" 转今天该时刻的毫秒数，格式错误返回 0
     */
    public static long dateToMillis_HHMM(String time) {
        try {
            // Parsing gives a date on the epoch day, so only its hour and minute are copied onto
            // today's calendar.
            Date date = new SimpleDateFormat("HH:mm", Locale.CHINA).parse(time);
            Calendar hm = Calendar.getInstance();
            hm.setTime(date);
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, hm.get(Calendar.HOUR_OF_DAY));
            today.set(Calendar.MINUTE, hm.get(Calendar.MINUTE));
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            return today.getTimeInMillis();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 时间是否在今天："HH:mm" 指今天；带日期的 "yyyy-MM-dd..." 比较日期
     */
    public static boolean isToday(String time) {
        if (time == null) {
            return false;
        }
        // A bare time with one or two hour digits and two minute digits counts as today with no
        // range check; any other string must begin with today's date in yyyy-MM-dd form.
        if (time.matches("\\d{1,2}:\\d{2}")) {
            return true;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return time.startsWith(today);
    }
}
