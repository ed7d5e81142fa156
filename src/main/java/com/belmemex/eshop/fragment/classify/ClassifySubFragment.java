/*
 * Shows top-level shop categories as a vertical list of rows, each of which can expand to reveal a
 * grid of sub-categories. syncHttpData waits until the fragment has a context, checks the network,
 * and requests categories under id "0". On success it stores categoryList and rebuilds every row,
 * each holding a SubViewHolder as its tag. Tapping a row collapses the row recorded in
 * preItemIndex, lazily builds this row's grid adapter, and animates the grid open by changing its
 * height. A grid tap opens the category's link through Nav or falls back to GoodsListActivity.
 * When offline, a view inflated from a ViewStub offers a retry that calls syncHttpData again.
 */
package com.belmemex.eshop.fragment.classify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.classify.Category;
import com.brilelia.lib.business.classify.MKClassifyCenter;
import com.brilelia.lib.business.classify.MKSubcateGetResponse;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.GoodsListActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.custom.ChildGridView;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.UIUtil;
import com.belmemex.eshop.utils.UrlMatcher;

import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * @Desc 分类
 */
public class ClassifySubFragment extends BaseFragment {

    private View mView;
    private LinearLayout ll_container;
    private ViewStub vs_no_network;
    private View noNetwork;
    /**
     * Child index in ll_container of the last row expanded; -1 until the first expand, and left
     * unchanged when a row is collapsed from its own header.
     */
    private int preItemIndex = -1;
    /**
     * Length in milliseconds of both the expand and collapse animations.
     */
    private int duration = 300;
    private float factor = 1.0f;
    private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(factor);
    /**
     * Public so ClassifyFragment can check whether data was loaded; null before the first success,
     * replaced by each successful response.
     */
    public List<Category> categoryList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_classify_sub, container, false);
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initView() {
        vs_no_network = (ViewStub) mView.findViewById(R.id.vs_no_network);
        ll_container = (LinearLayout) mView.findViewById(R.id.ll_container);
    }

    /**
     * 一级分类item
     */
    private void createItemViews() {
        // Clearing first means a repeated fetch replaces rows instead of appending to them, and
        // keeps row i at child index i, which preItemIndex relies on.
        ll_container.removeAllViews();
        for (int i = 0; i < categoryList.size(); i++) {
            Category category = categoryList.get(i);
            // The holder is stored as the view tag so onClick can find another row's holder
            // through ll_container.getChildAt(index).getTag().
            View itemView = View.inflate(mContext, R.layout.item_classify_sub, null);
            SubViewHolder holder = new SubViewHolder(itemView);
            holder.position = i;
            holder.tv_name_cn.setText(category.getCate_name());
            holder.tv_name_cn2.setText(category.getCate_name());
            holder.tv_name_en.setText(category.getEnName());
            holder.tv_name_en2.setText(category.getEnName());
            // DiskCacheStrategy.ALL caches both the source and the resized image on disk.
            Glide.with(mContext).load(category.getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_bg);
            itemView.setTag(holder);
            ll_container.addView(itemView);
        }
    }

    public void syncHttpData() {
        // Not yet attached, e.g. when the parent calls this before the page was created: it tries
        // again every 50 ms until mContext is set.
        if (mContext == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    syncHttpData();
                }
            }, 50);
        } else {
            // netCheck returns true when the network is unavailable, so the request runs only when
            // it is available.
            if (!this.netCheck()) {
                showLoading(false);
                // The sub-categories of id "0" in the response become the top-level rows.
                String categoryId = "0";
                MKClassifyCenter.getClassifyList(categoryId, new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        MKSubcateGetResponse subcateGetResponse = (MKSubcateGetResponse) baseObject;
                        // The list is stored even if the fragment has since lost its context; the
                        // check below then stops before any view is touched.
                        categoryList = subcateGetResponse.getData().getCategory().getSub_categorys();
                        if (mContext == null)
                            return;
                        // A null or empty result leaves any rows already shown as they are.
                        if (categoryList != null && categoryList.size() > 0) {
                            createItemViews();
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
        }
    }

    /**
     * 网络不可用显示
     */
    private void showNetworklessView() {
        UIUtil.toast(getActivity(), getActivity().getResources().getString(R.string.no_network_error));
        if (noNetwork == null) {
            // A ViewStub can inflate only once, so later calls just make the existing view visible
            // again.
            noNetwork = vs_no_network.inflate();
            noNetwork.findViewById(R.id.title_bar).setVisibility(View.GONE);
            noNetwork.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry goes back through netCheck, which hides this view once the network is
                    // back.
                    syncHttpData();
                }
            });
        } else {
            noNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 网络是否可用检查
     *
     */
    private boolean netCheck() {
        if (!BrileliaLib.networkAviliable) {
            showNetworklessView();
            // true means offline, and the no-network view with its toast has already been shown.
            return true;
        }
        if (noNetwork != null) {
            noNetwork.setVisibility(View.GONE);
        }
        return false;
    }

    public class SubViewHolder implements View.OnClickListener {

        @ViewInject(click = true, value = R.id.view_main)
        public View view_main;
        @ViewInject(R.id.tv_name_cn)
        public TextView tv_name_cn;
        @ViewInject(R.id.tv_name_cn2)
        public TextView tv_name_cn2;
        @ViewInject(R.id.tv_name_en)
        public TextView tv_name_en;
        @ViewInject(R.id.tv_name_en2)
        public TextView tv_name_en2;
        @ViewInject(R.id.iv_bg)
        public ImageView iv_bg;
        @ViewInject(R.id.gridView)
        public ChildGridView gridView;
        @ViewInject(R.id.view_grid)
        public View view_grid;
        /**
         * view_main and ll_grid_top are the two ids handled in onClick: expand and collapse.
         */
        @ViewInject(click = true, value = R.id.ll_grid_top)
        public LinearLayout ll_grid_top;

        /**
         * Built on the first expand of this row and kept for later expands.
         */
        public ClassifySubGridAdapter gridAdapter;
        public int position;
        /**
         * Full grid height in pixels; 0 until the first animDown measures it.
         */
        private int orgHeight;
        private Animation animationDown;
        private Animation animationUp;

        public SubViewHolder(View itemView) {
            InjectUtils.injectViews(this, itemView);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 主view
                case R.id.view_main:
                    // 布局收回
                    if (preItemIndex != -1) {
                        // Collapses the previously expanded row first; when it is this same row,
                        // the grid collapses and then expands again.
                        SubViewHolder preHolder = (SubViewHolder) ll_container.getChildAt(preItemIndex).getTag();
                        preHolder.animUp();
                    }
                    // 布局展开
                    if (gridAdapter == null) {
                        final List<Category> categoryItem = categoryList.get(position).getSub_categorys();
                        // The grid lists the sub-categories of this row's first child only; the
                        // adapter gets null when the row has no children.
                        gridAdapter = new ClassifySubGridAdapter(mContext, categoryItem != null && categoryItem.size() > 0 ? categoryItem.get(0).getSub_categorys() : null);
                        gridView.setAdapter(gridAdapter);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // This position is the grid cell, not the row index; it indexes
                                // the same first child's list that fed the adapter.
                                Category category = categoryItem.get(0).getSub_categorys().get(position);
                                long cid = category.getCategory_id();
                                // A non-blank URL link is routed through Nav; anything else opens
                                // the goods list with the name and the id as a string.
                                if (!StringUtil.isBlank(category.getLink()) && UrlMatcher.isUrl(category.getLink())) {
                                    Nav.from(mContext).toUri(category.getLink());
                                } else {
                                    Intent intent = new Intent(mContext, GoodsListActivity.class);
                                    intent.putExtra("cateName", category.getCate_name());
                                    intent.putExtra("cateIds", String.valueOf(cid));
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    }
                    animDown();
                    preItemIndex = position;
                    break;
                // 布局收回
                case R.id.ll_grid_top:
                    animUp();
                    break;
            }
        }

        /**
         * 布局向下展开动画
         */
        public void animDown() {
            // Measured once and cached, so later expands reuse the same target height.
            if (orgHeight == 0) {
                orgHeight = AndroidUtil.getTargetHeight(view_grid);
            }

            ViewGroup.LayoutParams params = view_grid.getLayoutParams();
            // Set to 0 before showing, so the grid grows from nothing rather than flashing at full
            // size.
            params.height = 0;
            view_grid.setLayoutParams(params);
            view_grid.setVisibility(View.VISIBLE);
            if (animationDown == null) {
                animationDown = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        ViewGroup.LayoutParams params = view_grid.getLayoutParams();
                        // Height follows the decelerated time, e.g. orgHeight 600 at
                        // interpolatedTime 0.5 gives 300 px.
                        params.height = (int) (orgHeight * interpolatedTime);
                        view_grid.setLayoutParams(params);
                    }
                };
                animationDown.setInterpolator(decelerateInterpolator);
                animationDown.setDuration(duration);
            }
            view_grid.startAnimation(animationDown);
        }

        /**
         * 布局向上折叠动画
         */
        public void animUp() {
            // Skipped when already collapsed, so collapsing a row twice has no effect.
            if (view_grid.getVisibility() != View.GONE) {
                ViewGroup.LayoutParams params = view_grid.getLayoutParams();
                // Restored to full height first so the shrink starts from the expanded size.
                params.height = orgHeight;
                view_grid.setLayoutParams(params);
                if (animationUp == null) {
                    animationUp = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            ViewGroup.LayoutParams params = view_grid.getLayoutParams();
                            // Shrinks in reverse, e.g. 600 × (1 − 0.25) = 450 px.
                            params.height = (int) (orgHeight * (1.0 - interpolatedTime));
                            view_grid.setLayoutParams(params);
                            if (interpolatedTime == 1) {
                                // Marked GONE at the end so the visibility check above sees the
                                // row as collapsed.
                                view_grid.setVisibility(View.GONE);
                            }
                        }
                    };
                    animationUp.setInterpolator(decelerateInterpolator);
                    animationUp.setDuration(duration);
                }
                view_grid.startAnimation(animationUp);
            }
        }
    }
}
