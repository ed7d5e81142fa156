/*
 * Shows the goods of an order in a refund list, one row per OrderGoodsListBean, where the user
 * ticks which goods to return and how many of each. The adapter edits the caller's beans in place:
 * tapping a row flips isSelect, and the plus and minus buttons change selectNum. Each change then
 * calls the registered MoneyChangeListener, so the owner can read getProductList and recompute the
 * refund total. Binding fills a zero selectNum with the full goods quantity, so every row counts
 * as a full return until the user lowers it.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brilelia.lib.business.order.returngoodsdetail.MKRefundUpdateResponse;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.needinflate.CheckButton;
import com.belmemex.eshop.utils.NumberUtil;

import java.util.List;

/**
 * @类描述：退款选择退货商品
 */
public class RefundUpdateProductAdapter extends RecyclerView.Adapter<RefundUpdateProductAdapter.RefundUpdateProductViewHolder> {
    /**
     * Used for inflating rows, for Glide image loads and for colour lookups in the click handlers.
     */
    private Context context;
    /**
     * The caller's own list, mutated in place by the row handlers. getItemCount reads a null list
     * as empty.
     */
    private List<MKRefundUpdateResponse.MKRefundUpdateBean.OrderGoodsListBean> productList;
    /**
     * Optional, and null until setMoneyChangeListener is called. The plus and minus handlers write
     * selectNum back only while it is set.
     */
    private MoneyChangeListener moneyChangeListener;

    public RefundUpdateProductAdapter(Context context, List<MKRefundUpdateResponse.MKRefundUpdateBean.OrderGoodsListBean> productList) {
        this.context = context;
        this.productList = productList;
    }

    @Override
    public RefundUpdateProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail_product2, parent, false);
        return new RefundUpdateProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RefundUpdateProductViewHolder holder, final int position) {
        // Hides the top divider on the first row only.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        }
        // The selected state of the row layout is what the click handler toggles from, so it is
        // synced with the bean's isSelect before the listener is attached.
        holder.itemCartSelectLay.setSelected(productList.get(position).isSelect());
        holder.itemGoodsSelect.check(productList.get(position).isSelect());
        holder.itemCartSelectLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the view's current state. For example, a selected row becomes
                // unselected, and the bean's isSelect is set to false before the listener
                // recomputes.
                boolean isShow = !holder.itemCartSelectLay.isSelected();
                productList.get(position).setSelect(isShow);
                holder.itemCartSelectLay.setSelected(isShow);
                holder.itemGoodsSelect.check(isShow);
                if (moneyChangeListener != null) {
                    moneyChangeListener.onMoneyChange();
                }
            }
        });

        holder.tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is parsed back from the TextView, so the text must be an
                // integer. It is set from selectNum further below.
                int num = Integer.valueOf(holder.tvSelectNum.getText().toString());
                // With a quantity of 3 and a shown count of 2, a press shows 3 and greys the plus
                // button. With 3 already shown, nothing happens.
                if (num < productList.get(position).getGoodsInfoNum()) {//大于总数量控制
                    holder.tvSelectNum.setText(String.valueOf(++num));
                    if (num >= productList.get(position).getGoodsInfoNum()) {
                        holder.tvPlus.setTextColor(context.getResources().getColor(R.color.default_gray_c));
                    }
                    if (moneyChangeListener != null) {
                        // selectNum is stored only when a listener is registered, so without one
                        // the shown count and the bean can differ.
                        productList.get(position).setSelectNum(num);
                        moneyChangeListener.onMoneyChange();
                    }
                }
            }
        });

        holder.tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.valueOf(holder.tvSelectNum.getText().toString());
                // The count never drops below 1. Lowering it from the full quantity, for example
                // from 3 to 2, turns the plus button back to the theme red.
                if (num > 1) {
                    holder.tvSelectNum.setText(String.valueOf(--num));
                    if (num < productList.get(position).getGoodsInfoNum()) {
                        holder.tvPlus.setTextColor(context.getResources().getColor(R.color.theme_red));
                    }
                    if (moneyChangeListener != null) {
                        productList.get(position).setSelectNum(num);
                        moneyChangeListener.onMoneyChange();
                    }
                }
            }
        });

       //默认全部待退款
        if (productList.get(position).getSelectNum() == 0) {
            // A zero selectNum is treated as not yet chosen. For example, goods with a quantity of
            // 5 start at a count of 5.
            productList.get(position).setSelectNum(productList.get(position).getGoodsInfoNum());
        }
        // The count starts at the full quantity and keeps a count picked earlier on rebind,
        // while the plus colour set earlier is not reset.
        holder.tvSelectNum.setText(String.valueOf(productList.get(position).getSelectNum()));

        Glide.with(context).load(productList.get(position).getGoodsImg()).error(R.drawable.loading_default_img).into(holder.productImg);
        holder.name.setText(productList.get(position).getGoodsInfoName());

        StringBuilder paramStr=new StringBuilder();

        // Appends every spec remark with no separator, so the remarks Red and XL show as RedXL.
        for (MKRefundUpdateResponse.MKRefundUpdateBean.OrderGoodsListBean.GoodsProductReleSpecVoListBean specVoBean : productList.get(position).getGoodsProductReleSpecVoList()){
            paramStr.append(specVoBean.getSpecValueRemark());
        }

        holder.param.setText(paramStr.toString());

        //显示选择数量
        holder.llNumberPicker.setVisibility(View.VISIBLE);
        // In this list the number picker is shown and the plain quantity row is hidden.
        holder.llNum.setVisibility(View.GONE);

        // Shows the bean's preferential price, formatted by NumberUtil and prefixed with the yuan
        // sign. It is not multiplied by the chosen count.
        holder.price.setText("￥"+ NumberUtil.getFormatPrice(productList.get(position).getGoodsInfoPreferPrice()));
        // Stores the goods id as the tag of the check button.
        holder.itemGoodsSelect.setTag(productList.get(position).getGoodsId());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return productList == null ? 0 : productList.size();
    }

    /**
     * Row views. ButterKnife.bind in the constructor fills all twelve fields before
     * onBindViewHolder can use them.
     */
    class RefundUpdateProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.divider)
        ImageView divider;
        @BindView(R.id.item_goods_select)
        CheckButton itemGoodsSelect;
        @BindView(R.id.item_cart_select_lay)
        LinearLayout itemCartSelectLay;
        @BindView(R.id.product_img)
        ImageView productImg;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.param)
        TextView param;
        @BindView(R.id.tv_minus)
        IconFontTextView tvMinus;
        @BindView(R.id.tv_select_num)
        TextView tvSelectNum;
        @BindView(R.id.tv_plus)
        IconFontTextView tvPlus;
        @BindView(R.id.ll_number_picker)
        LinearLayout llNumberPicker;
        @BindView(R.id.ll_num)
        LinearLayout llNum;
        @BindView(R.id.price)
        TextView price;

        public RefundUpdateProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Must be set before user input for count changes to reach the beans and for the owner to be
     * told of any change.
     */
    public void setMoneyChangeListener(MoneyChangeListener moneyChangeListener) {
        this.moneyChangeListener = moneyChangeListener;
    }

    public interface MoneyChangeListener {
        void onMoneyChange();
    }

    /**
     * Returns the same list the adapter mutates, so the caller sees the current isSelect and
     * selectNum values.
     */
    public List<MKRefundUpdateResponse.MKRefundUpdateBean.OrderGoodsListBean> getProductList() {
        return productList;
    }
}
