/*
 * Lets the user pick a due date or baby birth date and then claim a coupon with it. When the host
 * activity is created, the label shows today's date and the picker dialog is built. Each change on
 * the dialog's wheel overwrites strBirth. The dialog's confirm button checks the date and copies
 * it to the label. The main confirm button checks strBirth again and then claims by coupon id, or
 * by exchange code if there is no id. A successful claim stores the date, opens coupon management
 * and finishes the host.
 */
package com.belmemex.eshop.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.uikit.component.datepicker.DatePicker;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.CouponManageActivity;
import com.belmemex.eshop.activity.SecondActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.custom.ShowSimpleDialog;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.DateTools;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.UIUtil;

import java.util.Calendar;
import java.util.Date;

import org.jsoup.helper.StringUtil;

/**
 * 预产期/生日的fragment
 */
public class ChooseBabyBirthFragment extends BaseFragment implements View.OnClickListener {
    private View mView;
    @ViewInject(value = R.id.tv_cancle, click = true)
    private TextView tv_cancle;
    @ViewInject(value = R.id.tv_date, click = true)
    private TextView tv_date;
    @ViewInject(value = R.id.tv_ok, click = true)
    private TextView tv_ok;
    /**
     * Host activity, cast from getActivity() in onActivityCreated, so this fragment only works
     * inside a SecondActivity; it is used for toasts, navigation and finishing.
     */
    private SecondActivity activity;
    /**
     * Date sent with the claim, as year-month-day without zero padding; it starts as today and the
     * picker listener overwrites it.
     */
    private String strBirth;
    /**
     * Built once by initDialog and shown again each time the date label is tapped.
     */
    private Dialog birthChoose;
    /**
     * Claim targets the host sets before the user confirms; a positive coupon_id takes priority
     * over coupon_code, and salt is passed to whichever request is sent.
     */
    private Long coupon_id;
    private String coupon_code;
    private String salt;

    public void setCouponId(Long coupon_id) {
        this.coupon_id = coupon_id;
    }


    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_choose_babybirth, null);
        InjectUtils.injectViews(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (SecondActivity) this.getActivity();
        initDialog();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added; March gives 3 and the label reads
        // year-3-day.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        strBirth = year + "-" + month + "-" + day;
        tv_date.setText(strBirth);
    }

    @Override
    public void onClick(View v) {
        // Handles the injected fragment views and also the dialog's text_ok button, which
        // initDialog registers with this same listener.
        switch (v.getId()) {
            case R.id.tv_cancle:
                UIUtil.toast(activity, "领取失败");
                activity.finish();
                break;
            case R.id.tv_date:
                if (birthChoose != null) {
                    birthChoose.show();
                }
                break;
            case R.id.tv_ok:
                // The date is checked first; then an id above 0 selects claim by id, a non-blank
                // code selects claim by code, and having neither counts as a failed claim that
                // closes the host.
                if (valiDate(strBirth)) {
                    if (coupon_id != null && coupon_id > 0) {
                        postDataById();
                    } else if (!StringUtil.isBlank(coupon_code)) {
                        postDataByCode();
                    } else {
                        UIUtil.toast(activity, "领取失败");
                        activity.finish();
                    }
                } else {
                    UIUtil.toast(activity, "不能选择今日之前的预产期/生日");
                }

                break;
            case R.id.text_ok:
                // Only a valid pick closes the dialog and updates the label; an invalid one leaves
                // the dialog open with a toast.
                if (valiDate(strBirth)) {
                    birthChoose.dismiss();
                    tv_date.setText(strBirth);
                } else {
                    UIUtil.toast(activity, "请选择正确的预产期/生日");
                }
                break;
        }
    }

    /**
     * 兑换码领取
     */
    private void postDataByCode() {
        // Shows the loading indicator before the request starts.
        showLoading(false);
        MKUserCenter.exchangeCoupon(salt, coupon_code, strBirth, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                UIUtil.toast(activity, "领取成功");
                activity.startActivity(new Intent(activity, CouponManageActivity.class));
                // Stores the claimed date under BABY_BIRTH so it is kept after this screen
                // finishes.
                MKStorage.setStringValue("BABY_BIRTH", strBirth);
                activity.finish();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                // An error dialog appears only when the message is non-blank and the code is not
                // "29999"; in every other case only the base listener's handling runs.
                if (!StringUtil.isBlank(baseObject.getMsg()) && !"29999".equals(baseObject.getCode())) {
                    ShowSimpleDialog simpleDialog = new ShowSimpleDialog(mContext);
                    simpleDialog.show(baseObject.getMsg());
                }
            }
        });
    }

    /**
     * 专属券id领取
     */
    private void postDataById() {
        showLoading(false);
        MKUserCenter.getCouponListByIdOneMilk(salt, coupon_id, strBirth, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                UIUtil.toast(activity, "领取成功");
                // Same success steps as the claim by code, except that the date is stored before
                // navigation.
                MKStorage.setStringValue("BABY_BIRTH", strBirth);
                activity.startActivity(new Intent(activity, CouponManageActivity.class));
                activity.finish();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                if (!StringUtil.isBlank(baseObject.getMsg()) && !"29999".equals(baseObject.getCode())) {
                    ShowSimpleDialog simpleDialog = new ShowSimpleDialog(mContext);
                    simpleDialog.show(baseObject.getMsg());
                }
            }
        });
    }

    private void initDialog() {
        // The null check means repeated calls reuse the existing dialog.
        if (birthChoose == null) {
            birthChoose = new Dialog(activity, R.style.DialogConfirm);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_birth_choose, null);
            DatePicker picker = (DatePicker) view.findViewById(R.id.picker);
            picker.setTextColor(getResources().getColor(R.color.default_black))
                    .setFlagTextColor(getResources().getColor(R.color.default_black))
                    .setBackground(0xffffffff)
                    .setTextSize(40)
                    .setFlagTextSize(20)
                    .setRowNumber(3)
                    .setDividerColor(getResources().getColor(R.color.default_separate_gray));
            picker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Runs on every wheel change, before the user confirms, so strBirth follows
                    // the wheel while the dialog is open.
                    strBirth = year + "-" + monthOfYear + "-" + dayOfMonth;
                }
            });
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText("请选择");
            TextView text_ok = (TextView) view.findViewById(R.id.text_ok);
            text_ok.setOnClickListener(this);
            birthChoose.setContentView(view);
            // The dialog can be dismissed with back or an outside touch; strBirth still keeps the
            // last wheel value.
            birthChoose.setCancelable(true);
            birthChoose.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * 判断所选时间不早于昨天，且距今不超过300天
     */
    private boolean valiDate(String time) {
        // Parses the date to its start, then converts milliseconds to seconds so it can be
        // compared with the threshold.
        Date date = DateTools.stringToDate(time, "yyyy-MM-dd");
        long date2 = date.getTime() / 1000;
        // The lower bound is one day (86400 s) before now, plus 2, so a date parsed at midnight
        // still passes later that same day. The upper gap 25920000 equals 300 × 86400, which
        // allows at most 300 days ahead.
        long nowDate = (DateTools.getCurrentTime() - 86400) + 2;
        if (date2 >= nowDate && (date2 - nowDate) <= 25920000) {
            return true;
        }
        return false;
    }
}
