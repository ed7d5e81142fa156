/*
 * Shows the materials posted for one goods item in two tabs, all materials and the user's own. A
 * horizontal header list selects the tab and a vertical list shows that tab's items. initData
 * fetches both lists in one request, updates the header counts, and then shows either the selected
 * list or an empty view. Users can publish or edit a material in PublishMaterialActivity, delete
 * one through a confirmation dialog, or pull to refresh. A successful delete, a RESULT_OK return
 * carrying GOODS_MATERIAL_REQUEST_CODE, and a tap on the empty view all reload through initData.
 */
package com.belmemex.eshop.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.bbs.MKBbsContentItem;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKGoodsMaterialInfoResponse;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.GoodsMaterialHeadAdapter;
import com.belmemex.eshop.fragment.bbs.BbsHomeAdapter;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles every click on the publish button, the empty view and both dialog buttons in one onClick
 * method that switches on view id.
 */
public class GoodsMaterialActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * onActivityResult reloads only when the returning request code equals this value and the
     * result is RESULT_OK.
     */
    public static final int GOODS_MATERIAL_REQUEST_CODE = 100;
    /**
     * Passed to BbsHomeAdapter to select its goods-material mode.
     */
    public static final String GOODS_MATERIAL = "goodsMaterial";

    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.ll_publish_material)
    LinearLayout ll_publish_material;
    @BindView(R.id.rl_empty_view)
    View rlEmptyView;

    private GoodsMaterialHeadAdapter goodsMaterialHeadAdapter;
    private BbsHomeAdapter bbsHomeAdapter;

    /**
     * A value of 0 means the all-materials tab and any other value means the user's own tab. The
     * field starts at 0, which matches the category set in initView.
     */
    private int selectPosition;
    /**
     * myMaterial and allMaterial cache the last successful response. They stay null until then,
     * and onSelect switches tabs from them without a new request.
     */
    private List<MKBbsContentItem> myMaterial;
    private List<MKBbsContentItem> allMaterial;

    /**
     * Built lazily on first use and reused for later deletes.
     */
    private Dialog deleteMaterialDialog;
    /**
     * Set by onDelete just before the dialog opens, and read when the user confirms with
     * method_two.
     */
    private String deleteMaterialId;
    private String item_id;

    /**
     * productImg and productName are stored as extras only so they can be read back from the
     * intent and passed on when opening PublishMaterialActivity.
     */
    public static void start(Context context, String item_id, String imgUrl, String goodName) {
        Intent intent = new Intent(context, GoodsMaterialActivity.class);
        intent.putExtra("item_id", item_id);
        intent.putExtra("productImg", imgUrl);
        intent.putExtra("productName", goodName);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_material);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        item_id = getIntent().getStringExtra("item_id");
        initView();
        initListener();
        // initView creates both adapters, and initListener registers listeners on them, so
        // swapping those two calls would dereference null adapters. initData runs last so its
        // callback can use the adapters.
        initData();
    }

    private void initData() {
        showLoading(false);
        MKItemCenter.getGoodsMaterialInfo(item_id, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                // The pull-to-refresh animation is stopped in onSuccess, onFail and onError alike.
                springView.onFinishFreshAndLoad();
                MKGoodsMaterialInfoResponse response = (MKGoodsMaterialInfoResponse) baseObject;
                if (response != null && response.getData() != null) {
                    myMaterial = response.getData().getMyMaterial();
                    allMaterial = response.getData().getAllMaterial();
                    // A null list counts as zero items. For example, a null allMaterial with three
                    // items in myMaterial gives setMaterialNum(0, 3).
                    int allMaterialNum = allMaterial == null ? 0 : allMaterial.size();
                    int myMaterialNum = myMaterial == null ? 0 : myMaterial.size();
                    goodsMaterialHeadAdapter.setMaterialNum(allMaterialNum, myMaterialNum);
                    // The selected tab decides which list to show. A null or empty list shows the
                    // empty view, and only a non-empty list replaces the adapter's data.
                    if (selectPosition == 0) {
                        if (allMaterial == null || allMaterial.size() <= 0) {
                            rlEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            rlEmptyView.setVisibility(View.GONE);
                            bbsHomeAdapter.updateData(null, allMaterial, true);
                        }
                    } else {
                        if (myMaterial == null || myMaterial.size() <= 0) {
                            rlEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            rlEmptyView.setVisibility(View.GONE);
                            bbsHomeAdapter.updateData(null, myMaterial, true);
                        }
                    }
                } else {
                    // A null response or null data counts as empty and shows the empty view.
                    rlEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onError() {
                super.onError();
                springView.onFinishFreshAndLoad();
            }
        });
    }

    private void initListener() {
        bbsHomeAdapter.setGoodsMaterialOptionListener(new BbsHomeAdapter.GoodsMaterialOptionListener() {
            @Override
            public void onEdit(String materialId, List<String> imgList, String title) {
                // The cast requires the adapter to pass an ArrayList. Any other List
                // implementation would throw ClassCastException here.
                PublishMaterialActivity.startForResult(GoodsMaterialActivity.this, materialId, (ArrayList<String>) imgList, title,
                        item_id, getIntent().getStringExtra("productImg"), getIntent().getStringExtra("productName"));
            }

            @Override
            public void onDelete(String materialId) {
                deleteMaterialId = materialId;
                showDeleteMaterialDialog();
            }
        });
        goodsMaterialHeadAdapter.setListener(new GoodsMaterialHeadAdapter.GoodsMaterialHeadListener() {
            @Override
            public void onSelect(int position) {
                // Updates the selection in both adapters, then shows the cached list for that tab.
                // No network request is made.
                selectPosition = position;
                goodsMaterialHeadAdapter.setSelectPosition(position);
                bbsHomeAdapter.setMaterialCategory(selectPosition);
                if (position == 0) {
                    if (allMaterial == null || allMaterial.size() == 0) {
                        rlEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        rlEmptyView.setVisibility(View.GONE);
                        bbsHomeAdapter.updateData(null, allMaterial, true);
                    }
                } else {
                    if (myMaterial == null || myMaterial.size() == 0) {
                        rlEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        rlEmptyView.setVisibility(View.GONE);
                        bbsHomeAdapter.updateData(null, myMaterial, true);
                    }
                }
            }
        });
        ll_publish_material.setOnClickListener(this);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Reloads, and also posts a stop of the refresh animation 5 seconds later so the
                // header stops even if no callback arrives. When the request does finish,
                // onFinishFreshAndLoad may therefore run twice.
                initData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefreshComplete();
                    }
                }, 5 * 1000);
            }

            @Override
            public void onLoadmore() {
                // There is no paging, so a load-more gesture ends immediately.
                springView.onFinishFreshAndLoad();
            }
        });
        // Tapping the empty view retries the load.
        rlEmptyView.setOnClickListener(this);
    }

    private void showDeleteMaterialDialog() {
        // The dialog is built only once, and later calls just show it again.
        if (deleteMaterialDialog == null) {
            deleteMaterialDialog = new Dialog(mContext, R.style.DialogStyleShow);
            View viewToLoad = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose, null);
            TextView tips = ((TextView) viewToLoad.findViewById(R.id.pay_type_label));
            tips.setText("是否删除此素材");
            deleteMaterialDialog.setContentView(viewToLoad);
            deleteMaterialDialog.setCancelable(true);
            deleteMaterialDialog.setCanceledOnTouchOutside(true);
            // Looked up on the dialog, which works only because setContentView has already
            // attached the inflated layout.
            Button buttonOne = (Button) deleteMaterialDialog.findViewById(R.id.method_one);
            Button buttonTwo = (Button) deleteMaterialDialog.findViewById(R.id.method_two);
            buttonTwo.setText("删除");
            buttonTwo.setTextColor(getResources().getColor(R.color.theme_red));
            // Both buttons route to this activity's onClick. method_one only dismisses the dialog,
            // and method_two runs the delete.
            buttonOne.setOnClickListener(this);
            buttonTwo.setOnClickListener(this);
        }
        deleteMaterialDialog.show();
    }

    private void initView() {
        rvHead.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        goodsMaterialHeadAdapter = new GoodsMaterialHeadAdapter(mContext);
        rvHead.setAdapter(goodsMaterialHeadAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        bbsHomeAdapter = new BbsHomeAdapter(this, GOODS_MATERIAL);
        bbsHomeAdapter.setHasNoMoreView(true);
        bbsHomeAdapter.setMaterialCategory(0);//默认是全部素材
        rvContent.setAdapter(bbsHomeAdapter);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.TOP);
        springView.setHeader(new UpdateHeader(mContext, UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning publish or edit screen triggers a reload only on RESULT_OK with the matching
        // request code. Other results leave the lists unchanged.
        if (requestCode == GOODS_MATERIAL_REQUEST_CODE && resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_publish_material:
                PublishMaterialActivity.startForResult(this, item_id, getIntent().getStringExtra("productImg"), getIntent().getStringExtra("productName"));
                break;
            case R.id.method_one:
                deleteMaterialDialog.dismiss();
                break;
            case R.id.method_two:
                deleteMaterialDialog.dismiss();
                // Deletes the material chosen in onDelete, using deleteMaterialId.
                showLoading(false);
                MKItemCenter.deleteGoodsMaterialInfo(deleteMaterialId, new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        // Reloading after a delete refetches both lists, so the counts and the
                        // shown tab update together.
                        initData();
                    }

                    @Override
                    public void onFail(MKBaseObject baseObject) {
                        super.onFail(baseObject);
                        // On failure a toast shows the response code, and the lists are left as
                        // they were.
                        UIUtil.toast(mContext, baseObject.getCode());
                    }
                });
                break;
            case R.id.rl_empty_view:
                initData();
                break;
            default:
                break;
        }
    }

    private void onRefreshComplete() {
        // Null-checked because this method runs from a delayed Runnable 5 seconds after the
        // refresh started.
        if (springView != null) {
            springView.onFinishFreshAndLoad();
        }
    }
}
