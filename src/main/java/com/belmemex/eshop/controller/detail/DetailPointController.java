/*
 * Shows an item's note text beside a round logo and lets the user tap the text to switch between a
 * three-line preview and the full text. onBindView hides the section when the item or either note
 * field is missing. Each tap flips flagSkuPoint, which decides the line limit.
 */
package com.belmemex.eshop.controller.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.item.get.MKItemBasic;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailPointController extends DetailBaseController<MKItemBasic> {

    @BindView(R.id.iv_point_head)
    CircleImageView iv_point_head;

    @BindView(R.id.tv_sku_point)
    TextView tv_sku_point;

    @BindView(R.id.ll_point)
    LinearLayout ll_point;

    public DetailPointController(DetailActivity detailActivity) {
        super(detailActivity);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.activity_detail_item_point;
    }

    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onBindView(MKItemBasic data) {
        // Both the note text and its logo URL must be non-empty. If either is missing, the inner
        // row and the controller's whole root view are set to GONE.
        if (data == null || TextUtils.isEmpty(data.getGoods_note()) || TextUtils.isEmpty(data.getGoods_note_logo()) )
        {

            ll_point.setVisibility(View.GONE);
            getView().setVisibility(View.GONE);
        }else
        {
            tv_sku_point.setText(data.getGoods_note());
            // Loads the logo at the 250 size into the circular image through the shared MKImage
            // instance.
            MKImage.getInstance().getImage(data.getGoods_note_logo(), MKImage.ImageSize.SIZE_250, iv_point_head);

            ll_point.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_sku_point})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sku_point:
                // The flag starts false, so the first tap sets it true and lifts the line limit to
                // Integer.MAX_VALUE. The second tap sets it false again and restores the
                // three-line limit.
                flagSkuPoint = flagSkuPoint ? false : true;
                if (!flagSkuPoint) {
                    tv_sku_point.setMaxLines(3);
                }else{
                    tv_sku_point.setMaxLines(Integer.MAX_VALUE);
                }
                break;
        }
    }
    private boolean flagSkuPoint;
}
