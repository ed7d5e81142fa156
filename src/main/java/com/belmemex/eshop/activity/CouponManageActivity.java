/*
 * Lists the signed-in user's coupons by status with pull-to-refresh and page-by-page loading, lets
 * the user redeem a typed code, and offers a static helper that claims a coupon or coupon package
 * from a link. The radio group sets status, and every reload goes through initData, which keeps
 * page, isLastPage and couponList in step with the server response and picks the footer. checkData
 * and rollbackPage decide whether another page exists and undo the page step when a request brings
 * nothing. The empty view is attached once, the first time a list comes back empty.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.coupon.MKCoupon;
import com.brilelia.lib.business.user.coupon.MKCouponResponse;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.MKCouponAdapter;
import com.belmemex.eshop.custom.ShowSimpleDialog;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.UIUtil;
import com.belmemex.eshop.utils.UrlMatcher;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class CouponManageActivity extends BaseFragmentActivity {
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.searchPopInput)
    EditText searchPopInput;

    /**
     * Status sent with every list request; it is 30 until another tab is chosen, and it is handed
     * to the adapter after each response.
     */
    private int status = 30;
    /**
     * Zero-based page index; each request asks for 15 coupons starting at page * 15, so page 2
     * means offset 30.
     */
    private int page = 0;
    /**
     * Set by checkData from the last response; while true, a pull-up only stops the spring
     * animation instead of asking for more.
     */
    private boolean isLastPage = true;
    /**
     * Stays true until the first list request succeeds, so onResume does not repeat the load that
     * onCreate starts.
     */
    private boolean firstLoad = true;
    private MKCouponAdapter adapter;
    private List<MKCoupon> couponList = new ArrayList<>();
    private ShowSimpleDialog simpleDialog;

    /**
     * 通过链接领取优惠券
     *
     * @param context
     * @param url
     * @param isNotify 是否刷新
     * @param itemUid
     */
    public static void getCouponById(final Activity context, String url, final boolean isNotify, final String itemUid) {

        // Single coupon links: id and salt are cut from the url; a missing id toasts a failure and
        // returns before any loading indicator is shown. A url with "getOffCouponPackage-" does
        // not contain "getOffCoupon-", so the two branches never overlap.
        if (url.contains("getOffCoupon-")) {
            String couponId = UrlMatcher.UrlCutUtil.obtainCouponId(url);
            if(couponId == null) {
                UIUtil.toast(context, "领取优惠券失败");
                return;
            }
            final Long id = Long.valueOf(couponId);
            final String salt = UrlMatcher.UrlCutUtil.obtainCouponSalt(url);
            ((BaseFragmentActivity) context).showLoading(true);
            // 根据优惠券id号和salt去得到优惠券列表
            MKUserCenter.getCouponListById(id, salt, new BusinessListener(context) {
                @Override
                public void onSuccess(MKBaseObject response) {
                    super.onSuccess(response);
                    MKBaseResponse couponResponse = (MKBaseResponse) response;

                    // Only the success code counts as claimed; with a non-empty item uid, the
                    // item's detail page is opened 2000 ms later through a Handler post.
                    if(couponResponse.getCode().equals(MKResponseCode.SUCCESS)) {
                        UIUtil.toast(context , "领取成功");
                        if(!TextUtils.isEmpty(itemUid)) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DetailActivity.start(context, new PageExtras().setItemUid(itemUid));
                                }
                            }, 2000);

                        }
                    }
                }

                @Override
                public void onFail(MKBaseObject response) {
                    super.onFail(response);
                    // A "30800" code opens SecondActivity with frg_type 1 plus the coupon id and
                    // salt instead of showing a message; other failures show the server message
                    // unless it is blank or the code is "29999".
                    if ("30800".equals(((MKBaseResponse) response).getCode())) {
                        Intent in = new Intent(context, SecondActivity.class);
                        in.putExtra("frg_type", 1);
                        in.putExtra("coupon_id", id);
                        in.putExtra("salt", salt);
                        context.startActivity(in);
                    } else {
                        if (!StringUtil.isBlank(response.getMsg())&&!"29999".equals(response.getCode())) {
                            UIUtil.toast(context, response.getMsg());
                        }
                    }
                    //根据是否要刷新页面来决定进入哪个画面
                    if (isNotify){
                        context.startActivity(new Intent(context, CouponManageActivity.class));
                    }
                }

                @Override
                public void onError() {
                    super.onError();
                    // Failures and errors reopen the coupon list when isNotify is set; a success
                    // never does.
                    if (isNotify){
                        context.startActivity(new Intent(context, CouponManageActivity.class));
                    }
                }
            });
        } else if (url.contains("getOffCouponPackage-")) {
            // 根据优惠券id号和salt去得到优惠券套餐列表
            String[] urls = url.substring(url.indexOf("getOffCouponPackage-")).split("-");
            // Example: a url ending in "getOffCouponPackage-12-abc.html" is cut from the marker
            // and split on "-" into "getOffCouponPackage", "12" and "abc.html"; fewer than three
            // parts means no id or salt, so it fails before showing loading.
            if (urls.length < 3) {
                UIUtil.toast(context, "领取优惠券失败");
                return;
            }
            ((BaseFragmentActivity) context).showLoading(true);

            // The salt is the third part up to its first dot, so "abc.html" gives "abc"; urls[1]
            // is sent unchanged as the package id.
            String salt = urls[2].split("[.]")[0];
            MKUserCenter.getCouponPackageById(urls[1], salt, new BusinessListener(context) {
                @Override
                public void onSuccess(MKBaseObject response) {
                    super.onSuccess(response);
                    MKBaseResponse couponResponse = (MKBaseResponse) response;
                    if(couponResponse.getCode().equals(MKResponseCode.SUCCESS)) {
                        // The success toast only appears when the response carries a message;
                        // unlike the single coupon branch, nothing is opened afterwards.
                        if(couponResponse.getMsg() != null) {
                            UIUtil.toast(context , "领取成功");
                        }
                    }
                }

                @Override
                public void onFail(MKBaseObject response) {
                    super.onFail(response);
                    // Same message rule as the single coupon branch, but without the "30800"
                    // redirect.
                    if (!StringUtil.isBlank(response.getMsg())&&!"29999".equals(response.getCode())) {
                        UIUtil.toast(context, response.getMsg());
                    }
                    //根据是否要刷新页面来决定进入哪个画面
                    if (isNotify){
                        context.startActivity(new Intent(context, CouponManageActivity.class));
                    }

                }

                @Override
                public void onError() {
                    super.onError();
                    if (isNotify){
                        context.startActivity(new Intent(context, CouponManageActivity.class));
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_manage);
        ButterKnife.bind(this);
        // initView must run before initData because the response handler uses the springView
        // footer and the adapter created there.
        initView();
        initData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a first load has succeeded, each return to this screen reloads from page 0.
        if (!firstLoad) {
            initData(true);
        }
    }

    private void initView() {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new UpdateHeader(this, UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));

        springView.setFooter(new DefaultFooter());
        // Pull-down restarts at page 0; pull-up asks for the next page, which initData only
        // requests while isLastPage is false.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                initData(true);
            }

            @Override
            public void onLoadmore() {
                initData(false);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab maps to one status value and triggers a refresh from page 0; an unknown
                // id keeps the old status but still refreshes.
                switch (checkedId) {
                    case R.id.coupon_left:
                        status = 30;
                        break;
                    case R.id.coupon_right:
                        status = 60;
                        break;
                    case R.id.coupon_center:
                        status = 50;
                        break;
                }
                initData(true);
            }
        });
        // The adapter starts with the initial status; the list response handler updates it with
        // setStatus before each redraw.
        adapter = new MKCouponAdapter(this, couponList, status);
        listView.setAdapter(adapter);

    }

    private void setEmptyView() {
        // The tag marks that the empty view is already attached, so later empty results do not add
        // another copy to springView's parent.
        Object viewTag = springView.getTag();
        if (viewTag == null) {
            View emptyView = View.inflate(mContext, R.layout.view_notify_coupon_empty, null);
            TextView textView = (TextView) emptyView.findViewById(R.id.coupon_empty);
            textView.setText("没有相关的优惠券信息哦~");
            // Starts hidden; as the list view's empty view, ListView shows it only while the
            // adapter has no items.
            emptyView.setVisibility(View.GONE);
            ((ViewGroup) springView.getParent()).addView(emptyView);
            listView.setEmptyView(emptyView);
            springView.setTag(1);
        }
    }

    private void exchangeCoupon(final String coupon_code) {
        showLoading(false);

        MKUserCenter.exchangeCoupon(null, coupon_code, null, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject response) {
                super.onSuccess(response);
                // If the status 30 tab is already selected, refresh directly; otherwise checking
                // it fires the radio group listener, which sets status 30 and refreshes, so either
                // path makes exactly one list request.
                int checkId = radioGroup.getCheckedRadioButtonId();
                if (checkId == R.id.coupon_left) {
                    initData(true);
                } else {
                    radioGroup.check(R.id.coupon_left);
                }
            }

            @Override
            public void onFail(MKBaseObject response) {
                super.onFail(response);
                // "30800" opens SecondActivity with frg_type 1 and the typed code; other failures
                // show the message in a dialog that is created once and reused, skipping blank
                // messages and code "29999".
                if ("30800".equals(response.getCode())) {
                    Intent in = new Intent(CouponManageActivity.this, SecondActivity.class);
                    in.putExtra("frg_type", 1);
                    in.putExtra("coupon_code", coupon_code);
                    CouponManageActivity.this.startActivity(in);
                } else {
                    if (!StringUtil.isBlank(response.getMsg())&&!"29999".equals(response.getCode())) {
                        if (simpleDialog == null) {
                            simpleDialog = new ShowSimpleDialog(mContext);
                        }
                        simpleDialog.show(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Loads one page for the current status: isRefresh resets page to 0 and replaces the list,
     * otherwise page is advanced first and the result is appended. A pull-up after the last page
     * makes no request.
     */
    private synchronized void initData(final boolean isRefresh) {
        if (isRefresh || !isLastPage) {
            if (isRefresh) {
                page = 0;
            } else {
                page++;
            }
            /*
             * status – 优惠券状态
            30：未使用优惠券列表  可使用
            50：已使用优惠券列表  已使用
            60：过期优惠券列表   已过期
             */

            showLoading(false);

            // Offset is page * 15 with a count of 15, so page 3 asks for items 45 to 59.
            MKUserCenter.getCouponList(status, page * 15, 15, new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject response) {
                    // Clearing firstLoad here is what lets onResume refresh later; the spring
                    // animation is ended before the list is touched.
                    firstLoad = false;
                    springView.onFinishFreshAndLoad();
                    super.onSuccess(response);
                    MKCouponResponse couponResponse = (MKCouponResponse) response;
                    MKCouponResponse.MKCouponList data = couponResponse.getData();
                    // When checkData reports nothing to add, a refresh still empties the list so
                    // the previous tab's coupons do not remain; a load-more leaves what is shown.
                    if (checkData(data)) {
                        if (isRefresh) {
                            couponList.clear();
                        }
                        couponList.addAll(data.getCoupon_list());
                    }else if (isRefresh) {
                        couponList.clear();
                    }
                    // couponList, handed to the adapter in initView, is changed in place and then
                    // redrawn with notifyDataSetChanged.
                    if (couponList.size() == 0) {
                        setEmptyView();
                    }
                    adapter.setStatus(status);
                    adapter.notifyDataSetChanged();
                    // The footer follows isLastPage: UpdateFooter with the loading animation when
                    // the list is complete, DefaultFooter while more pages may follow.
                    if (isLastPage) {
                        springView.setFooter(new UpdateFooter(CouponManageActivity.this, UiUtils.loadingAnimSrcs));
                    } else {
                        springView.setFooter(new DefaultFooter());
                    }
                }

                @Override
                public void onFail(MKBaseObject response) {
                    springView.onFinishFreshAndLoad();
                    super.onFail(response);
                    // A failed load-more steps page back, so the next pull-up asks for the same
                    // offset again; on a refresh page is already 0 and stays there.
                    rollbackPage();
                }

                @Override
                public void onError() {
                    springView.onFinishFreshAndLoad();
                    super.onError();
                    rollbackPage();
                }
            });
        } else {
            // Nothing more to load, so only the pull animation is stopped to keep the footer from
            // hanging.
            springView.onFinishFreshAndLoad();
        }
    }

    /*
       *对返回的数据进行简单的处理，主要是用于上拉加载判断该请求是否是最后一页
       * */
    private boolean checkData(MKCouponResponse.MKCouponList data) {
        // Returns whether the response has coupons to add and sets isLastPage. A full page of 15
        // leaves it false and 7 items make it true. An empty later page, say page 2, sets it true
        // and rolls page back to 1; an empty first page leaves it false.
        boolean isPostData = true;
        if (data == null || data.getCoupon_list() == null || data.getCoupon_list().size() == 0) {
            isLastPage = page != 0;
            rollbackPage();
            isPostData = false;
        } else {
            List<MKCoupon> couponList = data.getCoupon_list();
            isLastPage = couponList.size() < 15;
        }
        return isPostData;
    }

    private void rollbackPage() {
        // Never goes below 0, so a failed or empty first page keeps page at 0.
        if (page > 0) {
            page--;
        }
    }

    @OnClick({R.id.search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                // Trimmed, so a code of only spaces counts as blank and prompts for input instead
                // of being sent.
                String coupon_code = searchPopInput.getText().toString().trim();
                if (StringUtil.isBlank(coupon_code)) {
                    Toast.makeText(this, "请输入优惠码", Toast.LENGTH_SHORT).show();
                } else {
                    exchangeCoupon(coupon_code);
                }
                break;
        }
    }
}
