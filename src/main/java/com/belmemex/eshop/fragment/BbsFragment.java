/*
 * Shows a forum screen where each tab returned by a network request becomes one BbsItemFragment
 * page in a ViewPager, with a scrolling tab indicator above it. onActivityCreated binds the views,
 * installs the indicator over an empty adapter, then asks for the tabs; on success the tab list
 * and page list are refilled and a new adapter is set. tabList is shared by the adapter, the
 * page-change listener, back handling and the retry button, and while it stays null the tabs are
 * requested again. The current tab's href decides moduleType and whether the post button shows,
 * and child pages push search words back through onGetSearchWords.
 */
package com.belmemex.eshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.bbs.MKBbsCenter;
import com.brilelia.lib.business.bbs.MKBbsTabItem;
import com.brilelia.lib.business.bbs.MKBbsTabResponse;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.PostMessageActivity;
import com.belmemex.eshop.activity.SearchActivity;
import com.belmemex.eshop.fragment.bbs.BbsItemFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.UIUtil;
import com.belmemex.eshop.utils.UrlMatcher;

import java.util.ArrayList;
import java.util.List;

public class BbsFragment extends BaseFragment implements BbsItemFragment.SearchWordsListener
{
    /**
     * Substring looked for in a tab's module value; when found the post button is made INVISIBLE,
     * so it keeps its layout space.
     */
    private final static String GOODS_MATERIAL="goodsMaterial";
    public static String TAG = BbsFragment.class.getSimpleName();
    private View mView;
    @BindView(R.id.tv_search_words)
    TextView tv_search_words;
    @BindView(R.id.tab_bbs)
    ScrollIndicatorView tabBbs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private MyViewPagerAdapter viewPagerAdapter;
    /**
     * Kept index-aligned with tabList: entry i is the page for tab i, and the adapter's page count
     * comes from this list.
     */
    List<BbsItemFragment> fragmentList = new ArrayList<BbsItemFragment>();
    /**
     * Null until a request returns a non-empty tab list; initTabData and the retry button only
     * request tabs while it is null.
     */
    private List<MKBbsTabItem> tabList;
    @BindView(R.id.vs_no_network)
    ViewStub vs_no_network;
    private View noNetwork;
    int indicatorViewSelectColorId = R.color.theme_gold;
    int indicatorViewUnSelectColorId = R.color.default_gray_6;
    @BindView(R.id.tv_post_msg)
    TextView tvPostMsg;
    /**
     * Module value parsed from the current tab's href, refreshed on every page change and passed
     * as the "modules" extra when posting.
     */
    private String moduleType;

    public static BbsFragment newInstance()
    {
        return new BbsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is kept because ButterKnife binds it later in onActivityCreated, so
        // the bound fields are null before then.
        mView = inflater.inflate(R.layout.fragment_bbs, container, false);
        return mView;
    }

    @Override
    public void onGetSearchWords(String keywords) {
        tv_search_words.setText(keywords);
        // The tag carries the keywords so the search click can hand them to SearchActivity.
        tv_search_words.setTag(keywords);
    }

    /**
     * Returns true only when it actually moved the pager to the first page; with no tabs or
     * already on page 0 it returns false.
     */
    private boolean backToBbsHome(){

        boolean isBackToBbsHome = false;

        if (tabList != null && tabList.size() > 0){
            if(viewPager.getCurrentItem() != 0){
                viewPager.setCurrentItem(0);
                isBackToBbsHome = true;
            }
        }
        return isBackToBbsHome;
    }

    /**
     * 是否可返回
     */
    public boolean canGoBack(){
        // Not a pure query: when true it has already switched the pager to the first page.
        return backToBbsHome();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Binding must come before initView and initTabData, which both use the bound views.
        ButterKnife.bind(this, mView);
        initView();
        initTabData();
    }

