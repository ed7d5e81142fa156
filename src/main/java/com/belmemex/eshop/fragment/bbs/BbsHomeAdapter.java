/*
 * Feeds a feed RecyclerView from two lists, in this order: an optional banner row built from all
 * image items, one row per content item, then an optional trailing no-more row. `getItemCount`,
 * `getItemViewType` and `onBindViewHolder` all shift content positions by one when the image list
 * is non-empty. The helper turns each row into a view type and builds its holder, handing it this
 * adapter. `updateData` either replaces both lists or appends content items and notifies the
 * change to match. The adapter also owns the edit/delete popup, the save-image share sheet and the
 * like toggle; the popup and the sheet share one static click debounce.
 */
package com.belmemex.eshop.fragment.bbs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.bbs.MKBbsCenter;
import com.brilelia.lib.business.bbs.MKBbsContentItem;
import com.brilelia.lib.business.bbs.MKBbsImageItem;
import com.brilelia.lib.business.bbs.MKBbsLikeResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.LoginActivity;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.bbs.holders.BbsBannarListHolder;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * bbs主页Adapter
 *
 */
public class BbsHomeAdapter extends RecyclerView.Adapter<BaseHolder> {
    //添加图集后，主页的bbs列表adapter
    private Context mContext;
    /**
     * Content rows in display order; adapter position p maps to index p, or p-1 when a banner row
     * is present.
     */
    private List<MKBbsContentItem> bbsContentItemList = new ArrayList<>();
    /**
     * When non-empty, the whole list is bound to the single banner row at position 0; when empty,
     * no banner row exists.
     */
    private List<MKBbsImageItem> imageItemList = new ArrayList<>();
    private BbsHomeAdapterHelper bbsHomeAdapterHelper;
    public RecyclerView.RecycledViewPool viewPool;
    /**
     * When true, one extra row follows the content rows; without a banner it appears only if there
     * is at least one content row.
     */
    private boolean hasNoMoreView;//是否显示无更多界面
    /**
     * Passed to the helper for every content row; "goodsMaterial" and "recommend" give all content
     * rows one fixed layout.
     */
    private String moduleType;//列表模式
    /**
     * Stays -1 until `setMaterialCategory` is called; this class only stores and returns it.
     */
    private int materialCategory = -1;
    /**
     * Built on the first `showSaveImageDialog` call and reused afterwards.
     */
    private BottomSheetDialog saveImageDialog;

    /**
     * Overwritten on each `showSaveImageDialog` call, so the reused sheet's handlers track the
     * latest id.
     */
    private String mMaterialId;
    private GoodsMaterialOptionListener goodsMaterialOptionListener;

    /**
     * `moduleType` is fixed for the adapter's life; the helper and the view pool are created here,
     * one per adapter.
     */
    public BbsHomeAdapter(Context mContext, String moduleType) {
        this.mContext = mContext;
        this.moduleType = moduleType;
        bbsHomeAdapterHelper = new BbsHomeAdapterHelper();
        viewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Sends no change notification by itself, though `getItemCount` changes at once.
     */
    public void setHasNoMoreView(boolean hasNoMoreView) {
        this.hasNoMoreView = hasNoMoreView;
    }

    public int getMaterialCategory() {
        return materialCategory;
    }

    public void setMaterialCategory(int materialCategory) {
        this.materialCategory = materialCategory;
    }

    /**
     * Returns true when the user is not logged in, after opening the login screen tagged with this
     * class's simple name; callers stop on true.
     */
    private boolean checkLogin() {
        if (!MKUserCenter.isLogin()) {
            LoginActivity.start((Activity) mContext, BbsHomeAdapter.class.getSimpleName());
            return true;
        }
        return false;
    }

    public void setGoodsMaterialOptionListener(GoodsMaterialOptionListener goodsMaterialOptionListener) {
        this.goodsMaterialOptionListener = goodsMaterialOptionListener;
    }

    /**
     * `position` is an index into the content list, not an adapter position, since it is passed
     * straight to `bbsContentItemList.get`.
     */
    public void showOptionMaterialPopWindow(View view, final int position) {
        long currentTime = System.currentTimeMillis();
        // Proceeds only if more than 1000 ms have passed since the last accepted call; e.g. calls
        // at 0, 600 and 1200 ms run the first and third only.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
        } else {
            return;
        }
        // The popup is built once at 84 by 98 dp, focusable and closable by outside touches, and
        // then reused.
        if (mPopWindow == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_option_goods_material, null);
            mPopWindow = new PopupWindow(contentView, AndroidUtil.dpToPx(84, mContext), AndroidUtil.dpToPx(98, mContext));

            mPopWindow.setContentView(contentView);
            // 设置弹出窗体可获取焦点

            mPopWindow.setFocusable(true);

            // 设置弹出窗体的背景

            mPopWindow.setBackgroundDrawable(new BitmapDrawable());


            mPopWindow.setOutsideTouchable(true);
        }

