/*
 * Shows a list of forum image items as an auto-rotating banner whose height is a fixed fraction of
 * the screen width, and opens an item's link when its slide is tapped. The two-argument
 * constructor sizes the view and places the indicator on the right. onBind rebuilds the banner
 * only when the list is non-empty and the static needChange flag is set. Because onBind clears
 * that flag, later binds keep the banner already running until other code sets the flag again.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brilelia.lib.business.bbs.MKBbsImageItem;
import com.brilelia.lib.foundation.device.MKDevice;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.nav.Nav;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：热播主题管理者
 */

public class BbsBannarListHolder extends BaseHolder<List<MKBbsImageItem>> {

    public BbsBannarListHolder(View itemView) {
        super(itemView);
    }

    public BbsBannarListHolder(View itemView, Context context) {
        super(itemView, context);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        // The height is the screen width scaled by 305/750, so a 1080 px wide screen gives about
        // 439 px. COMPLEX_UNIT_PX returns the value unchanged.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, MKDevice.getScreenWidth() * 305 / 750, mContext.getResources().getDisplayMetrics()));
        mView.setLayoutParams(params);
    }

    @BindView(R.id.banner)
    Banner banner;
    List<MKBbsImageItem> data;

    /**
     * The flag is static, so every instance shares it. It must be true before a bind for the
     * banner to refresh.
     */
    public static boolean needChange=false;
    @Override
    protected void onBind(final List<MKBbsImageItem> data) {
       if(data!=null&&data.size()>=1&&needChange){
           needChange=false;
           this.data=data;
        List<String> image = new ArrayList<>();
           for (MKBbsImageItem item : data) {
               if (!TextUtils.isEmpty(item.getImage_url()))
               image.add(item.getImage_url());
           }

           // Slides change every 3000 ms, and only non-empty image URLs are passed in.
           banner.setDelayTime(3000).setImages(image).setImageLoader(new GlideImageLoader(mContext)).start();
           banner.setOnBannerListener(new OnBannerListener() {
               @Override
               public void OnBannerClick(int position) {
                   MKBbsImageItem bbsImageItem= data.get(position);
                   if (bbsImageItem!=null)
                   Nav.from(mContext).toUri(bbsImageItem.getHref());

               }
           });
        }
    }

}
