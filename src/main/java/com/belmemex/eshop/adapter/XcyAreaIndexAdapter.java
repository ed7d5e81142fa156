package com.belmemex.eshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilelia.lib.business.user.MKXcySpreadCoupon;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;

import java.util.List;

/**
 * 推广专区的推广券商品：图片、名称、券后价、券额和可赚佣金，点击进入商品详情。
 * 列表由调用方持有并更新，这里只保留引用。
 */
public class XcyAreaIndexAdapter extends RecyclerView.Adapter<XcyAreaIndexAdapter.ViewHolder> {

    private final Context context;
    private final List<MKXcySpreadCoupon> list;

    public XcyAreaIndexAdapter(Context context, List<MKXcySpreadCoupon> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MKXcySpreadCoupon coupon = list.get(position);
        MKImage.getInstance().getImage(coupon.getGoodsInfoImgId(), MKImage.ImageSize.SIZE_250, holder.image);
        holder.name.setText(coupon.getGoodsInfoName());
        holder.price.setText("券后价 ¥" + NumberUtil.getFormatPrice(coupon.getGoodsInfoPriceAfterCoupon())
                + "   券 ¥" + NumberUtil.getFormatPrice(coupon.getDownPrice()));
        holder.salary.setText("赚 ¥" + NumberUtil.getFormatPrice(coupon.getGoodsSalary()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.start((Activity) context, new PageExtras().setItemUid(String.valueOf(coupon.getGoods_info_id())));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView price;
        TextView salary;

        ViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            int padding = AndroidUtil.dpToPx(10, context);
            root.setPadding(padding, padding, padding, padding);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = AndroidUtil.dpToPx(90, context);
            root.addView(image, new LinearLayout.LayoutParams(size, size));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(padding, 0, 0, 0);
            name = new TextView(context);
            name.setMaxLines(2);
            name.setTextColor(Color.BLACK);
            price = new TextView(context);
            salary = new TextView(context);
            salary.setTextColor(Color.RED);
            salary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            texts.addView(name);
            texts.addView(price);
            texts.addView(salary);
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
