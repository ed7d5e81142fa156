/*
 * Binds DetailActivity's layout views to its fields and routes clicks on the sku background to its
 * onClick, then undoes all of it in unbind. The constructor looks each id up under the source view
 * and fails if a required view is absent or of another type; the single-argument form uses the
 * window's decor view as source. unbind may be called only once and clears every field it set.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.drag.DragLayout;

public class DetailActivity_ViewBinding implements Unbinder {
    private DetailActivity target;

    /**
     * Kept apart from the target field so unbind can still remove the click listener after that
     * field is nulled.
     */
    private View flSkuBackgroundView;

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailActivity_ViewBinding(final DetailActivity target, View source) {
        this.target = target;

        target.ll_title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'll_title_bar'",
                LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.ll_main_container = Utils.findRequiredViewAsType(source, R.id.ll_main_container, "field " +
                "'ll_main_container'", LinearLayout.class);
        target.fl_webview_container = Utils.findRequiredViewAsType(source, R.id.fl_webview_container, "field " +
                "'fl_webview_container'", FrameLayout.class);
        // One lookup serves both the field and the click source: the view is cast to FrameLayout
        // and given a debouncing listener that calls target.onClick().
        View view = Utils.findRequiredView(source, R.id.fl_sku_background, "field 'fl_sku_background' and method " +
                "'onClick'");
        target.fl_sku_background = Utils.castView(view, R.id.fl_sku_background, "field 'fl_sku_background'",
                FrameLayout.class);
        this.flSkuBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.fl_sku_fragment = Utils.findRequiredViewAsType(source, R.id.fl_sku_fragment, "field 'fl_sku_fragment'",
                FrameLayout.class);
        target.vs_empty = Utils.findRequiredViewAsType(source, R.id.vs_empty, "field 'vs_empty'", ViewStub.class);
        target.view_drag = Utils.findRequiredViewAsType(source, R.id.view_drag, "field 'view_drag'", DragLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity target = this.target;
        // A second unbind throws because target is cleared first; every view field is then nulled
        // so the activity no longer holds its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_title_bar = null;
        target.ll_bottom = null;
        target.ll_main_container = null;
        target.fl_webview_container = null;
        target.fl_sku_background = null;
        target.fl_sku_fragment = null;
        target.vs_empty = null;
        target.view_drag = null;

        flSkuBackgroundView.setOnClickListener(null);
        flSkuBackgroundView = null;
    }
}
