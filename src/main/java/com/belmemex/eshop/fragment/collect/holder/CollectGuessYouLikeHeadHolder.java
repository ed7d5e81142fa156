/*
 * Holder for the guess-you-like title row; it only hands its view to BaseHolder and binds no data
 * of its own.
 */
package com.belmemex.eshop.fragment.collect.holder;

import android.view.View;

import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.collect.model.CollectGuessYouLikeHeadData;

public class CollectGuessYouLikeHeadHolder extends BaseHolder<CollectGuessYouLikeHeadData> {
    public CollectGuessYouLikeHeadHolder(View itemView) {
        super(itemView);
    }
}
