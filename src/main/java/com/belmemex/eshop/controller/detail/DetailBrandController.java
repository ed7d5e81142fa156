/*
 * Shows the item's brand logo and name, or hides the whole section when there is no brand or the
 * shop's show-brand flag is "0". Tapping the section opens the brand screen with the brand's name
 * and id.
 */
package com.belmemex.eshop.controller.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.item.get.MKItemBasic;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BrandActivity;
import com.belmemex.eshop.activity.DetailActivity;

import org.jsoup.helper.StringUtil;

public class DetailBrandController extends DetailBaseController<MKItemBasic> {

    @BindView(R.id.iv_brand_icon)
    ImageView iv_brand_icon;

    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;

    @BindView(R.id.ll_brand_main)
    LinearLayout ll_brand_main;

    public DetailBrandController(DetailActivity activity) {
        super(activity);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.activity_detail_item_brand;
    }

    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this,view);
    }

    @Override
    protected void onBindView(MKItemBasic basic) {
        if(basic != null && basic.getItem_brand() != null){
            // Flag "0" hides the section even when brand data exists. TextUtils.equals also
            // accepts a null flag.
            if(basic.getShop_info() != null && TextUtils.equals(basic.getShop_info().getShowBrandFlag(), "0")){
                getView().setVisibility(View.GONE);
            }else {
                // The logo is loaded at size 250, and only when a name is also present.
                if( !StringUtil.isBlank(basic.getItem_brand().getLogo_url()) && !StringUtil.isBlank(basic.getItem_brand().getName()) ){
                    MKImage.getInstance().getImage(basic.getItem_brand().getLogo_url(),MKImage.ImageSize.SIZE_250,iv_brand_icon);
                }
                if( !StringUtil.isBlank(basic.getItem_brand().getName())){
                    tv_brand_name.setText(basic.getItem_brand().getName());
                }
            }
        }else {
            // fillData made the view visible just before this call, so a missing brand hides it
            // again here.
            getView().setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_brand_main)
    public void onClick(View view){
        // Only ll_brand_main is bound to this handler.
        switch (view.getId()){
            case R.id.ll_brand_main:
                // Relies on the data having a brand, which holds whenever onBindView left the
                // section visible.
                BrandActivity.start(getActivity(),getData().getItem_brand().getName(),getData().getItem_brand().getId());
                break;
        }
    }
}
