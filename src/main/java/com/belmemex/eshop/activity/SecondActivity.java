package com.belmemex.eshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.ChooseBabyBirthFragment;
import com.belmemex.eshop.fragment.FragmentManager;
import com.belmemex.eshop.fragment.ProxyInfoFragment;
import com.belmemex.eshop.fragment.XcyAreaIndexFragment;
import com.belmemex.eshop.fragment.groupbuying.GroupBuyingFragment;
import com.belmemex.eshop.fragment.home.HomeFragmentNewItem;
import com.belmemex.eshop.fragment.messagecenter.MCCouponDetailFragment;
import com.belmemex.eshop.fragment.messagecenter.MessageCenterFragment;

/**
 * 通用的 Fragment 容器：按 frg_type（FragmentManager 里的 FGT_ 代码）显示对应的页面。
 * 页面里再用 changeFgt 换到下一级时，返回键先回到第一个页面。
 */
public class SecondActivity extends BaseFragmentActivity {

    private Fragment rootFragment;

    public static void start(Context context, int frgType) {
        Intent intent = new Intent(context, SecondActivity.class);
        intent.putExtra(FragmentManager.INT_EXTRA, frgType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.lyt_container);
        setContentView(container);

        rootFragment = createFragment(getIntent());
        if (rootFragment == null) {
            finish();
            return;
        }
        changeFgt(rootFragment);
    }

    /**
     * Builds the fragment for the intent's frg_type; the extras the callers put on the intent are
     * handed to it. Returns null for an unknown code.
     */
    private Fragment createFragment(Intent intent) {
        switch (intent.getIntExtra(FragmentManager.INT_EXTRA, 0)) {
            case FragmentManager.FGT_CHOOSE_BIRTH:
                // 领取需填写宝宝生日的优惠券：按券 id 或券码领取
                ChooseBabyBirthFragment chooseBabyBirthFragment = new ChooseBabyBirthFragment();
                if (intent.hasExtra("coupon_id")) {
                    chooseBabyBirthFragment.setCouponId(intent.getLongExtra("coupon_id", 0));
                }
                chooseBabyBirthFragment.setCoupon_code(intent.getStringExtra("coupon_code"));
                chooseBabyBirthFragment.setSalt(intent.getStringExtra("salt"));
                return chooseBabyBirthFragment;
            case FragmentManager.FGT_PROXY_INFO:
                return new ProxyInfoFragment();
            case FragmentManager.FGT_GROUP_BUYING:
                // team_id、product_id、IKEY_THIRD_ID 从 arguments 读
                GroupBuyingFragment groupBuyingFragment = new GroupBuyingFragment();
                groupBuyingFragment.setArguments(intent.getExtras());
                return groupBuyingFragment;
            case FragmentManager.FGT_MESSAGE_CENTER:
                return new MessageCenterFragment();
            case FragmentManager.FGT_MESSAGE_COUPON:
                return MCCouponDetailFragment.getInstance(intent.getStringExtra("couponId"), intent.getStringExtra("couponNo"));
            case FragmentManager.FGT_JSON:
                return HomeFragmentNewItem.newInstance(intent.getStringExtra("targetUrl"), intent.getStringExtra("title"), 0);
            case FragmentManager.FGT_XCY_AREA_INDEX:
                return XcyAreaIndexFragment.newInstance(true);
            default:
                return null;
        }
    }

    public void changeFgt(Fragment fragment) {
        super.changeFragment(R.id.lyt_container, fragment);
    }

    @Override
    public void onBackPressed() {
        if (rootFragment != null && currentFragment != rootFragment) {
            changeFgt(rootFragment);
        } else {
            super.onBackPressed();
        }
    }
}
