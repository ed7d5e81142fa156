// Replacement for the youth banner library (1.4-style API), written from this project's callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** 由使用者决定怎样把 path 加载进 ImageView */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
