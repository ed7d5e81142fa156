/*
 * Shows a seller's shop dashboard. On creation it binds the views, sets up pull-to-refresh and a
 * four-column grid of options, and fills the header from the cached global user. It then asks the
 * server for the sales-user main info. The success callback fills the warning banner, the invite
 * code or expired state, the earnings figures, the fan count, the invite images and the bottom
 * banner, and attaches click handlers that open server-supplied links. Grid items come from four
 * parallel arrays indexed by position, and clicks either open in-app screens or open the
 * configured host plus a path from urlArr.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKSaleUserMainInfoResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.uikit.component.IconFontTextView;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.RootViewUtil;
import com.belmemex.eshop.utils.UIUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyQqyShopActivity extends BaseFragmentActivity implements View.OnClickListener{
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.iv_user)
    CircleImageView ivUser;
    @BindView(R.id.iv_saler_type)
    ImageView ivSalerType;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_vip_status)
    TextView tvVipStatus;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_vip_detail)
    IconFontTextView tvVipDetail;
    @BindView(R.id.tv_have_earn)
    TextView tvHaveEarn;
    @BindView(R.id.ll_expect_earn)
    LinearLayout llExpectEarn;
    @BindView(R.id.ll_can_withdraw)
    LinearLayout llCanWithDraw;
    @BindView(R.id.tv_expect_earn)
    TextView tvExpectEarn;
    @BindView(R.id.tv_can_withdraw)
    TextView tvCanWithdraw;
    @BindView(R.id.tv_month_earn)
    TextView tvMonthEarn;
    @BindView(R.id.tv_month_earn_need)
    TextView tvMonthEarnNeed;
    @BindView(R.id.ll_fans_num)
    LinearLayout llFansNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.iv_invite_saler)
    ImageView ivInviteSaler;
    @BindView(R.id.iv_invite_fans)
    ImageView ivInviteFans;
    @BindView(R.id.rv_option)
    RecyclerView rvOption;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;

    private String[] urlArr = {"/app/user/hotRecommends", "/mobile/spreadCoupon.htm", "/mobile/saler/card.htm",
            "/app/user/vipTab", "/mobile/fansorder.htm", "/mobile/money/drawUserMoney.htm","/mobile/salerHelper.htm"};

    /**
     * This array's length sets the grid's item count, so urlArr, imageArr and tagArr must keep the
     * same length and order, or onBindViewHolder and the click handler index out of range.
     */
    private String[] titleArr = {"热销必推", "店主专属券", "我的名片", "素材圈", "粉丝订单", "提现", "店铺顾问"};
    private int[] imageArr = {R.drawable.ic_hot_sell, R.drawable.ic_saler_coupon, R.drawable.ic_my_card,
            R.drawable.ic_material_circle, R.drawable.ic_fans_order, R.drawable.ic_withdraw,R.drawable.ic_shop_adviser};
    /**
     * A value of -1 means the item shows no corner badge, so only positions 0 and 1 show one.
     */
    private int[] tagArr = {R.drawable.ic_recommend, R.drawable.ic_give_coupon, -1, -1, -1, -1,-1};

    public static void start(Context context) {
        Intent intent = new Intent(context, MyQqyShopActivity.class);
        context.startActivity(intent);
    }

    /**
     * initView creates this adapter and initListener then sets its click listener, so initView
     * must run first.
     */
    private QqyShopOptionAdapter optionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qqy_shop);
        // Binding has to follow setContentView, because the binding looks views up under the
        // window's decor view.
        ButterKnife.bind(this);
        // The order matters: views and the adapter first, then the listeners that use them, then
        // the data load that fills them.
        initView();
        initListener();
        initData();


    }

    /**
     * Runs on creation and again on each pull-to-refresh. The header is filled at once from the
     * cached user, while the rest of the screen waits for the asynchronous server response.
     */
    private void initData() {
        // An empty avatar URL falls back to the bundled default head picture.
        if (!TextUtils.isEmpty(BrileliaLib.getInstance().getGlobalUser().getCustomerImage())) {
            MKImage.getInstance().getImage(BrileliaLib.getInstance().getGlobalUser().getCustomerImage(), null, ivUser);
        } else {
            ivUser.setImageDrawable(getResources().getDrawable(R.drawable.default_headpic));
        }
        tvUserName.setText(BrileliaLib.getInstance().getGlobalUser().getNickName());


        MKUserCenter.getSaleUserMainInfo(new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                if(mContext != null) {
                    // The refresh spinner is stopped before the null checks below, so it stops
                    // even when the response carries no data.
                    onRefreshComplete();
                    final MKSaleUserMainInfoResponse response = (MKSaleUserMainInfoResponse) baseObject;
                    if (response == null || response.getData() == null)
                        return;
                    final MKSaleUserMainInfoResponse.Data data = response.getData();

                    // The banner appears only when the warning text is non-empty. The pay button
                    // gets a handler only when a renew link is also present.
                    if (!TextUtils.isEmpty(data.getWarnVip())) {
                        llTip.setVisibility(View.VISIBLE);
                        tvTip.setText("温馨提示：" + data.getWarnVip());

                        if (!TextUtils.isEmpty(data.getRenewVipLink())) {
                            tvToPay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Nav.from(mContext).toUri(data.getRenewVipLink());
                                }
                            });
                        }

                    } else {
                        llTip.setVisibility(View.GONE);
                    }

                    // 过期处理
                    if (data.getIsOutDateVip() == 1) {
                        tvVipStatus.setText("已过期");
                        tvCopy.setVisibility(View.GONE);
                        ivSalerType.setVisibility(View.GONE);
                    } else {
                        tvVipStatus.setText("邀请码：" + data.getSaleNo());
                        tvCopy.setVisibility(View.VISIBLE);
                        // The copy handler is attached only for a non-empty sale number. It copies
                        // through AndroidUtil, which needs mContext cast to an Activity.
                        if (!TextUtils.isEmpty(data.getSaleNo())) {
                            tvCopy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AndroidUtil.setPrimaryClip((Activity) mContext, data.getSaleNo());
                                    UIUtil.toast(mContext, "邀请码已复制");
                                }
                            });
                        }
                        ivSalerType.setVisibility(View.VISIBLE);
                        // The role type is compared as a string: "2" picks the gold badge and "3"
                        // the diamond badge. Anything else, including null (TextUtils.equals
                        // accepts null), picks the normal badge.
                        if (TextUtils.equals("2", data.getSaleRoleType())) {
                            ivSalerType.setImageResource(R.drawable.ic_saler_gold);
                        } else if (TextUtils.equals("3", data.getSaleRoleType())) {
                            ivSalerType.setImageResource(R.drawable.ic_saler_diamond);
                        } else {
                            ivSalerType.setImageResource(R.drawable.ic_saler_normal);
                        }
                    }

                    // All four money figures pass through NumberUtil.getFormatPrice, so what is
                    // shown depends on that helper.
                    tvMonthEarn.setText(NumberUtil.getFormatPrice(data.getMonthBenifit()));
                    if (!TextUtils.isEmpty(data.getTipString())) {
                        // The tip string is parsed as HTML markup. When it is empty, the TextView
                        // keeps whatever text it already had.
                        tvMonthEarnNeed.setText(Html.fromHtml(data.getTipString()));
                    }
                    if (!TextUtils.isEmpty(data.getLinkAddress())) {
                        tvMonthEarnNeed.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Nav.from(mContext).toUri(data.getLinkAddress());
                                // Besides navigating, this click records a tracking event through
                                // CountlyUtil.
                                CountlyUtil.recordTrackView(10,"1");

                            }
                        });
                    }
                    tvHaveEarn.setText(NumberUtil.getFormatPrice(data.getTotalBenifit()));
                    tvExpectEarn.setText(NumberUtil.getFormatPrice(data.getPreGainTotal()));
                    tvCanWithdraw.setText(NumberUtil.getFormatPrice(data.getAvailableCashTotal()));
                    tvFansNum.setText("我的粉丝数：" + data.getFansNumber());
                    // Unlike the other links, the fans page is built from the configured host, so
                    // this panel is always clickable.
                    llFansNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Nav.from(mContext).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/fans.htm");
                        }
                    });

                    // The bundled images are set first and replaced below only when the server
                    // sends image URLs. Click handlers are added only for non-empty links.
                    ivInviteFans.setImageResource(R.drawable.ic_invite_fans);
                    ivInviteSaler.setImageResource(R.drawable.ic_invite_saler);
                    if (!TextUtils.isEmpty(data.getInviteFansLink())) {
                        ivInviteFans.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Nav.from(mContext).toUri(data.getInviteFansLink());
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(data.getInviteSalerLink())) {
                        ivInviteSaler.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Nav.from(mContext).toUri(data.getInviteSalerLink());
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(data.getInviteFansImg())) {
                        MKImage.getInstance().getImage(data.getInviteFansImg(), null, ivInviteFans);
                    }
                    if (!TextUtils.isEmpty(data.getInviteSalerImg())) {
                        MKImage.getInstance().getImage(data.getInviteSalerImg(), null, ivInviteSaler);
                    }
                    // The bottom banner is visible only when an image URL is present. It becomes
                    // clickable only when a link is present too.
                    if (!TextUtils.isEmpty(data.getSaleUserAdvImg())) {
                        ivBottom.setVisibility(View.VISIBLE);
                        MKImage.getInstance().getImage(data.getSaleUserAdvImg(), null, ivBottom);
                        if (!TextUtils.isEmpty(data.getSaleUserAdvImgLink())) {
                            ivBottom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Nav.from(mContext).toUri(data.getSaleUserAdvImgLink());
                                }
                            });
                        }
                    } else {
                        ivBottom.setVisibility(View.GONE);
                    }


                    if (!TextUtils.isEmpty(data.getVipDetailAddress())) {
                        tvVipDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Nav.from(mContext).toUri(data.getVipDetailAddress());
                            }
                        });
                    }
                }

            }
        });
    }


    private void initListener() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // When online, the data is reloaded and the spinner is also forced to stop after
                // 5000 ms, in case the callback never comes. When offline, the spinner stops at
                // once and the network-less view is shown.
                if (BrileliaLib.networkAviliable) {
                    initData();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onRefreshComplete();
                        }
                    }, 5000);
                } else {
                    onRefreshComplete();
                    RootViewUtil.showNetworklessView(MyQqyShopActivity.this);
                }

            }

            @Override
            public void onLoadmore() {

            }
        });

        optionAdapter.setListener(new QqyShopOptionListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 0:
                        XcyAreaActivity.start(mContext, true);
                        break;
                    case 1:
                        Intent intent = new Intent(mContext, SecondActivity.class);
                        intent.putExtra("frg_type", 7);
                        startActivity(intent);
                        break;
                    case 3:
                        MaterialCircleActivity.start(mContext);
                        break;
                    default:
                        Nav.from(mContext).toUri("https://" + CompanyConfiguration.getInstance().getHost() + urlArr[position]);
                        break;
                }
            }
        });

        // fl_left and fl_qr_code are not bound fields, so they are looked up here. All four views
        // route through onClick(View) by id.
        findViewById(R.id.fl_left).setOnClickListener(this);
        findViewById(R.id.fl_qr_code).setOnClickListener(this);
        llExpectEarn.setOnClickListener(this);
        llCanWithDraw.setOnClickListener(this);

    }

    /**
     * Dispatches on view id: fl_left closes the screen, and the other three open web pages built
     * from the configured host.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_left:
                finish();
                break;
            case R.id.fl_qr_code:
                //我的名片
                Nav.from(mContext).toUri("https://" + CompanyConfiguration.getInstance().getHost() + urlArr[2]);
                break;
            case R.id.ll_expect_earn:
                //预计收益
                Nav.from(mContext).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/customer/money/listPreGainChange.htm");
                break;
            case R.id.ll_can_withdraw:
                //可提现
                Nav.from(mContext).toUri("https://" + CompanyConfiguration.getInstance().getHost() + urlArr[5]);
                break;
        }
    }

    /**
     * The refresh header follows the content and only a pull from the top is handled. With 4
     * columns, the 7 options lay out as two rows of 4 and 3.
     */
    private void initView() {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.TOP);
        springView.setHeader(new UpdateHeader(this, UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));

        rvOption.setFocusable(false);
        rvOption.setLayoutManager(new GridLayoutManager(this, 4));
        optionAdapter = new QqyShopOptionAdapter();
        rvOption.setAdapter(optionAdapter);
        // With nested scrolling off and focus disabled, the grid does not scroll on its own or
        // take focus when the screen opens.
        rvOption.setNestedScrollingEnabled(false);

    }

    /**
     * Can be reached from the success callback, from the 5-second timer and from the offline
     * branch, so it may run more than once per refresh.
     */
    private void onRefreshComplete() {
        springView.onFinishFreshAndLoad();
    }

    /**
     * Reports a tap on a grid item by its adapter position.
     */
    interface QqyShopOptionListener {
        void onClick(int position);
    }

    /**
     * Holds no data of its own; every item is read from the outer activity's arrays by position.
     */
    class QqyShopOptionAdapter extends RecyclerView.Adapter<QqyShopOptionAdapter.ViewHolder> {
        private QqyShopOptionListener listener;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qqy_shop_option, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            ((ImageView) holder.itemView.findViewById(R.id.iv_option)).setImageResource(imageArr[position]);
            ((TextView) holder.itemView.findViewById(R.id.tv_option)).setText(titleArr[position]);
            ImageView ivTag = (ImageView) holder.itemView.findViewById(R.id.iv_tag);
            // A badge resource shows the tag; -1 hides it with GONE so it takes no space.
            if (tagArr[position] != -1) {
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(tagArr[position]);
            } else {
                ivTag.setVisibility(View.GONE);
            }

            // Items bound before a listener is set get no click handler, so setListener must be
            // called before the first layout, as initListener does in onCreate.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick(holder.getAdapterPosition());
                    }
                });
            }


        }

        @Override
        public int getItemCount() {
            // Driven by titleArr alone, which is why the other arrays must match its length.
            return titleArr.length;
        }

        /**
         * Does not rebind items already on screen.
         */
        public void setListener(QqyShopOptionListener listener) {
            this.listener = listener;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }
}
