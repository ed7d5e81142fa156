/*
 * Runs the item detail title bar: back and home navigation, a favourite toggle that calls the add
 * or delete collect service, and two alternative share buttons. onBindView sets the favourite
 * state from the item's biz properties. getShareActivityConfig fetches the share settings, stores
 * the scene id and coupon description, and then setShareView picks which share button is visible.
 * The favourite button's tag, "collect" or "collected", is the state that collectHandle reads to
 * choose between delete and add. isSaler is true when the coupon data has a non-blank share tip,
 * and it decides the share button, the share dialog and the stored ShareTip type. A favourite tap
 * while logged out opens login with the context "detail-collect", and the matching LoginEvent then
 * retries the collect.
 */
package com.belmemex.eshop.controller.detail;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKItemBean;
import com.brilelia.lib.business.item.get.MKItemBizProperty;
import com.brilelia.lib.business.share.MKShareActivityResponse;
import com.brilelia.lib.business.share.MKShareCenter;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.activity.LoginActivity;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.event.LoginEvent;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.model.ShareTip;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.UIUtil;

import org.jsoup.helper.StringUtil;

public class DetailTitlebarController extends DetailBaseController<MKItemBean> {

    @BindView(R.id.btn_back)
    IconFontTextView btn_back;
    @BindView(R.id.btn_toHome)
    IconFontTextView btn_toHome;
    @BindView(R.id.btn_collect)
    IconFontTextView btn_collect;
    @BindView(R.id.view_share_normal)
    View view_share_normal;
    @BindView(R.id.view_share_activity)
    View view_share_activity;


    @BindView(R.id.tv_share)
    TextView tv_share;

    /**
     * Set only by a successful share-config response with a non-blank value and never cleared, so
     * a later blank response keeps the old text.
     */
    private String coupond_desc;
    /**
     * Stays null until the share config returns a scene id. While it is null, no scenceId
     * parameter is added to share URLs.
     */
    private String shareScenceId;//分享id

    public DetailTitlebarController(DetailActivity context) {
        super(context);
        initEventBus();
    }

    @Override
    protected int resLayoutId() {
        return R.layout.activity_detail_item_titlebar;
    }

    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onBindView(MKItemBean data) {
        if (data == null || data.getMkItemBasic() == null) return;

        // The colour and tag are reset before the scan, so an item without biz properties counts
        // as not favourited when the button is tapped.
        btn_collect.setTextColor(getActivity().getResources().getColor(R.color.theme_black));
        btn_collect.setTag("collect");

        if (data.getMkItemCoupon() != null && data.getMkItemCoupon().getBiz_property_list() != null
                && data.getMkItemCoupon().getBiz_property_list().length > 0) {
            // Properties before the favourite flag rewrite the button; the loop stops at the flag,
            // so properties after it cannot reset the button.
            for (MKItemBizProperty itemBizProperty : data.getMkItemCoupon().getBiz_property_list()) {
                //收藏标志
                if ("IC_SYS_P_BIZ_000001".equals(itemBizProperty.getCode())
                        && "1".equals(itemBizProperty.getValue())) {
                    btn_collect.setText(getActivity().getResources().getString(R.string.iconFontFavYet));
                    btn_collect.setTextColor(getActivity().getResources().getColor(R.color.themeColor));
                    btn_collect.setTag("collected");
                    break;
                } else {
                    btn_collect.setText(getActivity().getResources().getString(R.string.iconFontFav));
                    btn_collect.setTextColor(getActivity().getResources().getColor(R.color.theme_black));
                    btn_collect.setTag("collect");
                }
            }
        }

    }

