/*
 * Fills fields marked with ViewInject by looking up their view ids, either in an Activity or under
 * a given root view, and can register the owning object as their click listener. Fields come from
 * FieldUtils.getFields, so inherited fields below system classes are injected too.
 */
package com.belmemex.eshop.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.belmemex.eshop.annotation.ViewInject;

import java.lang.reflect.Field;

public class InjectUtils {

    private static final String TAG = "InjectUtils";

    /**
     * Passing no root view makes lookups go through the activity itself.
     */
    public static void injectViews(Activity activity) {
        injectViews(activity, null);
    }

    public static void injectViews(Object activityInstance, View view) {
        Class<?> clazz = activityInstance.getClass();
        Field[] fields = FieldUtils.getFields(clazz);
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.isAnnotationPresent(ViewInject.class)) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                int viewId = viewInject.value();
                boolean click = viewInject.click();
                try {
                    // When view is null, activityInstance must be an Activity or the cast throws.
                    // An id that is not found stores null in the field.
                    if (view == null)
                        field.set(activityInstance,
                                ((Activity) activityInstance).findViewById(viewId));
                    else {
                        field.set(activityInstance,
                                view.findViewById(viewId));
                    }
                    // 表示绑定点击响应事件
                    if (click) {
                        // With click set, the owner must implement View.OnClickListener and the
                        // view must exist; the lookup is repeated rather than reading the stored
                        // field.
                        if (view == null)
                            ((Activity) activityInstance).findViewById(viewId)
                                    .setOnClickListener((View.OnClickListener) activityInstance);
                        else
                            view.findViewById(viewId)
                                    .setOnClickListener((View.OnClickListener) activityInstance);
                    }
                } catch (IllegalAccessException e) {
                    // Only IllegalAccessException is caught and logged; other exceptions propagate
                    // to the caller.
                    Log.e(TAG, "注入控件失败！！！");
                }
            }
        }
    }
}
