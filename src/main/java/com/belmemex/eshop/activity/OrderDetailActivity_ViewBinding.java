/*
 * Binds OrderDetailActivity's buttons, overlay, list, refresh container and back-to-top image from
 * its layout. It attaches no click listeners, so unbind only nulls the eight fields after the same
 * used-once guard.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.springView.SpringView;
import com.belmemex.eshop.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
	private OrderDetailActivity target;

	@UiThread
	public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
		// The decor view is the lookup root, so this must run after the layout is set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type, naming the field
		// in the message.
		target.leftButton = Utils.findRequiredViewAsType(source, R.id.btn_left_detail, "field 'leftButton'", TextView.class);
		target.centerButton = Utils.findRequiredViewAsType(source, R.id.btn_center_detail, "field 'centerButton'", TextView.class);
		target.rightButton = Utils.findRequiredViewAsType(source, R.id.btn_right_detail, "field 'rightButton'", TextView.class);
		target.moreButton = Utils.findRequiredViewAsType(source, R.id.btn_more_detail, "field 'moreButton'", TextView.class);
		target.backLayout = Utils.findRequiredViewAsType(source, R.id.black_background, "field 'backLayout'", FrameLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
		target.iv_goto_top = Utils.findRequiredViewAsType(source, R.id.iv_goto_top, "field 'iv_goto_top'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OrderDetailActivity target = this.target;
		// A second unbind throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.leftButton = null;
		target.centerButton = null;
		target.rightButton = null;
		target.moreButton = null;
		target.backLayout = null;
		target.recyclerView = null;
		target.springView = null;
		target.iv_goto_top = null;
	}
}
