/*
 * Chooses which identity screen to show from the launch intent and places it in lyt_container. A
 * settlement flag opens ISecondFragment at once. A "url" extra first fetches withdraw-identify
 * data and then opens ISecondFragment with that url. A "from" extra equal to WITH_DRAW_IDENTIFY
 * fetches the same data and shows a list or empty fragment. Otherwise the user profile decides
 * between list and empty. Each screen is pushed onto the back stack, and back finishes the
 * activity when one entry is left.
 */
package com.belmemex.eshop.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKSaleUserIdentifyResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.userInfo.MKUserInfo;
import com.brilelia.lib.business.user.userInfo.MKUserInfoResponse;
import com.brilelia.lib.utils.UIUtil;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.fragment.identity.IEmptyFragment;
import com.belmemex.eshop.fragment.identity.IListFragment;
import com.belmemex.eshop.fragment.identity.ISecondFragment;
import com.belmemex.eshop.listeners.BusinessListener;

import org.jsoup.helper.StringUtil;

public class IdentifyActivity extends BaseFragmentActivity {
    /**
     * Compared with the intent's "from" extra to detect the withdraw-identity entry path.
     */
    public static final String WITH_DRAW_IDENTIFY = "salerIdentify";
    public TitleBar title_bar;
    /**
     * Set from each successful withdraw-identify reply; it is null until then.
     */
    public MKSaleUserIdentifyResponse.Data withdrawData;
    /**
     * True only for the withdraw entry path; it decides which branch the withdraw-identify reply
     * takes.
     */
    public boolean isWithDrawIdentify = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify);
        title_bar = (TitleBar) findViewById(R.id.title_bar);
        // The checks run in this order, so a settlement flag wins over a url, and a url wins over
        // the "from" extra.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("IKEY_SETTLEMENT_FLAG") != null) {
            ISecondFragment iSecondFragment = new ISecondFragment();
            iSecondFragment.setCode(null);
            changeFgt(iSecondFragment);
        } else if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            getIdentifyData();
        } else if (getIntent().getExtras() != null && TextUtils.equals(WITH_DRAW_IDENTIFY, getIntent().getStringExtra("from"))) {
            isWithDrawIdentify = true;
            getIdentifyData();
        } else {
            initData();
        }
    }

    public void getIdentifyData() {
        showLoading(false);
        MKUserCenter.getWithDrawIdentifyInfo(new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                // The reply may arrive after the activity has started finishing; in that case it
                // is ignored, so no fragment transaction runs.
                if (mContext == null || isFinishing())
                    return;
                MKSaleUserIdentifyResponse response = (MKSaleUserIdentifyResponse) baseObject;
                if (response != null && response.getData() != null) {
                    /*防止回退堆叠*/
                    FragmentManager fm = getSupportFragmentManager();
                    // popBackStack is asynchronous, so the count does not drop inside the loop;
                    // one pop is queued for each entry present at the start.
                    for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                        fm.popBackStack();
                    }

                    withdrawData = response.getData();
                    if (!isWithDrawIdentify) {
                        String url = getIntent().getStringExtra("url");
                        ISecondFragment iSecondFragment = new ISecondFragment();
                        iSecondFragment.setUrl(url);
                        changeFgt(iSecondFragment);
                    } else {
                        // A non-empty real name shows the list with the name and card id;
                        // otherwise the empty-state fragment is shown. Both get the same title.
                        if (!TextUtils.isEmpty(response.getData().getInfo_realname())) {
                            title_bar.setTitle("我的提现实名");
                            IListFragment iListFragment = new IListFragment();
                            iListFragment.setData(response.getData().getInfo_realname(), response.getData().getInfo_cardid_se());
                            changeFgt(iListFragment, null);
                        } else {
                            title_bar.setTitle("我的提现实名");
                            IEmptyFragment iEmptyFragment = new IEmptyFragment();
                            changeFgt(iEmptyFragment, null);
                        }
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                // A toast appears only when the failure carries a non-empty message.
                if (!TextUtils.isEmpty(baseObject.getMsg()))
                    UIUtil.toast(mContext, baseObject.getMsg());
            }
        });
    }

    private void initData() {
        showLoading(false);
        MKUserCenter.getUserInfo(new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKUserInfoResponse response = (MKUserInfoResponse) baseObject;
                // Neither the data nor the user is checked for null before use.
                MKUserInfo user = response.getData().getUser();
                // If either the card id or the real name is null, empty or whitespace, the
                // empty-state fragment is shown.
                if (StringUtil.isBlank(user.getInfo_cardid()) || StringUtil.isBlank(user.getInfo_realname())) {
                    IEmptyFragment iEmptyFragment = new IEmptyFragment();
                    changeFgt(iEmptyFragment, null);
                } else {
                    IListFragment iListFragment = new IListFragment();
                    iListFragment.setData(user.getInfo_realname(), user.getInfo_cardid_se());
                    changeFgt(iListFragment, null);
                }
            }
        });

    }

    public void changeFgt(Fragment fragment) {
        super.changeFragment(R.id.lyt_container, fragment);
    }

    public void changeFgt(Fragment from, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The previous fragment is hidden, not removed, so its view and state stay in memory.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A fragment that is already attached is only shown again; it is not added a second time.
        if (from.isAdded()) {
            transaction.show(from);
        } else {
            transaction.add(R.id.lyt_container, from);
            transaction.show(from);
        }
        transaction.addToBackStack(tag);
        // Allowing state loss keeps the commit from throwing when a network callback lands after
        // the activity's state was saved.
        transaction.commitAllowingStateLoss();
        // Remembered so the next call can hide it.
        currentFragment = from;
    }

    @Override
    public void onBackPressed() {

        FragmentManager fm = getSupportFragmentManager();
        // For example, with one entry a normal back press would pop it and leave an empty
        // container, so the activity finishes instead.
        if (fm.getBackStackEntryCount() == 1) {
            finish();
        } else
            super.onBackPressed();
    }
}
