/*
 * Lets the banner widget load each image through the shared MKImage instance, passing the path's
 * string form and the target view.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.content.Context;
import android.widget.ImageView;

import com.brilelia.lib.foundation.network.MKImage;
import com.youth.banner.loader.ImageLoader;

public  class GlideImageLoader extends ImageLoader{

    Context mContex;
    public GlideImageLoader(Context mContext){
        mContex=mContext;
    }
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        MKImage.getInstance().getImage(path.toString(),imageView);
    }
}
