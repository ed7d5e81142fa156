/*
 * Finds the four views named by GroupBuyingActivity's @BindView fields and assigns them to that
 * activity, then sets them back to null on unbind. The one-argument constructor searches the
 * activity's whole decor view.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.belmemex.eshop.R;

public class GroupBuyingActivity_ViewBinding implements Unbinder {
    private GroupBuyingActivity target;

    @UiThread
    public GroupBuyingActivity_ViewBinding(GroupBuyingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupBuyingActivity_ViewBinding(GroupBuyingActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has the wrong type; the quoted text
        // names the field in that error.
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.sticky_stick, "field 'indicatorView'", ScrollIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.sticky_footer, "field 'viewPager'", ViewPager.class);
        target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
        target.rl_no_net = Utils.findRequiredView(source, R.id.rl_no_net, "field 'rl_no_net'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupBuyingActivity target = this.target;
        // target is set to null before the fields are cleared, so a second unbind throws instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicatorView = null;
        target.viewPager = null;
        target.ll_empty_view = null;
        target.rl_no_net = null;
    }
}
