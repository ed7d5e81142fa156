/*
 * Shows one group-buying team for a product: it loads the team's details, fills in product,
 * member, step and "more products" sections, runs a live countdown, and sets a bottom action
 * button. onActivityCreated calls initData. Its network callback stores response and
 * groupBuyingInfo, works out whether the current user is a member or the team leader, then calls
 * initView and setupView in that order. The button's current text decides what a tap does: join
 * (login check, then checkBeforePay, getAddressData and formateDataArgs, which opens order
 * confirmation), share, or leave. The countdown runnable and setupView share timeRemains, and
 * onDestroy stops the countdown.
 */
package com.belmemex.eshop.fragment.groupbuying;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.consignee.MKConsignee;
import com.brilelia.lib.business.consignee.MKConsigneeCenter;
import com.brilelia.lib.business.consignee.MKConsigneeListResponse;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKGroupBuyingInfo;
import com.brilelia.lib.business.item.get.MKGroupBuyingResponse;
import com.brilelia.lib.business.item.get.MKItemTeamProductInfo;
import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.multiple.settlement.MKShopItem;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.AddressEditActivity2;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.activity.LoginActivity;
import com.belmemex.eshop.activity.OrderConfirmActivity;
import com.belmemex.eshop.adapter.GroupBuyingGridAdapter;
import com.belmemex.eshop.adapter.GroupBuyingListAdapter;
import com.belmemex.eshop.adapter.GroupBuyingMoreAdapter;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.custom.ChildGridView;
import com.belmemex.eshop.custom.ChildListView;
import com.belmemex.eshop.custom.ShareDialog;
import com.belmemex.eshop.custom.ShowMessageDialog;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.event.AddressEvent;
import com.belmemex.eshop.event.LoginEvent;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.DateTools;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jsoup.helper.StringUtil;

/**
 * 主要内容
 * |__产品详情
 * |__拼团成员
 * |__拼团步骤
 */
