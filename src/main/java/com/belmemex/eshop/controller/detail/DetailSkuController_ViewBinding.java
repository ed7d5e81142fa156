/*
 * Connects DetailSkuController's fields to views in the inflated layout and sends clicks on the
 * SKU row to the controller's onClick through a debouncing listener. Each lookup fails if its id
 * is absent from the source view. unbind undoes this by clearing the fields and removing the
 * listener, and it may run only once.
 */
package com.belmemex.eshop.controller.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class DetailSkuController_ViewBinding implements Unbinder {
    private DetailSkuController target;

    /**
     * Holds on to the SKU row so that unbind can remove the click listener it was given.
     */
    private View view2131689942;

    @UiThread
    public DetailSkuController_ViewBinding(final DetailSkuController target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_sku, "field 'll_sku' and method 'onClick'");
        target.ll_sku = Utils.castView(view, R.id.ll_sku, "field 'll_sku'", LinearLayout.class);
        view2131689942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_sku_desc = Utils.findRequiredViewAsType(source, R.id.tv_sku_desc, "field 'tv_sku_desc'", TextView.class);
        target.vs_group_buying = Utils.findRequiredViewAsType(source, R.id.vs_group_buying, "field 'vs_group_buying'", ViewStub.class);
        target.vs_self_lift_step = Utils.findRequiredViewAsType(source, R.id.vs_self_lift_step, "field 'vs_self_lift_step'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailSkuController target = this.target;
        // target is cleared by the first call, so a second unbind throws here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_sku = null;
        target.tv_sku_desc = null;
        target.vs_group_buying = null;
        target.vs_self_lift_step = null;

        view2131689942.setOnClickListener(null);
        view2131689942 = null;
    }
}
