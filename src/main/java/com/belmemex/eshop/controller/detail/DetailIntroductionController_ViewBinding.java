/*
 * Looks up each widget of the product-introduction layout in a root view, stores it in the
 * matching field of a DetailIntroductionController, and later releases those references in unbind.
 * The constructor runs on the UI thread against a view tree that must hold every listed id. Each
 * lookup is required, so one missing id or one widget of the wrong class makes the whole binding
 * fail. The binding keeps the controller until unbind clears it, and unbind can succeed only once.
 */
package com.belmemex.eshop.controller.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class DetailIntroductionController_ViewBinding implements Unbinder {
    /**
     * Controller whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private DetailIntroductionController target;

    /**
     * Each findRequiredViewAsType call searches source by id and casts the result to the given
     * class. If the view is absent or of another class it throws IllegalStateException, and the
     * quoted description appears in the message, so each string should name the field that line
     * sets.
     */
    @UiThread
    public DetailIntroductionController_ViewBinding(DetailIntroductionController target, View source) {
        this.target = target;

        target.tv_marketing_desc = Utils.findRequiredViewAsType(source, R.id.tv_marketing_desc, "field 'tv_marketing_desc'", TextView.class);
        target.tv_current_price = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tv_current_price'", TextView.class);
        target.tv_current_price_prefix = Utils.findRequiredViewAsType(source, R.id.tv_current_price_prefix, "field 'tv_current_price_prefix'", TextView.class);
        target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
        target.tv_kit_price = Utils.findRequiredViewAsType(source, R.id.tv_kit_price, "field 'tv_kit_price'", TextView.class);

        target.tv_newer_tag = Utils.findRequiredViewAsType(source, R.id.tv_newer_tag, "field 'tv_newer_tag'", TextView.class);
        target.tv_tg_newer_tag = Utils.findRequiredViewAsType(source, R.id.tv_tg_newer_tag, "field 'tv_tg_newer_tag'", TextView.class);

        target.tv_gb_num = Utils.findRequiredViewAsType(source, R.id.tv_gb_num, "field 'tv_gb_num'", TextView.class);

        target.tv_snatch = Utils.findRequiredViewAsType(source, R.id.tv_snatch, "field 'tv_snatch'", TextView.class);
        target.tv_is_vip_snatch = Utils.findRequiredViewAsType(source, R.id.tv_is_vip_snatch, "field 'tv_is_vip_snatch'", TextView.class);
        target.tv_snatch_left = Utils.findRequiredViewAsType(source, R.id.tv_snatch_left, "field 'tv_snatch_left'", TextView.class);
        target.tv_snatch_price = Utils.findRequiredViewAsType(source, R.id.tv_snatch_price, "field 'tv_snatch_price'", TextView.class);
        target.tv_snatch_timer_desc = Utils.findRequiredViewAsType(source, R.id.tv_snatch_timer_desc, "field 'tv_snatch_timer_desc'", TextView.class);

        target.tv_timer_day = Utils.findRequiredViewAsType(source, R.id.tv_timer_day, "field 'tv_timer_day'", TextView.class);
        target.tv_timer_hour = Utils.findRequiredViewAsType(source, R.id.tv_timer_hour, "field 'tv_timer_hour'", TextView.class);
        target.tv_timer_minute = Utils.findRequiredViewAsType(source, R.id.tv_timer_minute, "field 'tv_timer_minute'", TextView.class);
        target.tv_timer_second = Utils.findRequiredViewAsType(source, R.id.tv_timer_second, "field 'tv_timer_second'", TextView.class);

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_title_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_title_subtitle, "field 'tv_title_subtitle'", TextView.class);

        target.tv_sale_country = Utils.findRequiredViewAsType(source, R.id.tv_sale_country, "field 'tv_sale_country'", TextView.class);
        target.tv_sale_mode = Utils.findRequiredViewAsType(source, R.id.tv_sale_mode, "field 'tv_sale_mode'", TextView.class);

        target.ll_group_buying_desc = Utils.findRequiredViewAsType(source, R.id.ll_group_buying_desc, "field 'll_group_buying_desc'", LinearLayout.class);
        target.cl_snatch = Utils.findRequiredViewAsType(source, R.id.cl_snatch, "field 'cl_snatch'", ConstraintLayout.class);

        target.ll_sale_country_mode = Utils.findRequiredViewAsType(source, R.id.ll_sale_country_mode, "field 'll_sale_country_mode'", LinearLayout.class);
        target.iv_sale_country = Utils.findRequiredViewAsType(source, R.id.iv_sale_country, "field 'iv_sale_country'", ImageView.class);

        // The field raffle_comment is filled from the id ll_raffle_comment, so renaming either one
        // means editing this line. The view is a ViewStub, a placeholder whose content exists only
        // after it is inflated.
        target.raffle_comment = Utils.findRequiredViewAsType(source, R.id.ll_raffle_comment, "field 'raffle_comment'", ViewStub.class);

        // Uses plain findRequiredView with no class check, so clSpeaker receives whatever View
        // carries cl_speaker. The layout can change that container's class without breaking this
        // lookup.
        target.clSpeaker = Utils.findRequiredView(source, R.id.cl_speaker, "field 'clSpeaker'");
        target.tvSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'tvSpeaker'", TextView.class);
    }

    /**
     * Clears every field set in the constructor so the controller no longer holds the view tree
     * once its owner is done with it.
     */
    @Override
    @CallSuper
    public void unbind() {
        DetailIntroductionController target = this.target;
        // On a second call target is already null, so the call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, and the local copy is used to clear the
        // fields below.
        this.target = null;

        target.tv_marketing_desc = null;
        target.tv_current_price = null;
        target.tv_current_price_prefix = null;
        target.tv_origin_price = null;
        target.tv_kit_price = null;

        target.tv_newer_tag = null;
        target.tv_tg_newer_tag = null;

        target.tv_gb_num = null;

        target.tv_snatch = null;
        target.tv_is_vip_snatch = null;
        target.tv_snatch_left = null;
        target.tv_snatch_price = null;
        target.tv_snatch_timer_desc = null;

        target.tv_timer_day = null;
        target.tv_timer_hour = null;
        target.tv_timer_minute = null;
        target.tv_timer_second = null;

        target.tv_title = null;
        target.tv_title_subtitle = null;

        target.tv_sale_country = null;
        target.tv_sale_mode = null;

        target.ll_group_buying_desc = null;
        target.cl_snatch = null;

        target.ll_sale_country_mode = null;
        target.iv_sale_country = null;

        target.raffle_comment = null;

        target.clSpeaker = null;
        target.tvSpeaker = null;
    }
}
