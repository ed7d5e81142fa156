/*
 * Binds HomeFragmentNewItem's views from a root view and clears them again. The constructor looks
 * up five required views by id, each checked against its expected type, and stores them in the
 * target's fields. unbind nulls those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.belmemex.eshop.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.springView.SpringView;
import com.belmemex.eshop.R;

public class HomeFragmentNewItem_ViewBinding implements Unbinder {
    private HomeFragmentNewItem target;

    @UiThread
    public HomeFragmentNewItem_ViewBinding(HomeFragmentNewItem target, View source) {
        this.target = target;

        // The quoted field description is only used in the error ButterKnife raises when a view is
        // missing or has the wrong type.
        target.springView=  Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
        target.llNewerTip = Utils.findRequiredViewAsType(source, R.id.ll_newer_tip, "field 'llNewerTip'", LinearLayout.class);//新人专享
        target.ivNewerGift = Utils.findRequiredViewAsType(source, R.id.iv_newer_gift, "field 'ivNewerGift'", ImageView.class);
        target.tvNewerText = Utils.findRequiredViewAsType(source, R.id.tv_newer_text, "field 'tvNewerText'", TextView.class);
        target.vs_storey = Utils.findRequiredViewAsType(source, R.id.vs_storey, "field 'vs_storey'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragmentNewItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.springView = null;
        target.llNewerTip = null;//新人专享
        target.ivNewerGift = null;
        target.tvNewerText = null;
        target.vs_storey = null;
    }
}
