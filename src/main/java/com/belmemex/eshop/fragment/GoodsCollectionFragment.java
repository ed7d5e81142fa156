/*
 * Shows the user's collected goods in a paged list, and shows "guess you like" recommendation
 * pages once the collection runs out. It also lets the user select goods in edit mode and delete
 * them. fetchGoods fills mGoods, and getGuessYouLikeData fills mGuessYouLikeList.
 * Adapter.buildData flattens both lists into typed rows, and onEndRequest calls it after each
 * goods request. isProcessing lets only one goods fetch run at a time. The spring view's refresh
 * reloads from the first page. Its load-more pages through goods first and then through
 * recommendations, using goodsLastPage and guessLastPage to choose.
 */
package com.belmemex.eshop.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.business.trade.cart.MKCartMarketings;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.custom.needinflate.CheckButton;
import com.belmemex.eshop.fragment.cart.holder.CartGuessYouLikeHolder;
import com.belmemex.eshop.fragment.cart.pojo.CartGuessYouLikeDTO;
import com.belmemex.eshop.fragment.collect.holder.CollectEmptyHolder;
import com.belmemex.eshop.fragment.collect.holder.CollectGuessYouLikeHeadHolder;
import com.belmemex.eshop.fragment.collect.model.CollectEmptyData;
import com.belmemex.eshop.fragment.collect.model.CollectGuessYouLikeHeadData;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.L;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsCollectionFragment extends CollectionFragment {
    /**
     * Wrappers that carry each item's edit-selection flag. They are rebuilt on every successful
     * non-append fetch, so selections are lost on reload.
     */
    private List<ItemWrap> mGoods = new ArrayList<>();
    private List<MKItem> mGuessYouLikeList = new ArrayList<MKItem>();
    /**
     * Set by fetchGoods and cleared by onEndRequest. deleteSelected reads it but never sets it.
     */
    private boolean isProcessing = false;
    /**
     * Page index for the collection request. It is reset to 0 on refresh and advanced only after a
     * non-empty page.
     */
    private int offset = 0;
    private static final int LAYOUT = R.layout.fragment_collection;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.progressBar)
    View mProgressBar;

    private Adapter adapter;

    private boolean goodsLastPage = false;
    /**
     * Starts as true, so load-more requests no recommendations until a goods fetch reaches the
     * last goods page and starts them.
     */
    private boolean guessLastPage = true;

    private View mView;
    /**
     * Recommendation pages are counted from 1. fetchGoods resets the count on refresh, and a
     * first-page recommendation load resets it too.
     */
    private int guessYouLikeOffset = 1;
    /**
     * A goods page with fewer than 15 items ends goods paging.
     */
    private int pageSize = 15;
    @BindView(R.id.iv_goto_top)
    ImageView iv_goto_top;
    /**
     * The back-to-top button appears only when the first visible position is above 16. At position
     * 17 it shows, and at 16 it hides.
     */
    private static final int SHOW_BACK_POSITION = 16;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so binding, adapter setup and listeners happen once, even
        // when onCreateView runs again.
        if (mView == null) {
            mView = inflater.inflate(LAYOUT, container, false);
            ButterKnife.bind(this, mView);
            initView();
            initListener();
            // The progress bar stays visible until the first request reaches onEndRequest.
            mProgressBar.setVisibility(View.VISIBLE);
        }
        return mView;
    }

    private void initListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This cast relies on the LinearLayoutManager that initView installs.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager.findFirstVisibleItemPosition() > SHOW_BACK_POSITION) {
                    iv_goto_top.setVisibility(View.VISIBLE);
                } else {
                    iv_goto_top.setVisibility(View.GONE);
                }
            }
        });

        iv_goto_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    private void initView() {
        adapter = new Adapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        //设置刷新View
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new UpdateHeader(getActivity(), UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        springView.setFooter(new DefaultFooter());
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh reloads the collection from the first page and clears both
                // lists when the reply arrives.
                fetchGoods(false);
            }

            @Override
            public void onLoadmore() {
                // Load-more fetches the next goods page while goods remain. After the last goods
                // page it fetches the next recommendation page. When both are done it only stops
                // the footer animation.
                if (goodsLastPage) {
                    //商品加载完成
                    if (guessLastPage) {
                        //猜你喜欢加载完成
                        springView.onFinishFreshAndLoad();
                    } else {
                        getGuessYouLikeData(false);
                    }

                } else {
                    fetchGoods(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while the fragment is shown. onHiddenChanged covers the case of being shown
        // again without a resume.
        if (!isHidden()) {
            fetchGoods(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            fetchGoods(false);
        }
    }

    @Override
    public void onEditStateChange(boolean state) {
        // Only a rebind is needed, because onBind reads isEditState to show or hide each row's
        // select view.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    private void selectAll() {
        for (ItemWrap itemWrap : mGoods) {
            itemWrap.setIsSelectedToEdit(true);
        }
        adapter.notifyDataSetChanged();
    }

    private void deselectAll() {
        for (ItemWrap itemWrap : mGoods) {
            itemWrap.setIsSelectedToEdit(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void changeSelectedAllState() {
        // With no goods there is nothing to toggle, and the listener is not told anything.
        if (mGoods.size() == 0) return;
        // This is a toggle. If every row is selected, all are cleared. Otherwise all are selected,
        // even when only some were selected before.
        boolean isAllSelected = isAllSelected();
        if (isAllSelected) {
            deselectAll();
            if (mListener != null) mListener.onAllSelectedStateChange(false);
        } else {
            selectAll();
            if (mListener != null) mListener.onAllSelectedStateChange(true);
        }
    }

    @Override
    public boolean checkSelected() {
        // Returns on the first selected row. The toast shows only when no row is selected.
        for (ItemWrap itemWrap : mGoods) {
            if (itemWrap.isSelectedToEdit()) {
                return true;
            }
        }
        UIUtil.toast(getActivity(), "您未选择任何商品");
        return false;
    }

    @Override
    public void deleteSelected() {
        // Refuses to delete while a goods fetch is in flight, since that fetch would replace
        // mGoods.
        if (isProcessing) {
            UIUtil.toast(getActivity(), "请稍后");
            return;
        }
        List<String> selectedIds = new ArrayList<>();
        for (ItemWrap itemWrap : mGoods) {
            if (itemWrap.isSelectedToEdit()) {
                selectedIds.add(itemWrap.getItem().getItem_uid());
            }
        }

        if (selectedIds.size() == 0) {
            UIUtil.toast(getActivity(), "您未选择任何商品");
            return;
        }

        // Copies the uids into a correctly sized array for the delete call.
        String[] ids = new String[selectedIds.size()];
        ids = selectedIds.toArray(ids);
        MKItemCenter.deleteCollect(ids, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject result) {
                // The index advances only when nothing is removed, so neighbouring selected rows
                // are not skipped. Example: [A*, B*, C]. At i=0, A is removed. At i=0 again, B is
                // removed. At i=0, C is kept, i becomes 1 and the loop ends.
                for (int i = 0; i < mGoods.size(); ) {
                    if (mGoods.get(i).isSelectedToEdit()) {
                        mGoods.remove(i);
                    } else {
                        i++;
                    }
                }
                // onEndRequest runs first, so isProcessing is false and the fetchGoods call that
                // follows passes its guard. The shortened list is also shown before the reload
                // answers.
                onEndRequest();
                // Reload from page 0 so the page index matches the shortened server list.
                fetchGoods(false);


            }

            @Override
            public void onFail(MKBaseObject result) {
                // A failed delete leaves mGoods and the selections as they were, and only ends the
                // request.
                super.onFail(result);
                onEndRequest();
            }

            @Override
            public void onError() {
                super.onError();
                onEndRequest();
            }
        });

    }

    private void fetchGoods(final boolean append) {
        // A second call while a request is in flight is dropped, not queued.
        if (isProcessing) {
            return;
        }
        isProcessing = true;
        // A refresh restarts both the goods offset and the recommendation offset.
        if (!append) {
            offset = 0;
            guessYouLikeOffset = 1;
        }
        MKUserCenter.getCollectionList(offset, pageSize, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject result) {
                // When mContext is null, the reply is ignored completely.
                if (mContext == null) {
                    return;
                }
                MKItemListResponse response = (MKItemListResponse) result;
                // Old data is cleared only once a successful reply arrives, so a failed refresh
                // keeps the previous rows on screen.
                if (!append) {
                    mGoods.clear();
                    mGuessYouLikeList.clear();
                }
                // For example, a full first page of 15 items adds 15 rows and moves offset from 0
                // to 1.
                if (response.getData().getItem_list() != null && response.getData().getItem_list().length != 0) {
                    for (MKItem item : response.getData().getItem_list()) {
                        mGoods.add(new ItemWrap(item));
                    }
                    offset++;
                }

                // A page of at least pageSize items means more may exist. A short page, such as 7
                // items, or an empty or null list marks goods as finished and starts
                // recommendations from their first page.
                if (response.getData().getItem_list() != null && response.getData().getItem_list().length != 0 && response.getData().getItem_list().length >= pageSize) {
                    if (getActivity() != null) {
                        goodsLastPage = false;
                        springView.setFooter(new DefaultFooter());
                    }
                } else {
                    goodsLastPage = true;
                    springView.setFooter(new UpdateFooter(mContext, UiUtils.loadingAnimSrcs));
                    //取猜你喜欢数据
                    guessLastPage = true;
                    getGuessYouLikeData(true);

                }
                onEndRequest();
            }

            @Override
            public void onFail(MKBaseObject result) {
                onEndRequest();
            }

            @Override
            public void onError() {
                super.onError();
                onEndRequest();
            }
        });
    }


    //猜你喜欢
    private void getGuessYouLikeData(final boolean isFirst) {
        if (isFirst) guessYouLikeOffset = 1;
        MKItemCenter.getGuessYouLike(guessYouLikeOffset, new BusinessListener(mContext) {

            @Override
            public void onSuccess(MKBaseObject result) {
                super.onSuccess(result);
                MKItemListResponse mkItemListResponse = (MKItemListResponse) result;
                MKItem[] listData = mkItemListResponse.getData().getItem_list();
                // A non-empty page keeps recommendations open and appends them. An empty page
                // marks them finished and keeps the existing ones.
                if (listData != null && listData.length > 0) {
                    guessLastPage = false;
                    springView.setFooter(new DefaultFooter());
                    if (isFirst) {
                        // A first-page load replaces the old recommendations instead of appending
                        // duplicates after a refresh.
                        mGuessYouLikeList.clear();
                    }
                    guessYouLikeOffset++;
                    mGuessYouLikeList.addAll(Arrays.asList(listData));
                    // Rebuilds the rows here because this request does not pass through
                    // onEndRequest.
                    adapter.buildData();

                } else {
                    //猜你喜欢加载完成
                    guessLastPage = true;
                    springView.setFooter(new UpdateFooter(mContext, UiUtils.loadingAnimSrcs));

                }

                // Stops the spring view's refresh and load animation in both cases.
                springView.onFinishFreshAndLoad();


            }

            @Override
            public void onFail(MKBaseObject result) {
                super.onFail(result);
                // After a failure, further load-more calls stop asking for recommendations until
                // the next goods fetch reaches the last goods page.
                guessLastPage = true;
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onError() {
                super.onError();
                guessLastPage = true;
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public boolean isAllSelected() {
        // An empty list counts as not all selected, so the listener is told false after goods are
        // cleared.
        if (mGoods.size() == 0) return false;

        for (ItemWrap itemWrap : mGoods) {
            if (!itemWrap.isSelectedToEdit()) return false;
        }
        return true;
    }

    private void onInternalSelectedStateChange() {
        if (mListener != null) {
            mListener.onAllSelectedStateChange(isAllSelected());
        }
    }

    /**
     * 网络请求的结束工作
     */
    private void onEndRequest() {
        // Clears the in-flight flag, hides the progress bar, rebuilds the rows and reports the
        // all-selected state to the listener. It then stops the spring animation. This runs after
        // every goods request, whether it succeeds, fails or errors.
        isProcessing = false;
        mProgressBar.setVisibility(View.GONE);
        adapter.buildData();
        onInternalSelectedStateChange();
        springView.onFinishFreshAndLoad();
    }


    /**
     * Pairs a collected item with its edit-mode selection flag. The flag starts false.
     */
    private static class ItemWrap {
        MKItem item;
        private boolean isSelectedToEdit = false;

        public ItemWrap(MKItem item) {
            this.item = item;
        }

        public MKItem getItem() {
            return item;
        }

        public void setItem(MKItem item) {
            this.item = item;
        }

        public boolean isSelectedToEdit() {
            return isSelectedToEdit;
        }

        public void setIsSelectedToEdit(boolean isSselectedToEdit) {
            this.isSelectedToEdit = isSselectedToEdit;
        }
    }

    /**
     * Row view for one collected good. As an inner class it reads the fragment's edit state and
     * calls the fragment's adapter.
     */
    class Holder extends BaseHolder<ItemWrap> {
        @BindView(R.id.image)
        ImageView mImageView;
        @BindView(R.id.select_lay)
        View mSelectView;
        @BindView(R.id.select_button)
        CheckButton mCheckButton;
        @BindView(R.id.name)
        TextView mNameView;
        @BindView(R.id.price)
        TextView mPriceView;
        @BindView(R.id.price_origin)
        TextView mOriginPriceView;
        @BindView(R.id.tv_snatch)
        TextView tv_snatch;
        @BindView(R.id.tv_snatch_desc)
        TextView tv_snatch_desc;
        @BindView(R.id.conner_mark)
        ImageView mConnerMarkView;
        @BindView(R.id.snatch_layout_desc)
        LinearLayout snatch_layout_desc;
        @BindView(R.id.tv_state)
        TextView tvState;

        public Holder(View itemView) {
            super(itemView);
            // Draws the market price with a strike-through line.
            mOriginPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mSelectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the selection of this row's wrap and reports the new all-selected
                    // state to the listener. The adapter rows share the same ItemWrap objects, so
                    // a rebind is enough to show the change without rebuilding.
                    data.setIsSelectedToEdit(!data.isSelectedToEdit());
                    onInternalSelectedStateChange();
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onBind(ItemWrap itemWrap) {

            final MKItem mkitem = itemWrap.getItem();
            long price_origin = mkitem.getMarket_price();
            long price = mkitem.getWireless_price();
            // The market price shows only when it is strictly higher than the selling price. For
            // example, 2999 against 1999 shows it, and equal prices hide it. INVISIBLE keeps its
            // space in the layout.
            if (price_origin <= price) {
                mOriginPriceView.setVisibility(View.INVISIBLE);
            } else {
                mOriginPriceView.setVisibility(View.VISIBLE);
                mOriginPriceView.setText("¥" + NumberUtil.getFormatPrice(price_origin));
            }

            // Only an isSoldOut value of 1 shows the state label.
            if (1 == mkitem.getIsSoldOut()) {
                tvState.setVisibility(View.VISIBLE);
            } else {
                tvState.setVisibility(View.GONE);
            }
            // Holders are recycled, so both images are reset first. Otherwise a row without URLs
            // would keep the previous item's pictures.
            mImageView.setImageResource(R.drawable.loading_default_img);
            mConnerMarkView.setImageResource(R.drawable.transparent);

            if (!TextUtils.isEmpty(mkitem.getIcon_url())) {
                MKImage.getInstance().getImage(mkitem.getIcon_url(), null, mImageView);
            }

            // The tag image and the corner icon both load into the corner mark view. When both
            // URLs exist, the corner icon request is issued second.
            if (!TextUtils.isEmpty(mkitem.getTagImg())) {
                MKImage.getInstance().getImage(mkitem.getTagImg(), null, mConnerMarkView);
            }

            if (!TextUtils.isEmpty(mkitem.getCorner_icon_url())) {
                // A corner icon URL, when present, loads into the corner mark view, at SIZE_250.
                MKImage.getInstance().getImage(mkitem.getCorner_icon_url(), MKImage.ImageSize.SIZE_250, mConnerMarkView);
            }
            mNameView.setText(mkitem.getItem_name());
            mPriceView.setText(NumberUtil.getFormatPrice(mkitem.getWireless_price()));

            // Only the first marketing entry is used, and only when the list is non-null and
            // non-empty and that entry is not null.
            if (mkitem.getMarketing_list() != null && !mkitem.getMarketing_list().isEmpty()
                    && mkitem.getMarketing_list().get(0) != null) {
                String codexType = mkitem.getMarketing_list().get(0).getCodexType();
                // parseInt throws on a non-numeric or null codexType. Such an entry hides the
                // marketing row.
                String countryNames;
                try {
                    countryNames = MKCartMarketings.getCodexName(Integer.parseInt(codexType));
                } catch (NumberFormatException e) {
                    countryNames = null;
                }
                // The marketing row shows only when the looked-up name has at least one character.
                // If setting it up throws, the row is hidden instead.
                if (countryNames != null && countryNames.length() >= 1) {
                    try {
                        snatch_layout_desc.setVisibility(View.VISIBLE);
                        tv_snatch.setText(countryNames);
                        tv_snatch_desc.setText(mkitem.getMarketing_list().get(0).getCodexName());
                    } catch (Exception e) {
                        L.e("商品信息出错", e.toString());
                        snatch_layout_desc.setVisibility(View.GONE);
                    }

                } else {
                    snatch_layout_desc.setVisibility(View.GONE);
                }

            } else {
                snatch_layout_desc.setVisibility(View.GONE);
            }

            mCheckButton.check(itemWrap.isSelectedToEdit());
            // Select controls are visible only in edit state. The check mark reflects the wrap's
            // flag either way.
            mSelectView.setVisibility(isEditState() ? View.VISIBLE : View.GONE);


            // Tapping a row opens the detail page for that item's uid. The listener is replaced on
            // every bind, so it always uses the current item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailActivity.start(getActivity(), new PageExtras().setItemUid(mkitem.getItem_uid()));
                }
            });
        }
    }

    /**
     * Flattens goods, the empty placeholder and the recommendation rows into one mixed list that
     * drives the RecyclerView.
     */
    private class Adapter extends RecyclerView.Adapter<BaseHolder> {

        private List<Object> collectList = new ArrayList<>();

        public Adapter() {
            buildData();
        }

        @Override
        public int getItemViewType(int position) {
            Object data = collectList.get(position);
            // Maps row classes to view types 1 to 4. Any other class gets -1, and
            // onCreateViewHolder has no holder for -1.
            return data instanceof ItemWrap ? 1 :
                    (data instanceof CollectEmptyData ? 2 :
                            data instanceof CollectGuessYouLikeHeadData ? 3 :
                                    data instanceof CartGuessYouLikeDTO ? 4 : -1);
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseHolder holder = null;
            switch (viewType) {
                case 1:
                    holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_goods, parent, false));
                    break;
                case 2:
                    holder = new CollectEmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_empty, parent, false));
                    break;
                case 3:
                    holder = new CollectGuessYouLikeHeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.component_guess_you_like_head, parent, false));
                    break;
                case 4:
                    // Each recommendation row holds up to two items side by side.
                    holder = new CartGuessYouLikeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_itemstyle2_guessyoulike, parent, false), parent.getContext());
                    ((CartGuessYouLikeHolder) holder).setPageType(34);

                    break;
                default:
                    break;
            }
            return holder;

        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            holder.setData(collectList.get(position));
        }

        /**
         * Builds the rows in this order: the goods, or one empty placeholder when there are none.
         * If any recommendations exist, a header follows, then pairs of recommendations. For
         * example, 5 recommendations give (5+1)/2 = 3 rows: [0,1], [2,3] and [4].
         */
        private void buildData() {
            collectList.clear();
            if (mGoods != null && mGoods.size() > 0) {
                collectList.addAll(mGoods);
            } else {
                collectList.add(new CollectEmptyData("还没有收藏的商品哦"));
            }
            if (mGuessYouLikeList.size() > 0) {
                collectList.add(new CollectGuessYouLikeHeadData());
                int size = (mGuessYouLikeList.size() + 1) / 2;
                for (int i = 0; i < size; i++) {
                    List<MKItem> itemList = new ArrayList<>();
                    itemList.add(mGuessYouLikeList.get(i * 2));
                    if (i * 2 + 1 < mGuessYouLikeList.size())
                        itemList.add(mGuessYouLikeList.get(i * 2 + 1));
                    collectList.add(new CartGuessYouLikeDTO(itemList));
                }
            }
            // Notifies a full data change, so every visible row is rebound.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return collectList.size();
        }
    }

}
