/*
 * ButterKnife binding for CardHolder: the constructor copies each view from source into the
 * holder's fields, and unbind clears them again, after which this binding cannot be used again.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class CardHolder_ViewBinding implements Unbinder {
    private CardHolder target;

    @UiThread
    public CardHolder_ViewBinding(CardHolder target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null instead of throwing when the id is absent, and casts
        // the view to ImageView, matching the @Nullable fields.
        target.image1 = Utils.findOptionalViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.image2 = Utils.findOptionalViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
        target.image3 = Utils.findOptionalViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
        target.image4 = Utils.findOptionalViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
        target.image5 = Utils.findOptionalViewAsType(source, R.id.image5, "field 'image5'", ImageView.class);
        target.image6 = Utils.findOptionalViewAsType(source, R.id.image6, "field 'image6'", ImageView.class);
        // The dividers are plain Views, so findViewById is enough, and it also yields null when
        // the layout lacks them.
        target.divider1 = source.findViewById(R.id.divider1);
        target.divider2 = source.findViewById(R.id.divider2);
        target.divider3 = source.findViewById(R.id.divider3);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardHolder target = this.target;
        // Because target is cleared before the fields, a second unbind call throws here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.image4 = null;
        target.image5 = null;
        target.image6 = null;
        target.divider1 = null;
        target.divider2 = null;
        target.divider3 = null;
    }
}
