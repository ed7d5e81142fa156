/*
 * Shows short centered toasts through a single shared Toast object, which is created on first use
 * and then only updated with new text.
 */
package com.brilelia.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class UIUtil {

    /**
     * Built from the context passed on the first call; later calls only change its text, so that
     * first context and its centering stay in use.
     */
    public static Toast toast = null;

    /**
     * Posts the work to the activity's UI thread, so it can be called from a background thread. A
     * null activity shows nothing.
     */
    public static void toast(Activity activity, final String str) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (toast == null) {
                        toast = Toast.makeText(activity, str, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    } else {
                        toast.setText(str);
                    }
                    toast.show();
                }
            });
        }
    }

    /**
     * Runs on the caller's thread, unlike the Activity overload. A null context shows nothing.
     */
    public static void toast(Context context, String string) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setText(string);
            }
            toast.show();
        }
    }
}
