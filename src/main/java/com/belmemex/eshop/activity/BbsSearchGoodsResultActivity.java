/*
 * Shows forum content for one content id in goods-material mode and lets the user share the goods
 * of the first item. start passes the id as an extra. onCreate binds the views, sets up the list
 * adapter and share icon, then requests the first page of content. contentData is shared between
 * the load callback and the share click. Sharing does nothing until a non-empty list has loaded,
 * then it fetches share material for that item's goods and picks a share dialog by user type.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.bbs.MKBbsCenter;
import com.brilelia.lib.business.bbs.MKBbsContentItem;
import com.brilelia.lib.business.bbs.MKBbsContentListResponse;
import com.brilelia.lib.business.share.MKShareCenter;
import com.brilelia.lib.business.share.MKShareGoodsMaterialResponse;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.fragment.bbs.BbsHomeAdapter;
import com.belmemex.eshop.listeners.BusinessListener;

import java.util.List;

public class BbsSearchGoodsResultActivity extends BaseFragmentActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;
    /**
     * Passed both as the request type and as the adapter's mode, so both sides use the same value.
     */
    public static final String GOODS_MATERIAL = "goodsMaterial";
    private BbsHomeAdapter bbsHomeAdapter;
    private List<MKBbsContentItem> contentData;
    private String contentId;

    public static void start(Activity activity, String contentId) {
        Intent intent = new Intent(activity, BbsSearchGoodsResultActivity.class);
        intent.putExtra("contentId", contentId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_search_goods_result);
        ButterKnife.bind(this);
        // initView runs first so the adapter exists when the load callback calls updateData.
        initView();
        initData();
    }

    private void initData() {
        showLoading(true);
        contentId = getIntent().getStringExtra("contentId");
        // Requests page 1 with 10 items, and this class never asks for further pages.
        MKBbsCenter.getBbsContent(contentId, 1, 10, GOODS_MATERIAL, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKBbsContentListResponse response = (MKBbsContentListResponse) baseObject;
                // A missing or empty list leaves the adapter untouched and contentData null.
                if (response != null && response.getData() != null) {
                    if (response.getData().getContentList() != null && response.getData().getContentList().getList() != null
                            && response.getData().getContentList().getList().size() > 0) {
                        contentData = response.getData().getContentList().getList();
                        bbsHomeAdapter.updateData(null, contentData, true);
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }

    private void initView() {
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        bbsHomeAdapter = new BbsHomeAdapter(this, GOODS_MATERIAL);
        rvResult.setAdapter(bbsHomeAdapter);
        titleBar.showRightIconfont(getResources().getString(R.string.iconFontShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contentData is only assigned a list with at least one item, so get(0) has an
                // element whenever this branch runs.
                if (contentData != null) {
                    getShareDetail(contentData.get(0).getGoodsinfo_id());
                }
            }
        });
    }

    /**
     * Fetches share material for the product id and opens one of three share views. A user whose
     * getIsSaler() returns 1 gets the saler share with a stored tip. Other users get the dialog
     * with a coupon when the coupon description is non-empty, and the plain share otherwise.
     */
    public void getShareDetail(String productId) {
        // 加载动画显示
        ((BaseFragmentActivity) mContext).showLoading(false);
        // 获取中
        MKShareCenter.goodsMaterialShare(productId, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKShareGoodsMaterialResponse response = (MKShareGoodsMaterialResponse) baseObject;
                // With no data in the response, no share view is shown.
                if (response.getData() != null) {
                    MKShareGoodsMaterialResponse.Data data = response.getData();
                    if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
                        // The stored salerPopTip value defaults to an empty string when it is
                        // absent.
                        showShareSaler(data.getTitle(), data.getDecription(), data.getShareUrl(), data.getImgUrl(), MKStorage.getStringValue("salerPopTip", ""));
                    } else {
                        if (!TextUtils.isEmpty(data.getCouponDesc())) {
                            showMoreDialogWithShare(data.getTitle(), data.getDecription(), data.getShareUrl(), data.getImgUrl(), data.getCouponDesc());
                        } else {
                            showShare(data.getTitle(), data.getDecription(), data.getShareUrl(), data.getImgUrl(), data.getCouponDesc());
                        }
                    }
                }
            }
        });
    }
}
