/*
 * Shows a paged list of forum topics found for a keyword from the launching intent. Pages of
 * twenty come from MKBbsCenter.bbsTopicSearch and are added to mData, which MyAdapter renders row
 * by row. Pull-to-refresh starts again at page one, and load-more fetches the next page until a
 * short page marks the last one. A new intent replaces the keyword and restarts the search. An
 * empty result shows a stub view that retries when tapped.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.bbs.MKBbsCenter;
import com.brilelia.lib.business.bbs.MKBbsEsTopicBean;
import com.brilelia.lib.business.bbs.MKBbsTopicSearchResponse;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.listeners.BusinessListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * 搜索结果
 */
public class BbsSearchResultActivity extends BaseFragmentActivity {

    /**
     * Page number sent with the next request. It starts at 1 and rises by one after each
     * successful page, so after two pages it is 3.
     */
    private int offset = 1;
    private static int count = 20;
    /**
     * Set when the last response returned fewer than count topics; load-more then only ends the
     * spinner instead of sending a request.
     */
    private boolean isLastPage = false;
    private MyAdapter myAdapter;
    private List<MKBbsEsTopicBean> mData = new ArrayList<>();
    private View emptyView;
    private String keyword;

    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.vs_empty)
    ViewStub vs_empty;
    @BindView(R.id.tv_search_words)
    TextView tv_search_words;//搜索框

    /**
     * Puts the keyword under the "keyword" extra that onCreate and onNewIntent read back.
     */
    public static void start(Activity activity,String keyword){
        Intent intent = new Intent(activity,BbsSearchResultActivity.class);
        intent.putExtra("keyword",keyword);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_search_result);
        ButterKnife.bind(this);

        keyword = getIntent().getStringExtra("keyword");
        // A blank or missing keyword leaves the search box text unchanged, but the search still
        // runs with that keyword.
        if(!StringUtil.isBlank(keyword)){
            tv_search_words.setText(keyword);
        }

        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        keyword = intent.getStringExtra("keyword");
        if(!StringUtil.isBlank(keyword)){
            tv_search_words.setText(keyword);
        }
        // Going back to page one and emptying the list before the request keeps rows of the old
        // keyword from showing or mixing with the new results.
        offset = 1;
        mData.clear();
        myAdapter.notifyDataSetChanged();

        initData();
    }

    private void initView() {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Page one makes the success handler clear mData before adding, so the refreshed
                // page replaces the list.
                offset = 1;
                initData();
            }

            @Override
            public void onLoadmore() {
                if (!isLastPage) {
                    initData();
                } else {
                    // There are no more pages, so only the load-more animation is stopped.
                    onRefreshComplete();
                }
            }
        });
        springView.setHeader(new UpdateHeader(this, UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        springView.setFooter(new DefaultFooter());

        listView.setAdapter(myAdapter = new MyAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mData directly. Category "1" opens the goods result screen
                // and any other value opens the topic detail screen; each gets the topic id as
                // text.
                if("1".equals(mData.get(position).getCategory())){
                    BbsSearchGoodsResultActivity.start(BbsSearchResultActivity.this, String.valueOf(mData.get(position).getId()));
                }else {
                    BbsDetailActivity.start(BbsSearchResultActivity.this, String.valueOf(mData.get(position).getId()));
                }
            }
        });
    }

    /**
     * 搜所话题
     */
    private void initData() {
        // While isLoading reports a load in progress, the call sends no request, so a refresh or
        // load-more made during it is dropped.
        if (!isLoading()) {
            showLoading(false);
            MKBbsCenter.bbsTopicSearch(keyword, offset, count, new BusinessListener(this) {
                @Override
                public void onSuccess(MKBaseObject mkBaseObject) {
                    super.onSuccess(mkBaseObject);
                    // Clearing only on page one lets later pages append. Clearing here, rather
                    // than before the request, keeps the old rows visible until the new page
                    // arrives.
                    if(offset == 1) {
                        mData.clear();
                    }
                    MKBbsTopicSearchResponse response = (MKBbsTopicSearchResponse)mkBaseObject;
                    if (response.getData() != null) {
                        if (response.getData().getData() != null) {
                            // With count 20, a page of 15 topics sets isLastPage and shows the end
                            // footer, while a page of 20 keeps load-more open; either way offset
                            // moves to the next page.
                            if (response.getData().getData().size() < count) {
                                isLastPage = true;
                                springView.setFooter(new UpdateFooter(BbsSearchResultActivity.this, UiUtils.loadingAnimSrcs));
                            } else {
                                isLastPage = false;
                                springView.setFooter(new DefaultFooter());
                            }
                            offset++;
                            mData.addAll(response.getData().getData());
                        }
                    }
                    // Checked after merging, so an empty later page keeps the earlier rows and the
                    // empty view stays hidden.
                    if (mData.size() == 0) {
                        setEmptyView();
                    } else {
                        hideEmptyView();
                    }
                    onRefreshComplete();
                    myAdapter.notifyDataSetChanged();
                }

                // Errors and failures only stop the spinner; offset and mData stay as they were,
                // so the next call asks for the same page again.
                @Override
                public void onError() {
                    super.onError();
                    onRefreshComplete();
                }

                @Override
                public void onFail(MKBaseObject mkBaseObject) {
                    super.onFail(mkBaseObject);
                    onRefreshComplete();
                }
            });
        }
    }

    private void setEmptyView() {
        if (emptyView == null) {
            // Inflated on the first empty result only, because a ViewStub can be inflated just
            // once; later calls reuse emptyView.
            emptyView = vs_empty.inflate();
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the empty view retries with the current offset and keyword.
                    initData();
                }
            });
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_back, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_search://搜索框
                // Reopens the search screen carrying the current keyword.
                SearchActivity.start(BbsSearchResultActivity.this, 1, keyword, true);
                break;
        }
    }

    private void onRefreshComplete() {
        springView.onFinishFreshAndLoad();
    }

    class MyAdapter extends BaseAdapter {
        LayoutInflater layoutInflater = LayoutInflater.from(BbsSearchResultActivity.this);

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public MKBbsEsTopicBean getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is the topic id, the same value the click handler passes on.
            return getItem(i).getId();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // A recycled row keeps its holder in the view tag, so view ids are looked up only when
            // a row is first inflated.
            if(view == null){
                view = layoutInflater.inflate(R.layout.item_bbs_search_result, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder)view.getTag();
            }
            MKBbsEsTopicBean mkBbsTopicBean = getItem(i);
            // A blank avatar URL loads the default head picture instead, so a recycled row does
            // not keep the previous topic's avatar.
            if(!StringUtil.isBlank(mkBbsTopicBean.getFig())) {
                Glide.with(BbsSearchResultActivity.this).load(mkBbsTopicBean.getFig()).into(viewHolder.ivHead);
            }else{
                Glide.with(BbsSearchResultActivity.this).load(R.drawable.default_headpic).into(viewHolder.ivHead);
            }
            viewHolder.tvTopicAuthor.setText(mkBbsTopicBean.getAuthor());
            // Source, content and title are parsed as HTML. The source label puts a prefix before
            // the type and wraps the type in a font color tag, and the content gets two leading
            // tabs.
            viewHolder.tvTopicComeFrom.setText(Html.fromHtml("来自:<font color=\"#e84664\" >"+mkBbsTopicBean.getType()+"</font>"));
            viewHolder.tvTopicContent.setText(Html.fromHtml("\t\t"+mkBbsTopicBean.getContent()));
            // Fake bold is drawn by the text paint, so the title needs no bold typeface.
            viewHolder.tvTopicTitle.getPaint().setFakeBoldText(true);//加粗
            viewHolder.tvTopicTitle.setText(Html.fromHtml(mkBbsTopicBean.getTitle()));
            viewHolder.tvTopicCreateTime.setText(mkBbsTopicBean.getTimeStr());
            return view;
        }

        class ViewHolder {
            @BindView(R.id.tv_topic_title)
            TextView tvTopicTitle;
            @BindView(R.id.tv_topic_content)
            TextView tvTopicContent;
            @BindView(R.id.iv_head)
            CircleImageView ivHead;
            @BindView(R.id.tv_topic_author)
            TextView tvTopicAuthor;
            @BindView(R.id.tv_topic_create_time)
            TextView tvTopicCreateTime;
            @BindView(R.id.tv_topic_come_from)
            TextView tvTopicComeFrom;


            /**
             * Binds the annotated fields to this row's views; a missing view fails here when the
             * row is inflated.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
