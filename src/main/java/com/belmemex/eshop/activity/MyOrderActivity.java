/*
 * Hosts a five-tab order list: all, unpaid, unsent, unreceived and to-review. Each tab is an
 * OrderListFragment built for one status code and shown through an indicator-driven ViewPager. The
 * static current_item holds the selected tab index, and request() reloads that tab's fragment
 * whenever the tab changes or the screen resumes. The starting tab comes from an "order_type"
 * value, taken from a VIEW intent's URI query or from an extra. The skipOnResume flag coordinates
 * this choice with the first onResume. A payment overlay sits over a dark backdrop and is closed
 * by hideFragment, which refreshes the visible unpaid or all lists.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.OrderListFragment;
import com.belmemex.eshop.fragment.PayTypeFragment;
import com.belmemex.eshop.utils.AndroidUtil;

//我的订单界面
public class MyOrderActivity extends BaseFragmentActivity {

    private IndicatorViewPager indicatorViewPager;
    private ViewPager viewPager;
    private ScrollIndicatorView indicatorView;
    /**
     * Color resources applied to the selected and unselected tab titles by the transition
     * listener.
     */
    int selectColorId = R.color.themeColor, unSelectColorId = R.color.tab_top_unselect;
    private MyOrderAdapter myOrderAdapter;
    public int offset = 0, count = 15;
    /**
     * Backdrop behind the payment overlay; a tap on it closes the overlay, and hideFragment hides
     * it again.
     */
    public FrameLayout backLayout;
    /**
     * Null whenever no payment overlay is attached; every use checks for null, and hideFragment
     * clears it.
     */
    public PayTypeFragment payTypeFragment;

    /**
     * Tab titles; array positions match the INDEX_ constants and the cases in getFragmentForPage.
     */
    private static final String[] CONTENT = new String[]{"全部", "待付款", "待发货", "待收货", "待评价"};

    private OrderListFragment unpayFragment, allFragment, sendFragment, receiveFragment, commentFragment;

    /**
     * Order status codes. Here only ALLORDER, UNPAY, UNSENED, UNRECEIVE and UNCOMMENT build tabs
     * and are mapped by getIndexByType.
     */
    public static final int
            UNPAY = 10,
            UNSENED = 30,
            UNSENED_WAIT_RAFFLE = 62,
            REFUNDING = 70,//退款中
            UNSENED_RAFFLE = 64,//待开奖
            REFUND_UNRAFFLE = 63,//未开奖退款
            REFUND_BY_SELLER = 73,//卖家同意退款
            REFUND_UNTEAM = 61,//未成团退款
            UNRECEIVE = 40,
            UNCOMMENT = 50,
            FAILCOMMENT = 51,
            COMMENTED = 60,
            REPULSE_REFUND_BY_SELLER = 71,//卖家拒绝退款
            REFUNDGOODS_BY_SELLER_GET = 75,//卖家收到货复核
            REFUNDGOODS_BY_SELLER = 74,//卖家已退货退款申请
            REPULSE_REFUNDGOODS_BY_SELLER = 72,//卖家拒绝退货退款申请
            CANCEL_BY_SELLER = 21,//卖家取消订单
            REFUNDED = 80,//全部退款
            END = 81,//订单结束(无退款)
            CANCEL = 20,//订单取消
            ALLORDER = 0,//全部订单
            REFUND_FAIL = 82,
            REFUNDING_RAFFLE = 65;
    /**
     * Set by initIntentData once the intent has picked a tab, and cleared after the next onResume.
     */
    private boolean skipOnResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initView();
        initIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Net effect: request runs unless skipOnResume is set and the current tab is something
        // other than INDEX_ALL, in which case the page-change listener handles the load.
        if (!skipOnResume || current_item == INDEX_ALL) {
            if (skipOnResume && current_item == INDEX_ALL) {
                request();
            } else {
                request();
            }
        }
        // One-shot: every later resume reloads the current tab.
        skipOnResume = false;
    }

    private void request() {
        // Deferred through the view's message queue, so current_item is read when the runnable
        // runs rather than when request is called.
        indicatorView.post(new Runnable() {
            @Override
            public void run() {
                switch (current_item) {
                    case INDEX_ALL:
                        allFragment.getData(true);
                        break;
                    case INDEX_UNPAY:
                        unpayFragment.getData(true);
                        break;
                    case INDEX_UNSEND:
                        sendFragment.getData(true);
                        break;
                    case INDEX_UNRECEIVE:
                        receiveFragment.getData(true);
                        break;
                    case INDEX_UNCOMMENT:
                        commentFragment.getData(true);
                        break;

                }

            }
        });
    }

    /**
     * Tab positions, in the same order as CONTENT.
     */
    public static final int INDEX_ALL = 0, INDEX_UNPAY = 1, INDEX_UNSEND = 2, INDEX_UNRECEIVE = 3, INDEX_UNCOMMENT = 4;
    /**
     * Static, so it is shared by every instance; initView resets it to INDEX_ALL and the
     * page-change listener updates it.
     */
    public static int current_item;

    /**
     * Maps a status code to its tab, e.g. UNSENED (30) gives INDEX_UNSEND (2). Any code without a
     * tab, such as REFUNDING (70), falls back to INDEX_ALL.
     */
    public static int getIndexByType(final int type) {
        int index = INDEX_ALL;
        switch (type) {
            case UNPAY:
                index = INDEX_UNPAY;
                break;
            case UNSENED:
                index = INDEX_UNSEND;
                break;
            case UNRECEIVE:
                index = INDEX_UNRECEIVE;
                break;
            case UNCOMMENT:
                index = INDEX_UNCOMMENT;
                break;
            default://ALLORDER
                break;
        }
        return index;
    }

    private void initView() {

        current_item = INDEX_ALL;
        // Each fragment is created once per activity and handed back by the adapter, so request()
        // and hideFragment act on the same instances shown in the pager.
        unpayFragment = OrderListFragment.getInstance(UNPAY);
        sendFragment = OrderListFragment.getInstance(UNSENED);
        receiveFragment = OrderListFragment.getInstance(UNRECEIVE);
        commentFragment = OrderListFragment.getInstance(UNCOMMENT);
        allFragment = OrderListFragment.getInstance(ALLORDER);

        viewPager = (ViewPager) findViewById(R.id.order_moretab_viewPager);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.order_moretab_indicator);

        final ColorBar scrollBar = new ColorBar(this, getResources().getColor(R.color.themeColor), 10);
        int width = AndroidUtil.getDisplayMetrics(this).widthPixels;
        // The bar is one fifth of the screen width minus 12dp, e.g. a 1080px screen gives 216px
        // less that gap, leaving a margin inside each tab.
        scrollBar.setWidth(width / 5 - AndroidUtil.dpToPx(12, MyOrderActivity.this));
        scrollBar.setHeight(4);
        indicatorView.setScrollBar(scrollBar);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, selectColorId, unSelectColorId));

        viewPager.setOffscreenPageLimit(1);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setPageOffscreenLimit(5);
        myOrderAdapter = new MyOrderAdapter(getSupportFragmentManager(), MyOrderActivity.this);
        indicatorViewPager.setAdapter(myOrderAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // The index is stored before request so the posted runnable reloads the newly
                // selected tab.
                current_item = currentItem;
                request();
            }
        });
        backLayout = (FrameLayout) findViewById(R.id.black_background);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps only act while the payment overlay is visible.
                if (payTypeFragment != null && payTypeFragment.isVisible()) {
                    hideFragment();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen closes any visible payment overlay, which is why hideFragment must
        // tolerate running after state is saved.
        if (payTypeFragment != null && payTypeFragment.isVisible()) {
            hideFragment();
        }
    }

    private void initIntentData() {
        if (getIntent() != null) {
            String action = getIntent().getAction();
            // Defaults to the all tab for a VIEW intent without a URI. A missing query parameter
            // or extra yields null, and parseInt then throws, so the catch also selects INDEX_ALL.
            String tmp = "0";
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    tmp = uri.getQueryParameter("order_type");
                }
            } else
                tmp = getIntent().getStringExtra("order_type");
            try {
                // The value is a tab index, not a status code: start("1") opens the unpaid tab.
                final int showItem = Integer.parseInt(tmp);
                // On devices whose brand is Meizu the selection is posted with a 50ms delay;
                // elsewhere it is applied at once.
                if ("meizu".equalsIgnoreCase(Build.BRAND)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            indicatorViewPager.setCurrentItem(showItem, true);
                        }
                    }, 50);
                } else {
                    indicatorViewPager.setCurrentItem(showItem, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                indicatorViewPager.setCurrentItem(INDEX_ALL, true);
            }
            // Set whenever an intent exists, even if parsing failed and INDEX_ALL was chosen.
            skipOnResume = true;
        }

    }

    /**
     * Supplies a text tab view and the matching prebuilt fragment for each of the five positions.
     */
    private class MyOrderAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private LayoutInflater inflate;
        private int width;

        public MyOrderAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            width = AndroidUtil.getDisplayMetrics(context).widthPixels;
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            // Tabs split the screen width equally, e.g. 1080 / 5 = 216px each, at a fixed 36dp
            // height.
            int finalWidth = width / CONTENT.length;
            int height = AndroidUtil.dpToPx(36, MyOrderActivity.this);
            TextView textView = (TextView) convertView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(finalWidth, height);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(params);
            textView.setText(CONTENT[position]);
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.tab_top_unselect));
            textView.setBackgroundColor(getResources().getColor(R.color.white));
            int padding = AndroidUtil.dpToPx(10, MyOrderActivity.this);
            // Bottom padding is half the horizontal padding; there is no top padding.
            int pd_bottom = padding / 2;
            textView.setPadding(padding, 0, padding, pd_bottom);
            return convertView;
        }

        /**
         * Keeps the last fragment returned, so an unknown position returns the previous one again,
         * or null if none was returned yet.
         */
        private Fragment fragment;

        @Override
        public Fragment getFragmentForPage(int position) {
            switch (position) {
                case INDEX_ALL:
                    fragment = allFragment;
                    break;

                case INDEX_UNPAY:
                    fragment = unpayFragment;
                    break;
                case INDEX_UNSEND:
                    fragment = sendFragment;

                    break;
                case INDEX_UNRECEIVE:
                    fragment = receiveFragment;

                    break;
                case INDEX_UNCOMMENT:
                    fragment = commentFragment;

                    break;
                default:
                    break;
            }

            return fragment;
        }
    }

    /**
     * order_type is a tab index as a string, parsed in initIntentData.
     */
    public static void start(Activity activity, String order_type) {
        Intent intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra("order_type", order_type);
        activity.startActivity(intent);
    }

    public static void unPayOrder(Activity activity) {
        // "1" selects INDEX_UNPAY.
        start(activity, String.valueOf(1));
    }

    public static void sendOrder(Activity activity) {
        // "2" selects INDEX_UNSEND.
        start(activity, String.valueOf(2));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the payment overlay is visible, back presses are consumed and ignored. Otherwise
        // the activity finishes and the event still passes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (payTypeFragment != null && payTypeFragment.isVisible()) {
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideFragment() {
        // The unpaid or all list is reloaded first if it is visible, so it shows order states as
        // they are after the overlay closes.
        if (unpayFragment != null && unpayFragment.isVisible()) {
            unpayFragment.getData(true);
        }
        if (allFragment != null && allFragment.isVisible()) {
            allFragment.getData(true);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction
                .remove(payTypeFragment)
                .commitAllowingStateLoss();
        backLayout.setVisibility(View.GONE);
        // Reset so the visibility checks in onKeyDown, onStop and the backdrop click see no
        // overlay.
        payTypeFragment = null;
    }
}
