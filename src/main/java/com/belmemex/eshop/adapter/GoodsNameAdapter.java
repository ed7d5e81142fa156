/*
 * Shows a list of goods names as one text row each, parsing each non-empty name as HTML.
 * getItemCount treats a null list as empty, and onBindViewHolder reads names by position.
 */
package com.belmemex.eshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmemex.eshop.R;

import java.util.List;

public class GoodsNameAdapter extends RecyclerView.Adapter<GoodsNameAdapter.GoodsNameViewHolder>{

    private List<String> names;

    public GoodsNameAdapter(List<String> names) {
        this.names = names;
    }

    @Override
    public GoodsNameAdapter.GoodsNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_name, parent, false);
        return new GoodsNameAdapter.GoodsNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsNameAdapter.GoodsNameViewHolder holder, int position) {
        // Null or empty entries set empty text explicitly, so a recycled row does not keep an
        // earlier name.
        if(!TextUtils.isEmpty(names.get(position))){
            // Html.fromHtml turns markup such as <b>name</b> into styled text rather than showing
            // the tags.
            holder.tvGoodsName.setText(Html.fromHtml(names.get(position)));
        }else {
            holder.tvGoodsName.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so onBindViewHolder is never reached with a null list.
        return names == null ? 0 : names.size();
    }

    class GoodsNameViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;

        /**
         * ButterKnife.bind fills tvGoodsName through the generated binding class and throws if the
         * view is absent.
         */
        public GoodsNameViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
