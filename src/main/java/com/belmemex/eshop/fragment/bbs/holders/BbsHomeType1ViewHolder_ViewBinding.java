/*
 * Connects BbsHomeType1ViewHolder's annotated fields to views in its item layout and routes clicks
 * on the content frame to the holder's onClick; unbind undoes all of this. The constructor runs on
 * the UI thread. Each lookup throws, naming the field, if the layout lacks the id or the view has
 * the wrong type.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BbsHomeType1ViewHolder_ViewBinding implements Unbinder {
    private BbsHomeType1ViewHolder target;

    private View flContentView;

    @UiThread
    public BbsHomeType1ViewHolder_ViewBinding(final BbsHomeType1ViewHolder target, View source) {
        this.target = target;

        target.view_headpic = Utils.findRequiredViewAsType(source, R.id.view_headpic, "field 'view_headpic'", CircleImageView.class);
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tv_content_time'", TextView.class);
        target.icon_praise = Utils.findRequiredViewAsType(source, R.id.icon_praise, "field 'icon_praise'", IconFontTextView.class);
        target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fl_content, "field 'fl_content' and method 'onClick'");
        target.fl_content = Utils.castView(view, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        // The frame is kept here so unbind can detach its listener after the holder's field has
        // been cleared.
        flContentView = view;
        // The debouncing listener suppresses clicks that arrive in quick succession, so a rapid
        // double tap triggers a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BbsHomeType1ViewHolder target = this.target;
        // A second unbind call throws, because the first one already nulled the target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_headpic = null;
        target.tv_user = null;
        target.image = null;
        target.tv_title = null;
        target.tv_content_time = null;
        target.icon_praise = null;
        target.tv_praise = null;
        target.fl_content = null;

        // Removing the listener stops the view from keeping a reference back to the holder.
        flContentView.setOnClickListener(null);
        flContentView = null;
    }
}
