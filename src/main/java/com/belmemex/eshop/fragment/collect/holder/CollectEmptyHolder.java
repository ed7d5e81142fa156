/*
 * Shows a list row that holds only a hint: onBind copies the info string of the bound
 * CollectEmptyData into the empty_hint label.
 */
package com.belmemex.eshop.fragment.collect.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.collect.model.CollectEmptyData;

public class CollectEmptyHolder extends BaseHolder<CollectEmptyData> {
    @BindView(R.id.empty_hint)
    TextView emptyHint;

    public CollectEmptyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(CollectEmptyData data) {
        // This relies on emptyHint having been set by the view binding beforehand; a null data
        // object would throw here.
        emptyHint.setText(data.getInfo());
    }
}
