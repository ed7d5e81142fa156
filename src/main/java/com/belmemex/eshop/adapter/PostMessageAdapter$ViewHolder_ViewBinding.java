/*
 * Wires a PostMessageAdapter.ViewHolder to the views of one inflated row, and later undoes that
 * wiring. The constructor looks up six views in the source view and stores each in the holder's
 * matching field. It attaches listeners that forward events to the holder: three text watchers
 * call afterTextChanged, afterTextChanged1 and afterTextChanged2 once an edit finishes, and two
 * click listeners both call onClick. Each listened-to view and each watcher is also kept here, so
 * unbind can detach exactly those listeners after clearing the holder's fields, and unbind may run
 * only once per binding.
 */
package com.belmemex.eshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;

public class PostMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PostMessageAdapter.ViewHolder target;

  /**
   * The bound views are kept apart from the holder's fields because unbind nulls those fields
   * before it detaches listeners.
   */
  private View boundEtTitle;

  /**
   * The same watcher instance must be kept, because removeTextChangedListener only removes the
   * exact object that was added.
   */
  private TextWatcher etTitleWatcher;

  private View boundEtContentFirst;

  private TextWatcher etContentFirstWatcher;

  private View boundIvContent;

  private View boundEtContent;

  private TextWatcher etContentWatcher;

  private View boundImageClean;

  @UiThread
  public PostMessageAdapter$ViewHolder_ViewBinding(final PostMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the row layout lacks this id;
    // castView likewise fails if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_title, "field 'et_title' and method 'afterTextChanged'");
    target.et_title = Utils.castView(view, R.id.et_title, "field 'et_title'", EditText.class);
    boundEtTitle = view;
    // Only afterTextChanged forwards; the other two callbacks are empty, so the holder sees each
    // finished edit once.
    etTitleWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etTitleWatcher);
    // split only gets a field; no listener is attached to it.
    target.split = Utils.findRequiredView(source, R.id.split, "field 'split'");
    view = Utils.findRequiredView(source, R.id.et_content_first, "field 'et_content_first' and method 'afterTextChanged1'");
    target.et_content_first = Utils.castView(view, R.id.et_content_first, "field 'et_content_first'", EditText.class);
    boundEtContentFirst = view;
    etContentFirstWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged1(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etContentFirstWatcher);
    view = Utils.findRequiredView(source, R.id.iv_content, "field 'iv_content' and method 'onClick'");
    target.iv_content = Utils.castView(view, R.id.iv_content, "field 'iv_content'", ImageView.class);
    boundIvContent = view;
    // The debouncing listener drops rapid repeat clicks, and doClick passes the clicked view so
    // the holder's onClick can tell iv_content from image_clean by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_content, "field 'et_content' and method 'afterTextChanged2'");
    target.et_content = Utils.castView(view, R.id.et_content, "field 'et_content'", EditText.class);
    boundEtContent = view;
    etContentWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged2(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etContentWatcher);
    view = Utils.findRequiredView(source, R.id.image_clean, "field 'image_clean' and method 'onClick'");
    target.image_clean = Utils.castView(view, R.id.image_clean, "field 'image_clean'", IconFontTextView.class);
    boundImageClean = view;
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
    PostMessageAdapter.ViewHolder target = this.target;
    // A second call fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's fields lets the views go once the row is discarded; the views are
    // still reached through the bound fields below.
    target.et_title = null;
    target.split = null;
    target.et_content_first = null;
    target.iv_content = null;
    target.et_content = null;
    target.image_clean = null;

    ((TextView) boundEtTitle).removeTextChangedListener(etTitleWatcher);
    etTitleWatcher = null;
    boundEtTitle = null;
    ((TextView) boundEtContentFirst).removeTextChangedListener(etContentFirstWatcher);
    etContentFirstWatcher = null;
    boundEtContentFirst = null;
    // Clearing the click listener drops the reference that the listener holds to the holder.
    boundIvContent.setOnClickListener(null);
    boundIvContent = null;
    ((TextView) boundEtContent).removeTextChangedListener(etContentWatcher);
    etContentWatcher = null;
    boundEtContent = null;
    boundImageClean.setOnClickListener(null);
    boundImageClean = null;
  }
}
