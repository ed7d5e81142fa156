/*
 * Builds the account screen: a two-column RecyclerView whose header view holds order-status
 * badges, profile and membership rows and shortcuts, followed by a paged product list that grows
 * through SpringView's bottom load-more gesture. onActivityCreated binds views and wires listeners
 * and the event bus, then onResume and onHiddenChanged call initData for order counts and user
 * info and fetch the first product page when the adapter is empty. The user-info response is kept
 * in mkUserInfo, shareCode and shareCodeIsOpen, and onClick reads these fields to pick
 * destinations, so clicks made before that response arrives see null values. Paging state lives in
 * offset and isLastPage, which getGuessYouLikeData updates on each response.
 */
package com.belmemex.eshop.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.business.order.statistic.MKOrderStatistic;
import com.brilelia.lib.business.order.statistic.MKOrderStatisticResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.userInfo.MKUserInfo;
import com.brilelia.lib.business.user.userInfo.MKUserInfoResponse;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.AddressManageActivity;
import com.belmemex.eshop.activity.CouponManageActivity;
import com.belmemex.eshop.activity.LoginActivity;
import com.belmemex.eshop.activity.MyCollectionActivity;
import com.belmemex.eshop.activity.MyHistoryActivity;
import com.belmemex.eshop.activity.MyOrderActivity;
import com.belmemex.eshop.activity.MyQqyShopActivity;
import com.belmemex.eshop.activity.PersonalInfoActivity;
import com.belmemex.eshop.activity.SecondActivity;
import com.belmemex.eshop.activity.SettingActivity;
import com.belmemex.eshop.activity.SignActivity;
import com.belmemex.eshop.adapter.GridItemRecyclerAdapter;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.event.LoginEvent;
import com.belmemex.eshop.event.LoginOutEvent;
import com.belmemex.eshop.event.MessageCenterEvent;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.fragment.messagecenter.MessageUtil;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.UIUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;

import org.jsoup.helper.StringUtil;