public class GroupBuyingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These labels also act as page state: onClick switches on tv_join's current text, and
     * setupView compares that text with BTN_STATUS_4 to swap the countdown for the success image.
     * Changing a label here keeps both uses consistent; editing the displayed text anywhere else
     * would break the switch.
     */
    private static final String BTN_STATUS_1 = "我去开个团";
    private static final String BTN_STATUS_2 = "我也来参团";
    private static final String BTN_STATUS_3 = "喊小伙伴来参团";
    private static final String BTN_STATUS_4 = "拼团成功,分享一下";
    /**
     * Every ViewInject field stays null until initView inflates the view stubs and runs
     * InjectUtils.injectViews, so no code may touch these views before the first successful load.
     */
    @ViewInject(R.id.titleBar)
    private TitleBar titlebar;

    @ViewInject(R.id.iv_group_buy)
    private ImageView iv_group_buy;
    @ViewInject(R.id.tv_team_title)
    private TextView tv_team_title;
    @ViewInject(click = true, value = R.id.tv_group_buy_rule)
    private TextView tv_group_buy_rule;
    @ViewInject(R.id.tv_team_subtitle)
    private TextView tv_team_subtitle;
    @ViewInject(R.id.gridView)
    private ChildGridView gridView;
    @ViewInject(R.id.listView)
    private ChildListView listView;
    @ViewInject(click = true, value = R.id.tv_join)
    private TextView tv_join;
    @ViewInject(click = true, value = R.id.itemLay)
    private LinearLayout itemLay;
    @ViewInject(R.id.iv_product)
    private ImageView iv_product;
    @ViewInject(R.id.tv_product_name)
    private TextView tv_product_name;
    @ViewInject(R.id.tv_sku_desc)
    private TextView tv_sku_desc;
    @ViewInject(R.id.tv_product_price)
    private TextView tv_product_price;
    @ViewInject(R.id.tv_product_num)
    private TextView tv_product_num;
    @ViewInject(R.id.ll_count)
    private LinearLayout ll_count;
    @ViewInject(R.id.ll_count_sub)
    private LinearLayout ll_count_sub;
    @ViewInject(R.id.tv_marketings)
    private TextView tv_marketings;
    @ViewInject(R.id.iv_success)
    private ImageView iv_success;
    @ViewInject(R.id.tv_hours)
    private TextView tv_hours;
    @ViewInject(R.id.tv_minutes)
    private TextView tv_minutes;
    @ViewInject(R.id.tv_seconds)
    private TextView tv_seconds;
    @ViewInject(R.id.tv_mem_num_desc)
    private TextView tv_mem_num_desc;
    @ViewInject(R.id.gridViewMore)
    private ChildGridView gridViewMore;
    @ViewInject(R.id.tv_count_finished)
    private TextView tv_count_finished;

    /**
     * teamId, productId and third_id come from the fragment arguments in onCreate. teamId is
     * reused for the detail request, the pre-order check and the order confirmation screen.
     */
    private int teamId;
    private String productId;
    private ShareDialog shareDialog;
    private GroupBuyingGridAdapter groupBuyingGridAdapter;
    private GroupBuyingListAdapter groupBuyingListAdapter;
    private GroupBuyingMoreAdapter groupBuyingMoreAdapter;
    private MKGroupBuyingInfo groupBuyingInfo;
    private MKGroupBuyingResponse response;  // 接口返回
    private String order_id;
    private String third_id;
    private View mView;
    /**
     * Both flags are set only inside initData's success callback, from the buyers list of the
     * loaded team.
     */
    private boolean isMajor = false; // 是否是团长
    private boolean isMember = false; // 是否是成员
    // 剩余时间
    int timeRemains = 0;
    // 倒计时
    Handler timer = new Handler();
    /**
     * Each tick subtracts one second and re-posts itself only while time remains, so the chain
     * stops by itself. Because setupView posts it with no delay, the first display is already one
     * second below the server value. For example, 3000 ms shows 2000, then 1000, then the zeros
     * branch, and no further post.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timeRemains = timeRemains - 1000;
            if (timeRemains > 0) {
                tv_hours.setText(DateTools.getTimeRemain_hours(timeRemains));
                tv_minutes.setText(DateTools.getTimeRemain_minutes(timeRemains));
                tv_seconds.setText(DateTools.getTimeRemain_seconds(timeRemains));
                // The self re-post is the only thing that keeps the countdown going; the else
                // branch simply does not re-post.
                timer.postDelayed(this, 1000);
            } else {
                tv_hours.setText("00");
                tv_minutes.setText("00");
                tv_seconds.setText("00");
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, teamId stays 0 and productId and third_id stay null, and these values
        // are still sent to the detail request.
        if (getArguments() != null) {
            teamId = getArguments().getInt("team_id");
            productId = getArguments().getString("product_id");
            third_id = getArguments().getString("IKEY_THIRD_ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_group_buying_main, null);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only once the host activity exists; all view filling waits for the
        // response.
        initData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // A null tv_join means views have not been injected yet. initData can run again (after
        // login or some check failures), and each ViewStub can be inflated only once, so this
        // guard keeps the stubs from being inflated a second time.
        if (tv_join == null) {
            ((ViewStub) mView.findViewById(R.id.vs_product)).inflate();
            ((ViewStub) mView.findViewById(R.id.vs_member)).inflate();
            ((ViewStub) mView.findViewById(R.id.vs_step)).inflate();
            ((ViewStub) mView.findViewById(R.id.vs_more)).inflate();
            InjectUtils.injectViews(this, mView);
            // The share icon is added only on this first setup, and only when the response allows
            // sharing. A later refresh will not add or remove it.
            if (response != null && response.getData().canShare()) {
                titlebar.showRightIconfont(getActivity().getResources().getString(R.string.iconFontShare)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share(); // 分享
                    }
                });
            }
        }
    }

    /**
     * 拼团详情接口
     */
    private void initData() {
        showLoading(false);
        MKItemCenter.groupBuyingInfo(productId, String.valueOf(teamId), order_id, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                // 上下文判断,防止界面finish了还进行网络请求的回调
                if (GroupBuyingFragment.this.mContext != null) {
                    response = (MKGroupBuyingResponse) baseObject;
                    // The whole page is rendered from this bean; if it is null, nothing is drawn
                    // and the loading state is left to BusinessListener.
                    groupBuyingInfo = response.getData().getBean();

                    if (groupBuyingInfo != null) {
                        // 判断当前用户是否是成员、团长
                        for (MKGroupBuyingInfo.JoinMember mem : groupBuyingInfo.getBuyersList()) {
                            if (TextUtils.equals(mem.getUserId(), String.valueOf(BrileliaLib.getInstance().getGlobalUser().getId()))) {
                                isMember = true;
                                if ("1".equals(mem.getFlag())) {
                                    isMajor = true; // 是否是团长
                                    break;
                                }
                            }
                        }
                        // initView must run before setupView, because setupView writes to the
                        // views that initView injects.
                        initView();
                        setupView();
                    }
                }
            }
        });
    }

    /**
     * 扫尾数据渲染
     */
    private void setupView() {
        // An isRaffle value of "1" picks the lottery wording and image; any other value picks the
        // normal steps. The rule link text is changed only in the lottery branch.
        if (TextUtils.equals("1", groupBuyingInfo.getTeamBuyInfo().getIsRaffle())) {
            // 抽奖团规则
            tv_group_buy_rule.setText("抽奖团规则");
            tv_team_title.setText("拼团抽奖流程");
            tv_team_subtitle.setVisibility(View.GONE);
            iv_group_buy.setImageResource(R.drawable.group_buy_raffle);
        } else {
                /*
                 * 普通团规则
                 */
            tv_team_title.setText("拼团步骤");
            tv_team_subtitle.setVisibility(View.VISIBLE);
            iv_group_buy.setImageResource(R.drawable.group_buy_normal);
        }
        // Adapters are created on the first render; later renders pass the new info to update so
        // the existing grid and list views are reused.
        if (groupBuyingGridAdapter == null) {
            gridView.setAdapter(groupBuyingGridAdapter = new GroupBuyingGridAdapter(getActivity(), groupBuyingInfo));
            listView.setAdapter(groupBuyingListAdapter = new GroupBuyingListAdapter(getActivity(), groupBuyingInfo));
            gridViewMore.setAdapter(groupBuyingMoreAdapter = new GroupBuyingMoreAdapter(getActivity(), groupBuyingInfo));
        } else {
            groupBuyingGridAdapter.update(groupBuyingInfo);
            groupBuyingListAdapter.update(groupBuyingInfo);
            groupBuyingMoreAdapter.update(groupBuyingInfo);
        }
        gridViewMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as an index into getProducts().
                MKItemTeamProductInfo item = groupBuyingInfo.getProducts().get(position);
                DetailActivity.start(
                        getActivity(),
                        new PageExtras()
                                .setItemUid(String.valueOf(item.getGoodsInfoId()))
                                .setImage(item.getGoodsInfoImage())
                                .setTitle(item.getGoodsName()));
            }
        });
        // 显示按钮文案
        tv_join.setVisibility(View.VISIBLE);

        // 填充顶部商品信息文字
        Glide.with(getActivity())
                .load(groupBuyingInfo.getTeamBuyProductInfo().getGoodsInfoImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_product);
        tv_product_name.setText(groupBuyingInfo.getTeamBuyProductInfo().getGoodsName());
        tv_sku_desc.setText(groupBuyingInfo.getProductInfo().getSpecString());
        tv_marketings.setText("【包邮】【" + groupBuyingInfo.getTeamBuyProductInfo().getTeamNumber() + "人团】");
        tv_product_price.setText("￥" + NumberUtil.getFormatPrice(groupBuyingInfo.getTeamBuyProductInfo().getTeamBuyPrice()));
        tv_product_num.setText("x" + groupBuyingInfo.getProductInfo().getNum());
        // Both branches take the server's remaining seconds times 1000, so a value of 90 becomes
        // 90000 ms. The runnable is posted only when no countdown is running (timeRemains not
        // positive), so a refresh during a live countdown just resets the time and does not start
        // a second chain.
        if (timeRemains > 0) {
            timeRemains = groupBuyingInfo.getTeamBuyInfo().getRemainTime() * 1000;
        } else {
            timeRemains = groupBuyingInfo.getTeamBuyInfo().getRemainTime() * 1000;
            timer.post(runnable);
        }

        // 底部团员文案
        if (isMember) {
            tv_join.setText(BTN_STATUS_3);
            if (isMajor) {
                if (groupBuyingInfo.getTeamBuyInfo().getRemainNumber() > 0) {
                    tv_mem_num_desc.setText("再来" + groupBuyingInfo.getTeamBuyInfo().getRemainNumber() + "个小伙伴就成团啦!快邀请人参与吧!");
                }
            } else {
                if (groupBuyingInfo.getTeamBuyInfo().getRemainNumber() > 0) {
                    tv_mem_num_desc.setText("再来" + groupBuyingInfo.getTeamBuyInfo().getRemainNumber() + "个小伙伴就成团啦!快来参与吧!");
                }
            }
            if (groupBuyingInfo.getTeamBuyInfo().getRemainNumber() <= 0) {
                String des = "拼团成功,小伙伴们合作愉快,坐等收货吧!";
                if (TextUtils.equals("1", groupBuyingInfo.getTeamBuyInfo().getIsRaffle())) {
                    des = "拼团成功,小伙伴们合作愉快,坐等天上掉馅饼吧!";
                }
                tv_mem_num_desc.setText(des);
                tv_join.setText(BTN_STATUS_4);
            }
        } else {
            // For non-members, an unfilled team offers joining only while time is left. An expired
            // or already full team offers to open a new team instead.
            if (groupBuyingInfo.getTeamBuyInfo().getRemainNumber() > 0) {
                // timeRemains here already holds the fresh server value set just above, not the
                // ticking value.
                if (timeRemains <= 0) {
                    tv_mem_num_desc.setText("此团已经结束啦!自己去开个团吧!");
                    tv_join.setText(BTN_STATUS_1);
                } else {
                    tv_join.setText(BTN_STATUS_2);
                    tv_mem_num_desc.setText("再来" + groupBuyingInfo.getTeamBuyInfo().getRemainNumber() + "个小伙伴就成团啦!快邀请人参与吧!");
                }
            } else {
                tv_join.setText(BTN_STATUS_1);
                tv_mem_num_desc.setText("哎呀!此团已经拼成啦!自己去开个团吧!");
            }
        }

        // This runs last, so its expired-team text overrides any description set above.
        setFinishedDes();
        // Only the success label hides the countdown block and shows the success image.
        if (BTN_STATUS_4.equals(tv_join.getText().toString())) {
            ll_count.setVisibility(View.GONE);
            iv_success.setVisibility(View.VISIBLE);
        } else {
            ll_count.setVisibility(View.VISIBLE);
            iv_success.setVisibility(View.GONE);
        }
    }

    /**
     * 此团已经成团或者拼团结束
     */
    private void setFinishedDes() {
        // The "ended" state needs both expired time and unfilled places. A full team keeps the
        // countdown digits visible even at zero.
        if (timeRemains <= 0 && groupBuyingInfo.getTeamBuyInfo().getRemainNumber() > 0) {
            tv_mem_num_desc.setText("此团已经结束啦!");
            ll_count_sub.setVisibility(View.GONE);
            tv_count_finished.setVisibility(View.VISIBLE);
        } else {
            ll_count_sub.setVisibility(View.VISIBLE);
            tv_count_finished.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The rule page URL is built from the configured host, with a separate path for
            // lottery teams.
            case R.id.tv_group_buy_rule:
                // 拼团规则
                if (TextUtils.equals("1", groupBuyingInfo.getTeamBuyInfo().getIsRaffle())) {
                    // 抽奖团规则
                    Nav.from(getActivity()).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/lottery/lotteryRules.htm");
                } else {
                    // 普通团规则
                    Nav.from(getActivity()).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/team/rule.htm");
                }
                break;
            case R.id.tv_join:
                // 底部小按钮
                String dealType = tv_join.getText().toString();
                // The action follows whatever label setupView last wrote to tv_join.
                switch (dealType) {
                    case BTN_STATUS_1:
                        // Opening a new team is done by closing this screen.
                        getActivity().finish();
                        break;
                    case BTN_STATUS_2:
                        // A guest is sent to login with the "REFRESH_GROUP_BUY" tag.
                        // onEventMainThread(LoginEvent) matches that tag and reloads the page,
                        // which recomputes the membership flags.
                        if (!MKUserCenter.isLogin()) {
                            initEventBus();
                            LoginActivity.start(getActivity(), "REFRESH_GROUP_BUY");
                        } else {
                            checkBeforePay(); // 下单检测
                        }
                        break;
                    case BTN_STATUS_3:
                    case BTN_STATUS_4:
                        share();
                        break;
                }

                break;
            case R.id.itemLay:
                DetailActivity.start(getActivity(), new PageExtras().setItemUid(productId));
                break;
        }
    }

    /**
     * Only login events carrying the tag that onClick passes to LoginActivity trigger a reload;
     * other login events are ignored.
     */
    public void onEventMainThread(LoginEvent event) {
        if ("REFRESH_GROUP_BUY".equals(event.loginCotext)) {
            initData();
        }
    }

    /**
     * 拼团分享
     */
    private void share() {
        // Any info line that no branch sets stays an empty string.
        String info_1 = "";
        String info_2 = "";
        String info_3 = "";
        // For a full team of 3 the first line reads as full with 3. For a team of 3 with 1 place
        // left, it becomes "3人团还差1人". Non-members get only that first line.
        if (groupBuyingInfo.getTeamBuyInfo().getRemainNumber() == 0) {
            info_1 = groupBuyingInfo.getTeamBuyProductInfo().getTeamNumber() + "人团已满" + groupBuyingInfo.getTeamBuyProductInfo().getTeamNumber() + "人";
            if (isMember || isMajor) {
                info_2 = "拼团成功";
                info_3 = "现在就去告诉小伙伴去~";
            }
        } else {
            info_1 = groupBuyingInfo.getTeamBuyProductInfo().getTeamNumber() + "人团还差" + groupBuyingInfo.getTeamBuyInfo().getRemainNumber() + "人";
            if (isMajor) {
                info_2 = "您是团长";
                info_3 = "快点邀请小伙伴来参团吧!";
            } else if (isMember) {
                info_2 = "我已参团";
                info_3 = "快点邀请小伙伴来参团吧!";
            }
        }

        // Sharing needs the response data and a non-blank share title. The dialog is created on
        // first use and reused after that; every other case shows the failure toast.
        if (response != null && response.getData() != null) {
            if (!StringUtil.isBlank(response.getData().getShareTitle())) {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(getActivity());
                }
                shareDialog.shareGroupbuy(
                        response.getData().getShareTitle(),
                        response.getData().getSubShareTitle(),
                        response.getData().getShareUrl(),
                        response.getData().getShareImage(),
                        info_1,
                        info_2,
                        info_3);
            } else {
                UIUtil.toast(mContext, "获取分享信息失败,请稍后再试");
            }
        } else {
            UIUtil.toast(mContext, "获取分享信息失败,请稍后再试");
        }
    }

    /**
     * 下单前状态校验
     */
    private void checkBeforePay() {
        showLoading(true);
        // The check sends the product, the team product's marketing id and the team id.
        MKItemCenter.groupBuyingCheck(
                productId,
                String.valueOf(groupBuyingInfo.getTeamBuyProductInfo().getMarketingId()),
                String.valueOf(teamId),
                new BusinessListener(mContext) {

                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        // Passing the check moves on to address lookup.
                        getAddressData();
                    }

                    @Override
                    public void onFail(MKBaseObject baseObject) {
                        super.onFail(baseObject);
                        // Code 71002 still proceeds to the address step. Codes 71003 to 71008
                        // reload the page. Codes 30553 and 30554 show the server message in a
                        // dialog. Any other code gets only the base failure handling.
                        switch (baseObject.getCode()) {
                            case "71002":
                                getAddressData();
                                break;
                            case "71003":
                            case "71004":
                            case "71005":
                            case "71006":
                            case "71007":
                            case "71008":
                                initData(); // 刷新页面
                                break;
                            case "30553":
                            case "30554":
                                new ShowMessageDialog(GroupBuyingFragment.this.getActivity()).setTitle("提示").setMsg(baseObject.getMsg()).show();
                                break;
                        }
                    }
                });
    }

    /**
     * 选择地址
     */
    public void onEventMainThread(AddressEvent addressEvent) {
        // An address event, for example after returning from the address editor, retries the
        // address lookup and so continues the order flow.
        getAddressData();
    }

    protected void getAddressData() {
        showLoading(true);
        MKConsigneeCenter.getConsigneeList(new BusinessListener(getActivity()) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                MKConsigneeListResponse response = (MKConsigneeListResponse) baseObject;
                // 优先取默认地址，默认地址为空时取列表第一个
                MKConsignee consignee = null;
                // The last address flagged as default wins. With no default, the first entry is
                // used. For example, a list of [X, Y default, Z default] picks Z, and [X, Y] picks
                // X.
                if (response.getData() != null && response.getData().getConsignee_list().length > 0) {
                    for (MKConsignee mkConsignee : response.getData().getConsignee_list()) {
                        if (mkConsignee.getIs_default()) {
                            consignee = mkConsignee;
                        }
                    }
                    if (consignee == null) {
                        consignee = response.getData().getConsignee_list()[0];
                    }
                }
                // With no address at all, the user is sent to the address editor, and the
                // AddressEvent handler above resumes the flow afterwards.
                if (consignee == null) {
                    // 提示无默认地址,跳转地址编辑页去
                    super.onSuccess(baseObject);
                    initEventBus();
                    startActivity(new Intent(GroupBuyingFragment.this.getActivity(), AddressEditActivity2.class));
                } else {
                    if (consignee != null) {
                        // 提交订单
                        super.onSuccess(baseObject);
                        formateDataArgs();
                    }
                }

            }
        });
    }

    /**
     * 组装订单信息
     */
    private void formateDataArgs() {
        // The order holds a single shop with one item: quantity 1, the page's productId as the
        // SKU, and the team's marketing id as its only marketing id.
        MKShopItem mkShopItem = new MKShopItem();
        List<MKOrder.MultiOrderItem> orderItemList = new ArrayList();
        MKOrder.MultiOrderItem multOrderItem = new MKOrder().new MultiOrderItem();
        multOrderItem.setNumber(1);
        multOrderItem.setSku_uid(productId);
        Set<Integer> lstMarketingIds = new HashSet<>();
        lstMarketingIds.add(groupBuyingInfo.getTeamBuyProductInfo().getMarketingId());
        multOrderItem.setLstMarketingIds(lstMarketingIds);
        orderItemList.add(multOrderItem);
        mkShopItem.setOrder_item_list(orderItemList);
        mkShopItem.setThird_id(third_id);

        List<MKShopItem> mkShopItems = new ArrayList();
        mkShopItems.add(mkShopItem);
        // The constant 3 and teamId are passed on to the confirmation screen unchanged.
        OrderConfirmActivity.start(getActivity(), mkShopItems, 3, teamId);
    }

    /**
     * 取消定时器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyEventBus();
        // Removing the pending callback stops the countdown chain so it no longer ticks after the
        // fragment is destroyed.
        timer.removeCallbacks(runnable);
        timeRemains = 0;
        runnable = null;
        timer = null;
    }
}
