/*
 * Feeds a ListView with the group-buy products held in an MKGroupBuyingInfo, one row per product.
 * The info object is set in the constructor and can be swapped through update, which triggers a
 * redraw. Both getCount and getView read that object's product list, so the rows follow the latest
 * info passed in. Each row is inflated once, with its views cached in a ViewHolder kept as the
 * row's tag. The row is then refilled on every bind with the image, name, group price,
 * struck-through preferred price and team size.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilelia.lib.business.item.get.MKGroupBuyingInfo;
import com.brilelia.lib.business.item.get.MKItemTeamProductInfo;
import com.brilelia.uikit.feature.view.TImageView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.NumberUtil;

/**
 * 拼团更多适配器
 */

public class GroupBuyingMoreAdapter extends BaseAdapter {

    private MKGroupBuyingInfo groupBuyingInfo;
    private Context context;

    public GroupBuyingMoreAdapter(Context context, MKGroupBuyingInfo groupBuyingInfo) {
        this.context = context;
        this.groupBuyingInfo = groupBuyingInfo;
    }


    /**
     * Replaces the whole info object and redraws, so getCount and getView read the new object's
     * product list from then on.
     */
    public void update(MKGroupBuyingInfo groupBuyingInfo) {
        this.groupBuyingInfo = groupBuyingInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null product list counts as zero rows, so no row is drawn and getView never indexes
        // into it.
        return groupBuyingInfo.getProducts() == null ? 0 : groupBuyingInfo.getProducts().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a product, so a caller that needs the product
        // must read it from the info's product list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a fresh row is inflated and searched for its views; a recycled row reuses the
        // holder saved in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_buying_more, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_current_price = (TextView) convertView.findViewById(R.id.tv_current_price);
            viewHolder.tv_origin_price = (TextView) convertView.findViewById(R.id.tv_origin_price);
            viewHolder.tv_group_buy_num = (TextView) convertView.findViewById(R.id.tv_group_buy_num);
            viewHolder.iv_product = (TImageView) convertView.findViewById(R.id.iv_product);
            InjectUtils.injectViews(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MKItemTeamProductInfo itemTeamProductInfo = groupBuyingInfo.getProducts().get(position);
        // SOURCE keeps the downloaded original on disk, so rebinding the same image does not fetch
        // it again.
        Glide.with(context).load(itemTeamProductInfo.getGoodsInfoImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(viewHolder.iv_product);

        viewHolder.tv_title.setText(itemTeamProductInfo.getGoodsName());
        viewHolder.tv_current_price.setText(NumberUtil.getFormatPrice(itemTeamProductInfo.getTeamBuyPrice()));

        viewHolder.tv_origin_price.setText("￥" + NumberUtil.getFormatPrice(itemTeamProductInfo.getPreferPrice()));
        // setFlags replaces all paint flags, so anti-aliasing is set together with the
        // strike-through to keep the text smooth.
        viewHolder.tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Shows the team size followed by the suffix; for example, a team number of 3 gives "3人团".
        viewHolder.tv_group_buy_num.setText(itemTeamProductInfo.getTeamNumber() + "人团");



        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_current_price;
        TextView tv_origin_price;
        TextView tv_group_buy_num;
        TImageView iv_product;
    }
}
