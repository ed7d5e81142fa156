/*
 * Shows a bottom-anchored dialog with a grid of share targets and passes the chosen one to
 * ShareService along with the stored title, content, url and image. Every public show method ends
 * in showWithShare(String...). That method builds the target list if none exists, re-creates the
 * grid adapter, and switches the header and activity banner by the app tag. It then stores the
 * share fields and either shares at once or shows the dialog. Share outcomes come back through the
 * one shareResult callback, whose onComplete branches on the stored app tag to make a follow-up
 * MKShareCenter call or show a toast.
 */
package com.belmemex.eshop.custom;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.share.MKShareActivityResponse;
import com.brilelia.lib.business.share.MKShareCenter;
import com.brilelia.lib.business.share.ShareInfo;
import com.brilelia.lib.business.user.MKUserCenter;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.LoginActivity;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.service.ShareService;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.L;
import com.belmemex.eshop.utils.UIUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    /**
     * Keys of the share targets in grid order; the adapter and the item click handler both read
     * this same list, and ShareAdapter.getCount prunes it in place.
     */
    private List<String> shareList;
    private ShareAdapter shareAdapter;
    @ViewInject(R.id.share_gridview)
    private GridView share_gridview;
    @ViewInject(R.id.ll_head)
    private LinearLayout ll_head;
    @ViewInject(R.id.tv_info_1)
    private TextView tv_info_1;
    @ViewInject(R.id.tv_info_2)
    private TextView tv_info_2;
    @ViewInject(R.id.tv_info_3)
    private TextView tv_info_3;
    @ViewInject(R.id.ll_share_activity)
    private View ll_share_activity;
    @ViewInject(R.id.tv_share_activity_money)
    private TextView tv_share_activity_money;
    /**
     * Created once in initListener and handed to every ShareService.gotoShare call made by this
     * dialog.
     */
    private ShareService.ShareResult shareResult;
    /**
     * Tag set by the last showWithShare call; onComplete reads it after the share returns to
     * choose the follow-up action.
     */
    private String app;
    private String title;
    private String content;
    private String url;
    private String imageUrl;
    private View mShareLayout;

    /**
     * 二维码弹窗的借口
     */
    private QrCodeDialogListener qrCodeDialogListener;

    /**
     * 设置二维码弹窗的借口的回调{@link QrCodeDialogListener}
     *
     * @param qrCodeDialogListener
     */
    public void setQrCodeDialogListener(QrCodeDialogListener qrCodeDialogListener) {
        this.qrCodeDialogListener = qrCodeDialogListener;
    }

    public ShareDialog(Activity activity) {
        super(activity, R.style.DialogStyleBottom);
        this.activity = activity;
        mShareLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        // Injection runs right after inflation, so the annotated view fields are non-null before
        // any show method writes to them.
        InjectUtils.injectViews(this, mShareLayout);
        initPop();
        initListener();
    }

    private void initPop() {
        setContentView(mShareLayout);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    private void initListener() {
        mShareLayout.findViewById(R.id.btn_cancel).setOnClickListener(this);
        // A tap on the root layout reaches onClick and dismisses the dialog, just like the cancel
        // button.
        mShareLayout.setOnClickListener(this);
        shareResult = new ShareService.ShareResult() {
            @Override
            public void onError() {
                UIUtil.toast(activity, "分享失败");
            }

            @Override
            public void onComplete() {
                // The activity follow-up needs a logged-in user; a logged-out activity share falls
                // through to the plain success toast.
                if ("SHARE_TYPE_ACTIVITY".equals(app) && MKUserCenter.isLogin()) {
                    doShareActivity();
                } else if ("SHARE_TYPE_CODE".equals(app)) {
                    doShareCodeSuccess();
                } else {
                    UIUtil.toast(activity, "分享成功");
                }
            }

            @Override
            public void onCancel() {
                // The cancel message depends on whether the package com.tencent.mm is installed on
                // the device.
                if (AndroidUtil.checkApkExist(ShareDialog.this.activity, "com.tencent.mm")) {
                    UIUtil.toast(ShareDialog.this.activity, "取消分享");
                } else {
                    UIUtil.toast(ShareDialog.this.activity, "您未安装微信客户端");
                }
            }
        };
    }

    /**
     * 团购分享
     */
    public void shareGroupbuy(String title, String content, String url, String imageUrl, String info_1, String info_2, String info_3) {
        // showWithShare sets the header visible again because the tag is SHARE_TYPE_GROUP, so the
        // info texts stay on screen.
        ll_head.setVisibility(View.VISIBLE);
        tv_info_1.setText(info_1);
        tv_info_2.setText(info_2);
        tv_info_3.setText(info_3);
        showWithShare(title, content, url, imageUrl, "SHARE_TYPE_GROUP");
    }

    /**
     * 分销商中心分享弹框
     */
    public void showShareActivitySaler(String title, String content, String url, String imageUrl, String desc) {
        // The text is set before showWithShare, which makes the activity banner holding it
        // visible.
        tv_share_activity_money.setText(desc);
        showWithShare(title, content, url, imageUrl, "SHARE_TYPE_ACTIVITY");
    }

    /**
     * 优惠价赠送分享弹框
     */
    public void showShareActivity(String title, String content, String url, String imageUrl, String coupond_desc) {
        // An empty description only logs and returns, so the dialog is not shown at all.
        if (TextUtils.isEmpty(coupond_desc)) {
            L.e("--<--", "coupond_desc为空");
        } else {
            if (coupond_desc.endsWith("_NoAdd")) {
                // The text before the marker is shown as is, with no login prompt; for example
                // "5元_NoAdd" becomes "5元".
                tv_share_activity_money.setText(coupond_desc.split("_NoAdd")[0]);
            } else if (!MKUserCenter.isLogin()) {
                String log = "登录后";
                // For a logged-out user the sentence starts with the login prefix, which is turned
                // into a link below.
                SpannableString spantext = new SpannableString(log + "分享可以立即获取" + coupond_desc + ",一周内不能重复领取。");
                ClickableSpan clickable = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The link prefix is drawn in the theme gold colour and underlined instead
                        // of the default link style.
                        ds.setColor(ShareDialog.this.activity.getResources().getColor(R.color.theme_gold));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        // 点击登录后弹窗消失，准备跳转
                        ShareDialog.this.dismiss();
                        // The dialog is dismissed first, then login is opened with the tag
                        // "showShareActivity".
                        LoginActivity.start(ShareDialog.this.activity, "showShareActivity");
                    }
                };
                // The span covers only the prefix, characters 0 to log.length(), so only those
                // three characters respond to taps.
                spantext.setSpan(clickable, 0, log.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_share_activity_money.setText(spantext);
                // Without LinkMovementMethod the TextView does not deliver taps to the
                // ClickableSpan.
                tv_share_activity_money.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                tv_share_activity_money.setText("分享可以立即获取" + coupond_desc + ",一周内不能重复领取。");
            }
            showWithShare(title, content, url, imageUrl, "SHARE_TYPE_ACTIVITY");
        }
    }

    public void showWithShare(String title, String content, String url, String imageUrl, String app) {
        // The default list is built only once; "qrcode" is added only if the listener was set
        // before the first call, and setting it later does not add the entry.
        if (shareList == null) {
            shareList = new ArrayList<>();
            shareList.add("wxobline");
            shareList.add("wxfriend");
            shareList.add("qqzone");
            shareList.add("webo");
            shareList.add("copy");
            // 添加二维码分享
            if (qrCodeDialogListener != null) {
                shareList.add("qrcode");
            }
        }
        // A new adapter is created on every call, so the grid redraws from the current shareList.
        initShare();
        // A null tag, as passed by the ShareInfo overload for plain shares, becomes "" so the
        // equals checks below run on a non-null value.
        if (TextUtils.isEmpty(app)) {
            app = "";
        }
        if (!"SHARE_TYPE_GROUP".equals(app)) {
            // INVISIBLE keeps the header's space in the layout, while the activity banner below
            // uses GONE and frees its space.
            ll_head.setVisibility(View.INVISIBLE);
        } else {
            ll_head.setVisibility(View.VISIBLE);
        }
        if ("SHARE_TYPE_ACTIVITY".equals(app)) {
            ll_share_activity.setVisibility(View.VISIBLE);
        } else {
            ll_share_activity.setVisibility(View.GONE);
        }
        this.app = app;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        // Only the tags "weixin", "pengyouquan" and "weibo" map to a type; for example "weibo"
        // gives SINA and the grid is skipped.
        ShareService.Type type = null;
        if ("weixin".equals(app)) {
            type = ShareService.Type.WEIXIN;
        } else if ("pengyouquan".equals(app)) {
            type = ShareService.Type.WXMOMENT;
        } else if ("weibo".equals(app)) {
            type = ShareService.Type.SINA;
        }
        if (type != null) {
            // With a direct type the share starts at once and the dialog is dismissed, without its
            // grid being shown.
            ShareService.gotoShare(activity, type, content, url, title, imageUrl, shareResult);
            dismiss();
        } else if (!isShowing()) {
            try {
                show();
            } catch (Exception e) {
            }
        }
    }

    private void initShare() {
        shareAdapter = new ShareAdapter();
        share_gridview.setAdapter(shareAdapter);
        share_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The key at the tapped position picks the action; the stored title, content, url
                // and image come from the last showWithShare call.
                switch (shareList.get(position)) {
                    case "wxfriend":
                        // For coupon-spread urls, title and content are passed in swapped order
                        // compared with the default call below.
                        if (url.contains("mobile/toSpreadCoupon-")) {
                            ShareService.gotoShare(activity, ShareService.Type.WXMOMENT, title, url, content, imageUrl, shareResult);
                        } else {
                            ShareService.gotoShare(activity, ShareService.Type.WXMOMENT, content, url, title, imageUrl, shareResult);
                        }
                        break;
                    case "wxobline":
                        ShareService.gotoShare(activity, ShareService.Type.WEIXIN, content, url, title, imageUrl, shareResult);
                        break;
                    case "qqzone":
                        ShareService.gotoShare(activity, ShareService.Type.QQZONE, content, url, title, imageUrl, shareResult);
                        break;
                    case "webo":
                        // The weibo share passes title first and content third, unlike the other
                        // targets.
                        ShareService.gotoShare(activity, ShareService.Type.SINA, title, url, content, imageUrl, shareResult);
                        break;
                    case "home":
                        MainActivity.start(activity, HomeFragment.TAG);
                        break;
                    case "copy":
                        // Copy puts the raw stored url on the clipboard and shows a toast, without
                        // using ShareService.
                        AndroidUtil.setPrimaryClip(activity, url);
                        UIUtil.toast(activity, "链接已经复制到粘贴板");
                        break;
                    case "qrcode"://分享的二维码
                        if (qrCodeDialogListener != null) {
                            qrCodeDialogListener.showQrCodeDialog();
                        }
                        break;
                    default:
                        break;
                }
                // Every tap dismisses the dialog after its action has started.
                ShareDialog.this.dismiss();
            }
        });
    }

    /**
     * 按 ShareInfo 中的分享类型列表显示分享弹框
     *
     * @param shareInfo
     */

    public void showWithShare(ShareInfo shareInfo) {
        // The type string is split on "|"; for example "wxobline|webo" gives two keys, and "copy"
        // is then added to make three.
        String[] shareStr = shareInfo.getType().split("\\|");
        // A new list replaces the old one, so the lazy default in the other overload is skipped
        // for this and later calls.
        shareList = new ArrayList<>();
        for (String s : shareStr) {
            shareList.add(s);
        }
        shareList.add("copy");

        // "1" marks a sale share; its tip goes into the activity banner, and a null tip is shown
        // as empty text.
        if ("1".equals(shareInfo.getIsShareSale())) {
            tv_share_activity_money.setText(shareInfo.getShareSaleTip() != null ? shareInfo.getShareSaleTip() : "");
            showWithShare(shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getUrl(), shareInfo.getImage(), "SHARE_TYPE_ACTIVITY");
        } else {
            showWithShare(shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getUrl(), shareInfo.getImage(), null);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles both the cancel button and the root layout.
        dismiss();
    }

    private class ShareAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Any key other than the six listed is removed from shareList itself, so the click
            // handler sees the same pruned list; for example ["wxobline","home","copy"] gives a
            // count of 2.
            Iterator<String> iterator = shareList.iterator();
            while (iterator.hasNext()) {
                switch (iterator.next()) {
                    case "copy":
                    case "webo":
                    case "qqzone":
                    case "wxobline":
                    case "wxfriend":
                    case "qrcode":
                        break;
                    default:
                        iterator.remove();
                        break;
                }

            }
            return shareList.size();
        }

        @Override
        public Object getItem(int position) {
            return shareList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are recycled through the view tag, so each case below sets every visible field
            // of the row.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_share_item, null);
                viewHolder.share_text = (TextView) convertView.findViewById(R.id.share_text);
                viewHolder.share_image = (ImageView) convertView.findViewById(R.id.share_image);
                viewHolder.ivQrNew = (ImageView) convertView.findViewById(R.id.iv_qr_new);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            switch (shareList.get(position)) {
                case "wxfriend":
                    // Each case hides the new-badge except "qrcode", because a recycled row may
                    // still have it visible.
                    viewHolder.ivQrNew.setVisibility(View.GONE);
                    viewHolder.share_text.setText("朋友圈");
                    viewHolder.share_image.setImageResource(R.drawable.icon_friend_circle);
                    break;
                case "wxobline":
                    viewHolder.ivQrNew.setVisibility(View.GONE);
                    viewHolder.share_text.setText("微信");
                    viewHolder.share_image.setImageResource(R.drawable.icon_wechat);
                    break;
                case "qqzone":
                    viewHolder.ivQrNew.setVisibility(View.GONE);
                    viewHolder.share_text.setText("QQ空间");
                    viewHolder.share_image.setImageResource(R.drawable.icon_qzone);
                    break;
                case "webo":
                    viewHolder.ivQrNew.setVisibility(View.GONE);
                    viewHolder.share_text.setText("新浪微博");
                    viewHolder.share_image.setImageResource(R.drawable.icon_sina);
                    break;
                case "home":
                    viewHolder.ivQrNew.setVisibility(View.GONE);
                    viewHolder.share_text.setText("回到首页");
                    viewHolder.share_image.setImageResource(R.drawable.icon_home);
                    break;
                case "copy":
                    viewHolder.ivQrNew.setVisibility(View.GONE);
                    viewHolder.share_text.setText("复制链接");
                    viewHolder.share_image.setImageResource(R.drawable.icon_copy);
                    break;
                case "qrcode"://分享的二维码
                    viewHolder.ivQrNew.setVisibility(View.VISIBLE);
                    viewHolder.share_text.setText("商品二维码");
                    viewHolder.share_image.setImageResource(R.drawable.icon_qr_code);
                    break;
                default:
                    break;
            }
            return convertView;
        }
    }

    private class ViewHolder {
        public TextView share_text;
        public ImageView share_image;
        public ImageView ivQrNew;
    }

    /**
     * 分享成功后，弹窗显示发图到朋友圈
     */
    private void doShareActivity() {
        // Sends the stored url to MKShareCenter.doShare after an activity share has completed.
        MKShareCenter.doShare(url, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                // Each callback checks the activity field for null before showing anything.
                if (activity != null) {
                    // The result is cast to MKShareActivityResponse; a non-blank coupond_desc
                    // opens ShowSharePhotoDialog, and anything else shows the success toast.
                    MKShareActivityResponse mkShareActivityResponse = (MKShareActivityResponse) mkBaseObject;
                    // 当分享需要将图到朋友圈的时候发图
                    if (mkShareActivityResponse.getData() != null && !StringUtil.isBlank(mkShareActivityResponse.getData().getCoupond_desc())) {
                        new ShowSharePhotoDialog(activity).show(mkShareActivityResponse.getData().getCoupond_desc());
                    } else {
                        UIUtil.toast(activity, "分享成功");
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                if (activity != null) {
                    // onFail and onError show the same success toast, because the share itself has
                    // already completed.
                    UIUtil.toast(activity, "分享成功");
                }
            }

            @Override
            public void onError() {
                if (activity != null) {
                    UIUtil.toast(activity, "分享成功");
                }
            }
        });
    }

    /**
     * 发送邀请码成功
     */
    private void doShareCodeSuccess() {
        // Reports a completed code share to MKShareCenter; each of the three callbacks shows the
        // same success toast.
        MKShareCenter.shareCodeSucess(new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                if (activity != null) {
                    UIUtil.toast(activity, "分享成功");
                }
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                if (activity != null) {
                    UIUtil.toast(activity, "分享成功");
                }
            }

            @Override
            public void onError() {
                if (activity != null) {
                    UIUtil.toast(activity, "分享成功");
                }
            }
        });

    }

    /**
     * 点击打开二维码弹窗的接口
     */
    public interface QrCodeDialogListener {
        /**
         * Called from the grid click on the "qrcode" key, and only if a listener is set.
         */
        void showQrCodeDialog();
    }
}