    @OnClick({R.id.btn_back, R.id.view_share_normal, R.id.view_share_activity, R.id.btn_toHome, R.id.btn_collect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                getActivity().finish();
                break;

            case R.id.btn_toHome:
                // Opens the main activity on the home tab and then closes this detail screen.
                MainActivity.start(getActivity(), HomeFragment.TAG);
                getActivity().finish();
                break;

            case R.id.btn_collect:
                // The login context string must match the one checked in onEventMainThread, which
                // resumes the collect after login.
                if (!MKUserCenter.isLogin()) {
                    LoginActivity.start(getActivity(), "detail-collect");
                } else {
                    collectHandle();
                }
                break;
            case R.id.view_share_normal:
                if (getData() != null && getData().getMkItemBasic() != null) {
                    String url = "https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/item/" + getData().getMkItemBasic().getItem_uid() + ".html";

                    if (getData().getMkItemCoupon() != null && !StringUtil.isBlank(getData().getMkItemCoupon().getShareActivityCode())) {
                        url += "?scode=" + getData().getMkItemCoupon().getShareActivityCode();
                    }

                    // The separator depends on whether a scode query was already appended.
                    if (shareScenceId != null && url.contains("?")) {
                        url += "&scenceId=" + shareScenceId;
                    } else if (shareScenceId != null && !url.contains("?")) {
                        url += "?scenceId=" + shareScenceId;
                    }


                    String title = getData().getMkItemBasic().getItem_name();
                    String img = getData().getMkItemBasic().getIcon_url();
                    String content = getData().getMkItemBasic().getItem_subtitle();

                    getActivity().showMoreDialogWithShare(title, content, url, img, "现金优惠券");
                }
                break;

            case R.id.view_share_activity:
                if (getData() != null && getData().getMkItemBasic() != null) {
                    String url = getSalerShareUrl();
                    String title = getData().getMkItemBasic().getItem_name();
                    String img = getData().getMkItemBasic().getIcon_url();
                    String content = getData().getMkItemBasic().getItem_subtitle();

                    // Sellers get the seller dialog with their share tip. Otherwise a non-blank
                    // coupon description is used as the dialog label, and failing that the fixed
                    // default label.
                    if (isSaler()) {
                        String shareTip = null;
                        if (getData().getMkItemCoupon() != null) {
                            shareTip = getData().getMkItemCoupon().getShareTip();
                        }
                        getActivity().showShareSaler(title, content, url, img, shareTip, getActivity());
                    } else if (!StringUtil.isBlank(coupond_desc)) {
                        getActivity().showMoreDialogWithShare(title, content, url, img, coupond_desc);
                    } else {
                        getActivity().showMoreDialogWithShare(title, content, url, img, "现金优惠券");
                    }

                }
                break;
        }
    }

    /**
     * 获取分享配置
     */
    public void getShareActivityConfig() {
        // All three callbacks end in setShareView, so the share buttons are settled even when the
        // request fails or errors.
        MKShareCenter.getShareConfig(String.valueOf(0),
                new BusinessListener(getActivity()) {

                    @Override
                    public void onSuccess(MKBaseObject mkBaseObject) {
                        // The cast assumes the success object is always an
                        // MKShareActivityResponse, and data is null-checked before each field is
                        // read.
                        MKShareActivityResponse createSuccessResponse = (MKShareActivityResponse) mkBaseObject;
                        if (createSuccessResponse.getData() != null && createSuccessResponse.getData().getScenceId() != null) {
                            shareScenceId = String.valueOf(createSuccessResponse.getData().getScenceId());
                        }

                        if (createSuccessResponse.getData() != null && !StringUtil.isBlank(createSuccessResponse.getData().getCoupond_desc())) {
                            coupond_desc = createSuccessResponse.getData().getCoupond_desc();
                        }

                        setShareView();
                    }

                    @Override
                    public void onFail(MKBaseObject mkBaseObject) {
                        setShareView();
                    }

                    @Override
                    public void onError() {
                        setShareView();
                    }
                });

    }

    private boolean isSaler() {
        // A non-blank share tip on the coupon data is the only test for the seller share mode.
        return getData() != null && getData().getMkItemCoupon() != null && !StringUtil.isBlank(getData().getMkItemCoupon().getShareTip());
    }

