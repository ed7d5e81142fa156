/*
 * Binds ClassifyBrandFragment's RecyclerView, a tv_button text view that also takes clicks, and
 * the no-network ViewStub. unbind clears all three and the button's listener.
 */
package com.belmemex.eshop.fragment.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views and click handlers of ClassifyBrandFragment and releases them in unbind.
 */
public class ClassifyBrandFragment_ViewBinding implements Unbinder {
  private ClassifyBrandFragment target;

  private View boundTvButton;

  @UiThread
  public ClassifyBrandFragment_ViewBinding(final ClassifyBrandFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A single lookup feeds both the typed field, via castView, and the debounced click listener
    // that forwards to target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tv_button' and method 'onClick'");
    target.tv_button = Utils.castView(view, R.id.tv_button, "field 'tv_button'", TextView.class);
    boundTvButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ViewStub is only stored; binding leaves it uninflated.
    target.vs_no_network = Utils.findRequiredViewAsType(source, R.id.vs_no_network, "field 'vs_no_network'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyBrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a further unbind throws and does not run twice.
    this.target = null;

    target.recyclerView = null;
    target.tv_button = null;
    target.vs_no_network = null;

    // Removing the listener drops the button's reference to the fragment.
    boundTvButton.setOnClickListener(null);
    boundTvButton = null;
  }
}
