/*
 * Fills the view fields of a GoodsCollectionFragment.Holder from a row's view tree and later
 * clears them. The constructor looks up each field by its resource id under source and casts it
 * where a type is given. unbind nulls the same fields and can succeed only once per binding.
 */
package com.belmemex.eshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.needinflate.CheckButton;

public class GoodsCollectionFragment$Holder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and reset to null by unbind; a null value means the bindings are
     * already cleared.
     */
    private GoodsCollectionFragment.Holder target;

    @UiThread
    public GoodsCollectionFragment$Holder_ViewBinding(GoodsCollectionFragment.Holder target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under source or the view has the wrong
        // type, and the quoted field description goes into the error message.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
        // mSelectView is declared as a plain View, so it is looked up without a type cast.
        target.mSelectView = Utils.findRequiredView(source, R.id.select_lay, "field 'mSelectView'");
        target.mCheckButton = Utils.findRequiredViewAsType(source, R.id.select_button, "field 'mCheckButton'", CheckButton.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
        target.mOriginPriceView = Utils.findRequiredViewAsType(source, R.id.price_origin, "field 'mOriginPriceView'", TextView.class);
        target.tv_snatch = Utils.findRequiredViewAsType(source, R.id.tv_snatch, "field 'tv_snatch'", TextView.class);
        target.tv_snatch_desc = Utils.findRequiredViewAsType(source, R.id.tv_snatch_desc, "field 'tv_snatch_desc'", TextView.class);
        target.mConnerMarkView = Utils.findRequiredViewAsType(source, R.id.conner_mark, "field 'mConnerMarkView'", ImageView.class);
        target.snatch_layout_desc = Utils.findRequiredViewAsType(source, R.id.snatch_layout_desc, "field 'snatch_layout_desc'", LinearLayout.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsCollectionFragment.Holder target = this.target;
        // A second call to unbind finds target null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views, so the holder no
        // longer keeps them reachable.
        target.mImageView = null;
        target.mSelectView = null;
        target.mCheckButton = null;
        target.mNameView = null;
        target.mPriceView = null;
        target.mOriginPriceView = null;
        target.tv_snatch = null;
        target.tv_snatch_desc = null;
        target.mConnerMarkView = null;
        target.snatch_layout_desc = null;
        target.tvState = null;
    }
}