/**
 * 个人信息
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Passed to LoginActivity.start when a click arrives while login is required.
     */
    public static String TAG = MineFragment.class.getSimpleName();
    /**
     * Minimum gap in milliseconds between accepted clicks in onClick; a click within 1000 ms of
     * the last accepted one is dropped.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * The back-to-top button appears once the first visible adapter position is greater than this,
     * so from position 17 on.
     */
    private static final int SHOW_BACK_POSITION = 16;
    /**
     * Wraps the list and supplies the bottom load-more gesture; it is disabled before each
     * first-page fetch and re-enabled by getGuessYouLikeData responses.
     */
    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.mine_message)
    FrameLayout mine_message;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Unread-message dot, toggled by the MessageCenterEvent handler.
     */
    @BindView(R.id.view_point)
    View view_point;
    @BindView(R.id.iv_goto_top)
    ImageView iv_goto_top;
    @BindView(R.id.rl_top_setting)
    RelativeLayout rl_top_setting;
    @BindView(R.id.title_line)
    View title_line;
    /**
     * Nickname in the top bar; it stays fully transparent until the list has scrolled 100 dp, as
     * set in initListener.
     */
    @BindView(R.id.user_name_title)
    TextView user_name_title;
    @BindView(R.id.mine_setting)
    View settingLayout;
    /**
     * Latest user returned by getUserInfo; null until the first successful response, which every
     * click branch reading it has to allow for.
     */
    private MKUserInfo mkUserInfo;
    /**
     * Inflated once and reused by onCreateView, so the same view tree and header survive the
     * fragment's view being destroyed and recreated.
     */
    private View mView;
    private GridItemRecyclerAdapter gridItemAdapter;
    /**
     * Running sum of the dy values from onScrolled in pixels, so it falls back toward zero as the
     * list scrolls up.
     */
    private int mDistanceY;//记录Recyclerview滚动的距离
    /**
     * One white drawable reused as the top bar background; only its alpha changes with scrolling.
     */
    private ColorDrawable whiteDrawable;
    /**
     * Title above the product list, shown only while a first page has returned items.
     */
    private View guessYouLikeHead;

    RelativeLayout custom_community,addressLayout,allOrderLayout,shareCodeLayout,serviceLayout,mine_xcy_cylm;
    TextView tv_user_name,tv_share_code_desc,tv_xcy_cylm_desc, tv_xcy_cylm_title,unpayNum, unsendNum, unreceiveNum, uncommentNum,tv_vip_tip;
    FrameLayout unpayLayout, unsendLayout, unreceiveLayout, uncommentLayout;
    /**
     * Both copied from the user-info response; shareCodeIsOpen equal to "1" is what lets onClick
     * open the share-code page.
     */
    private String shareCode, shareCodeIsOpen;
    CircleImageView viewHeadpic;
    private View mine_collection,mine_history, mine_point, mine_coupon,xcy_separate;

    View view_vip,view_not_vip;
    TextView tv_vip_tip_vip,tv_user_name_vip,tv_invite_code;

    /**
     * Next value passed to getGuessYouLike; reset to 1 for a first load and incremented after each
     * non-empty page.
     */
    private int offset = 1;
    /**
     * Set once a page comes back empty, so load-more then just closes the footer instead of
     * sending another request.
     */
    private boolean isLastPage = false;

    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Static, so the click throttle is shared by every MineFragment instance rather than kept per
     * fragment.
     */
    private static long lastClickTime = 0;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
        initEventBus();
        if (HomeFragment.messageCenterEvent != null) {
            MessageUtil.sendMessage(HomeFragment.messageCenterEvent);
        }
    }

    private void initListener() {
        // Pixels in one dp, used to turn the scroll distance into dp before mapping it to an
        // alpha.
        final int ySize = AndroidUtil.dpToPx(1, mContext);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On a screen where ySize is 3, scrolling 150 px gives y = 50 and alpha =
                // (int)(255 * 0.5) = 127, a half-white bar; from 300 px on y is capped at 100 and
                // alpha is 255.
                mDistanceY += dy;
                int y = mDistanceY / ySize;
                if (y < 0) {
                    y = 0;
                }
                if (y > 100) {
                    y = 100;
                }
                int alpha = (int) (255 * (y / 100f));
                //随着滑动距离改变透明度
                if (alpha == 0xff) {
                    user_name_title.setAlpha(alpha); //这里更改所的alpha 是为了显示对应的view
                    title_line.setAlpha(alpha);
                } else {
                    user_name_title.setAlpha(0f); //如果还没完全显示出来则标题依然完全透明
                    title_line.setAlpha(0f);
                }
                whiteDrawable.setAlpha(alpha);
                rl_top_setting.setBackgroundDrawable(null);
                rl_top_setting.setBackgroundDrawable(whiteDrawable);

                //超过一定位置时显示回到顶部按钮
                GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (gridLayoutManager.findFirstVisibleItemPosition() > SHOW_BACK_POSITION) {
                    iv_goto_top.setVisibility(View.VISIBLE);
                } else {
                    iv_goto_top.setVisibility(View.GONE);
                }
            }
        });
        iv_goto_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Smooth scrolling still reports negative dy to onScrolled, so mDistanceY, the bar
                // fade and this button all return to their top state.
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && !BrileliaLib.needLoginFromMineFragment) {
            initData();
            if (gridItemAdapter.getData().isEmpty()) {
                // Load-more is switched off before the first-page request so no load-more request
                // runs alongside it; a response turns it back on.
                springView.setEnable(false);
                getGuessYouLikeData(true);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setUserHeadpic();
            initData();
            if (gridItemAdapter.getData().isEmpty()) {
                springView.setEnable(false);
                getGuessYouLikeData(true);
            }
        }
    }

    private void initView() {
        // Must run first: every @BindView field used below is null until ButterKnife binds it.
        ButterKnife.bind(this, mView);
        whiteDrawable = new ColorDrawable(getResources().getColor(R.color.white));
        user_name_title.setAlpha(0.0f);
        title_line.setAlpha(0.0f);
        // On the first pass viewHeadpic is still null here because initHeadView runs later in this
        // method, so this call does nothing then.
        setUserHeadpic();
        //下拉刷新
        springView.setType(SpringView.Type.FOLLOW);
        // Only the bottom gesture is active, matching the empty onRefresh below.
        springView.setGive(SpringView.Give.BOTTOM);
        //激活下拉刷新，上拉加载
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                //不在使用下拉刷新
            }

            @Override
            public void onLoadmore() {
                // After the last page this only ends the footer animation; otherwise it requests
                // the page at the current offset.
                if (isLastPage) {
                    //已经到底部了
                    springView.onFinishFreshAndLoad();
                } else {
                    getGuessYouLikeData(false);
                }

            }
        });
        springView.setFooter(new UpdateFooter(getActivity(), UiUtils.loadingAnimSrcs));
        // Stays disabled until getGuessYouLikeData receives a non-empty page, so load-more cannot
        // start before any products exist.
        springView.setEnable(false);
        //新建RecyclerView行管理器
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        //新建RecyclerView设配器
        recyclerView.setAdapter(gridItemAdapter = new GridItemRecyclerAdapter(getActivity()));

        gridItemAdapter.setPageType(29);

        // Inflated against recyclerView without attaching, so its layout params suit the list; it
        // is then handed to the adapter as its header.
        View headView = LayoutInflater.from(mContext).inflate( R.layout.item_mine_fragment_head, recyclerView, false);
        initHeadView(headView);
        gridItemAdapter.setHeaderView(headView);
    }

    private void initHeadView(View headView) {
        // Each view found here is used later without a null check, so every id must exist in
        // item_mine_fragment_head.
        unpayLayout = (FrameLayout) headView.findViewById(R.id.unpay_layout);
        unsendLayout = (FrameLayout) headView.findViewById(R.id.unsend_layout);
        unreceiveLayout = (FrameLayout) headView.findViewById(R.id.unreceive_layout);
        uncommentLayout = (FrameLayout) headView.findViewById(R.id.uncomment_layout);
        allOrderLayout = (RelativeLayout) headView.findViewById(R.id.all_order_layout);
        addressLayout = (RelativeLayout) headView.findViewById(R.id.mine_address);
        serviceLayout = (RelativeLayout) headView.findViewById(R.id.custom_service);
        shareCodeLayout = (RelativeLayout) headView.findViewById(R.id.mine_share_code);
        mine_xcy_cylm = (RelativeLayout) headView.findViewById(R.id.mine_xcy_cylm);
        tv_user_name = (TextView) headView.findViewById(R.id.tv_user_name);
        unpayNum = (TextView) headView.findViewById(R.id.unpay_num);
        unsendNum = (TextView) headView.findViewById(R.id.unsend_num);
        unreceiveNum = (TextView) headView.findViewById(R.id.unreceive_num);
        uncommentNum = (TextView) headView.findViewById(R.id.uncomment_num);
        tv_share_code_desc = (TextView) headView.findViewById(R.id.tv_share_code_desc);
        tv_xcy_cylm_desc = (TextView) headView.findViewById(R.id.tv_xcy_cylm_desc);
        tv_xcy_cylm_title = (TextView) headView.findViewById(R.id.tv_xcy_cylm_title);
        tv_vip_tip = (TextView) headView.findViewById(R.id.tv_vip_tip);
        custom_community = (RelativeLayout) headView.findViewById(R.id.custom_community);
        view_vip = headView.findViewById(R.id.view_vip);
        view_not_vip = headView.findViewById(R.id.view_not_vip);
        tv_vip_tip_vip = (TextView) headView.findViewById(R.id.tv_vip_tip_vip);
        tv_user_name_vip = (TextView) headView.findViewById(R.id.tv_user_name_vip);
        tv_invite_code = (TextView) headView.findViewById(R.id.tv_invite_code);
        viewHeadpic = (CircleImageView) headView.findViewById(R.id.view_headpic);
        mine_collection = headView.findViewById(R.id.mine_collection);
        mine_history = headView.findViewById(R.id.mine_history);
        mine_point = headView.findViewById(R.id.mine_point);
        mine_coupon = headView.findViewById(R.id.mine_coupon);
        guessYouLikeHead = headView.findViewById(R.id.guess_you_like_head);
        xcy_separate = headView.findViewById(R.id.xcy_optional_separate);

        unpayLayout.setOnClickListener(this);
        unsendLayout.setOnClickListener(this);
        unreceiveLayout.setOnClickListener(this);
        uncommentLayout.setOnClickListener(this);
        allOrderLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        mine_collection.setOnClickListener(this);
        mine_history.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        // settingLayout and mine_message come from the fragment layout through ButterKnife, not
        // from the header, yet share the same onClick.
        settingLayout.setOnClickListener(this);
        viewHeadpic.setOnClickListener(this);
        mine_point.setOnClickListener(this);
        mine_coupon.setOnClickListener(this);
        shareCodeLayout.setOnClickListener(this);
        mine_message.setOnClickListener(this);
        mine_xcy_cylm.setOnClickListener(this);
        tv_vip_tip.setOnClickListener(this);
        tv_vip_tip_vip.setOnClickListener(this);
        custom_community.setOnClickListener(this);
    }

    /**
     * 猜你喜欢
     */
    private void getGuessYouLikeData(final boolean isFirst) {
        // A first load restarts paging at offset 1; load-more calls reuse the offset left by the
        // last successful page.
        if (isFirst) {
            offset = 1;
        }
        MKItemCenter.getGuessYouLike(offset, new BusinessListener(mContext){
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKItemListResponse response = (MKItemListResponse) baseObject;
                MKItem[] items = response.getData().getItem_list();
                // The footer animation is finished before the result is examined, so the indicator
                // stops whether or not items arrived.
                springView.onFinishFreshAndLoad();
                if (items != null && items.length > 0) {
                    springView.setEnable(true);
                    // A first page replaces the current items instead of appending; for example a
                    // non-empty first page leaves offset at 2, so the next load-more asks for 2.
                    if (isFirst) {
                        gridItemAdapter.getData().clear();
                        guessYouLikeHead.setVisibility(View.VISIBLE);
                    }
                    offset++;
                    isLastPage = false;
                    springView.setFooter(new DefaultFooter());
                    gridItemAdapter.addDatas(Arrays.asList(items));
                } else {
                    // An empty first page hides the whole section, title and items. An empty later
                    // page turns loading back on, but isLastPage makes further load-more gestures
                    // only close the footer.
                    if (isFirst) {
                        guessYouLikeHead.setVisibility(View.GONE);
                        gridItemAdapter.getData().clear();
                        gridItemAdapter.notifyDataSetChanged();
                    } else {
                        springView.setEnable(true);
                    }
                    isLastPage = true;
                    springView.setFooter(new UpdateFooter(mContext, UiUtils.loadingAnimSrcs));
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                springView.onFinishFreshAndLoad();
                if (isFirst) {
                    guessYouLikeHead.setVisibility(View.GONE);
                    gridItemAdapter.getData().clear();
                    gridItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError() {
                super.onError();
                springView.onFinishFreshAndLoad();
                if (isFirst) {
                    guessYouLikeHead.setVisibility(View.GONE);
                    gridItemAdapter.getData().clear();
                    gridItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setUserHeadpic() {
        // Prefers the picture from the fetched user and falls back to the global user before any
        // fetch has succeeded; a null image leaves whatever picture is already shown.
        if (viewHeadpic != null) {
            String customerImage = null;
            if (mkUserInfo != null) {
                customerImage = mkUserInfo.getCustomerImage();
            } else {
                customerImage = BrileliaLib.getInstance().getGlobalUser().getCustomerImage();
            }
            if (customerImage != null) {
                MKImage.getInstance().getImage(customerImage, MKImage.ImageSize.SIZE_250, viewHeadpic);
            }
        }
    }

    private void clearStatus() {
        // Hides all four badges so counts from a previous load do not show while the new request
        // runs.
        unpayNum.setVisibility(View.GONE);
        unsendNum.setVisibility(View.GONE);
        unreceiveNum.setVisibility(View.GONE);
        uncommentNum.setVisibility(View.GONE);
    }

    public void initData() {
        // Sends two independent requests, order counts and user info; each callback updates only
        // its own views, in whichever order they return.
        clearStatus();
        showLoading(false);
        MKUserCenter.getOrderNumber(new BusinessListener(mContext){
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                // Returns before touching any view when mContext is null. Each badge shows its
                // count only when it is above zero, e.g. 3 shows "3" while 0 leaves the badge
                // hidden.
                if (mContext == null) {
                    return;
                }
                super.onSuccess(baseObject);
                MKOrderStatisticResponse response = (MKOrderStatisticResponse) baseObject;
                MKOrderStatistic orderStatistic = response.getData();
                // 用户已下单但是未付款的订单
                if (orderStatistic.getInitial_order_num() > 0) {
                    unpayNum.setText(String.valueOf(orderStatistic.getInitial_order_num()));
                    unpayNum.setVisibility(View.VISIBLE);
                } else {
                    unpayNum.setVisibility(View.GONE);
                }
                // 用户已付款的订单
                if (orderStatistic.getPayed_order_num() > 0) {
                    unsendNum.setText(String.valueOf(orderStatistic.getPayed_order_num()));
                    unsendNum.setVisibility(View.VISIBLE);
                } else {
                    unsendNum.setVisibility(View.GONE);
                }
                // 用户已发货的订单
                if (orderStatistic.getDelivered_order_num() > 0) {
                    unreceiveNum.setText(String.valueOf(orderStatistic.getDelivered_order_num()));
                    unreceiveNum.setVisibility(View.VISIBLE);
                } else {
                    unreceiveNum.setVisibility(View.GONE);
                }
                // 用户已收货成功的订单
                if (orderStatistic.getReceipted_order_num() > 0) {
                    uncommentNum.setText(String.valueOf(orderStatistic.getReceipted_order_num()));
                    uncommentNum.setVisibility(View.VISIBLE);
                } else {
                    uncommentNum.setVisibility(View.GONE);
                }
            }
        });

        // 获取用户信息
        MKUserCenter.getUserInfo(new BusinessListener(mContext){
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                // Stores the user fields before anything else because setUserHeadpic and later
                // clicks read them.
                if (mContext == null) {
                    return;
                }
                MKUserInfoResponse response = (MKUserInfoResponse) baseObject;
                mkUserInfo = response.getData().getUser();
                shareCode = mkUserInfo.getShareCode();
                shareCodeIsOpen = mkUserInfo.getShareCodeIsOpen();
                user_name_title.setText(String.valueOf(mkUserInfo.getNickName()));
                setUserHeadpic();

                // Picks one of three row states: a saler gets the membership row titled by
                // getAlreadyJoinCYLM, with a warning when getIsWarnVip is 1; a non-saler with
                // getIsOutDateVip 1 gets the same row with an expired note; anyone else gets the
                // share-code row. The separator is shown exactly when the membership row is.
                if (mkUserInfo.getIsSaler() > 0) {//是 心聚元会员
                    shareCodeLayout.setVisibility(View.GONE);
                    mine_xcy_cylm.setVisibility(View.VISIBLE);
                    xcy_separate.setVisibility(View.VISIBLE);
                    // Cleared first so a warning from an earlier response does not remain once the
                    // warning flag is no longer 1.
                    tv_xcy_cylm_desc.setText("");
                    if(mkUserInfo.getAlreadyJoinCYLM()>0){
                        tv_xcy_cylm_title.setText("我的心聚心店");
                        if(mkUserInfo.getIsWarnVip() == 1){
                            String strWarnVip = "<font color=\"#ffa402\" >店主资格即将到期</font>";
                            tv_xcy_cylm_desc.setText(Html.fromHtml(strWarnVip));
                        }
                    }else {
                        tv_xcy_cylm_title.setText("加入心聚心店");
                    }
                    mine_xcy_cylm.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {//不是心聚元
                    if(mkUserInfo.getIsOutDateVip() == 1){//是过期心聚元
                        mine_xcy_cylm.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        tv_xcy_cylm_title.setText(Html.fromHtml("我的心聚心店"));
                        String strOutDateVip = "<font color=\"#9c9c9c\" >已过期</font>";
                        tv_xcy_cylm_desc.setText(Html.fromHtml(strOutDateVip));
                        shareCodeLayout.setVisibility(View.GONE);
                        mine_xcy_cylm.setVisibility(View.VISIBLE);
                        xcy_separate.setVisibility(View.VISIBLE);
                    } else {
                        shareCodeLayout.setVisibility(View.VISIBLE);
                        mine_xcy_cylm.setVisibility(View.GONE);
                        xcy_separate.setVisibility(View.GONE);
                        // The coupon name is parsed as HTML; a blank value sets empty text so text
                        // from an earlier response is removed.
                        if (!StringUtil.isBlank(mkUserInfo.getCouponPriceName())) {
                            Spanned span = Html.fromHtml(mkUserInfo.getCouponPriceName());
                            tv_share_code_desc.setText(span);
                        } else {
                            tv_share_code_desc.setText("");
                        }
                    }
                }

                // Chooses the header variant: the VIP layout needs both getIsVip equal to 1 and a
                // non-blank saler number.
                if (mkUserInfo.getIsVip() == 1 && !StringUtil.isBlank(mkUserInfo.getSalerNo())) {
                    //是vip并且邀请码不为空
                    showVipAndSalerView();
                } else {
                    showNotVipOrNotSalerView();
                }

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
            }

            @Override
            public void onError() {
            }
        });
    }

    private void showVipAndSalerView() {
        view_vip.setVisibility(View.VISIBLE);
        view_not_vip.setVisibility(View.GONE);

        tv_user_name_vip.setText(String.valueOf(mkUserInfo.getNickName()));
        // The span covers indices 0 to 3, the whole "VIP" text, in bold italic; the 2 dp vertical
        // padding matches the same tag in showNotVipOrNotSalerView.
        SpannableString sp = new SpannableString("VIP");
        sp.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_vip_tip_vip.setText(sp);
        tv_vip_tip_vip.setPadding(0, AndroidUtil.dpToPx(2,mContext), 0, AndroidUtil.dpToPx(2,mContext));

        tv_invite_code.setText("邀请码: "+mkUserInfo.getSalerNo());
    }

    private void showNotVipOrNotSalerView() {
        // Reached both by non-VIP users and by VIP users without a saler number; the second group
        // still gets the VIP tag, which onClick opens only when getIsVip is 1.
        view_vip.setVisibility(View.GONE);
        view_not_vip.setVisibility(View.VISIBLE);

        if(mkUserInfo.getIsVip() == 1){
            tv_vip_tip.setVisibility(View.VISIBLE);
            SpannableString sp = new SpannableString("VIP");
            sp.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_vip_tip.setText(sp);
            tv_vip_tip.setPadding(0, AndroidUtil.dpToPx(2,mContext), 0, AndroidUtil.dpToPx(2,mContext));
        }else {
            tv_vip_tip.setVisibility(View.GONE);
        }

        tv_user_name.setText(String.valueOf(mkUserInfo.getNickName()));
    }

    @Override
    public void onClick(View v) {
        //快速防点击
        long currentTime = System.currentTimeMillis();
        // The first click always passes since lastClickTime starts at 0. If a click is accepted at
        // 5000 ms, one at 5600 ms is dropped without updating lastClickTime, so one at 6001 ms is
        // accepted.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
        } else {
            return;
        }
        // Checked after the throttle and before dispatch, so every header action redirects to
        // login while the flag is set.
        if (BrileliaLib.needLoginFromMineFragment) {
            LoginActivity.start(getActivity(), TAG);
            return;
        }
        // Handle clicks for this button
        switch (v.getId()) {
            case R.id.unpay_layout:
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                // order_type goes from 1 to 4 for the four status badges, and 0 is used for all
                // orders.
                intent.putExtra("order_type", String.valueOf(1));
                startActivity(intent);
                break;
            case R.id.unsend_layout:
                intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("order_type", String.valueOf(2));
                startActivity(intent);
                break;
            case R.id.unreceive_layout:
                intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("order_type", String.valueOf(3));
                startActivity(intent);
                break;
            case R.id.uncomment_layout:
                intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("order_type", String.valueOf(4));
                startActivity(intent);
                break;
            case R.id.all_order_layout:
                intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("order_type", String.valueOf(0));
                startActivity(intent);
                break;
            case R.id.mine_collection:
                intent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_history:
                intent = new Intent(getActivity(), MyHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_address:
                intent = new Intent(getActivity(), AddressManageActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_point:
                SignActivity.start(getActivity());
                break;
            case R.id.mine_coupon:
                intent = new Intent(getActivity(), CouponManageActivity.class);
                startActivity(intent);
                break;
            case R.id.custom_service:
                // Web pages are built from the configured host with a fixed path.
                Nav.from(getActivity()).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/kfcenter.htm");
                break;
            case R.id.mine_setting:
                // Passes mkUserInfo as is, which is null if user info has not loaded yet.
                intent = new Intent(getActivity(), SettingActivity.class)
                        .putExtra("mkUserInfo", mkUserInfo);
                startActivity(intent);
                break;
            case R.id.view_headpic:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.mine_share_code:
                // Opens the share-code page only when shareCodeIsOpen is "1", with shareCode
                // appended as a query parameter; otherwise a toast is shown.
                if ("1".equals(shareCodeIsOpen)) {
                    Nav.from(getActivity()).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/ShareCodeMain.htm?shareCode=" + shareCode);
                } else {
                    UIUtil.toast(getActivity(), "抱歉,当前没有分享码活动");
                }
                break;
            case R.id.mine_message:
                SecondActivity.start(getActivity(), 4);
                break;
            case R.id.mine_xcy_cylm:
                // A saler who has joined opens the shop screen; a saler who has not opens one of
                // two apply pages, depending on getIsVip. A non-saler VIP opens another apply
                // page, an expired member opens the shop screen, and everyone else opens the VIP
                // apply page, which is also where a null mkUserInfo ends up.
                if (mkUserInfo != null && mkUserInfo.getIsSaler() > 0) {//是 心聚元
                    if (mkUserInfo != null && mkUserInfo.getAlreadyJoinCYLM() > 0) {//跳转到我的商店
                        MyQqyShopActivity.start(mContext);
                    } else {
                        if(mkUserInfo != null && mkUserInfo.getIsVip() == 1){
                            Nav.from(getActivity()).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/union/apply.htm");
                            //加入心聚元
                            CountlyUtil.recordTrackView(10, "UNION");
                        }else {
                            Nav.from(getActivity()).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/vip/apply.htm");
                        }
                    }
                } else {
                    if(mkUserInfo != null && mkUserInfo.getIsVip() == 1){
                        Nav.from(getActivity()).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/xcy/apply.htm");
                        //加入心聚心店
                        CountlyUtil.recordTrackView(10, "CLUB");
                    }else {
                        if(mkUserInfo != null && mkUserInfo.getIsOutDateVip() == 1){//是过期心聚元
                            MyQqyShopActivity.start(mContext);
                        }else {
                            Nav.from(getActivity()).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/vip/apply.htm");
                        }
                    }
                }
                break;
            case R.id.tv_vip_tip:
                // Only acts for VIP users; the tag is hidden for others in
                // showNotVipOrNotSalerView.
                if(mkUserInfo != null && mkUserInfo.getIsVip() == 1){
                    Nav.from(getActivity()).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/vip/detail.htm");
                }
                break;

            case R.id.custom_community:
                Nav.from(getActivity()).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/jpress/user/center");
                break;

            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LoginEvent event) {
        // After login the product list reloads from offset 1 with load-more disabled until the
        // response; order counts and user info are not refreshed here.
        springView.setEnable(false);
        getGuessYouLikeData(true);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LoginOutEvent event) {
        // Logout reloads the product list the same way as login.
        springView.setEnable(false);
        getGuessYouLikeData(true);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(MessageCenterEvent messageCenterEvent) {
        // Stored in HomeFragment's static field so a later onActivityCreated can pass it on again;
        // the dot follows hasUnreadMsg.
        HomeFragment.messageCenterEvent = messageCenterEvent;
        if (messageCenterEvent.hasUnreadMsg()) {
            view_point.setVisibility(View.VISIBLE);
        } else {
            view_point.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // destroyEventBus pairs with initEventBus in onActivityCreated; mView stays cached, so the
        // next onCreateView returns the same tree.
        super.onDestroyView();
        destroyEventBus();
    }
}
