/*
 * Hosts a two-tab pager with a sliding indicator and a search bar, and starts each tab's data load
 * only when that tab is needed. onCreateView inflates the layout, initView builds the two child
 * fragments once, sizes the indicator bar and binds the pager, and initListener wires the search
 * bar. A page-change listener fetches brand data after a 200 ms delay and category data at once,
 * each only while it is still null. onResume also reloads categories when the list is empty and
 * the host activity reports this fragment's TAG as its current navigation tag.
 */
package com.belmemex.eshop.fragment.classify;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brilelia.lib.BrileliaLib;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.activity.SearchActivity;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.utils.AndroidUtil;

import org.jsoup.helper.StringUtil;

/**
 * @Desc 分类
 */
public class ClassifyFragment extends BaseFragment {

	private View mView;
	/**
	 * Compared in onResume with MainActivity.getNavigationTag() to tell whether this tab is the
	 * one currently shown.
	 */
	public static String TAG = ClassifyFragment.class.getSimpleName();
	private ScrollIndicatorView classify_indicator;
	private ViewPager classify_viewPager;
	private IndicatorViewPager indicatorViewPager;
	/**
	 * Tab labels; getCount uses this length while pages come from itemList by index, so both
	 * arrays must keep the same length and order (0 = categories, 1 = brands).
	 */
	private String[] topList = new String[] {"分类", "品牌"};
	private BaseFragment[] itemList;
	private MyViewPagerAdapter myViewPagerAdapter;
	/**
	 * Height passed to ColorBar, and also subtracted as pixels from the 48dp tab height in
	 * getViewForTab so the tab and bar fit together.
	 */
	private int barHeight = 4;
	private TextView tv_search_words;
	private View llSearch;
	private ClassifyBrandFragment classifyBrandFragment;
	private ClassifySubFragment classifySubFragment;
	private Handler requestHandler = new Handler();
	/**
	 * Posted with a 200 ms delay by the page listener when the brand page is selected and has no
	 * data yet.
	 */
	private Runnable requestRunnable = new Runnable() {
		@Override
		public void run() {
			classifyBrandFragment.syncHttpData();
		}
	};

	public static ClassifyFragment newInstance() {
		return new ClassifyFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_classify, container, false);
		// initView must run before initListener, because the listener is attached to llSearch,
		// which initView looks up.
		initView();
		initListener();
		return mView;
	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		// 搜索
		llSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchActivity.start(mContext);
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	private void initView() {
		classify_indicator = (ScrollIndicatorView) mView.findViewById(R.id.classify_indicator);
		classify_viewPager = (ViewPager) mView.findViewById(R.id.classify_viewPager);
		tv_search_words = (TextView) mView.findViewById(R.id.tv_search_words);
		llSearch = mView.findViewById(R.id.ll_search);
		// The hint from the library is shown only when it is not blank; otherwise the layout's own
		// text stays.
		if (!StringUtil.isBlank(BrileliaLib.getInstance().getSearchwords())) {
			tv_search_words.setText(BrileliaLib.getInstance().getSearchwords());
		}

		// Children are created once per fragment instance, so a recreated view reuses them; the
		// assignments inside the array also fill the fields used by the page listener and
		// onResume.
		if (itemList == null) {
			itemList = new BaseFragment[] {
					classifySubFragment = new ClassifySubFragment(),
					classifyBrandFragment = new ClassifyBrandFragment()
			};
		}
		ColorBar bar = new ColorBar(getActivity(), getActivity().getResources().getColor(R.color.themeColor), barHeight);
		int width = AndroidUtil.getDisplayMetrics(getActivity()).widthPixels;
		// Each page gets an equal share of the screen width, e.g. 1080 px / 2 pages = 540 px.
		bar.setWidth(width / itemList.length);

		classify_indicator.setScrollBar(bar);

		// Selected and unselected colours are the same resource, so tab text keeps one colour
		// while swiping.
		classify_indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(getActivity(),
				R.color.tab_top_unselect, R.color.tab_top_unselect));

		indicatorViewPager = new IndicatorViewPager(classify_indicator, classify_viewPager);
		// The adapter is built with this fragment's child manager.
		myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), getActivity());

		indicatorViewPager.setAdapter(myViewPagerAdapter);
		classify_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// 延时200ms获取数据
				if (position == 1 && classifyBrandFragment.mData == null) {
					requestHandler.postDelayed(requestRunnable, 200);
				}else if (position == 0 && classifySubFragment.categoryList == null) {
					classifySubFragment.syncHttpData();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Needs mContext to be a MainActivity; reloads when the list is null or empty, and only
		// while this tab is the active navigation tab.
		if ((classifySubFragment.categoryList == null || classifySubFragment.categoryList.size() == 0) && TAG.equals(((MainActivity)mContext).getNavigationTag())) {
			classifySubFragment.syncHttpData();
		}
	}

	/**
	 * Inner class so it can read topList, itemList and barHeight from the enclosing fragment.
	 */
	public class MyViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		private LayoutInflater inflate;
		private Context context;

		private int width;

		public MyViewPagerAdapter(FragmentManager fragmentManager, Context context) {
			super(fragmentManager);
			inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			width = AndroidUtil.getDisplayMetrics(context).widthPixels;
			this.context = context;
		}

		@Override
		public int getCount() {
			return topList.length;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = inflate.inflate(R.layout.tab_top, container, false);
			}
			// TODO 这里采用屏幕宽度等分tab. 最好是根据文字大小动态调整
			int xWidth = width / itemList.length;
			TextView textView = (TextView) convertView;
			FrameLayout.LayoutParams lp;
			// 48dp converted to pixels, minus barHeight, leaving room for the indicator bar under
			// the tab.
			lp = new FrameLayout.LayoutParams(xWidth, AndroidUtil.dpToPx(48, context) - barHeight);
			lp.gravity = Gravity.CENTER;
			textView.setLayoutParams(lp);
			textView.setText(topList[position]);
			textView.setTextSize(14);
			textView.setBackgroundColor(getResources().getColor(R.color.white));
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			// Returns the same instances built in initView, so fields such as categoryList and
			// mData survive paging.
			return itemList[position];
		}
	}
}