    private void setShareView() {
        if (isSaler()) {
            view_share_activity.setVisibility(View.VISIBLE);
            view_share_normal.setVisibility(View.GONE);
            // A null drawSalary is shown as 0, as in saveShareTip.
            String s = "赚" + NumberUtil.getFormatPrice(getData().getMkItemCoupon().getDrawSalary() == null ? 0L : getData().getMkItemCoupon().getDrawSalary().longValue()) + "元";
            SpannableString spannableString = new SpannableString(s);
            // The colour span covers every character except the first and the last, which means
            // the amount. For example, if the formatted price were "3.00", s would have 6
            // characters and the span would cover indexes 1 to 5.
            spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.theme_red)), 1, s.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_share.setText(spannableString);
        } else if (!StringUtil.isBlank(coupond_desc)) {
            view_share_activity.setVisibility(View.VISIBLE);
            view_share_normal.setVisibility(View.GONE);
            tv_share.setText("赚现金");
        } else {
            view_share_activity.setVisibility(View.GONE);
            view_share_normal.setVisibility(View.VISIBLE);
        }

        // The share info is saved only when the global user's isShowMaterial value is 1.
        if (BrileliaLib.getInstance().getGlobalUser().getIsShowMaterial() == 1) {
            saveShareTip();
        }
    }

    /**
     * 收藏按钮
     */
    private void collectHandle() {

        getActivity().showLoading(false);

        // The tag set by onBindView or by the previous success callback decides between deleting
        // and adding. That tag only changes once the server reports success.
        if (btn_collect.getTag().equals("collected")) {
            // The button is disabled while the delete request runs, and each of its three
            // callbacks enables it again.
            btn_collect.setClickable(false);

            MKItemCenter.deleteCollect(new String[]{getData().getItem_uid()},
                    new BusinessListener(getActivity()) {

                        @Override
                        public void onSuccess(MKBaseObject mkBaseObject) {
                            UIUtil.toast(getActivity(), "取消收藏成功");
                            btn_collect.setText(getActivity().getResources().getString(R.string.iconFontFav));
                            btn_collect.setTextColor(getActivity().getResources().getColor(R.color.theme_black));
                            btn_collect.setClickable(true);
                            btn_collect.setTag("collect");

                            super.onSuccess(mkBaseObject);
                        }

                        @Override
                        public void onFail(MKBaseObject mkBaseObject) {
                            btn_collect.setClickable(true);
                            super.onFail(mkBaseObject);
                        }

                        @Override
                        public void onError() {
                            btn_collect.setClickable(true);
                            super.onError();
                        }
                    });


        } else {
            // On success, the add callback switches the icon, colour and tag to the favourited
            // state, mirroring the delete path.
            MKItemCenter.addCollect(new String[]{getData().getItem_uid()},
                    new BusinessListener(getActivity()) {

                        @Override
                        public void onSuccess(MKBaseObject mkBaseObject) {
                            UIUtil.toast(getActivity(), "加入收藏成功");
                            btn_collect.setText(getActivity().getResources().getString(R.string.iconFontFavYet));
                            btn_collect.setTextColor(getActivity().getResources().getColor(R.color.themeColor));
                            btn_collect.setClickable(true);
                            btn_collect.setTag("collected");

                            super.onSuccess(mkBaseObject);
                        }

                        @Override
                        public void onFail(MKBaseObject mkBaseObject) {
                            btn_collect.setClickable(true);
                            super.onFail(mkBaseObject);
                        }

                        @Override
                        public void onError() {
                            btn_collect.setClickable(true);
                            super.onError();
                        }
                    });

        }
    }


    private String getSalerShareUrl() {
        String url = "https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/item/" + getData().getItem_uid() + ".html";
        if (shareScenceId != null) url += "?scenceId=" + shareScenceId;

        if (getData().getMkItemCoupon() != null && !StringUtil.isBlank(getData().getMkItemCoupon().getShareActivityCode())) {
            if (url.contains("?")) {
                url += "&scode=" + getData().getMkItemCoupon().getShareActivityCode();
            } else {
                url += "?scode=" + getData().getMkItemCoupon().getShareActivityCode();
            }
        }
        return url;
    }

    /**
     * 赚钱分享
     */
    private void saveShareTip() {
        // Nothing is stored unless both basic and coupon data exist.
        if (getData() == null || getData().getMkItemBasic() == null || getData().getMkItemCoupon() == null) {
            return;
        }
        ShareTip shareTip = new ShareTip();
        shareTip.setContent(getData().getMkItemBasic().getItem_name());
        shareTip.setImageUrl(getData().getMkItemBasic().getIcon_url());
        // A null drawSalary is stored as 0, the same as in the label shown by setShareView.
        shareTip.setMoney(getData().getMkItemCoupon().getDrawSalary() == null ? 0L : getData().getMkItemCoupon().getDrawSalary().longValue());
        shareTip.setTitle(getData().getMkItemBasic().getItem_name());
        shareTip.setUrl(getSalerShareUrl());
        shareTip.setShareTip(getData().getMkItemCoupon().getShareTip());

        // Share types 1, 2 and 3 follow the same priority as setShareView: seller, then coupon
        // description, then plain share.
        if (isSaler()) {
            shareTip.setShareType(1);
        } else if (!StringUtil.isBlank(coupond_desc)) {
            shareTip.setShareType(2);
            shareTip.setCoupond_desc(coupond_desc);
        } else {
            shareTip.setShareType(3);
        }

        // The result is stored under a fixed key, so each call replaces whatever tip was saved
        // before.
        MKStorage.setObjectValue(getActivity(), "SKEY_SHARE_DESC", shareTip);
    }

    public void onEventMainThread(LoginEvent event) {
        // Only a login started from the favourite button resumes the collect, and login events
        // from other contexts are ignored.
        if (TextUtils.equals("detail-collect", event.loginCotext)) {
            collectHandle();
        }
    }
}
