/*
 * Shows the user's collected shops in a paged, pull-to-refresh list with an edit mode for
 * selecting and removing them. fetchData asks MKShopCenter for a page and wraps each shop in a
 * ShopWrap kept in mShops. onEndRequest then rebuilds the Adapter's rows, reports the all-selected
 * state to mListener and stops the SpringView animation. Selection is stored on each ShopWrap; the
 * select-all, check and delete methods all walk mShops. A successful delete drops the selected
 * wrappers and reloads from the first page. isProcessing keeps list loads from overlapping.
 */
package com.belmemex.eshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.lib.multiple.shop.MKShopCenter;
import com.brilelia.lib.multiple.shop.MKShopCollectionListResponse;
import com.brilelia.lib.multiple.shop.detail.MKShopDetail;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.ShopDetailActivity;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.custom.needinflate.CheckButton;
import com.belmemex.eshop.fragment.collect.holder.CollectEmptyHolder;
import com.belmemex.eshop.fragment.collect.model.CollectEmptyData;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopCollectionFragment extends CollectionFragment {

    private static final int LAYOUT = R.layout.fragment_collection;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.progressBar)
    View mProgressBar;

    private Adapter adapter;
    private View mView;
    /**
     * Set when fetchData starts and cleared in onEndRequest. While true, new loads are ignored and
     * deleteSelected only shows a wait toast.
     */
    private boolean isProcessing = false;

    /**
     * The list the adapter copies from: appended to on load-more and cleared on a successful
     * refresh.
     */
    List<ShopWrap> mShops = new ArrayList<>();
    /**
     * Shops asked for per call; a reply shorter than this marks the last page.
     */
    private int pageSize = 15;
    /**
     * A page index, not an item count: it rises by one per non-empty page. After two full pages of
     * 15 it is 2, and the next request asks for page 2.
     */
    private int offset = 0;
    private boolean shopsLastPage = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns it without binding again or
        // refetching. Only the first creation shows the progress bar and loads page 0.
        if (mView == null) {
            mView = inflater.inflate(LAYOUT, container, false);
            ButterKnife.bind(this, mView);
            initView();
            mProgressBar.setVisibility(View.VISIBLE);
            fetchData(false);
        }
        return mView;
    }

    private void initView() {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new UpdateHeader(getActivity(), UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        springView.setFooter(new DefaultFooter());
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                fetchData(false);
            }

            @Override
            public void onLoadmore() {
                // On the last page, a pull-up only ends the animation instead of making a request.
                if (shopsLastPage) {
                    springView.onFinishFreshAndLoad();
                } else {
                    fetchData(true);
                }
            }
        });
        // The Adapter constructor runs buildData while mShops is still empty, so the empty-state
        // row shows until the first reply arrives.
        adapter = new Adapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    private void fetchData(final boolean append) {
        if (!isProcessing) {  //网络请求未结束不开启新请求
            isProcessing = true;
            // A refresh starts from page 0; load-more keeps the current offset.
            if (!append) {
                offset = 0;
            }
            MKShopCenter.getShopCollectionList(offset, pageSize, new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    if (mContext != null) {
                        MKShopCollectionListResponse response = (MKShopCollectionListResponse) baseObject;
                        // The old list is cleared only on success, so a failed refresh keeps the
                        // shops already shown.
                        if(!append){
                            mShops.clear();
                        }
                        // The offset moves only when the page has shops, so an empty reply does
                        // not skip a page.
                        if (response.getData().getShop_list() != null && response.getData().getShop_list().size() != 0) {
                            for (MKShopDetail mkShopDetail : response.getData().getShop_list()) {
                                mShops.add(new ShopWrap(mkShopDetail));
                            }
                            offset++;
                        }
                        // With pageSize 15, a reply of 15 keeps load-more on. A reply of 7, an
                        // empty reply or a null list ends paging and swaps in the UpdateFooter.
                        if (response.getData().getShop_list() == null || response.getData().getShop_list().size() == 0 || response.getData().getShop_list().size() < pageSize) {
                            shopsLastPage = true;
                            springView.setFooter(new UpdateFooter(mContext, UiUtils.loadingAnimSrcs));
                        } else {
                            if(getActivity() != null){
                                shopsLastPage = false;
                                springView.setFooter(new DefaultFooter());
                            }
                        }
                        onEndRequest();
                    }
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    onEndRequest();
                }

                @Override
                public void onError() {
                    onEndRequest();
                }
            });
        }
    }

    /**
     * Runs after every request outcome. The adapter is rebuilt before the all-selected state is
     * reported, and the pull animation stops last.
     */
    protected void onEndRequest() {
        isProcessing = false;
        mProgressBar.setVisibility(View.GONE);
        adapter.buildData();
        onInternalSelectedStateChange();
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onEditStateChange(boolean isEdit) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void selectAll() {
        onSelectAll();
        adapter.notifyDataSetChanged();
    }

    private void deselectAll() {
        onDeselectAll();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void changeSelectedAllState() {
        if (mShops.size() != 0) {
            boolean isAllSelected = isAllSelected();
            if (isAllSelected) {
                deselectAll();
                if (mListener != null) {
                    mListener.onAllSelectedStateChange(false);
                }
            } else {
                selectAll();
                if (mListener != null) {
                    mListener.onAllSelectedStateChange(true);
                }
            }
        }
    }

    @Override
    public void deleteSelected() {
        if (isProcessing) {
            UIUtil.toast(getActivity(), "请稍后");
        }else{
            onDeletedSelected();
        }
    }

    protected void onInternalSelectedStateChange() {
        if (mListener != null) {
            mListener.onAllSelectedStateChange(isAllSelected());
        }
    }

    protected void onSelectAll() {
        for (ShopWrap itemWrap : mShops) {
            itemWrap.setIsSelectedToEdit(true);
        }
    }

    protected void onDeselectAll() {
        for (ShopWrap itemWrap : mShops) {
            itemWrap.setIsSelectedToEdit(false);
        }
    }

    @Override
    public boolean checkSelected() {
        for (ShopWrap itemWrap : mShops) {
            if (itemWrap.isSelectedToEdit()) {
                return true;
            }
        }
        UIUtil.toast(getActivity(), "您未选择任何店铺");
        return false;
    }

    protected void onDeletedSelected() {
        // Shop ids of all selected wrappers, sent in one cancel request.
        List<String> selectedIds = new ArrayList<>();
        for (ShopWrap itemWrap : mShops) {
            if (itemWrap.isSelectedToEdit()) {
                selectedIds.add(itemWrap.getItem().getShop_id());
            }
        }
        if (selectedIds.size() == 0) {
            UIUtil.toast(getActivity(), "您未选择任何店铺");
        } else {
            MKShopCenter.cancelCollectShop(selectedIds, new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    // The index advances only when nothing is removed, so the item that shifts
                    // into slot i is also checked. For flags [true, true, false], the loop removes
                    // twice at 0, then steps past the kept item.
                    for (int i = 0; i < mShops.size();) {
                        if (mShops.get(i).isSelectedToEdit()) {
                            mShops.remove(i);
                        } else {
                            i++;
                        }
                    }
                    onEndRequest();
                    // Reload from page 0 so the page index matches the shortened server list.
                    fetchData(false);
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    onEndRequest();
                }

                @Override
                public void onError() {
                    // The parent's error handling runs first, then the list and animation are
                    // reset as on failure.
                    super.onError();
                    onEndRequest();
                }
            });
        }
    }

    @Override
    public boolean isAllSelected() {
        if (mShops.size() != 0) {
            for (ShopWrap itemWrap : mShops) {
                if (!itemWrap.isSelectedToEdit()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Pairs a shop from the server with its edit-mode selection flag, which starts unselected.
     */
    private class ShopWrap {
        private MKShopDetail item;
        private boolean isSelectedToEdit = false;

        public ShopWrap(MKShopDetail item) {
            this.item = item;
        }

        public MKShopDetail getItem() {
            return item;
        }

        public void setItem(MKShopDetail item) {
            this.item = item;
        }

        public boolean isSelectedToEdit() {
            return isSelectedToEdit;
        }

        public void setIsSelectedToEdit(boolean selectedToEdit) {
            isSelectedToEdit = selectedToEdit;
        }
    }

    /**
     * Row view holder for one ShopWrap; the inherited data field holds the wrapper bound to this
     * row.
     */
    class Holder extends BaseHolder<ShopWrap> {

        @BindView(R.id.image)
        ImageView mImageView;
        @BindView(R.id.name)
        TextView nameView;
        @BindView(R.id.select_lay)
        View mSelectView;
        @BindView(R.id.select_button)
        CheckButton mCheckButton;

        public View getItemView() {
            return itemView;
        }

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mSelectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the bound shop's flag, reports the new all-selected state and rebinds
                    // all rows so the check marks update.
                    if (data != null) {
                        data.setIsSelectedToEdit(!data.isSelectedToEdit());
                        onInternalSelectedStateChange();
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row outside the select area opens the shop's detail page by its
                    // shop id.
                    ShopDetailActivity.start(ShopCollectionFragment.this, data.getItem().getShop_id());
                }
            });
        }

        @Override
        protected void onBind(ShopWrap item) {
            MKShopDetail shop = item.getItem();
            // The placeholder is set before getImage is asked for the 250-size icon.
            mImageView.setImageResource(R.drawable.loading_default_img);
            MKImage.getInstance().getImage(shop.getIcon_url(), MKImage.ImageSize.SIZE_250, mImageView);
            nameView.setText(shop.getShop_name());
            mCheckButton.check(item.isSelectedToEdit());
            // The select control shows only in edit mode; its checked state is set either way.
            mSelectView.setVisibility(isEditState() ? View.VISIBLE : View.GONE);
        }
    }

    private class Adapter extends RecyclerView.Adapter<BaseHolder> {
        /**
         * Holds either every wrapper from mShops or a single CollectEmptyData row, never both.
         */
        private List<Object> collectList = new ArrayList<>();

        public Adapter() {
            buildData();
        }

        /**
         * Copies mShops so the adapter's rows change only when this runs, then notifies the
         * RecyclerView.
         */
        private void buildData() {
            collectList.clear();
            if (mShops != null && mShops.size() > 0) {
                collectList.addAll(mShops);
            } else {
                collectList.add(new CollectEmptyData("还没有收藏的店铺哦"));
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is a shop row and 2 is the empty row; any other object gives -1.
            if (collectList.get(position) instanceof ShopWrap) {
                return 1;
            } else if (collectList.get(position) instanceof CollectEmptyData) {
                return 2;
            } else {
                return -1;
            }
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseHolder holder;
            // Only type 1 builds a shop Holder; every other type gets the empty-row holder.
            if (viewType == 1) {
                holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_shop, parent, false));
            } else {
                holder = new CollectEmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_empty, parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            holder.setData(collectList.get(position));
        }

        @Override
        public int getItemCount() {
            return collectList.size();
        }
    }
}