        // Listeners are set again on every show so they capture this call's `position`; the item
        // fields are read when tapped, not when shown.
        mPopWindow.getContentView().findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap only dismisses the popup.
                if (goodsMaterialOptionListener != null) {

                    goodsMaterialOptionListener
                            .onEdit(
                                    bbsContentItemList.get(position).getId(),
                                    bbsContentItemList.get(position).getLstPics(),
                                    bbsContentItemList.get(position).getTitle()
                            );
                }
                mPopWindow.dismiss();
            }
        });

        mPopWindow.getContentView().findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsMaterialOptionListener != null) {

                    goodsMaterialOptionListener
                            .onDelete(
                                    bbsContentItemList.get(position).getId()
                            );
                }
                mPopWindow.dismiss();
            }
        });

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Puts the popup's left edge 47 dp left of the anchor's screen x and its top at the
        // anchor's bottom; e.g. an anchor at (300, 500) px, 40 px tall, at density 2 gives (206,
        // 540).
        mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - AndroidUtil.dpToPx(47, mContext), location[1]+view.getHeight());

    }

    /**
     * Opens the share sheet for one material; `text` is the material id reported by the tracking
     * calls. It is debounced with the same timestamp as the popup.
     */
    public void showSaveImageDialog(String text) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
        } else {
            return;
        }
        this.mMaterialId = text;

        // The sheet and its four handlers are built only once; later calls just refresh
        // `mMaterialId` and show it.
        if (saveImageDialog == null) {
            saveImageDialog = new BottomSheetDialog(mContext);

            View bottomSheetView = LayoutInflater.from(mContext).inflate(
                    R.layout.dialog_save_image, null);
            bottomSheetView.findViewById(R.id.ll_wechat).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The ShareSDK platform is used only to check that the client app is
                            // installed; the app itself is started directly by explicit component.
                            Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);

                            if (!weixin.isClientValid()) {
                                UIUtil.toast(mContext, "未安装微信客户端");
                            } else {
                                try {
                                    // Starts the app's launcher activity, with NEW_TASK so this
                                    // works from a non-activity context; any failure, such as the
                                    // activity not being found, shows a failure toast and leaves
                                    // the sheet open.
                                    Intent intent = new Intent();
                                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                    intent.setAction(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setComponent(cmp);
                                    mContext.startActivity(intent);
                                    if (saveImageDialog != null) {
                                        saveImageDialog.dismiss();
                                    }
                                    // Tracking runs only after a successful launch, with this
                                    // button's own event code and the current material id.
                                    CountlyUtil.recordTrackView(41,mMaterialId);

                                } catch (Exception e) {
                                    UIUtil.toast(mContext, "操作失败");
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
            bottomSheetView.findViewById(R.id.ll_qq).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Same flow as the first button, with its own package, launcher class
                            // and event code.
                            Platform qq = ShareSDK.getPlatform(QZone.NAME);

                            if (!qq.isClientValid()) {
                                UIUtil.toast(mContext, "未安装QQ客户端");
                            } else {
                                try {

                                    ComponentName cn = null;
                                    Intent intent = new Intent();
                                    cn = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                                    intent.setAction(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setComponent(cn);
                                    mContext.startActivity(intent);
                                    if (saveImageDialog != null) {
                                        saveImageDialog.dismiss();
                                    }
                                    CountlyUtil.recordTrackView(42,mMaterialId);
                                } catch (Exception e) {
                                    UIUtil.toast(mContext, "操作失败");
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
            bottomSheetView.findViewById(R.id.ll_sina).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Same flow again for the third app.
                            Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);

                            if (!sina.isClientValid()) {
                                UIUtil.toast(mContext, "未安装新浪客户端");
                            } else {
                                try {
                                    ComponentName cn = null;
                                    Intent intent = new Intent();
                                    cn = new ComponentName("com.sina.weibo", "com.sina.weibo.SplashActivity");
                                    intent.setAction(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setComponent(cn);
                                    mContext.startActivity(intent);
                                    if (saveImageDialog != null) {
                                        saveImageDialog.dismiss();
                                    }
                                    CountlyUtil.recordTrackView(43,mMaterialId);
                                } catch (Exception e) {
                                    UIUtil.toast(mContext, "操作失败");
                                    e.printStackTrace();
                                }
                            }

                        }
                    });

            bottomSheetView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the sheet without any tracking.
                    saveImageDialog.dismiss();
                }
            });
            saveImageDialog.setContentView(bottomSheetView);
        }
        saveImageDialog.show();
    }

    private static final int MIN_CLICK_DELAY_TIME = 1000;//防抖
    /**
     * Static, so it is shared by every adapter instance and by both debounced methods; a popup tap
     * blocks the sheet for the next second and vice versa.
     */
    private static long lastClickTime = 0;

    /**
     * Created lazily by `showOptionMaterialPopWindow` and kept for reuse.
     */
    private PopupWindow mPopWindow;

    /**
     * Receives the popup's actions: `onEdit` gets the item's id, picture list and title,
     * `onDelete` only its id.
     */
    public interface GoodsMaterialOptionListener {
        void onEdit(String materialId, List<String> choosePicUrls, String title);

        void onDelete(String materialId);
    }


    /**
     * On refresh, both lists are cleared and refilled (null or empty inputs leave them empty) and
     * every row is redrawn. Otherwise only content items are appended, and the image list and
     * banner flag are left as they were.
     */
    public void updateData(List<MKBbsImageItem> list,List<MKBbsContentItem> contentItemList, boolean isRefresh) {
        if (isRefresh) {
            bbsContentItemList.clear();
            imageItemList.clear();

            if (contentItemList != null && contentItemList.size() > 0) {
                bbsContentItemList.addAll(contentItemList);
            }
            // Flags the banner holder for a redraw only when the new image list is non-empty.
            if (list != null && list.size() > 0) {
                imageItemList.addAll(list);
                //bannar图集如果有改变，才去刷新
                BbsBannarListHolder.needChange = true;
            }

            notifyDataSetChanged();
        } else {

            // A null or empty page on load-more changes nothing and sends no notification.
            if (contentItemList != null && contentItemList.size() != 0) {

                // The insert start is the old content count plus one for a banner row; e.g. 10
                // items with a banner and 5 new ones gives inserts at positions 11 to 15.
                int beforeSize = bbsContentItemList.size();
                if (imageItemList.size() > 0) {
                    beforeSize += 1;
                }
                bbsContentItemList.addAll(contentItemList);

                // The new rows are notified as inserted from there; the no-more row, if shown,
                // moves down past them.
                notifyItemRangeInserted(beforeSize, contentItemList.size());
            }
        }
    }


    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // -1 is what the helper returns for a content row with no item; no holder is returned for
        // it.
        if (viewType == -1) {
            return null;
        }
        // The helper inflates the layout for `viewType` and initialises the holder with this
        // adapter.
        return bbsHomeAdapterHelper.newHomeHolderInstance(viewType, mContext, parent, this);
    }


    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {

        // The position mapping here must match `getItemViewType` and `getItemCount`; changing one
        // means changing all three.
        if (imageItemList.size() == 0) {//无banner图集
            // The no-more row has no data, so its holder is left unbound.
            if (hasNoMoreView && position == this.getItemCount() - 1) {
                return;
            }
            holder.setData(bbsContentItemList.get(position));
        } else {
            // The banner row receives the whole image list rather than a single item.
            if (position == 0) {
                //banner图集
                holder.setData(imageItemList);
            } else {

                if (hasNoMoreView && position == this.getItemCount() - 1) {
                    return;
                }
                // Subtracts one to step past the banner row.
                holder.setData(bbsContentItemList.get((position - 1)));
            }
        }

    }


    @Override
    public int getItemViewType(int position) {

        // Content rows pass their item and `moduleType`; the banner and no-more rows pass null
        // with their flag set, which the helper checks first.
        if (imageItemList.size() == 0) {//无banner图集

            if (hasNoMoreView && position == this.getItemCount() - 1) {
                //显示无更多布局
                return bbsHomeAdapterHelper.getItemViewType(null, false, moduleType, true);
            }
            return bbsHomeAdapterHelper.getItemViewType(bbsContentItemList.get(position), false, moduleType, false);
        } else {
            if (position == 0) {
                return bbsHomeAdapterHelper.getItemViewType(null, true, moduleType, false);
            } else {

                if (hasNoMoreView && position == this.getItemCount() - 1) {
                    //显示无更多布局
                    return bbsHomeAdapterHelper.getItemViewType(null, false, moduleType, true);
                }

                return bbsHomeAdapterHelper.getItemViewType(bbsContentItemList.get((position - 1)), false, moduleType, false);
            }
        }
    }


    @Override
    public int getItemCount() {
        // E.g. a banner with 3 content items gives 4 rows, or 5 with `hasNoMoreView`.
        if (imageItemList.size() > 0) {
            //有banner，+1
            if (hasNoMoreView) {
                // +1无更多
                return bbsContentItemList.size() + 1 + 1;
            } else {
                return bbsContentItemList.size() + 1;
            }
        } else {
            // Without a banner and without content the list is empty even if `hasNoMoreView` is
            // set; otherwise 3 items give 3 rows, or 4 with the no-more row.
            if (bbsContentItemList.size() > 0) {
                if (hasNoMoreView) {
                    // +1无更多
                    return bbsContentItemList.size() + 1;
                } else {
                    return bbsContentItemList.size();
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * 点赞动作更新
     */
    public void bbsLikes(final MKBbsContentItem contentItem, final IconFontTextView icon_praise, final TextView tv_praise) {

        // Toggles the like on the server: it needs a login, ignores a null item, and sends the
        // opposite of the item's current "true"/"false" flag.
        if (checkLogin()) {
            return;
        }

        if (contentItem == null) {
            return;
        }
        int likeType;//1 点赞 3 取消点赞
        if (TextUtils.equals("true", contentItem.getIflikes())) {
            likeType = 3;
        } else {
            likeType = 1;
        }

        // The item and both views change only in `onSuccess`, from the server's reply; a reply
        // without data changes nothing.
        MKBbsCenter.likes(contentItem.getId(), null, likeType, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                MKBbsLikeResponse mkBbsLikeResponse = (MKBbsLikeResponse) baseObject;
                MKBbsLikeResponse.Data data = mkBbsLikeResponse.getData();
                if (data != null) {
                    // Any flag other than 0 counts as liked.
                    if (data.getLikesFlag() == 0) {
                        //未点赞状态
                        contentItem.setIflikes("false");
                    } else {
                        //已点赞状态
                        contentItem.setIflikes("true");
                    }

                    contentItem.setLikesNumber(data.getLikesNumber());//点赞数量
                    // Redraws using the flag just stored and the server's count.
                    changeLikeType(icon_praise, tv_praise, contentItem.getIflikes(), String.valueOf(data.getLikesNumber()));
                }
            }

        });

    }

    /**
     * Any `likesFlag` other than "true" means not liked: normal glyph in gray, and a count of "0"
     * shows the label text instead of a number. Liked shows the stated glyph in red, with the
     * count after a leading space even when it is "0".
     */
    public void changeLikeType(IconFontTextView icon_praise, TextView tv_praise, String likesFlag, String likesNumber) {

        if (!TextUtils.equals("true", likesFlag)) {
            icon_praise.setText(mContext.getString(R.string.iconFontPraiseNormal));
            icon_praise.setTextColor(mContext.getResources().getColor(R.color.default_gray_6));
            tv_praise.setTextColor(mContext.getResources().getColor(R.color.default_gray_6));

            if (TextUtils.equals("0", likesNumber)) {
                tv_praise.setText("点赞");
            } else {
                tv_praise.setText(" " + likesNumber);
            }
        } else {
            icon_praise.setText(mContext.getString(R.string.iconFontPraiseStated));
            icon_praise.setTextColor(mContext.getResources().getColor(R.color.theme_red));
            tv_praise.setTextColor(mContext.getResources().getColor(R.color.theme_red));
            tv_praise.setText(" " + likesNumber);
        }
    }

}
