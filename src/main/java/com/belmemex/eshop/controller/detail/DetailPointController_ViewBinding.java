/*
 * Binds the point section's three widgets into a DetailPointController and sends clicks on the
 * note text to its onClick method. The clicked view is also kept in tvSkuPointView so unbind can
 * detach the listener after the controller's fields are cleared. A second unbind throws.
 */
package com.belmemex.eshop.controller.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailPointController_ViewBinding implements Unbinder {
    private DetailPointController target;

    /**
     * This is held apart from target.tv_sku_point because unbind nulls that field before it
     * removes the click listener.
     */
    private View tvSkuPointView;

    @UiThread
    public DetailPointController_ViewBinding(final DetailPointController target, View source) {
        this.target = target;

        target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
        target.iv_point_head = Utils.findRequiredViewAsType(source, R.id.iv_point_head, "field 'iv_point_head'", CircleImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_sku_point, "field 'tv_sku_point' and method 'onClick'");
        target.tv_sku_point = Utils.castView(view, R.id.tv_sku_point, "field 'tv_sku_point'", TextView.class);
        tvSkuPointView = view;
        // ButterKnife's debouncing listener drops a click that comes right after another, then
        // passes the view to onClick, which switches on the view's id.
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
        DetailPointController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_point = null;
        target.iv_point_head = null;
        target.tv_sku_point = null;


        // Removing the listener drops the view's reference to the anonymous listener, which
        // captures the controller.
        tvSkuPointView.setOnClickListener(null);
        tvSkuPointView = null;
    }
}
