/*
 * Shows and edits the signed-in user's profile: avatar, nickname, account binding, own gender and
 * birthday, and the baby's gender and due date. On creation it fetches the user record, then
 * builds the choice dialogs and fills the views. Each dialog choice rewrites an on-screen label
 * and then submits the profile. The submission is rebuilt by reading those labels back into a
 * fresh MKUserInfo, so the label texts are what gets sent. If a new avatar file is pending, it is
 * uploaded first and its URL is attached; nickname and binding are edited in other activities
 * whose results return through onActivityResult.
 */
package com.belmemex.eshop.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.userInfo.MKUserInfo;
import com.brilelia.lib.business.user.userInfo.MKUserInfoResponse;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.uikit.component.IconFontTextView;
import com.brilelia.uikit.component.UpLoadPhotoProgressDialog;
import com.brilelia.uikit.component.datepicker.DatePicker;
import com.upyun.library.listener.UpCompleteListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.task.UpLoadPhotoTask;
import com.belmemex.eshop.utils.DateTools;
import com.belmemex.eshop.utils.PhotoUtil;
import com.belmemex.eshop.utils.UIUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

/**
 * Description:个人信息修改
 */
public class PersonalInfoActivity extends BaseFragmentActivity implements View.OnClickListener {


    /**
     * Request code for ChangeUserNameActivity; its result carries the new nickname in the
     * "user_name" extra.
     */
    private static final int REQUEST_CODE_LL = 3;
    /**
     * Request code for BindActivity; its result carries the binding label in the "user_bind"
     * extra.
     */
    private static final int REQUEST_CODE_PHONE = 4;
    /**
     * Filled from the server image URL, or directly with the local bitmap right after a photo is
     * taken or picked.
     */
    @BindView(R.id.view_headpic)
    CircleImageView viewHeadpic;  //头像

    @BindView(R.id.text_name)
    TextView text_name;  //用户名

    @BindView(R.id.text_phone)
    TextView text_phone; //帐号

    /**
     * Visible only when no mobile number is bound, marking the row as leading to the bind screen.
     */
    @BindView(R.id.iv_arrow8)
    IconFontTextView iv_arrow8; //箭头

    /**
     * Shows the bound mobile number, or the "not bound" label when there is none.
     */
    @BindView(R.id.isBind)
    TextView isBind;
    @BindView(R.id.user_name)
    RelativeLayout user_name; //用户名
    @BindView(R.id.text_birth)
    TextView text_birth; //自己生日

    /**
     * Read back by checkParam, where the placeholder "未选择" is turned into an empty string before
     * sending.
     */
    @BindView(R.id.text_baby_birth)
    TextView text_baby_birth; //宝宝预产期

    /**
     * Holds "男" or "女" (or whatever getGenderByCode returned); checkParam maps these exact texts
     * back to codes "1" and "2", anything else to "0", so label changes must be mirrored there.
     */
    @BindView(R.id.text_sex)
    TextView text_sex;  //自己性别

    /**
     * Holds "孕育中", "小王子" or "小公主", which checkParam maps back to codes "0", "1" and "2".
     */
    @BindView(R.id.text_baby_sex)
    TextView text_baby_sex; //宝宝性别
    @BindView(R.id.lyt_baby_sex)
    RelativeLayout lyt_baby_sex;
    @BindView(R.id.lyt_baby_birth)
    RelativeLayout lyt_baby_birth;
    @BindView(R.id.lyt_birth)
    RelativeLayout lyt_birth;
    @BindView(R.id.lyt_sex)
    RelativeLayout lyt_sex;
    @BindView(R.id.lyt_number)
    LinearLayout lyt_number;

    @BindView(R.id.lyt_phone)
    LinearLayout lyt_phone;
    @BindView(R.id.change_user_headpic)
    RelativeLayout change_user_headpic;

    /**
     * User record as loaded from the server; null until getUserInfo succeeds, which is why the
     * click handlers check it before use.
     */
    private MKUserInfo mkUserInfo;
    /**
     * Request body for the update call; rebuilt by checkParam on every submission and must be set
     * before request() runs.
     */
    private MKUserInfo userInfo;

