/*
 * Assigns the service section's description text, divider and service grid into a
 * DetailServiceController from a root view. unbind clears those three fields and throws if it is
 * called a second time.
 */
package com.belmemex.eshop.controller.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.ChildGridView;

public class DetailServiceController_ViewBinding implements Unbinder {
    private DetailServiceController target;

    @UiThread
    public DetailServiceController_ViewBinding(DetailServiceController target, View source) {
        this.target = target;

        target.tv_service_desc = Utils.findRequiredViewAsType(source, R.id.tv_service_desc, "field 'tv_service_desc'", TextView.class);
        // The divider is looked up without a class check, so any View class in the layout fits
        // this field.
        target.ll_item_sku_service_divider = Utils.findRequiredView(source, R.id.ll_item_sku_service_divider, "field 'll_item_sku_service_divider'");
        target.gv_service = Utils.findRequiredViewAsType(source, R.id.gv_service, "field 'gv_service'", ChildGridView.class);
    }

    /**
     * Drops the three widget references so the controller no longer holds the view tree. The
     * target is cleared first so that a repeated call fails.
     */
    @Override
    @CallSuper
    public void unbind() {
        DetailServiceController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_service_desc = null;
        target.ll_item_sku_service_divider = null;
        target.gv_service = null;
    }
}
