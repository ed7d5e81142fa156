/*
 * Connects a GridItemAdapter.ViewHolder to the views inside one inflated grid row. The constructor
 * looks up each required view by id under source and stores it in the holder's matching field. It
 * also sends clicks on the add-to-cart view to the holder's onClick. unbind reverses all of this:
 * it clears every field and removes the listener. It may run only once per binding.
 */
package com.belmemex.eshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class GridItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value here means the bindings are
     * already cleared.
     */
    private GridItemAdapter.ViewHolder target;

    /**
     * Kept apart from target.add_shop_cart so unbind can still remove the click listener after the
     * holder's fields have been cleared.
     */
    private View addShopCartView;

    @UiThread
    public GridItemAdapter$ViewHolder_ViewBinding(final GridItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing under source or the view has a
        // different type. The quoted text names the field in that error.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.currentPrice = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'currentPrice'", TextView.class);
        target.originPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'originPrice'", TextView.class);
        target.kit_price = Utils.findRequiredViewAsType(source, R.id.kit_price, "field 'kit_price'", TextView.class);
        target.activityName = Utils.findRequiredViewAsType(source, R.id.activityName, "field 'activityName'", TextView.class);
        target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tag_img = Utils.findRequiredViewAsType(source, R.id.tag_img, "field 'tag_img'", ImageView.class);

        // Looked up once and shared by the field assignment, the listener below and the reference
        // kept for unbind.
        View view = Utils.findRequiredView(source, R.id.add_shop_cart, "field 'add_shop_cart' and method 'onClick'");
        target.add_shop_cart = Utils.castView(view, R.id.add_shop_cart, "field 'add_shop_cart'", TextView.class);
        addShopCartView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so onClick is not fired twice for
        // one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.tv_sku_desc = Utils.findRequiredViewAsType(source, R.id.tv_sku_desc, "field 'tv_sku_desc'", TextView.class);

        target.tvEarn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'tvEarn'", TextView.class);
        target.tvEarnMoney = Utils.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tvEarnMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling this.target before clearing anything makes a second unbind hit the exception
        // instead of running twice.
        GridItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.title = null;
        target.currentPrice = null;
        target.originPrice = null;
        target.kit_price = null;
        target.activityName = null;
        target.tv_store = null;
        target.tv_state = null;
        target.tag_img = null;
        target.add_shop_cart = null;
        target.tv_sku_desc = null;
        target.tvEarn = null;
        target.tvEarnMoney = null;


        // Removing the listener drops the anonymous class, which captures target, so the row view
        // no longer refers to the holder.
        addShopCartView.setOnClickListener(null);
        addShopCartView = null;
    }
}
