/*
 * Shows a marketing header row in the cart and opens the goods list for that promotion. onBind
 * sets the codex name, the activity content and the optional activityMore text from the row's
 * MKCartItem. Tapping ll_activity collects the uid and quantity of each cart item from the same
 * seller and passes them, with the marketing and store ids, to GoodsListActivity.
 */
package com.belmemex.eshop.fragment.cart.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelia.lib.business.item.get.MKCartGoodsInfo;
import com.brilelia.lib.business.trade.cart.MKCartItem;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.GoodsListActivity;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.cart.pojo.CartMarketingDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class CartMarketingHolder extends BaseHolder<CartMarketingDTO> {

    @BindView(R.id.tv_promotion)
    TextView tv_promotion;
    @BindView(R.id.tv_activity_group_intro)
    TextView tv_activity_group_intro;
    @BindView(R.id.tv_activity_more)
    TextView tv_activity_more;
    /**
     * The list is rebuilt from scratch on every tap and only fills the intent extra.
     */
    private List<MKCartGoodsInfo> cartGoodsInfoList;

    public CartMarketingHolder(View view, Context context) {
        super(view, context);
    }

    @OnClick(R.id.ll_activity)
    public void onClick() {
        cartGoodsInfoList = new ArrayList<>();
        // Only items whose seller id equals this row's item's seller id are kept, so goods of
        // other stores are left out.
        for (MKCartItem cartItem : data.getItemList()) {
            if (cartItem.getSeller_id().equals(data.getMkCartItem().getSeller_id())) {
                MKCartGoodsInfo cartGoodsInfo = new MKCartGoodsInfo();
                cartGoodsInfo.setGoodsId(cartItem.getItem_uid());
                cartGoodsInfo.setNumber(cartItem.getNumber());
                cartGoodsInfoList.add(cartGoodsInfo);
            }
        }
        Intent intent = new Intent(mContext, GoodsListActivity.class);
        // The marketing id is turned into a String by concatenation, and skuNeedFlag is fixed at
        // 1.
        intent.putExtra("marketId", "" + data.getMkCartItem().getShowMarketings().getMarketingId());
        intent.putExtra("storeId", data.getMkCartItem().getSeller_id());
        intent.putExtra("skuNeedFlag", 1);
        // The cast selects the Serializable putExtra overload; ArrayList implements Serializable.
        intent.putExtra("item_number", (Serializable) cartGoodsInfoList);
        intent.putExtra("market_content", data.getMkCartItem().activityContent);
        mContext.startActivity(intent);
    }

    @Override
    protected void onBind(CartMarketingDTO data) {
        // showMarketings is read without a check, so rows of this type need an item that has it
        // set.
        tv_promotion.setText(data.getMkCartItem().getShowMarketings().getCodexName());
        tv_activity_group_intro.setText(data.getMkCartItem().activityContent);
        // A blank activityMore clears the text.
        if (!StringUtil.isBlank(data.getMkCartItem().activityMore)) {
            tv_activity_more.setText(data.getMkCartItem().activityMore);
        } else {
            tv_activity_more.setText("");
        }
    }
}
