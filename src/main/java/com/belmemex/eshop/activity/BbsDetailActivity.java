/*
 * Shows one forum post by its contentId: it loads the post detail, the related goods and a paged
 * comment list through MKBbsCenter, and feeds all three into one comment adapter. It also drives
 * like, reply and share actions from a bottom bar. initData fetches the post and restarts comment
 * paging at page 1, while getCommentData advances pageIndex after each successful page and sets
 * isLastPage by comparing the adapter's item count with the server total. The backBbs flag decides
 * whether sending replies to the post here or hands off to the adapter to reply to a comment, and
 * backEtType resets it together with the input hint. A global layout listener watches the visible
 * window height to notice the keyboard closing, and inputMethodShowing lets a touch outside the
 * input bar dismiss it.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.bbs.BbsBasic;
import com.brilelia.lib.business.bbs.BbsCommentItem;
import com.brilelia.lib.business.bbs.MKBbsBasicResponse;
import com.brilelia.lib.business.bbs.MKBbsCenter;
import com.brilelia.lib.business.bbs.MKBbsCommentMainResponse;
import com.brilelia.lib.business.bbs.MKBbsLikeResponse;
import com.brilelia.lib.business.bbs.MKCommentListResponse;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.business.share.ShareInfo;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.uikit.component.IconFontTextView;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.BbsDetailCommentAdapter;
import com.belmemex.eshop.adapter.MetaHelper;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.event.BbsReplyEvent;
import com.belmemex.eshop.fragment.BbsFragment;
import com.belmemex.eshop.listeners.BaseTextWatcher;
import com.belmemex.eshop.listeners.BbsLikeListener;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.RootViewUtil;
import com.belmemex.eshop.utils.SceneAnimation;
import com.belmemex.eshop.utils.UIUtil;

import java.util.List;
import java.util.Map;

public class BbsDetailActivity extends BaseFragmentActivity {
    /**
     * Value of the "module" extra that keeps the title bar's default back behaviour instead of
     * jumping to the forum tab of MainActivity, as checked in initView.
     */
    public static final String GOODS_MATERIAL = "goodsMaterial";
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.icon_write)
    IconFontTextView icon_write;
    @BindView(R.id.iv_loading_view)
    ImageView iv_loading_view;
    @BindView(R.id.loading_or_nonet_layout)
    RelativeLayout loading_or_nonet_layout;
    @BindView(R.id.nonet_text)
    TextView nonet_text;
    @BindView(R.id.bottom_layout)
    ConstraintLayout bottom_layout;
    @BindView(R.id.ll_write)
    LinearLayout ll_write;
    @BindView(R.id.et_write)
    public EditText et_write;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;//评论recyclerview
    @BindView(R.id.bottom_option_layout)
    ConstraintLayout bottomOptionLayout;

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;//评论数量
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;//点赞数量
    @BindView(R.id.icon_praise)
    IconFontTextView iconPraise;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_praise_point)
    TextView tvPraisePoint;

    @BindView(R.id.springview)
    SpringView springView;//下拉刷新控件

    private BbsBasic bbsBasic;
    private BbsDetailCommentAdapter bbsDetailCommentAdapter;
    /**
     * Recomputed after each successful comment page by comparing the adapter count with the server
     * total; onLoadmore reads it to stop asking for more pages.
     */
    private boolean isLastPage = false;

    /**
     * 1-based number of the next comment page to request. getCommentData(true) resets it to 1, and
     * each successful load increments it; for example, after a refresh loads page 1 it becomes 2,
     * so the next load-more asks for page 2.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Created only when the network is available in onCreate and otherwise stays null, which is
     * why onDestroy and hideWebViewLoading check it before use.
     */
    private SceneAnimation sceneAnimation;
    /**
     * Set by showInputMethod and cleared by hideInputMethod or by the layout listener;
     * dispatchTouchEvent only intercepts taps while it is true.
     */
    public boolean inputMethodShowing;// 键盘是否正在显示
    /**
     * backEtType sets it to true and commentToSomebody sets it to false; the send button branches
     * on it.
     */
    public boolean backBbs; //是否回复帖子（否则回复评论）
    /**
     * Last recorded visible window height in pixels, 0 until the first layout pass; the keyboard
     * detector compares each new height against it.
     */
    private int rootViewVisibleHeight;

    /**
     * The message "what" that mHandler treats as page meta being ready; any other value hides the
     * share icon.
     */
    public static final int HTMLLOADOK = 1;
    /**
     * Created in initView. A message with what HTMLLOADOK must carry a Map<String, String> of meta
     * values in obj, because handleMessage casts it without checking.
     */
    public Handler mHandler;
    public String contentId;

    /**
     * Opens the detail screen for a post and records a Countly track view for its id; without a
     * module extra, the title bar's back action goes to the forum tab.
     */
    public static void start(Activity activity, String contentId) {
        Intent intent = new Intent(activity, BbsDetailActivity.class);
        intent.putExtra("contentId", contentId);
        activity.startActivity(intent);
        CountlyUtil.recordTrackView(25, contentId);

    }

    /**
     * Same as the two-argument start, but also passes module; passing GOODS_MATERIAL keeps the
     * default back behaviour.
     */
    public static void start(Activity activity, String contentId, String module) {
        Intent intent = new Intent(activity, BbsDetailActivity.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("module", module);// 设置特殊参数，把module传到下个页面的时候判断用
        activity.startActivity(intent);
        CountlyUtil.recordTrackView(25, contentId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        contentId = intent.getStringExtra("contentId");
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_detail);
        ButterKnife.bind(this);
        initEventBus(this);
        // With no network at start, both bottom bars are hidden and the overlay keeps its
        // no-network text; otherwise the text is hidden and a ten-frame loading animation is built
        // on the overlay image.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            bottom_layout.setVisibility(View.GONE);
            bottomOptionLayout.setVisibility(View.GONE);
            // Even an empty listener makes the overlay clickable, so taps stop at it instead of
            // reaching the views beneath.
            loading_or_nonet_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            nonet_text.setVisibility(View.GONE);
            iv_loading_view.setImageDrawable(null);
            sceneAnimation = new SceneAnimation(iv_loading_view,
                    new int[]{R.drawable.webview_loading1, R.drawable.webview_loading2, R.drawable.webview_loading3,
                            R.drawable.webview_loading4, R.drawable.webview_loading5, R.drawable.webview_loading6,
                            R.drawable.webview_loading7, R.drawable.webview_loading8, R.drawable.webview_loading9,
                            R.drawable.webview_loading10}, 100);
        }
        initView();
        initListener();
        // contentId has to be read before initData, which requests the post and the first comment
        // page with it.
        contentId = getIntent().getStringExtra("contentId");
        initData();
        initCommentData();

    }

    private void initListener() {

        // Shows the pencil icon only while the input is empty, so it acts as a placeholder; the
        // test uses untrimmed text, so typing only spaces already hides it.
        et_write.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    icon_write.setVisibility(View.VISIBLE);
                } else {
                    icon_write.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Pull-down reloads the post and comment page 1 through initData; pull-up fetches the next
     * page unless isLastPage is set. The adapter is bound to the contentId current at this point.
     */
    private void initCommentData() {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadmore() {
                if (isLastPage) {
                    UIUtil.toast(mContext, "暂时没有更多回复了");
                    // No request is made on this path, so no callback would end the footer
                    // animation; it has to be finished here.
                    onRefreshComplete();
                } else {
                    getCommentData(false);
                }
            }
        });
        springView.setHeader(new UpdateHeader(this, UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        springView.setFooter(new DefaultFooter());
        bbsDetailCommentAdapter = new BbsDetailCommentAdapter(this, contentId);
        rv_comment.setLayoutManager(new LinearLayoutManager(this));
        rv_comment.setNestedScrollingEnabled(false);
        rv_comment.setAdapter(bbsDetailCommentAdapter);

    }

    /**
     * Returns true when the user is not logged in, after starting LoginActivity with this class's
     * simple name; the sense is inverted, so callers continue only when it returns false.
     */
    public boolean checkLogin() {
        boolean needLogin = false;
        if (!MKUserCenter.isLogin()) {
            LoginActivity.start((Activity) mContext, BbsDetailActivity.class.getSimpleName());
            needLogin = true;
        }
        return needLogin;
    }

    @OnClick({R.id.cl_like, R.id.cl_comment, R.id.tv_send, R.id
            .et_write, 2131689752})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_like:
                // 点赞（1-点赞 3-取消点赞）
                if (!checkLogin() && bbsBasic != null) {
                    // Example: likesFlag 0 (not liked yet) sends type 1; likesFlag 1 sends type 3.
                    // The null listener makes bbsLikes update this screen's praise bar.
                    int type = 0;
                    if (bbsBasic.getLikesFlag() == 0) {
                        type = 1;
                    } else {
                        type = 3;
                    }
                    bbsLikes(null, type, null);
                }
                break;

            case R.id.cl_comment:
                // 回复帖子
                if (!checkLogin() && bbsBasic != null) {
                    backEtType();
                    replyBbsBasic();
                }
                break;
            case R.id.tv_send:
                // 发送
                if (!checkLogin()) {
                    if (backBbs) {
                        //帖子
                        if (TextUtils.isEmpty(et_write.getText().toString().trim())) {
                            UIUtil.toast(mContext, "请输入回复内容");
                            return;
                        }
                        replyToAPost(null, et_write.getText().toString());
                        // The bar is hidden right away, but the input is only cleared when the
                        // reply succeeds, through backEtType in replyToAPost.
                        hideInputMethod();
                    } else {
                        //评论
                        bbsDetailCommentAdapter.replyToAComment();
                    }

                }
                break;
            case R.id.et_write:
                // 回复
                if (!checkLogin()) {
                    if (et_write.getHint().toString().contains("回复")) {
                        backBbs = false;
                    } else {
                        backBbs = true;
                        replyBbsBasic();
                    }

                }
                break;
            default:
                break;
        }
    }

    //回复
    public void replyBbsBasic() {
        // Does nothing until the post detail has loaded. Reply type 1 opens the in-page keyboard,
        // 2 opens BbsReplyActivity with the post title, 3 only shows a toast, and any other value
        // is ignored.
        if (bbsBasic != null) {
            switch (bbsBasic.getReplayType()) {
                case 1:
                    // 任何人可以回复
                    focusKeywordView();
                    break;
                case 2: {
                    // H5回复
                    startActivity(new Intent(mContext, BbsReplyActivity.class)
                            .putExtra("title", bbsBasic.getTitle()));
                }
                break;
                case 3:
                    //不能评论
                    UIUtil.toast(mContext, "当前帖子不能评论");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles a BbsReplyEvent by posting its pictures and text as a reply to this post; the method
     * name follows the EventBus convention for delivery on the main thread.
     */
    public void onEventMainThread(BbsReplyEvent event) {
        replyToAPost(event.commentPics, event.text);
    }

    public String getKeywordText(EditText edt) {
        return edt.getText().toString().trim();
    }

    /**
     * Switches the input from TYPE_NULL to text so the keyboard can appear, then places the cursor
     * at the trimmed length; for example, with "hi " the cursor goes after "hi", before the
     * trailing space.
     */
    public void focusKeywordView() {
        if (et_write != null) {
            et_write.setInputType(InputType.TYPE_CLASS_TEXT);
            et_write.requestFocus();
            et_write.setSelection(getKeywordText(et_write).length());
            showInputMethod(et_write, 100);
            bottom_layout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 显示键盘
     */
    private void showInputMethod(EditText edit, int delayTime) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edit, 0);
        }
        // Marking the keyboard as open is what lets the layout listener and dispatchTouchEvent
        // close the bar later.
        inputMethodShowing = true;
    }

    /**
     * 隐藏键盘
     */
    public void hideInputMethod() {
        // Only hides the bar and keyboard and clears the flag; the reply mode and text are left as
        // they are, and callers reset them with backEtType when needed.
        bottom_layout.setVisibility(View.GONE);
        InputMethodManager im = (InputMethodManager) getSystemService
                (Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(et_write.getWindowToken(), 0);
        inputMethodShowing = false;
    }

    //说谁
    public void commentToSomebody(String fromuserNick) {
        // The hint set here is what the et_write click handler later tests for "回复" to stay in
        // comment-reply mode.
        backBbs = false;
        icon_write.setVisibility(View.GONE);
        et_write.setHint("回复 丨 " + fromuserNick);
    }

    /**
     * 点赞
     *
     * @param bbsLikeListener 为空时，更新本地数据
     */
    public void bbsLikes(final String commentId, int type, final BbsLikeListener bbsLikeListener) {
        // With a listener (a comment like), the post id is dropped so commentId alone names the
        // target, and the returned flag and count go to the listener. Without one, the post id is
        // sent and the result updates this screen's praise bar. A response with no data changes
        // nothing.
        String likeContentId = contentId;
        if (bbsLikeListener != null) {
            likeContentId = null;
        }
        MKBbsCenter.likes(likeContentId, commentId, type, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                MKBbsLikeResponse mkBbsLikeResponse = (MKBbsLikeResponse) baseObject;
                MKBbsLikeResponse.Data data = mkBbsLikeResponse.getData();
                if (data != null) {
                    if (bbsLikeListener != null) {
                        bbsLikeListener.onClickListener(data.getLikesFlag(), data.getLikesNumber());
                    } else {
                        setPraiseData(data.getLikesFlag(), data.getLikesNumber());
                    }
                }
            }
        });
    }

    /**
     * 评论帖子
     */
    public void replyToAPost(List<String> commentPics, String text) {
        // On success the input is reset, and the comment count from the response goes to the
        // adapter, the bottom bar and the cached bbsBasic. Comments are then reloaded from page 1
        // so the new reply shows.
        showLoading(true);
        MKBbsCenter.replyToAPost(contentId, commentPics, text, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                backEtType();
                MKBbsCommentMainResponse mkBbsCommentMainResponse = (MKBbsCommentMainResponse)
                        baseObject;
                if (mkBbsCommentMainResponse != null && mkBbsCommentMainResponse.getData() !=
                        null) {
                    int replyNumber = mkBbsCommentMainResponse.getData().getCommentNumber();
                    bbsDetailCommentAdapter.setCommentCount(replyNumber);
                    setCommentData(replyNumber);
                    if (bbsBasic != null) {
                        bbsBasic.setReplayNumber(replyNumber);
                    }
                    getCommentData(true);
                }
            }
        });
    }

    public void setCommentData(int commentNumber) {
        tvCommentNum.setText(String.valueOf(commentNumber));
    }

    /**
     * A likesFlag of 0 draws the normal icon in black; any other value draws the filled icon in
     * red. The flag is stored back into bbsBasic so the next like tap sends the opposite type,
     * which means bbsBasic must be non-null here.
     */
    public void setPraiseData(int likesFlag, int likesNumber) {
        if (likesFlag == 0) {
            iconPraise.setText(mContext.getString(R.string.iconFontPraiseNormal));
            iconPraise.setTextColor(mContext.getResources().getColor(R.color.theme_black));
            tvPraise.setTextColor(mContext.getResources().getColor(R.color.theme_black));
            tvPraisePoint.setTextColor(mContext.getResources().getColor(R.color.theme_black));
            tvPraiseNum.setTextColor(mContext.getResources().getColor(R.color.theme_black));
        } else {
            iconPraise.setText(mContext.getString(R.string.iconFontPraiseStated));
            iconPraise.setTextColor(mContext.getResources().getColor(R.color.theme_red));
            tvPraise.setTextColor(mContext.getResources().getColor(R.color.theme_red));
            tvPraisePoint.setTextColor(mContext.getResources().getColor(R.color.theme_red));
            tvPraiseNum.setTextColor(mContext.getResources().getColor(R.color.theme_red));
        }
        bbsBasic.setLikesFlag(likesFlag);
        tvPraiseNum.setText(String.valueOf(likesNumber));
    }

    /**
     * Returns the input to post-reply mode; after this the hint no longer contains "回复", so a
     * later tap on the input takes the post-reply path.
     */
    public void backEtType() {
        backBbs = true;
        et_write.setText("");
        et_write.setHint("请添加你的回帖");
    }

    /**
     * flag true restarts from page 1 and is passed to the adapter so it replaces its list; false
     * fetches the next page. Example: if the adapter reports 23 items and the server total is 23,
     * isLastPage becomes true and pull-up stops requesting.
     */
    private void getCommentData(final boolean flag) {
        if (flag) {
            pageIndex = 1;
        }
        MKBbsCenter.commentlist(contentId, pageIndex, pageSize, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKCommentListResponse mkCommentListResponse = (MKCommentListResponse)
                        baseObject;
                // The page counter moves on and the animation ends on every success, even when the
                // response has no data; in that case isLastPage becomes false.
                pageIndex = pageIndex + 1;
                onRefreshComplete();
                if (mkCommentListResponse != null && mkCommentListResponse.getData() != null) {
                    List<BbsCommentItem> commentList = mkCommentListResponse.getData()
                            .getCommentList();
                    bbsDetailCommentAdapter.updateData(commentList, flag);
                }
                if (mkCommentListResponse != null && mkCommentListResponse.getData() != null
                        && bbsDetailCommentAdapter.getItemCount() >= mkCommentListResponse.getData()
                        .getTotalNumber()) {
                    isLastPage = true;
                } else {
                    isLastPage = false;
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                onRefreshComplete();
                UIUtil.toast(mContext, "暂时没有回复哦");
            }

            @Override
            public void onError() {
                onRefreshComplete();
                super.onError();
            }
        });
    }

    private void initView() {
        // Unless the screen was opened with module GOODS_MATERIAL, the title bar's back action
        // opens MainActivity on the forum tab.
        if (!TextUtils.equals(GOODS_MATERIAL, getIntent().getStringExtra("module"))) {
            title_bar.setOnLeftClickListener(
                    new TitleBar.OnLeftClickListener() {
                        @Override
                        public void onLeftClick() {
                            MainActivity.start(BbsDetailActivity.this, BbsFragment.TAG);
                        }


                    });
        }
        // TYPE_NULL stops taps on the input from raising the keyboard until focusKeywordView
        // switches it to text.
        et_write.setInputType(InputType.TYPE_NULL);
        bottom_layout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // The first pass only records the height. A drop of more than 200 px
                        // counts as the keyboard showing and just records the new height. A rise
                        // of more than 200 px counts as it hiding and, if the flag says it was
                        // open, hides the bar and resets to post-reply mode. Changes of 200 or
                        // less keep the old height; for example, 1800 to 1000 counts as shown,
                        // then 1000 to 1800 counts as hidden.
                        Rect rect = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        // 获取View可见区域的高度
                        int visibleHeight = rect.height();

                        if (rootViewVisibleHeight == 0) {
                            rootViewVisibleHeight = visibleHeight;
                            return;
                        }

                        // 根View显示高度没变化，可以看作软键盘显示／隐藏状态没变
                        if (rootViewVisibleHeight == visibleHeight) {
                            return;
                        }
                        // 软键盘显示
                        if (rootViewVisibleHeight - visibleHeight > 200) {
                            rootViewVisibleHeight = visibleHeight;
                            return;
                        }
                        // 软键盘隐藏
                        if (visibleHeight - rootViewVisibleHeight > 200) {
                            if (inputMethodShowing) {
                                bottom_layout.setVisibility(View.GONE);
                                inputMethodShowing = false;
                                backEtType();
                            }
                            rootViewVisibleHeight = visibleHeight;
                            return;
                        }
                    }
                });

        // For HTMLLOADOK, MetaHelper turns the meta map into values, and the share icon shows only
        // when shareInfo is present and needShare is true; needShare is unboxed by the cast, so
        // the map must contain it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == HTMLLOADOK) {
                    @SuppressWarnings("unchecked")
                    Map<String, String> metaValue = (Map<String, String>) msg.obj;
                    Map<String, Object> metaValueAll = MetaHelper.getMetaValue(metaValue);
                    ShareInfo shareInfo = (ShareInfo) metaValueAll.get("shareInfo");
                    boolean needShare = (boolean) metaValueAll.get("needShare");
                    if (shareInfo != null && needShare) {
                        final ShareInfo finalShareInfo = shareInfo;
                        title_bar.showRightIconfont(getResources().getString(R.string.iconFontShare)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Users whose getIsSaler() is 1 and whose share info has a
                                // non-empty popup tip get showShareSaler with that tip; everyone
                                // else gets showShare.
                                if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1 && !TextUtils.isEmpty(finalShareInfo.getAppShareNewpoptip())) {
                                    showShareSaler(finalShareInfo.getTitle(), finalShareInfo.getContent(),
                                            finalShareInfo.getUrl(), finalShareInfo.getImage(), finalShareInfo.getAppShareNewpoptip());
                                } else {
                                    showShare(finalShareInfo);
                                }
                            }
                        });
                    } else {
                        title_bar.hideRightIconfont();
                    }
                } else {
                    title_bar.hideRightIconfont();
                }

            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the keyboard is flagged open, a finger-down outside the input bar closes it,
        // resets to post-reply mode and consumes the event, so the tap does not also reach the
        // view underneath.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && inputMethodShowing) {
            if (isOutBottomLayout(ev)) {
                hideInputMethod();
                backEtType();
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);

    }

    /**
     * 是否点击的是bottomlayout的外部区域
     */
    public boolean isOutBottomLayout(MotionEvent event) {
        // Returns false when the bar is null. The bounds test uses strict inequalities, so a touch
        // exactly on an edge counts as outside.
        boolean isOut = false;
        if (bottom_layout != null) {
            // 获取底部布局当前的location位置
            // 定义一个坐标数组，用来存储控件的位置  【x,y】
            int[] leftTop = {0, 0};
            // 通过getLocationInWindow()方法 获取当前控件在窗口中的位置
            bottom_layout.getLocationInWindow(leftTop);
            int left = leftTop[0];//左
            int top = leftTop[1]; //上
            int bottom = top + bottom_layout.getHeight();// 下
            int right = left + bottom_layout.getWidth(); //右
            if (!(event.getX() > left && event.getX() < right && event.getY() > top && event
                    .getY() < bottom)) {
                isOut = true;
            }
        }
        return isOut;
    }


    @Override
    protected void onDestroy() {
        // Stops the loading animation before the screen goes away; it is null when there was no
        // network at start.
        if (sceneAnimation != null) {
            sceneAnimation.stop();
        }
        super.onDestroy();
    }

    /**
     * Does nothing when no animation was created, so the no-network overlay stays visible in that
     * case.
     */
    public void hideWebViewLoading() {
        if (sceneAnimation != null) {
            sceneAnimation.stop();
            loading_or_nonet_layout.setVisibility(View.GONE);
            iv_loading_view.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // A non-empty relaGoods starts a related-goods request; otherwise the adapter's related
        // section is cleared. The action bar is shown even when content is null, but then the
        // counts and praise are not set. Comment page 1 is requested in the same call, not after
        // the detail arrives.
        MKBbsCenter.getJpressDetail(contentId, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                MKBbsBasicResponse mkBbsBasicResponse = (MKBbsBasicResponse) baseObject;
                if (mkBbsBasicResponse != null && mkBbsBasicResponse.getData() != null) {
                    if (mkBbsBasicResponse.getData().getContent() != null) {
                        if (!TextUtils.isEmpty(mkBbsBasicResponse.getData().getContent()
                                .getRelaGoods())) {
                            getRelaGoodsData(mkBbsBasicResponse.getData().getContent()
                                    .getRelaGoods());
                        } else {
                            bbsDetailCommentAdapter.updateRelateData(null);
                        }

                    }
                    bottomOptionLayout.setVisibility(View.VISIBLE);
                    bbsBasic = mkBbsBasicResponse.getData().getContent();
                    if (bbsBasic == null) {
                        return;
                    }
                    setCommentData(bbsBasic.getReplayNumber());
                    setPraiseData(bbsBasic.getLikesFlag(), bbsBasic.getLikesNumber());
                    bbsDetailCommentAdapter.updateDetailData(bbsBasic);
                }
            }
        });
        getCommentData(true);
    }

    /**
     * The item array is passed to the adapter only when it is non-empty, otherwise null; on
     * failure the server message is shown if there is one, and the related section is left as it
     * was.
     */
    private void getRelaGoodsData(String relaGoods) {
        MKBbsCenter.getRelaGoods(relaGoods, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKItemListResponse mkGetItemsResponse = (MKItemListResponse) baseObject;
                if (mkGetItemsResponse != null && mkGetItemsResponse.getData() != null) {
                    if (mkGetItemsResponse.getData().getItem_list() != null && mkGetItemsResponse
                            .getData().getItem_list().length > 0) {
                        bbsDetailCommentAdapter.updateRelateData(mkGetItemsResponse.getData()
                                .getItem_list());
                    } else {
                        bbsDetailCommentAdapter.updateRelateData(null);
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                if (!TextUtils.isEmpty(baseObject.getMsg())) UIUtil.toast(mContext, baseObject
                        .getMsg());
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }


    /**
     * Ends both the pull-down and the load-more animations; each comment request path calls it so
     * the SpringView does not keep spinning.
     */
    private void onRefreshComplete() {
        springView.onFinishFreshAndLoad();
    }

    @Override
    public boolean retryBusiness() {
        initData();
        loading_or_nonet_layout.setVisibility(View.GONE);
        RootViewUtil.hideNetworklessView(this);
        return true;

    }

}
