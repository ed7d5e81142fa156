/*
 * Collects a real name, an ID-card number and photos of both sides of an ID card, then submits
 * them for identity verification in one of two flows, chosen by whether the hosting
 * IdentifyActivity carries withdrawData. Photos come from the camera or the gallery through
 * onActivityResult, which records a local path for that side and clears its server URL. Tapping
 * the option button validates the inputs. It then uploads every side that lacks a server URL on a
 * background thread, and doPost sends the URLs with the name and number. setCode and setUrl must
 * be called before the view is created, because initView and the success handlers read those
 * fields.
 */
package com.belmemex.eshop.fragment.identity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.user.MKIdCardResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.userInfo.MKUserInfo;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.IdentifyActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.event.UploadIdcardEvent;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.JSONUtil;
import com.belmemex.eshop.utils.PhotoUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class ISecondFragment extends BaseFragment implements OnClickListener {
    /**
     * Each side has its own pick code and capture code, so onActivityResult can tell both the
     * source and the side from requestCode alone, and onPermissionsGranted can map back to them
     * through isFront.
     */
    private static final int REQUEST_CODE_FRONT_PICK = 1;
    private static final int REQUEST_CODE_FRONT_CAPTURE = 2;
    private static final int REQUEST_CODE_BACK_PICK = 3;
    private static final int REQUEST_CODE_BACK_CAPTURE = 4;
    /**
     * Equals Activity.RESULT_OK (-1), so results can be compared without naming the Activity
     * class.
     */
    private static final int RESULT_OK = -1;
    /**
     * Timestamped copies of captured photos are kept in this folder of the app's private cache, out
     * of other apps' reach.
     */
    private static final String FILE_DIR = "QQYImage";
    /**
     * This is a single fixed capture target, overwritten by every camera shot and deleted once it
     * is read.
     */
    private static final String fileName = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "ISecondFragment.jpg";
    /**
     * Root of the inflated layout; every annotated view field below is filled from it by
     * InjectUtils in onCreateView.
     */
    private View mView;

    @ViewInject(R.id.iv_photo_front)
    private ImageView iv_photo_front;
    @ViewInject(R.id.iv_photo_back)
    private ImageView iv_photo_back;

    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
    @ViewInject(R.id.fl_front)
    private FrameLayout fl_front;
    @ViewInject(R.id.btn_del_back)
    private IconFontTextView btn_del_back;
    @ViewInject(R.id.btn_del_front)
    private IconFontTextView btn_del_front;
    @ViewInject(R.id.et_id)
    private EditText et_id;
    @ViewInject(R.id.text_realname)
    private EditText text_realname;
    @ViewInject(R.id.tv_option)
    private TextView tvOption;
    @ViewInject(R.id.tv_upload_image)
    private IconFontTextView tvUploadImage;
    @ViewInject(R.id.rl_noti)
    private RelativeLayout rl_noti;
    @ViewInject(R.id.ll_desc_settlement)
    private LinearLayout ll_desc_settlement;
    @ViewInject(R.id.ll_desc_setting)
    private LinearLayout ll_desc_setting;
    @ViewInject(R.id.ll_desc_withdraw)
    private LinearLayout ll_desc_withdraw;

    /**
     * Built once in onCreateView, so doPost shows it on success. Its OK button routes into the
     * btn_ok case of onClick, which decides where to go next.
     */
    private Dialog comfirmDialog;//真实姓名确认后用此dialog提示
    private Dialog tipDialog;
    private Dialog dialog_photo;//上传照片选择框
    /**
     * Null selects the settlement layout in initView and makes doPost send code "0" with type "2";
     * any other value is sent as-is with type "1".
     */
    private String code;
    private IdentifyActivity activity;
    /**
     * Server URLs of the two photos. A blank value means that side still has to be uploaded, so
     * picking a new photo or deleting one clears it.
     */
    private String idcardFrontSide;
    private String idcardBackSide;


    /**
     * Local paths of newly chosen photos, read by upload. They stay null for photos preloaded from
     * server URLs in initView.
     */
    private String path_front;
    private String path_back;
    /**
     * Set when a frame is tapped and read later in onPermissionsGranted, after the chooser dialog
     * and the permission request have finished.
     */
    private boolean isFront = false;

    /**
     * Page path appended to the company host's /mobile/ prefix. When set, a successful submission
     * navigates there instead of taking the normal exit.
     */
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_isecond, null);
        // Must run before initView and initListener, because those dereference the annotated view
        // fields it fills.
        InjectUtils.injectViews(this, mView);
        // initView, btnListen, doPost and onClick all read withdrawData and related state from
        // this activity, so it must be assigned before initView runs.
        activity = (IdentifyActivity) getActivity();
        initView();
        initConfirmDialog();
        initChoosePhotoDialog();
        initListener();
        return mView;
    }

    private void initListener() {
        fl_back.setOnClickListener(this);
        fl_front.setOnClickListener(this);
        btn_del_back.setOnClickListener(this);
        btn_del_front.setOnClickListener(this);

        // Limits typing to the digits and x or X. TYPE_CLASS_TEXT makes a text keyboard appear so
        // the letter can still be entered.
        et_id.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'X'};
            }

            @Override
            public int getInputType() {
                return android.text.InputType.TYPE_CLASS_TEXT;
            }
        });
        // Every edit to either field re-runs btnListen, so the option button turns on or off as
        // soon as all four inputs are present or one goes missing.
        et_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnListen();
            }
        });
        text_realname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnListen();
            }
        });
    }


    /**
     * With withdrawData, the withdraw description is shown, the upload icon is hidden and the
     * fields are prefilled from that data. Without it, a null code shows the settlement layout.
     * Otherwise the fields are prefilled from the global user.
     */
    private void initView() {
        if (activity.withdrawData != null) {
            if (activity.isWithDrawIdentify) {
                tvOption.setText("确定");
            } else {
                tvOption.setText("下一步");
            }

            tvUploadImage.setVisibility(View.GONE);
            ll_desc_withdraw.setVisibility(View.VISIBLE);
            ll_desc_setting.setVisibility(View.GONE);
            ll_desc_settlement.setVisibility(View.GONE);

            //提现页面实名认证
            if (!TextUtils.isEmpty(activity.withdrawData.getInfo_realname())) {
                text_realname.setText(activity.withdrawData.getInfo_realname());
            }

            if (!TextUtils.isEmpty(activity.withdrawData.getInfo_cardid())) {
                et_id.setText(activity.withdrawData.getInfo_cardid());
            }

            // Both URLs must be present. If only one exists, neither photo is loaded and both
            // sides have to be chosen again.
            if (!StringUtil.isBlank(activity.withdrawData.getIdCardFrontSide()) && !StringUtil.isBlank(activity.withdrawData.getIdCardBackSide())) {
                idcardFrontSide = activity.withdrawData.getIdCardFrontSide();
                Glide.with(getActivity()).load(idcardFrontSide).placeholder(R.drawable.loading_default_img).into(iv_photo_front);
                btn_del_front.setVisibility(View.VISIBLE);
                idcardBackSide = activity.withdrawData.getIdCardBackSide();
                Glide.with(getActivity()).load(idcardBackSide).placeholder(R.drawable.loading_default_img).into(iv_photo_back);
                btn_del_back.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(activity.withdrawData.getInfo_realname())) {
                showTipDialog();
            }
        } else {
            tvUploadImage.setVisibility(View.VISIBLE);
            if (code == null) {
                ll_desc_setting.setVisibility(View.GONE);
                ll_desc_withdraw.setVisibility(View.GONE);
                ll_desc_settlement.setVisibility(View.VISIBLE);
                rl_noti.setVisibility(View.VISIBLE);
                tvOption.setText("确定");
            } else {
                tvOption.setText("下一步");
                ll_desc_setting.setVisibility(View.VISIBLE);
                ll_desc_withdraw.setVisibility(View.GONE);
                ll_desc_settlement.setVisibility(View.GONE);

                // Each field of the global user is applied on its own, so a user with only a front
                // URL gets only the front preview and its delete button.
                MKUserInfo userInfo = BrileliaLib.getInstance().getGlobalUser();
                String realName = userInfo.getInfo_realname();
                String idcard = userInfo.getInfo_cardid();
                String idFront = userInfo.getIdCardFrontSide();
                String idBack = userInfo.getIdCardBackSide();

                if (!StringUtil.isBlank(realName))
                    text_realname.setText(realName);

                if (!StringUtil.isBlank(idcard))
                    et_id.setText(idcard);

                if (!StringUtil.isBlank(idFront)) {
                    idcardFrontSide = idFront;
                    Glide.with(getActivity()).load(idFront).placeholder(R.drawable.loading_default_img).into(iv_photo_front);
                    btn_del_front.setVisibility(View.VISIBLE);
                }
                if (!StringUtil.isBlank(idBack)) {
                    idcardBackSide = idBack;
                    Glide.with(getActivity()).load(idBack).placeholder(R.drawable.loading_default_img).into(iv_photo_back);
                    btn_del_back.setVisibility(View.VISIBLE);
                }
            }
        }


    }

    /**
     * Built lazily on first call and reused afterwards; its single button just dismisses it.
     */
    private void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new Dialog(mContext, R.style.DialogConfirm);
            tipDialog.setContentView(R.layout.dialog_refund_tip);
            ((TextView) tipDialog.findViewById(R.id.tv_msg)).setText("为了您的资金安全，请补全实名认证信息，谢谢");
            ((TextView) tipDialog.findViewById(R.id.btn_ok)).setText("我知道了");
            tipDialog.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();
    }

    private void btnListen() {
        // A side counts as present as long as its ImageView holds any drawable, which is why the
        // delete handlers clear the drawable itself.
        if (!TextUtils.isEmpty(et_id.getText()) && !TextUtils.isEmpty(text_realname.getText())
                && iv_photo_front.getDrawable() != null && iv_photo_back.getDrawable() != null) {
            // Setting a click listener also makes the view clickable again, which undoes the
            // setClickable(false) from the disabled branch.
            tvOption.setOnClickListener(this);
            if (activity.withdrawData != null) {
                tvOption.setBackgroundResource(R.drawable.shape_full_black_1a_corner_3);
            } else {
                tvOption.setBackgroundResource(R.drawable.shape_ring_full_red);
            }
        } else {
            // Both the clickable flag and the listener are cleared, so taps do nothing until all
            // inputs return.
            tvOption.setClickable(false);
            tvOption.setOnClickListener(null);
            tvOption.setBackgroundResource(R.drawable.shape_full_gray);
        }
    }


    /**
     * Called back by the base fragment once requestPermission succeeds. The permission code says
     * camera or gallery, and isFront from the last tapped frame picks the side.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {
        if (requestCode == PERMISSION_CAMERA_CODE) {
            captureImage(isFront ? REQUEST_CODE_FRONT_CAPTURE : REQUEST_CODE_BACK_CAPTURE);
        } else if (requestCode == PERMISSION_STORAGE_CODE) {
            pickPhoto(isFront ? REQUEST_CODE_FRONT_PICK : REQUEST_CODE_BACK_PICK);
        }
    }

    /**
     * 从相册选择照片
     */
    public void pickPhoto(int request_code) {
        // The gallery returns the chosen image's content Uri in data.getData(), which
        // onActivityResult resolves to a file path.
        Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(getAlbum, request_code);
    }

    /**
     * 调用相机拍照
     */
    public void captureImage(int request_code) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri fileUri = null;
        File file = new File(fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(mContext, "com.belmemex.eshop.fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        // With EXTRA_OUTPUT set, the camera writes the full image to fileName rather than
        // returning it in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, request_code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves all photo state and previews unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FRONT_CAPTURE || requestCode == REQUEST_CODE_BACK_CAPTURE) {
                Bitmap bitmap = null;
                // A thumbnail in the "data" extra is preferred if present; otherwise the file at
                // fileName is decoded.
                if (data != null && data.getExtras() != null) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                }
                if (bitmap == null) {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    // The decoder rounds this down to a power of two, 8, so a 4000x3000 shot
                    // decodes to 500x375.
                    options.inSampleSize = 10;
                    bitmap = BitmapFactory.decodeFile(fileName, options);
                }
                // The capture file is removed whether or not decoding worked, so the next shot
                // never reads a stale image.
                new File(fileName).delete();
                if (bitmap == null) {
                    return;
                }
                FileOutputStream outStream = null;
                File fileDir = new File(mContext.getCacheDir(), FILE_DIR);
                fileDir.mkdirs();
                // A millisecond timestamp gives each capture its own file, so a front and a back
                // shot never overwrite each other.
                String fnm = fileDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                try {
                    try {
                        outStream = new FileOutputStream(fnm);
                        // The saved copy is the downsampled bitmap re-encoded at quality 100, not
                        // the camera's original file.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } finally {
                    if (outStream != null) {
                        try {
                            outStream.flush();
                            outStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    // Storing the new path and clearing the side's URL makes the next submit
                    // upload this side again.
                    if (requestCode == REQUEST_CODE_FRONT_CAPTURE) {
                        idcardFrontSide = null;
                        path_front = fnm;
                        iv_photo_front.setImageBitmap(bitmap);
                        btn_del_front.setVisibility(View.VISIBLE);
                    } else {
                        idcardBackSide = null;
                        path_back = fnm;
                        iv_photo_back.setImageBitmap(bitmap);
                        btn_del_back.setVisibility(View.VISIBLE);
                    }
                    btnListen();
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
            if (requestCode == REQUEST_CODE_FRONT_PICK || requestCode == REQUEST_CODE_BACK_PICK) {
                if (data == null) {
                    return;
                }

                Uri uri = data.getData();
                Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                String imgPath = null;
                if (cursor == null) {
                    String str = uri.toString();
                    if (str.contains("file:///")) {
                        imgPath = str.substring(7);
                    }
                } else {
                    cursor.moveToFirst();
                    //无_data字段时为-1
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx >= 0) {
                        imgPath = cursor.getString(idx);
                    } else {
                        // Without a _data column, the MediaStore is searched by display name, and
                        // the first row's _data is used. Two images with the same name therefore
                        // resolve to the first match.
                        idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
                        String name = cursor.getString(idx);
                        if (!StringUtil.isBlank(name)) {
                            //根据文件名搜索
                            Cursor cursor1 = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    null, MediaStore.Images.ImageColumns.DISPLAY_NAME + "=?", new String[]{name}, null);
                            if (cursor1.moveToFirst()) {
                                //获取_data字段
                                int idx1 = cursor1.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                                if (idx1 >= 0) {
                                    imgPath = cursor1.getString(idx1);
                                }
                            }
                            cursor1.close();
                        }
                    }
                    cursor.close();
                }

                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = false;
                // Rows are decoded at a quarter of their size, so a 4000x3000 image becomes
                // 1000x750.
                opt.inSampleSize = 4;
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath, opt);
                if (requestCode == REQUEST_CODE_FRONT_PICK) {
                    idcardFrontSide = null;
                    path_front = imgPath;
                    iv_photo_front.setImageBitmap(bitmap);
                    btn_del_front.setVisibility(View.VISIBLE);
                } else {
                    idcardBackSide = null;
                    path_back = imgPath;
                    iv_photo_back.setImageBitmap(bitmap);
                    btn_del_back.setVisibility(View.VISIBLE);
                }

                btnListen();
            }
        }
    }

    /**
     * Runs on the thread started from the tv_option case. The signature is computed over the
     * common parameters only. Each side with a local path is compressed first and sent as file1
     * (front) or file2 (back).
     */
    private void upload() {
        String url = MKUrl.ID_CARD_UPLOAD_URL;
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("api_sign", ApiUtils.getApiSign(param));
        Map<String, File> files = new HashMap<>();
        if (!StringUtil.isBlank(path_front)) {
            String fName1 = PhotoUtil.compressPhotoForPath(Uri.parse(path_front), (Activity) mContext);
            files.put("file1", new File(fName1));
        }
        if (!StringUtil.isBlank(path_back)) {
            String fName2 = PhotoUtil.compressPhotoForPath(Uri.parse(path_back), (Activity) mContext);
            files.put("file2", new File(fName2));
        }
        try {
            MKNetwork.getInstance().postFile(url, param, files, new MKNetwork.NetworkListener() {

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // The compressed copies lie in shared storage, so they are removed once the
                    // upload has answered.
                    for (File file : files.values()) {
                        file.delete();
                    }
                    MKIdCardResponse response = JSONUtil.parseModel(jsonObject.toString(), MKIdCardResponse.class);
                    if (response != null) {
                        // image0 answers the first file sent. That is the front when path_front is
                        // set; otherwise the only file was the back. For example, replacing only
                        // the back sends just file2, and image0 becomes idcardBackSide.
                        if (!StringUtil.isBlank(response.getImage0())) {
                            if (!StringUtil.isBlank(path_front)) {
                                idcardFrontSide = response.getImage0();
                            } else {
                                idcardBackSide = response.getImage0();
                            }

                        }
                        // image1 is only expected when both files were sent, and it is always the
                        // back.
                        if (!StringUtil.isBlank(response.getImage1())) {
                            idcardBackSide = response.getImage1();
                        }

                        // The identity data is submitted only after a response parses. doPost then
                        // uses the URLs just assigned.
                        doPost();
                    }
                }

                @Override
                public void onError() {
                    for (File file : files.values()) {
                        file.delete();
                    }
                    // Clears the loading indicator so the user can tap the option button and
                    // retry.
                    hideLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // One handler serves this fragment's views and the buttons of the confirm and photo
        // dialogs, all registered with this listener and told apart by id.
        switch (view.getId()) {
            case R.id.select_camera:
                // Storage access is requested along with the camera because the capture is written
                // to a file in external storage.
                requestPermission(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_CAMERA_CODE, this);
                dialog_photo.dismiss();
                break;
            case R.id.select_photo:
                requestPermission(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_STORAGE_CODE, this);
                dialog_photo.dismiss();
                break;
            case R.id.btn_ok://确认对话框的OK事件
                if (comfirmDialog != null) {
                    comfirmDialog.dismiss();
                }
                // After success there are three exits: open the url page, reload identity data in
                // the withdraw flow, or post an UploadIdcardEvent and finish.
                if (!TextUtils.isEmpty(url)) {
                    Nav.from(mContext).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/" + url);
                    getActivity().finish();
                } else {
                    if (activity.withdrawData != null) {
                        activity.getIdentifyData();
                    } else {
                        UploadIdcardEvent event = new UploadIdcardEvent();
                        EventBus.getDefault().post(event);
                        getActivity().finish();
                    }
                }
                break;
            case R.id.fl_front:
                // isFront is set before the chooser opens because the side is only needed after
                // the permission callback.
                isFront = true;
                dialog_photo.show();
                break;
            case R.id.btn_del_front:
                // Both calls leave getDrawable() null, which btnListen and verifiedUpdate treat as
                // a missing photo.
                iv_photo_front.setImageBitmap(null);
                iv_photo_front.setImageDrawable(null);
                // Clearing both the URL and the path means a replacement photo on this side is
                // always uploaded.
                idcardFrontSide = path_front = null;
                btn_del_front.setVisibility(View.GONE);
                btnListen();
                break;
            case R.id.fl_back:
                isFront = false;
                dialog_photo.show();
                break;
            case R.id.btn_del_back:
                iv_photo_back.setImageBitmap(null);
                iv_photo_back.setImageDrawable(null);
                idcardBackSide = path_back = null;
                btn_del_back.setVisibility(View.GONE);
                btnListen();
                break;
            case R.id.tv_option:
                // The inputs are checked first. If either URL is blank, upload runs on a new
                // thread because it compresses files and posts them, and it calls doPost itself.
                // With both URLs present, doPost is called directly.
                if (verifiedUpdate()) {
                    showLoading(true);
                    if (StringUtil.isBlank(idcardFrontSide) || StringUtil.isBlank(idcardBackSide)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                upload();
                            }
                        }).start();
                    } else {
                        doPost();
                    }
                }
                break;
        }
    }

    /**
     * Trimmed snapshots taken by verifiedUpdate and read later by doPost, so verifiedUpdate must
     * run before any submission.
     */
    private String realName;
    private String id;

    /**
     * Checks the name, the number, then the front and back photos. It stops at the first failure
     * and shows one toast; for example, a name of only spaces trims to blank and the ID is never
     * read.
     */
    public boolean verifiedUpdate() {
        boolean flage = true;
        realName = text_realname.getText().toString().trim();
        if (StringUtil.isBlank(realName)) {
            flage = false;
            UIUtil.toast(getActivity(), "请输入真实姓名");
            return flage;
        }

        id = et_id.getText().toString().trim();
        if (StringUtil.isBlank(id)) {
            flage = false;
            UIUtil.toast(getActivity(), "请输入正确的身份证号码");
            return flage;
        }

        if (iv_photo_front.getDrawable() == null) {
            flage = false;
            UIUtil.toast(getActivity(), "请上传正面照");
            return flage;
        }
        if (iv_photo_back.getDrawable() == null) {
            flage = false;
            UIUtil.toast(getActivity(), "请上传反面照");
            return flage;
        }

        return flage;
    }

    private void doPost() {
        // The withdraw flow saves the details against the sale user's id. After success, a url
        // leads to that page; otherwise the activity reloads its identity data.
        if (activity.withdrawData != null) {
            MKUserCenter.saveWithDrawIdentifyInfo(String.valueOf(activity.withdrawData.getSaleUserId()), realName, id,
                    idcardFrontSide, idcardBackSide, new BusinessListener(mContext) {
                        @Override
                        public void onSuccess(MKBaseObject baseObject) {
                            super.onSuccess(baseObject);
                            if (comfirmDialog != null) {
                                comfirmDialog.show();
                            } else {
                                UIUtil.toast(getActivity(), getString(R.string.finish));
                                if (!TextUtils.isEmpty(url)) {
                                    Nav.from(mContext).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/" + url);
                                    getActivity().finish();
                                } else {
                                    activity.getIdentifyData();
                                }
                            }
                        }

                        @Override
                        public void onFail(MKBaseObject baseObject) {
                            super.onFail(baseObject);
                            // A failure message is shown only when the server supplied one.
                            if (!TextUtils.isEmpty(baseObject.getMsg())) {
                                UIUtil.toast(mContext, baseObject.getMsg());
                            }
                        }
                    });
        } else {
            String mCode;
            String mType;
            // The verification call takes the back URL before the front one, and a null code maps
            // to code "0" and type "2".
            if (code == null) {
                mCode = "0";
                mType = "2";
            } else {
                mCode = code;
                mType = "1";
            }
            MKUserCenter.verifiedUpdate(idcardBackSide, idcardFrontSide, id, realName, mCode, mType,
                    new BusinessListener(mContext) {
                        @Override
                        public void onSuccess(MKBaseObject baseObject) {
                            super.onSuccess(baseObject);
                            if (comfirmDialog != null) {
                                comfirmDialog.show();
                                // The global user gets the new URLs so that a later visit to this
                                // screen, through initView's code branch, preloads them.
                                BrileliaLib.getInstance().getGlobalUser().setIdCardBackSide(idcardBackSide);
                                BrileliaLib.getInstance().getGlobalUser().setIdCardFrontSide(idcardFrontSide);
                            } else {
                                UIUtil.toast(getActivity(), getString(R.string.finish));
                                getActivity().finish();
                            }
                        }
                    });
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so the user must press OK, which
     * moves on through onClick.
     */
    private void initConfirmDialog() {
        if (comfirmDialog == null) {
            comfirmDialog = new Dialog(getActivity(), R.style.DialogConfirm);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_success, null);
            ((TextView) view.findViewById(R.id.tv_msg)).setText("身份验证成功!");
            TextView btn_ok = (TextView) view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(this);
            comfirmDialog.setContentView(view);
            comfirmDialog.setCancelable(false);
            comfirmDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Both chooser rows route to onClick, which requests the matching permissions and dismisses
     * the dialog.
     */
    private void initChoosePhotoDialog() {
        if (dialog_photo == null) {
            dialog_photo = new Dialog(getActivity(), R.style.DialogConfirm);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo_choose, null);
            RelativeLayout rl_photo = (RelativeLayout) view.findViewById(R.id.select_photo);
            rl_photo.setOnClickListener(this);
            RelativeLayout rl_camera = (RelativeLayout) view.findViewById(R.id.select_camera);
            rl_camera.setOnClickListener(this);
            dialog_photo.setContentView(view);
            dialog_photo.setCancelable(true);
            dialog_photo.setCanceledOnTouchOutside(true);
        }
    }

}
