/*
 * Shows the caller's coupons in two tabs, usable and unusable, built from lists passed in the
 * intent, and returns the user's pick as an activity result. initView reads both lists, wires the
 * tab group and picks the starting tab. initData rebuilds the adapter and click handler for
 * whichever list is shown. The private setResult packs the chosen position, the usable list and
 * the incoming seller_id into the result and closes the screen. Both the back key and the title
 * bar's left button go through onLeftClick.
 */
package com.belmemex.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.user.coupon.MKCoupon;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.CouponAdapter;
import com.belmemex.eshop.custom.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseFragmentActivity implements TitleBar.OnLeftClickListener {
    private static final String TAG = "CouponActivity";
    /**
     * Position sent back when a click falls outside the usable list; it differs from the -1 that
     * onLeftClick sends back.
     */
    public static final int NO_USE_COUPON = -2;
    public static final int UNUSE_COUPON = 30; //可用优惠券
    public static final int CANT_USE_COUPON = 40;//不可用优惠券
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.coupon_left)
    RadioButton coupon_left;
    @BindView(R.id.coupon_right)
    RadioButton coupon_right;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.coupon_list)
    ListView listView;
    private CouponAdapter adapter;
    ArrayList<MKCoupon> couponList;
    ArrayList<MKCoupon> cantUseCouponList;
    /**
     * Active tab; it starts on usable and is switched by the tab listener or by the
     * empty-usable-list case in initView.
     */
    private int status = UNUSE_COUPON;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The usable list is dereferenced below without a null check, so the caller must supply
        // this extra; the unusable list may be absent and is checked before use.
        couponList = (ArrayList<MKCoupon>) getIntent().getSerializableExtra("coupon_list");
        cantUseCouponList = (ArrayList<MKCoupon>) getIntent().getSerializableExtra("cant_use_coupon_ist");
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.coupon_left:
                        status = UNUSE_COUPON;
                        initData(couponList, status);
                        break;
                    case R.id.coupon_right:
                        status = CANT_USE_COUPON;
                        initData(cantUseCouponList, status);
                        break;
                    default:
                        break;
                }
            }
        });
        coupon_left.setText("可用优惠券 （" + couponList.size() + "）");
        if (cantUseCouponList != null) {
            coupon_right.setText("不可用优惠券 （" + cantUseCouponList.size() + "）");
        }
        // Opens on the unusable tab only when there are no usable coupons but at least one
        // unusable one. For example, 0 usable and 3 unusable shows the unusable tab, while 0 and 0
        // stays on the usable tab and shows the empty layout.
        if (couponList.size() == 0 && cantUseCouponList != null && cantUseCouponList.size() > 0) {
            status = CANT_USE_COUPON;
            coupon_left.setChecked(false);
            coupon_right.setChecked(true);
            initData(cantUseCouponList, status);
        } else {
            initData(couponList, status);
        }
        titleBar.setOnLeftClickListener(this);
    }

    /**
     * Called on every tab change. A fresh adapter and click listener are built each time, and the
     * listener captures the list and status passed in, so it acts on the tab that was current when
     * it was built; clicks on the unusable tab do nothing.
     */
    private void initData(final ArrayList<MKCoupon> couponLists, final int statusChose) {
        adapter = new CouponAdapter(this, couponLists, statusChose);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (statusChose == UNUSE_COUPON) {
                    // A valid row is flagged selected before the whole list is sent back, so the
                    // choice can be read from the list as well as from the position.
                    if (position >= 0 && position < couponLists.size()) {
                        couponLists.get(position).setSelect(true);
                        setResult(position, couponLists);
                    } else {
                        Log.e(TAG, "点击优惠券position出错");
                        setResult(NO_USE_COUPON, couponLists);
                    }
                } else if (statusChose == CANT_USE_COUPON) {

                }
            }
        });
        showCouponView(couponLists);
    }

    private void setResult(int position, ArrayList<MKCoupon> couponList) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("coupon_list", couponList);
        // seller_id is echoed unchanged from the incoming intent into the result.
        intent.putExtra("seller_id", getIntent().getStringExtra("seller_id"));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * An empty or null list swaps the list view for the empty-state layout.
     */
    private void showCouponView(List<MKCoupon> couponList) {
        if (couponList == null || couponList.size() == 0) {
            findViewById(R.id.null_coupon_layout).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.null_coupon_layout).setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        onLeftClick();
    }

    @Override
    public void onLeftClick() {
        // With no coupon flagged, this calls the private setResult with RESULT_OK (-1) as the
        // position, so the caller gets position -1 plus the list. If a coupon is already flagged,
        // the screen just finishes without setting a new result.
        boolean flag = false;
        for (MKCoupon coupon : couponList) {
            flag |= coupon.isSelect();
        }
        if (!flag) {
            setResult(RESULT_OK, couponList);
        } else {
            finish();
        }
    }
}
