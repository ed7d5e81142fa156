package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.brilelia.uikit.component.IconFontTextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views and click handlers of PersonalInfoActivity and releases them in unbind.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View boundUserName;
  private View boundLytBabySex;
  private View boundLytBabyBirth;
  private View boundLytBirth;
  private View boundLytSex;
  private View boundLytNumber;
  private View boundLytPhone;
  private View boundChangeUserHeadpic;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.viewHeadpic = Utils.findRequiredViewAsType(source, R.id.view_headpic, "field 'viewHeadpic'", CircleImageView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_phone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'text_phone'", TextView.class);
    target.iv_arrow8 = Utils.findRequiredViewAsType(source, R.id.iv_arrow8, "field 'iv_arrow8'", IconFontTextView.class);
    target.isBind = Utils.findRequiredViewAsType(source, R.id.isBind, "field 'isBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_name, "field 'user_name' and method 'onClickView'");
    target.user_name = Utils.castView(view, R.id.user_name, "field 'user_name'", RelativeLayout.class);
    boundUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.text_birth = Utils.findRequiredViewAsType(source, R.id.text_birth, "field 'text_birth'", TextView.class);
    target.text_baby_birth = Utils.findRequiredViewAsType(source, R.id.text_baby_birth, "field 'text_baby_birth'", TextView.class);
    target.text_sex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'text_sex'", TextView.class);
    target.text_baby_sex = Utils.findRequiredViewAsType(source, R.id.text_baby_sex, "field 'text_baby_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_baby_sex, "field 'lyt_baby_sex' and method 'onClickView'");
    target.lyt_baby_sex = Utils.castView(view, R.id.lyt_baby_sex, "field 'lyt_baby_sex'", RelativeLayout.class);
    boundLytBabySex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_baby_birth, "field 'lyt_baby_birth' and method 'onClickView'");
    target.lyt_baby_birth = Utils.castView(view, R.id.lyt_baby_birth, "field 'lyt_baby_birth'", RelativeLayout.class);
    boundLytBabyBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_birth, "field 'lyt_birth' and method 'onClickView'");
    target.lyt_birth = Utils.castView(view, R.id.lyt_birth, "field 'lyt_birth'", RelativeLayout.class);
    boundLytBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_sex, "field 'lyt_sex' and method 'onClickView'");
    target.lyt_sex = Utils.castView(view, R.id.lyt_sex, "field 'lyt_sex'", RelativeLayout.class);
    boundLytSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_number, "field 'lyt_number' and method 'onClickView'");
    target.lyt_number = Utils.castView(view, R.id.lyt_number, "field 'lyt_number'", LinearLayout.class);
    boundLytNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_phone, "field 'lyt_phone' and method 'onClickView'");
    target.lyt_phone = Utils.castView(view, R.id.lyt_phone, "field 'lyt_phone'", LinearLayout.class);
    boundLytPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_user_headpic, "field 'change_user_headpic' and method 'onClickView'");
    target.change_user_headpic = Utils.castView(view, R.id.change_user_headpic, "field 'change_user_headpic'", RelativeLayout.class);
    boundChangeUserHeadpic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeadpic = null;
    target.text_name = null;
    target.text_phone = null;
    target.iv_arrow8 = null;
    target.isBind = null;
    target.user_name = null;
    target.text_birth = null;
    target.text_baby_birth = null;
    target.text_sex = null;
    target.text_baby_sex = null;
    target.lyt_baby_sex = null;
    target.lyt_baby_birth = null;
    target.lyt_birth = null;
    target.lyt_sex = null;
    target.lyt_number = null;
    target.lyt_phone = null;
    target.change_user_headpic = null;

    boundUserName.setOnClickListener(null);
    boundUserName = null;
    boundLytBabySex.setOnClickListener(null);
    boundLytBabySex = null;
    boundLytBabyBirth.setOnClickListener(null);
    boundLytBabyBirth = null;
    boundLytBirth.setOnClickListener(null);
    boundLytBirth = null;
    boundLytSex.setOnClickListener(null);
    boundLytSex = null;
    boundLytNumber.setOnClickListener(null);
    boundLytNumber = null;
    boundLytPhone.setOnClickListener(null);
    boundLytPhone = null;
    boundChangeUserHeadpic.setOnClickListener(null);
    boundChangeUserHeadpic = null;
  }
}
