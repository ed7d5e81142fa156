/*
 * Binds the shop section's icon, name, two count labels and clickable row into a
 * DetailShopController, and forwards row clicks to its onClick. The row is also kept in
 * llShopMainView so unbind can remove the listener after it clears the controller's fields. unbind
 * throws if it is called a second time, because the stored target is then already null.
 */
package com.belmemex.eshop.controller.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class DetailShopController_ViewBinding implements Unbinder {
    private DetailShopController target;

    /**
     * A separate reference to the row, needed because target.ll_shop_main is nulled before the
     * listener is detached.
     */
    private View llShopMainView;

    @UiThread
    public DetailShopController_ViewBinding(final DetailShopController target, View source) {
        this.target = target;

        target.iv_shop_icon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'iv_shop_icon'", ImageView.class);
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.tv_shop_item_count = Utils.findRequiredViewAsType(source, R.id.tv_shop_item_count, "field 'tv_shop_item_count'", TextView.class);
        target.tv_shop_collection_count = Utils.findRequiredViewAsType(source, R.id.tv_shop_collection_count, "field 'tv_shop_collection_count'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_shop_main, "field 'll_shop_main' and method 'onClick'");
        // castView checks that the row already found is a LinearLayout. Its description names both
        // the field and the method, so a failure message points to the binding that needs this id.
        target.ll_shop_main = Utils.castView(view, R.id.ll_shop_main, "field 'll_shop_main'", LinearLayout.class);
        llShopMainView = view;
        // The debouncing listener drops a click that comes right after another and passes the
        // clicked view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailShopController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_shop_icon = null;
        target.tv_shop_name = null;
        target.tv_shop_item_count = null;
        target.tv_shop_collection_count = null;
        target.ll_shop_main = null;


        // Detaching the listener stops the row from referencing the anonymous listener, which
        // captures the controller.
        llShopMainView.setOnClickListener(null);
        llShopMainView = null;
    }
}
