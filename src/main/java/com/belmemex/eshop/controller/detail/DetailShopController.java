/*
 * Shows the shop that sells the item: its icon, name, item count and collection count. Tapping the
 * shop row opens that shop's detail screen. onBindView saves the data in shopInfo and onClick
 * reads the shop id from it, so a click depends on an earlier bind with non-null data.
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

import com.brilelia.lib.business.item.get.MKItemShopInfo;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.activity.ShopDetailActivity;

public class DetailShopController extends DetailBaseController<MKItemShopInfo> {

    @BindView(R.id.ll_shop_main)
    LinearLayout ll_shop_main;

    @BindView(R.id.iv_shop_icon)
    ImageView iv_shop_icon;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;

    @BindView(R.id.tv_shop_item_count)
    TextView tv_shop_item_count;

    @BindView(R.id.tv_shop_collection_count)
    TextView tv_shop_collection_count;

    /**
     * Holds the last non-null shop info passed to onBindView. A null bind hides the view but keeps
     * the previous value.
     */
    private MKItemShopInfo shopInfo;

    public DetailShopController(DetailActivity detailActivity) {
        super(detailActivity);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.activity_detail_item_shop;
    }

    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onBindView(MKItemShopInfo data) {
        if (data == null) {
            getView().setVisibility(View.GONE);
        } else {
            shopInfo = data;
            // With an empty icon URL, the default loading drawable is shown and no image is
            // requested.
            if(!TextUtils.isEmpty(shopInfo.getIcon_url()))
            {
                MKImage.getInstance().getImage(shopInfo.getIcon_url(), MKImage.ImageSize.SIZE_250, iv_shop_icon);
            }else
            {
                iv_shop_icon.setImageResource(R.drawable.loading_default_img);
            }
            tv_shop_name.setText(shopInfo.getShop_name());
            // The counts are turned into text first. If they are ints, passing them straight to
            // setText would select the overload that treats the number as a string resource id.
            tv_shop_item_count.setText(String.valueOf(shopInfo.getItem_num()));
            tv_shop_collection_count.setText(String.valueOf(shopInfo.getCollection_num()));
        }
    }

    @OnClick({R.id.ll_shop_main})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_shop_main:
                // Opens the shop screen for the id in shopInfo, the shop that the last non-null
                // bind stored.
                ShopDetailActivity.start(getActivity(),shopInfo.getShop_id());
                break;
        }
    }
}
