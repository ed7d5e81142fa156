/*
 * Connects BbsHomeType2ViewHolder's annotated fields to views in its item layout and sends clicks
 * on both the picture and the content layout to the holder's single onClick, which tells them
 * apart by view id. unbind clears every field and both listeners, and may be called only once.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BbsHomeType2ViewHolder_ViewBinding implements Unbinder {
    private BbsHomeType2ViewHolder target;

    private View imageView;
    private View llContentView;

    @UiThread
    public BbsHomeType2ViewHolder_ViewBinding(final BbsHomeType2ViewHolder target, View source) {
        this.target = target;

        target.view_headpic = Utils.findRequiredViewAsType(source, R.id.view_headpic, "field 'view_headpic'", CircleImageView.class);
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        View view;
        // The picture is both a field and a click source, so it is looked up untyped, cast for the
        // field, and kept for later listener removal.
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
        imageView = view;
        // The debouncing listener turns quick repeated taps on the picture into one onClick, so
        // only one dialog or detail screen opens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_summary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tv_summary'", TextView.class);
        target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tv_content_time'", TextView.class);
        target.icon_praise = Utils.findRequiredViewAsType(source, R.id.icon_praise, "field 'icon_praise'", IconFontTextView.class);
        target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_content, "field 'll_content' and method 'onClick'");
        target.ll_content = Utils.castView(view, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        llContentView = view;
        // The content layout gets its own debounced listener, which calls the same onClick as the
        // picture.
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
        BbsHomeType2ViewHolder target = this.target;
        // Calling unbind twice throws, because the target was already cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_headpic = null;
        target.tv_user = null;
        target.image = null;
        target.tv_title = null;
        target.tv_summary = null;
        target.tv_content_time = null;
        target.icon_praise = null;
        target.tv_praise = null;
        target.ll_content = null;

        // Both listeners are detached so neither view keeps the holder reachable after unbind.
        imageView.setOnClickListener(null);
        imageView = null;
        llContentView.setOnClickListener(null);
        llContentView = null;
    }
}
