/*
 * Shows a horizontal row of suggested related items on the detail screen, or hides this section
 * when the suggestion list is null or empty. onBindView relies on rv_recommend_items, which is set
 * only once onCreatedView has bound the inflated layout. The first non-empty bind installs the
 * layout manager, a spacing decoration and the adapter. Later binds only pass the new list to that
 * adapter.
 */
package com.belmemex.eshop.controller.detail;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.item.get.MKItemSuggest;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.adapter.RecommendAdapter;

public class DetailExtraController extends DetailBaseController<MKItemSuggest> {

	private RecommendAdapter recommendAdapter;
	
	public DetailExtraController(DetailActivity context) {
		super(context);
		// Kept so onBindView can read the spacing dimension from resources.
		mContext = context;

	}
	Context mContext;

	@BindView(R.id.rv_recommend_items)
	RecyclerView rv_recommend_items;
	
	@Override
	protected int resLayoutId() {
		return R.layout.activity_detail_item_extra;
	}

	@Override
	protected void onCreatedView(View view) {
		ButterKnife.bind(this, view);
	}

	@Override
	protected void onBindView(final MKItemSuggest data) {
		// A null suggestion, a null list and an empty list all hide the whole section and skip any
		// adapter work.
		if (data == null || data.getRelation_item_list() == null || data.getRelation_item_list().size() == 0) {
			getView().setVisibility(View.GONE);
			return;
		}

		// Setup runs only once, because calling addItemDecoration again would stack another offset
		// on each item.
		if (recommendAdapter == null) {
			RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
			rv_recommend_items.setLayoutManager(layoutManager);
			// getDimension returns pixels as a float, so the cast truncates it. For example,
			// 8.75px becomes 8.
			final int interval= (int) mContext.getResources().getDimension(R.dimen.item_horizontalListView_interval8);
			rv_recommend_items.addItemDecoration(new RecyclerView.ItemDecoration() {
				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					// The last item also gets spacing on its right edge
					if (parent.getChildAdapterPosition(view) == data.getRelation_item_list().size() - 1) {
						outRect.set(interval, interval, interval, interval);
					}else
						if (parent.getChildAdapterPosition(view) == 0){
							// Each item except the last gets left, top and bottom spacing but no
							// right spacing. With three items and an interval of 8, positions 0
							// and 1 get (8,8,0,8) and position 2 gets (8,8,8,8), giving 8-pixel
							// gaps between items and at both ends.
							outRect.set(interval, interval, 0, interval);
						}else {
						outRect.set(interval, interval, 0, interval);
					}
				}
			});
			recommendAdapter = new RecommendAdapter(getActivity(), data.getRelation_item_list());
			rv_recommend_items.setAdapter(recommendAdapter);
		} else {
			// Reuses the existing adapter and decoration and hands over only the new list.
			recommendAdapter.update(data.getRelation_item_list());
		}

	}
}
