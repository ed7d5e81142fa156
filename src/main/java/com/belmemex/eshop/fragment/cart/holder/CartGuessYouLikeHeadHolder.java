/*
 * Shows a heading row: onBind copies the DTO's title into the tv_content text view and does
 * nothing else.
 */
package com.belmemex.eshop.fragment.cart.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.cart.pojo.CartGuessYouLikeHeadDTO;

public class CartGuessYouLikeHeadHolder extends BaseHolder<CartGuessYouLikeHeadDTO> {
    /**
     * ButterKnife fills this from the row's tv_content id; it must be bound before onBind runs, or
     * the setText call meets a null field.
     */
    @BindView(R.id.tv_content)
    public TextView tv_content;

    public CartGuessYouLikeHeadHolder(final View itemView, Context context) {
        super(itemView, context);

    }

    @Override
    protected void onBind(CartGuessYouLikeHeadDTO cartGuessYouLikeHeadDTO) {
        tv_content.setText(cartGuessYouLikeHeadDTO.getTitle());
    }

}
