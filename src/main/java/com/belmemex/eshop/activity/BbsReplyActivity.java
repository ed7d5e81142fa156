/*
 * Screen for writing a reply to a forum topic, with optional text and at most one photo. The photo
 * comes from the camera or the gallery through a chooser dialog. onActivityResult compresses the
 * photo and stores its path in fileName, and null there means no photo. The title bar's right
 * action checks login, requires text or a photo, and then calls submitImage. submitImage either
 * posts a BbsReplyEvent with the text alone or uploads the photo first and posts its full URL with
 * the text, then closes the screen.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.uikit.component.IconFontTextView;
import com.brilelia.uikit.component.UpLoadPhotoProgressDialog;
import com.upyun.library.listener.UpCompleteListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.event.BbsReplyEvent;
import com.belmemex.eshop.task.UpLoadPhotoTask;
import com.belmemex.eshop.utils.PhotoUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so the one onClick serves both the ButterKnife-bound views and the
 * dialog rows.
 */
public class BbsReplyActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.et_text)
    EditText et_text;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_bbs_title)
    TextView tv_bbs_title;
    @BindView(R.id.fl_img)
    FrameLayout fl_img;
    @BindView(R.id.icon_del)
    IconFontTextView icon_del;

    /**
     * Holds at most one URL, because it is cleared before each add.
     */
    List<String> commentPics = new ArrayList<>();
    private UpLoadPhotoProgressDialog taskDialog;
    /**
     * MessageFormat pattern whose {0} is the uploaded count and {1} the total. For example, the
     * values 0 and 1 give 0/1 when the dialog opens, and 1 and 1 give 1/1 on completion.
     */
    private String format = "照片上传中... {0}/{1}";
    private Dialog dialog_photo;
    /**
     * Path of the compressed photo to upload. null means no photo is attached, which is set
     * initially and again by icon_del.
     */
    String fileName;
    /**
     * Read when the progress text is first shown; at its initial 0 the text reads 0/1.
     */
    int succeed = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bbs_reply);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // With no title extra, string concatenation puts the text null after the prefix.
        String title = getIntent().getStringExtra("title");
        tv_bbs_title.setText("主题：" + title);
        // The label is given as HTML so it can carry a font color.
        title_bar.setRightText(Html.fromHtml("<font color=\"#e84664\">发布评论</font>"));
        title_bar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // A logged-out user is sent to login, tagged with this class's simple name, and
                // nothing is submitted.
                if (!MKUserCenter.isLogin()) {
                    LoginActivity.start((Activity) mContext, BbsReplyActivity.class.getSimpleName());
                } else {
                    // Submitting needs either non-empty text or a photo; a photo with empty text
                    // is accepted.
                    if (TextUtils.isEmpty(et_text.getText().toString()) && fileName == null) {
                        UIUtil.toast(mContext, "请输入回复内容");
                    } else {
                        submitImage();
                    }
                }
            }
        });
        // The chooser dialog is built once. Its two rows use this activity as their listener, so
        // their clicks reach the select_camera and select_photo cases.
        if (dialog_photo == null) {
            dialog_photo = new Dialog(mContext, R.style.DialogConfirm);
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_photo_choose, null);
            RelativeLayout select_photo = (RelativeLayout) view1.findViewById(R.id.select_photo);
            select_photo.setOnClickListener(this);
            RelativeLayout select_camera = (RelativeLayout) view1.findViewById(R.id.select_camera);
            select_camera.setOnClickListener(this);
            dialog_photo.setContentView(view1);
            dialog_photo.setCancelable(true);
            dialog_photo.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    @OnClick({R.id.iv_img, R.id.icon_del})
    public void onClick(View view) {
        // select_camera and select_photo are ids from the dialog layout, not ButterKnife bindings.
        switch (view.getId()) {
            case R.id.iv_img:
                if (dialog_photo != null) {
                    dialog_photo.show();
                }
                break;
            case R.id.icon_del:
                // Clearing fileName makes submitImage skip the upload. The image goes back to the
                // capture placeholder and the delete icon is hidden.
                fileName = null;
                iv_img.setImageResource(R.drawable.capture);
                icon_del.setVisibility(View.GONE);
                break;
            case R.id.select_camera:
                PhotoUtil.takePhotoByCamera((Activity) mContext);
                if (dialog_photo != null) {
                    dialog_photo.dismiss();
                }
                break;
            case R.id.select_photo:
                PhotoUtil.choesePhoto((Activity) mContext);
                if (dialog_photo != null) {
                    dialog_photo.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result, such as a cancel, leaves fileName and the preview unchanged; super is
        // still called for every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is handled as a camera result and 2 as a gallery result. The
                // codes used when PhotoUtil starts those activities have to match.
                case 1:
                    Bitmap bitmap = null;
                    // Uses the bitmap in the data extra if the result carries one. Otherwise it
                    // loads the photo from PhotoUtil's save file.
                    if (data != null && data.getExtras() != null) {
                        bitmap = (Bitmap) data.getExtras().get("data");
                    }
                    if (bitmap == null) {
                        bitmap = PhotoUtil.loadPhoto(PhotoUtil.getSaveFile(mContext).getPath(), 10);
                    }
                    // The current millisecond time in the name gives each capture its own file
                    // under the photo path.
                    fileName = PhotoUtil.getPhotoPath() + System.currentTimeMillis() + ".jpg";
                    PhotoUtil.compressPhoto(fileName, bitmap, 100);
                    // fileName is replaced by the path compressPhotoForPath returns, and that path
                    // is the one uploaded.
                    fileName = PhotoUtil.compressPhotoForPath(Uri.parse(fileName), (Activity) mContext);
                    // DiskCacheStrategy.SOURCE makes Glide cache the original source data.
                    Glide.with(mContext).load(fileName).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_img);
                    icon_del.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Without result data the gallery case changes nothing.
                    if (data != null) {
                        Uri uri = data.getData();
                        fileName = PhotoUtil.getPhotoImage(uri, mContext);
                        fileName = PhotoUtil.compressPhotoForPath(Uri.parse(fileName), (Activity) mContext);
                        Glide.with(mContext).load(fileName).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_img);
                        icon_del.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 上传图片
     */
    private void submitImage() {
        // With no photo, the event is posted at once with a null picture list and no network call.
        if (fileName == null) {
            EventBus.getDefault().post(new BbsReplyEvent(null, et_text.getText().toString()));
            finish();
        } else {
            // The progress dialog is created once and reused on later submissions.
            if (taskDialog == null) {
                taskDialog = new UpLoadPhotoProgressDialog(this);
            }
            taskDialog.show();
            taskDialog.setText(MessageFormat.format(format, succeed, 1));
            UpLoadPhotoTask task = new UpLoadPhotoTask(this);
            // The JSON listener only logs when code is 10000. The outcome is decided in the
            // UpCompleteListener below.
            task.setOnCompleteListener(new UpLoadPhotoTask.onUploadListener() {
                @Override
                public void onPostExecute(JSONObject obj, UpLoadPhotoTask uploaderTasker) {
                    try {
                        if (obj.getInt("code") == 10000) {
                            Log.e("-->-", "上传图片成功:path====" + uploaderTasker.getPath() + "===url===" + obj.optJSONObject("data").getString("url"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(JSONObject obj, UpLoadPhotoTask uploaderTasker) {
                }
            }, new UpCompleteListener() {
                @Override
                public void onComplete(boolean isSuccess, String result) {
                    // Synchronizing on mContext serializes completion handling for this context.
                    synchronized (mContext) {
                        String url_addr = null;
                        try {
                            // JSONObject.get throws JSONException for bad JSON or a missing url
                            // key. In that case the catch shows an error toast and the activity
                            // stays open for a retry.
                            url_addr = (String) new JSONObject(result).get("url");
                            // The returned relative path is prefixed with a fixed image host to
                            // form the full URL.
                            String finalStr = "http://img1.pic.shop.example/" + url_addr;
                            taskDialog.setText(MessageFormat.format(format, 1, 1));
                            // Clearing first keeps a repeated upload from adding a second URL.
                            commentPics.clear();
                            commentPics.add(finalStr.toString());
                            // The event carries the URL list and the current text and is posted
                            // before finishing.
                            EventBus.getDefault().post(new BbsReplyEvent(commentPics, et_text.getText().toString()));
                            BbsReplyActivity.this.finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            UIUtil.toast(mContext, mContext.getResources().getString(R.string.http_error));
                        }
                        // Dismissed after both success and failure.
                        taskDialog.dismiss();
                    }
                }
            });
            // Uploads the file at fileName.
            task.execute(fileName);
        }
    }
}