    private void initView()
    {
        // Selected and unselected sizes are equal, so a tab transition changes only the text
        // colour.
        float selectOrUnSelectTextSize = 14;
        tabBbs.setOnTransitionListener(new OnTransitionTextListener().setColor(mContext.getResources().getColor(indicatorViewSelectColorId),
                mContext.getResources().getColor(indicatorViewUnSelectColorId)).setSize(selectOrUnSelectTextSize, selectOrUnSelectTextSize));
        tabBbs.setScrollBar(new ColorBar(mContext, mContext.getResources().getColor(indicatorViewSelectColorId), 3));

        // 对ViewPager的设置
        indicatorViewPager = new IndicatorViewPager(tabBbs, viewPager);
        // This first adapter is built while fragmentList is still empty, so the pager has no pages
        // until the tabs arrive.
        viewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), getActivity());
        indicatorViewPager.setAdapter(viewPagerAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {

            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Reads tabList by page index; pages exist only after tabList has been filled, so
                // the index is in range.
                String currentItemTab=tabList.get(currentItem).getHref();
                moduleType= UrlMatcher.UrlCutUtil.obtainParamSecond(currentItemTab,"module/.*");
                if (!TextUtils.isEmpty(moduleType)&&moduleType.contains(GOODS_MATERIAL)){
                    tvPostMsg.setVisibility(View.INVISIBLE);
                }else {
                    tvPostMsg.setVisibility(View.VISIBLE);
                }
                // Page 0 is skipped here; any other page still flagged firstLoad gets
                // initData(true) when selected, e.g. opening tab 2 calls
                // fragmentList.get(2).initData(true).
                if (currentItem!=0&&fragmentList.get(currentItem).firstLoad){
                    fragmentList.get(currentItem).initData(true);
                }
            }
        });
    }

    private void initTabData()
    {
        // netCheck returns true when offline, so the request is made only when online and no tabs
        // have been loaded yet.
        if (!netCheck()&&tabList == null)
        {
            MKBbsCenter.getBbsTab(new BusinessListener(mContext)
            {
                @Override
                public void onSuccess(MKBaseObject baseObject)
                {
                    super.onSuccess(baseObject);
                    // A forum left before its tabs came builds no pages; they are asked for again
                    // when it is opened anew.
                    if (!isAdded()) {
                        return;
                    }

                    MKBbsTabResponse response = (MKBbsTabResponse) baseObject;

                    // A null response or an empty list only shows a toast and leaves tabList null,
                    // so a later call requests again.
                    if (response != null && response.getData() != null && response.getData().getPageTabList() != null && response.getData().getPageTabList().size() != 0)
                    {
                        tabList = response.getData().getPageTabList();
                        if (tabList != null && tabList.size() > 0)
                        {
                            // Cleared before refilling so page i keeps matching tab i of the new
                            // list.
                            fragmentList.clear();
                            for (int i = 0; i < tabList.size(); i++)
                            {
                                fragmentList.add(BbsItemFragment.newInstance(tabList.get(i).getHref(),i,BbsFragment.this));
                            }
                            // The first tab is the one showing after the adapter swap, so the post
                            // button is set from it here rather than from the page-change
                            // listener.
                            moduleType= UrlMatcher.UrlCutUtil.obtainParamSecond(tabList.get(0).getHref(),"module/.*");
                            if (!TextUtils.isEmpty(moduleType)&&moduleType.contains(GOODS_MATERIAL)){
                                tvPostMsg.setVisibility(View.INVISIBLE);
                            }else {
                                tvPostMsg.setVisibility(View.VISIBLE);
                            }
                            // A new adapter is set instead of reusing the old one, since
                            // getItemPosition reports pages as unchanged and the old adapter would
                            // keep its empty state.
                            viewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), getActivity());
                            indicatorViewPager.setAdapter(viewPagerAdapter);
                            indicatorViewPager.notifyDataSetChanged();
                            // The limit equals the page count, so with 5 tabs up to 5 pages on
                            // each side stay alive and every page keeps its state.
                            viewPager.setOffscreenPageLimit(fragmentList.size());
                        }
                    } else
                        UIUtil.toast(mContext, "暂无数据");

                }

                @Override
                public void onFail(MKBaseObject baseObject)
                {
                    // Failure and error only run the base listener; tabList stays null so the
                    // retry button can request again.
                    super.onFail(baseObject);
                }

                @Override
                public void onError()
                {
                    super.onError();
                }

            });
        }
    }

    private void showNetworklessView()
    {
        // The toast is shown on every offline check, not only the first.
        UIUtil.toast(getActivity(), getActivity().getResources().getString(R.string.no_network_error));

        // A ViewStub can be inflated only once, so later calls just make the inflated view visible
        // again.
        if(noNetwork == null)
        {
            noNetwork = vs_no_network.inflate();
            noNetwork.findViewById(R.id.title_bar).setVisibility(View.GONE);
            noNetwork.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Retry goes through initTabData, which checks the network again and does
                    // nothing once tabs exist.
                    if(tabList==null)
                    {
                        initTabData();
                    }
                }
            });
        }else{
            noNetwork.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Returns true when offline; when online it hides any networkless view left from an earlier
     * check.
     */
    private boolean netCheck(){
        boolean nonetwork=false;
        if(!BrileliaLib.networkAviliable)
        {
            showNetworklessView();
            nonetwork= true;
        }else{
            if(noNetwork!=null) {
                noNetwork.setVisibility(View.GONE);
            }
        }
        return nonetwork;
    }
    @OnClick({R.id.ll_search, R.id.tv_post_msg})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_search:
                // The tag is null until a child page has reported search words.
                SearchActivity.start(getContext(), 1, (String) tv_search_words.getTag(), false);
                break;
            case R.id.tv_post_msg:
                // moduleType belongs to the tab selected last.
                startPostMessageActivity(moduleType);
                break;
            default:
                break;
        }
    }

    private void startPostMessageActivity(String modules) {
        startActivity(new Intent(mContext,PostMessageActivity.class).putExtra("modules",modules));
    }

    /**
     * Inner class so it reads the fragment's fragmentList and tabList directly; both must stay
     * index-aligned for titles and pages to match.
     */
    class
    MyViewPagerAdapter extends  IndicatorViewPager.IndicatorFragmentPagerAdapter
{
    private LayoutInflater inflate;
    private int padding;

    public MyViewPagerAdapter(FragmentManager fragmentManager, Context context) 
    {
        super(fragmentManager);
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 20dp added to each tab's measured text width to size the tab.
        padding = AndroidUtil.dpToPx(20,context);
    }

    @Override
    public int getCount() 
    {
        return fragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) 
    {
        if (convertView == null) 
        {
            convertView = inflate.inflate(R.layout.tab_top, container, false);
        }

        TextView textView = (TextView) convertView;
        // Title taken from tabList at the same index as the page in fragmentList.
        textView.setText(tabList.get(position).getTitle());

        int witdh = getTextWidth(textView);
        textView.setWidth(padding + witdh);

        return convertView;
    }

    @Override
    public int getItemPosition(Object object) 
    {
        // With POSITION_UNCHANGED the pager keeps every page it already holds when notified of
        // changes.
        return PagerAdapter.POSITION_UNCHANGED;
    }

    @Override
    public Fragment getFragmentForPage(int position) 
    {
        return fragmentList.get(position);
    }

    private int getTextWidth(TextView textView)
    {
        int width = 0;
        if (textView != null) 
        {
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            // 获取文字宽度
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Adding bounds.left to the width gives the text's right edge from the drawing origin,
            // so any left offset of the glyphs is counted.
            width = bounds.left + bounds.width();

        }
        return width;
    }
}
}