    /**
     * Date picker inside the birth dialog, shared by the own birthday and the baby due date; null
     * until initDialog runs.
     */
    private DatePicker picker;

    private Dialog sexSelfChoose;//自己性别选择
    /**
     * One dialog serves both date fields; the flag field decides which label its OK button writes.
     */
    private Dialog birthSelfChoose;//自己生日选择


    private Dialog sexBabyChoose;//宝宝性别选择

    /**
     * FLAG_SELF and FLAG_BABY pick the target of the date dialog; switchCbx also treats the same
     * values 0 and 1 as own male and own female.
     */
    private static final int FLAG_SELF = 0;
    private static final int FLAG_BABY = 1;
    private int flag = FLAG_SELF;
    /**
     * Last chosen date as yyyy-MM-dd; set to today in initView and overwritten by the picker
     * listener, then written to a label when OK is pressed.
     */
    private String strBirth;

    /**
     * Non-blank means an avatar file still has to be uploaded; request() clears it after the
     * server accepts an update.
     */
    private String fileName;//待上传的头像文件路径
    private UpLoadPhotoProgressDialog taskDialog;
    /**
     * MessageFormat pattern for upload progress: {0} done out of {1}, shown as 0/1 before the
     * upload and 1/1 once the result arrives.
     */
    private String format = "照片上传中... {0}/{1}";
    /**
     * Built lazily on the first avatar tap and reused afterwards.
     */
    private Dialog dialog_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_personal_info);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        // Loads asynchronously; the views stay empty until the callback fills them.
        initUserInfo();

    }


    /**
     * Fetches the user record and, on success, stores it, then builds the dialogs before filling
     * the views. The order matters: initView calls switchCbx, which touches the dialogs' checkbox
     * views and dismisses the dialogs, all of which are null before initDialog.
     */
    private void initUserInfo() {
        showLoading(false);
        MKUserCenter.getUserInfo(new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKUserInfoResponse response = (MKUserInfoResponse) baseObject;
                mkUserInfo = response.getData().getUser();
                initDialog();
                initView();
            }
        });
    }

    /**
     * Copies the loaded record into the labels and dialog checkboxes, using placeholders for empty
     * fields; does nothing beyond setting strBirth when the record is null.
     */
    private void initView() {

        // Builds today's date with zero padding: Calendar.MONTH is zero-based, so month index 2
        // becomes 3 and then "03", and day 5 becomes "05".
        Calendar calendar = Calendar.getInstance();
        String month = "";
        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            month = "0" + String.valueOf(calendar.get(Calendar.MONTH) + 1);
        } else {
            month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        }
        String day = "";
        if (calendar.get(Calendar.DATE) < 10) {
            day = "0" + calendar.get(Calendar.DATE);
        } else {
            day = calendar.get(Calendar.DATE) + "";
        }
        // Default for strBirth, so pressing OK without moving the picker writes today's date.
        strBirth = calendar.get(Calendar.YEAR) + "-" + month + "-" + day;
        if (mkUserInfo != null) {
            // A non-empty mobile means the account is bound, so the arrow is hidden.
            if (!TextUtils.isEmpty(mkUserInfo.getMobile())) {
                text_phone.setText(mkUserInfo.getMobile());
                isBind.setText(mkUserInfo.getMobile());
                iv_arrow8.setVisibility(View.GONE);
            } else {
                text_phone.setText("设置帐号");
                isBind.setText("未绑定");
                iv_arrow8.setVisibility(View.VISIBLE);
            }
            // Codes "1" and "2" tick the own male or female checkbox; other codes leave both
            // unticked.
            String nSex = mkUserInfo.getInfo_gender();
            if ("1".equals(nSex)) {
                switchCbx(FLAG_SELF);
            } else if ("2".equals(nSex)) {
                switchCbx(FLAG_BABY);
            }
            // Overwrites the text switchCbx just set, so the shown gender always comes from
            // getGenderByCode.
            text_sex.setText(MKUserInfo.getGenderByCode(nSex));
            String nBabySex = mkUserInfo.getChild_sex();

            if (TextUtils.isEmpty(nBabySex)) {
                text_baby_sex.setText("未选择");
            } else {
                // Codes "1", "2" and "0" map to switchCbx cases 2, 3 and 4 (boy, girl, expecting);
                // an unknown code only sets the label.
                if ("1".equals(nBabySex)) {
                    switchCbx(2);
                } else if ("2".equals(nBabySex)) {
                    switchCbx(3);
                } else if ("0".equals(nBabySex)) {
                    switchCbx(4);
                }
                text_baby_sex.setText(MKUserInfo.getBabyGenderByCode(nBabySex));
            }
            if (!TextUtils.isEmpty(mkUserInfo.getInfo_birthday())) {
                text_birth.setText(mkUserInfo.getInfo_birthday());
            } else {
                // "未选择" is the shared placeholder that checkParam recognises and sends as an empty
                // string.
                text_birth.setText("未选择");
            }
            if (!TextUtils.isEmpty(mkUserInfo.getChild_birth())) {
                text_baby_birth.setText(mkUserInfo.getChild_birth());
            } else {
                text_baby_birth.setText("未选择");
            }
            if (!TextUtils.isEmpty(mkUserInfo.getNickName())) {
                text_name.setText(mkUserInfo.getNickName());
            } else {
                // This placeholder is not read back by checkParam, since the nickname is not part
                // of the update body.
                text_name.setText("未填写");
            }
            setUserHeadpic(mkUserInfo.getCustomerImage());
        }
    }

    /**
     * Loads the avatar from its URL through MKImage into the circle view, or shows the bundled
     * default picture when the URL is empty.
     */
    private void setUserHeadpic(String customerImage) {
        if (!TextUtils.isEmpty(customerImage)) {
            MKImage.getInstance().getImage(customerImage, null, viewHeadpic);
        } else {
            viewHeadpic.setImageDrawable(getResources().getDrawable(R.drawable.default_headpic));
        }
    }

    /**
     * Handles taps on the rows bound by ButterKnife; the dialog rows and the date OK button go
     * through onClick instead.
     */
    @OnClick({R.id.change_user_headpic, R.id.user_name, R.id.lyt_number, R.id.lyt_sex, R.id.lyt_birth, R.id.lyt_baby_birth, R.id.lyt_baby_sex, R.id.lyt_phone})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.change_user_headpic://头像
                // The photo dialog's two rows use this activity as their listener, so their taps
                // land in onClick.
                if (dialog_photo == null) {
                    dialog_photo = new Dialog(mContext, R.style.DialogConfirmNew);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_photo_choose, null);
                    RelativeLayout select_photo = ((RelativeLayout) view.findViewById(R.id.select_photo));
                    select_photo.setOnClickListener(this);
                    RelativeLayout select_camera = ((RelativeLayout) view.findViewById(R.id.select_camera));
                    select_camera.setOnClickListener(this);
                    dialog_photo.setContentView(view);
                    dialog_photo.setCancelable(true);
                    dialog_photo.setCanceledOnTouchOutside(true);
                }
                dialog_photo.show();
                break;
            case R.id.user_name:
                // Opens the rename screen with the current nickname; ignored until the profile has
                // loaded.
                if (mkUserInfo != null) {
                    startActivityForResult(
                            new Intent(this, ChangeUserNameActivity.class)
                                    .putExtra("user_name",
                                            mkUserInfo.getNickName()),
                            REQUEST_CODE_LL);
                }
                break;
            case R.id.lyt_number:
            case R.id.lyt_phone:
                // With a bound mobile the security screen opens; without one the bind screen opens
                // for a result handled under REQUEST_CODE_PHONE.
                if (mkUserInfo != null) {
                    if (!TextUtils.isEmpty(mkUserInfo.getMobile())) {
                        SecurityActivity.start(PersonalInfoActivity.this, true);
                    } else {
                        startActivityForResult(new Intent(this, BindActivity.class), REQUEST_CODE_PHONE);
                    }
                }
                break;
            case R.id.lyt_sex://自己 性别
                if (sexSelfChoose != null) {
                    sexSelfChoose.show();
                }
                break;
            case R.id.lyt_birth://自己生日
                // Presets the picker from the label, not the server value, so a date picked
                // earlier in this session is shown. This only happens when the server record has a
                // birthday; otherwise the picker keeps its last position.
                if (picker != null && mkUserInfo != null && !StringUtil.isBlank(mkUserInfo.getInfo_birthday())) {
                    picker.setDate(DateTools.stringToDate(text_birth.getText().toString(), "yyyy-MM-dd"));
                }
                // showBirthDialog records which label the OK button will write.
                showBirthDialog(FLAG_SELF);
                break;
            case R.id.lyt_baby_birth://宝宝预产期
                // Same presetting as for the own birthday, keyed on the due date.
                if (picker != null && mkUserInfo != null && !StringUtil.isBlank(mkUserInfo.getChild_birth())) {
                    picker.setDate(DateTools.stringToDate(text_baby_birth.getText().toString(), "yyyy-MM-dd"));
                }
                showBirthDialog(FLAG_BABY);
                break;
            case R.id.lyt_baby_sex://宝宝性别  0 孕育中 ，1 男宝宝，2 女宝宝
                if (sexBabyChoose != null) {
                    sexBabyChoose.show();
                }
                break;

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        if (requestCode == PERMISSION_CAMERA_CODE) {
            PhotoUtil.takePhotoByCamera((Activity) mContext);
        } else if (requestCode == PERMISSION_STORAGE_CODE) {
            PhotoUtil.choesePhoto((Activity) mContext);
        }
    }

    /**
     * Handles clicks on views inside the dialogs: date OK, photo source, and the gender choices.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_ok:
                // Writes strBirth into the label chosen by flag, then submits the whole profile;
                // uploadPhoto submits even when no photo is pending.
                birthSelfChoose.dismiss();
                if (flag == FLAG_SELF) {
                    text_birth.setText(strBirth);
                } else {
                    text_baby_birth.setText(strBirth);
                }
                uploadPhoto();
                break;
            case R.id.select_camera://拍照
                // Camera capture also asks for storage access; the dialog is closed right after
                // asking, whatever the user answers.
                requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA_CODE);
                if (dialog_photo != null) {
                    dialog_photo.dismiss();
                }
                break;

            case R.id.select_photo://相册
                requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE_CODE);
                if (dialog_photo != null) {
                    dialog_photo.dismiss();
                }
                break;
            case R.id.lyt_male_baby://小王子
                // Each gender choice updates the label and checkboxes through switchCbx, then
                // submits at once.
                switchCbx(2);
                uploadPhoto();
                break;
            case R.id.lyt_female_baby://小公主
                switchCbx(3);
                uploadPhoto();
                break;
            case R.id.lyt_unborn://待生
                switchCbx(4);
                uploadPhoto();
                break;
            case R.id.lyt_male://自己 男
                // Own male is case 0 of switchCbx, which shares the value of FLAG_SELF; own female
                // is case 1.
                switchCbx(FLAG_SELF);
                uploadPhoto();
                break;
            case R.id.lyt_female://自己 女
                switchCbx(FLAG_BABY);
                uploadPhoto();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; super is still called for every result.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            switch (requestCode) {
                case 1://拍照
                    if (data != null && data.getExtras() != null) {
                        // Prefers the bitmap in the "data" extra and otherwise loads the file
                        // PhotoUtil saved the capture to.
                        bitmap = (Bitmap) (data.getExtras().get("data"));
                    }
                    if (bitmap == null) {
                        bitmap = PhotoUtil.loadPhoto(PhotoUtil.getSaveFile(mContext).getPath(), 4);
                    }
                    // Each photo gets a new timestamped name; the compressed copy at quality 100
                    // becomes the file that uploadPhoto sends.
                    fileName = PhotoUtil.getPhotoPath() + System.currentTimeMillis() + ".jpg";
                    PhotoUtil.compressPhoto(fileName, bitmap, 100);
                    viewHeadpic.setImageBitmap(bitmap);
                    //上传服务器操作
                    uploadPhoto();
                    break;

                case 2://相册
                    if (data != null) {
                        Uri uri = data.getData();
                        // The gallery URI is resolved to a file path, loaded, and re-saved under a
                        // new timestamped name. Without data, fileName keeps its previous value
                        // and uploadPhoto runs with that.
                        fileName = PhotoUtil.getPhotoImage(uri, mContext);//取得路径
                        bitmap = PhotoUtil.loadPhoto(fileName, 1);
                        fileName = PhotoUtil.getPhotoPath() + System.currentTimeMillis() + ".jpg";
                        PhotoUtil.compressPhoto(fileName, bitmap, 100);
                        viewHeadpic.setImageBitmap(bitmap);
                    }
                    //上传服务器操作
                    uploadPhoto();
                    break;
                case REQUEST_CODE_LL://修改用户名
                    if (mkUserInfo != null) {
                        // Updating the cached record too means a second rename opens with the new
                        // name.
                        mkUserInfo.setNickName(data.getStringExtra("user_name"));
                    }
                    text_name.setText(data.getStringExtra("user_name"));
                    break;
                case REQUEST_CODE_PHONE:
                    isBind.setText(data.getStringExtra("user_bind"));
                    // The bound number is taken from the library's global user, not from the
                    // returned intent.
                    text_phone.setText(BrileliaLib.getInstance().getGlobalUser().getMobile());
                    iv_arrow8.setVisibility(View.GONE);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 有头像时先上传头像，再提交个人信息
     */
    private void uploadPhoto() {
        // No pending file: submit the profile directly, without an image field.
        if (StringUtil.isBlank(fileName)) {
            if (checkParam(null)) {
                request();
            }
        } else {
            // The progress dialog is created once and reused across uploads.
            if (taskDialog == null) {
                taskDialog = new UpLoadPhotoProgressDialog(mContext);
            }
            taskDialog.show();
            taskDialog.setText(MessageFormat.format(format, 0, 1));
            // A new task is created for each upload and started with the file path at the end of
            // this branch.
            UpLoadPhotoTask task = new UpLoadPhotoTask(mContext);
            // The first listener's callbacks are empty; the upload result is handled only by the
            // UpCompleteListener.
            task.setOnCompleteListener(new UpLoadPhotoTask.onUploadListener() {
                @Override
                public void onPostExecute(JSONObject obj, UpLoadPhotoTask task) {

                }

                @Override
                public void onCancelled(JSONObject obj, UpLoadPhotoTask task) {

                }
            }, new UpCompleteListener() {
                @Override
                public void onComplete(boolean isSuccess, String result) {
                    String url_addr = null;
                    try {
                        // Reads the "url" field from the JSON result and prefixes a fixed image
                        // host to form the stored address. If parsing fails, an error toast is
                        // shown and nothing is submitted; the dialog is dismissed in both cases.
                        url_addr = (String) new JSONObject(result).get("url");
                        final String finalStr = "http://img1.pic.shop.example/" + url_addr;
                        taskDialog.setText(MessageFormat.format(format, 1, 1));
                        if (checkParam(finalStr)) {
                            request();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        UIUtil.toast(mContext, mContext.getResources().getString(R.string.http_error));
                    }
                    taskDialog.dismiss();

                }
            });
            task.execute(fileName);
        }
    }


    /**
     * Rebuilds userInfo from the current label texts, mapping display words to codes; for example
     * "小公主" becomes child_sex "2" and a blank or placeholder birthday becomes "". The image is set
     * only when finalStr is non-blank, so an unchanged avatar is left out. It returns true in
     * every case.
     */
    private boolean checkParam(String finalStr) {
        String child_birth = text_baby_birth.getText().toString();
        String child_sex = text_baby_sex.getText().toString();
        String info_birthday = text_birth.getText().toString();
        String info_gender = text_sex.getText().toString();
        userInfo = new MKUserInfo();
        if (!StringUtil.isBlank(finalStr)) {
            userInfo.setCustomerImage(finalStr);
        }
        userInfo.setChild_birth(TextUtils.isEmpty(child_birth) || TextUtils.equals("未选择", child_birth) ? "" : child_birth);
        if ("孕育中".equals(child_sex)) {
            userInfo.setChild_sex("0");
        } else if ("小王子".equals(child_sex)) {
            userInfo.setChild_sex("1");
        } else if ("小公主".equals(child_sex)) {
            userInfo.setChild_sex("2");
        } else {
            userInfo.setChild_sex("");
        }
        userInfo.setInfo_birthday(TextUtils.isEmpty(info_birthday) || TextUtils.equals("未选择", info_birthday) ? "" : info_birthday);
        if ("男".equals(info_gender)) {
            userInfo.setInfo_gender("1");
        } else if ("女".equals(info_gender)) {
            userInfo.setInfo_gender("2");
        } else {
            // Any label other than "男" or "女" is sent as code "0".
            userInfo.setInfo_gender("0");
        }
        return true;
    }

    /**
     * Sends userInfo to the server. Success clears fileName so the next submission does not upload
     * the same file again; failure shows the server message, or the generic "修改失败" text when the
     * message is empty.
     */
    private void request() {
        showLoading(false);
        MKUserCenter.updateUserInfo(userInfo, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                fileName = null;

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                if (!TextUtils.isEmpty(baseObject.getMsg())) {
                    UIUtil.toast(mContext, baseObject.getMsg());
                } else {
                    UIUtil.toast(mContext, "修改失败");
                }
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }

    /**
     * Stores the target field in flag before showing, so the OK button in onClick writes the right
     * label; does nothing if the dialog is not built yet.
     */
    private void showBirthDialog(int flag) {
        this.flag = flag;
        if (birthSelfChoose != null) {
            birthSelfChoose.show();
        }
    }

    /**
     * Builds the own-gender, baby-gender and date dialogs, each only once thanks to the null
     * checks. It also fills the checkbox icon fields that switchCbx depends on.
     */
    private void initDialog() {
        if (sexSelfChoose == null) {
            sexSelfChoose = new Dialog(this, R.style.DialogConfirmNew);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_sex_self_choose, null);
            RelativeLayout lyt_male = (RelativeLayout) view.findViewById(R.id.lyt_male);
            lyt_male.setOnClickListener(this);
            RelativeLayout lyt_female = (RelativeLayout) view.findViewById(R.id.lyt_female);
            lyt_female.setOnClickListener(this);
            cbx_male = (IconFontTextView) view.findViewById(R.id.cbx_male);
            cbx_female = (IconFontTextView) view.findViewById(R.id.cbx_female);
            sexSelfChoose.setContentView(view);
            sexSelfChoose.setCancelable(true);
            sexSelfChoose.setCanceledOnTouchOutside(true);
        }

        if (sexBabyChoose == null) {
            sexBabyChoose = new Dialog(this, R.style.DialogConfirmNew);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_sex_baby_choose, null);
            RelativeLayout lyt_male_baby = (RelativeLayout) view.findViewById(R.id.lyt_male_baby);
            lyt_male_baby.setOnClickListener(this);
            RelativeLayout lyt_female_baby = (RelativeLayout) view.findViewById(R.id.lyt_female_baby);
            lyt_female_baby.setOnClickListener(this);
            RelativeLayout lyt_unborn = (RelativeLayout) view.findViewById(R.id.lyt_unborn);
            lyt_unborn.setOnClickListener(this);
            cbx_male_baby = (IconFontTextView) view.findViewById(R.id.cbx_male_baby);
            cbx_female_baby = (IconFontTextView) view.findViewById(R.id.cbx_female_baby);
            cbx_unborn = (IconFontTextView) view.findViewById(R.id.cbx_unborn);
            sexBabyChoose.setContentView(view);
            sexBabyChoose.setCancelable(true);
            sexBabyChoose.setCanceledOnTouchOutside(true);
        }

        if (birthSelfChoose == null) {
            birthSelfChoose = new Dialog(this, R.style.DialogConfirmNew);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_birth_choose, null);
            picker = (DatePicker) view.findViewById(R.id.picker);
            // The change listener rebuilds strBirth with zero padding, using monthOfYear as
            // received: month 7 and day 12 give "-07-12".
            picker.setTextColor(getResources().getColor(R.color.default_black)).setFlagTextColor(getResources().getColor(R.color.default_black)).setBackground(Color.WHITE).setTextSize(40).setFlagTextSize(0).setRowNumber(3).setDividerColor(getResources().getColor(R.color.default_separate_gray)).setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    String month = "";
                    if (monthOfYear < 10) {
                        month = "0" + monthOfYear;
                    } else {
                        month = "" + monthOfYear;
                    }
                    String day = "";
                    if (dayOfMonth < 10) {
                        day = "0" + dayOfMonth;
                    } else {
                        day = "" + dayOfMonth;
                    }
                    strBirth = year + "-" + month + "-" + day;
                }
            });
            TextView text_ok = (TextView) view.findViewById(R.id.text_ok);
            // The OK button routes to the text_ok case of onClick.
            text_ok.setOnClickListener(this);
            birthSelfChoose.setContentView(view);
            birthSelfChoose.setCancelable(true);
            birthSelfChoose.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Checkbox icon views from the gender dialogs; null until initDialog runs.
     */
    private IconFontTextView cbx_male, cbx_female;
    private IconFontTextView cbx_male_baby, cbx_female_baby, cbx_unborn;

    /**
     * Applies one choice: 0 and 1 are own male and female, 2, 3 and 4 are baby boy, girl and
     * expecting. It sets the label, gives the chosen icon the checked glyph in gold and the others
     * the unchecked glyph in black, then dismisses the dialog. Other values change nothing, and
     * initDialog must have run first.
     */
    private void switchCbx(int type) {
        int theme_checked = getResources().getColor(R.color.theme_gold);
        int theme_unchecked = getResources().getColor(R.color.theme_black);
        switch (type) {
            case FLAG_SELF:
                text_sex.setText("男");
                cbx_male.setText(iconCheckedText());
                // Same colour as theme_checked, read again from resources.
                cbx_male.setTextColor(getResources().getColor(R.color.theme_gold));
                cbx_female.setTextColor(theme_unchecked);
                cbx_female.setText(iconUncheckedText());
                sexSelfChoose.dismiss();
                break;
            case FLAG_BABY:
                text_sex.setText("女");
                cbx_male.setText(iconUncheckedText());
                cbx_female.setText(iconCheckedText());
                cbx_male.setTextColor(theme_unchecked);
                cbx_female.setTextColor(theme_checked);
                sexSelfChoose.dismiss();

                break;
            case 2://小王子
                text_baby_sex.setText("小王子");
                cbx_male_baby.setText(iconCheckedText());
                cbx_female_baby.setText(iconUncheckedText());
                cbx_unborn.setText(iconUncheckedText());
                cbx_male_baby.setTextColor(theme_checked);
                cbx_female_baby.setTextColor(theme_unchecked);
                cbx_unborn.setTextColor(theme_unchecked);
                sexBabyChoose.dismiss();
                break;
            case 3://小公主
                text_baby_sex.setText("小公主");
                cbx_male_baby.setText(iconUncheckedText());
                cbx_female_baby.setText(iconCheckedText());
                cbx_unborn.setText(iconUncheckedText());
                cbx_male_baby.setTextColor(theme_unchecked);
                cbx_female_baby.setTextColor(theme_checked);
                cbx_unborn.setTextColor(theme_unchecked);
                sexBabyChoose.dismiss();
                break;
            case 4://待生
                text_baby_sex.setText("孕育中");
                cbx_male_baby.setText(iconUncheckedText());
                cbx_female_baby.setText(iconUncheckedText());
                cbx_unborn.setText(iconCheckedText());
                cbx_male_baby.setTextColor(theme_unchecked);
                cbx_female_baby.setTextColor(theme_unchecked);
                cbx_unborn.setTextColor(theme_checked);
                sexBabyChoose.dismiss();
                break;
        }
    }

    @NonNull
    private String iconUncheckedText() {
        return getResources().getString(R.string.iconFontUnchecked);
    }

    @NonNull
    private String iconCheckedText() {
        return getResources().getString(R.string.iconFontChecked);
    }

}
