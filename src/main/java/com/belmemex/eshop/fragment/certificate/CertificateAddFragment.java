/*
 * Lets the user add or edit a certificate, either a birth certificate with a number or a prenatal
 * check certificate without one, attach a photo, upload it and submit the record. The submission
 * is a plain insert or update, or part of activating a coupon. setCouponData and setObject choose
 * the mode; onActivityCreated builds the dialogs and then setData fills the form to match. Taps
 * arrive in onClick, which opens the type, photo-source and sample dialogs. The next button runs
 * checkParam and then uploadPhoto, whose upload callback hands the hosted image address to
 * postData, and a successful request ends in showSuccessDialog.
 */
package com.belmemex.eshop.fragment.certificate;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.certificate.MKCertificate;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.uikit.component.IconFontTextView;
import com.brilelia.uikit.component.UpLoadPhotoProgressDialog;
import com.upyun.library.listener.UpCompleteListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.CertificateActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.event.CertEvent;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.task.UpLoadPhotoTask;
import com.belmemex.eshop.utils.DataCleanManager;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.UIUtil;

import java.io.File;
import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class CertificateAddFragment extends BaseFragment implements View.OnClickListener {
    public static final int TAKE_PHOTO = 0x1;

    private View mView;
    private CertificateActivity activity;
    private Dialog dialog;
    private Dialog comfirmDialog;
    private TextView cbx_born;
    private TextView cbx_check;
    private Dialog dialog_photo;
    private Dialog dialog_show;
    /**
     * Local file of the newly chosen photo. When blank, checkParam rejects a new certificate, and
     * uploadPhoto keeps the existing picture of an edited one.
     */
    private String path;
    /**
     * Certificate being edited; null means a new one is being added. Only null allows the type
     * picker in onClick and makes postData call certInsert rather than certUpdate.
     */
    private MKCertificate mkCertificate;
    private UpLoadPhotoProgressDialog taskDialog;

    /**
     * When coupon_code and coupon_id are both non-blank, the fragment is in coupon-activation
     * mode: the type picker is hidden, the type comes from cert_type, and postData calls
     * couponActivate.
     */
    private String coupon_code;
    private String coupon_id;
    private int cert_type;

    /**
     * Progress text meaning "Uploading photo... done/total". uploadPhoto formats it with 0,1 to
     * show 0/1 before the upload and with 1,1 to show 1/1 once the server replies.
     */
    private String format = "照片上传中... {0}/{1}";
    /**
     * Background view of the sample-image dialog; it is only assigned in initDialog and stays null
     * until then.
     */
    private RelativeLayout rl_img;

    /**
     * Only stores the coupon mode without refreshing the form, so it shows on the next setData
     * call, for example the one from onActivityCreated.
     */
    public void setCouponData(String coupon_code, String coupon_id, int cert_type) {
        this.coupon_code = coupon_code;
        this.coupon_id = coupon_id;
        this.cert_type = cert_type;
    }

    @ViewInject(R.id.iv_photo)
    private ImageView iv_photo;
    @ViewInject(R.id.tv_arrow_down)
    private TextView tv_arrow_down;
    @ViewInject(value = R.id.btn_arrow_down, click = true)
    private IconFontTextView btn_arrow_down;
    @ViewInject(click = true, value = R.id.et_cardid)
    private EditText et_cardid;
    @ViewInject(click = true, value = R.id.et_realname)
    private EditText et_realname;
    @ViewInject(click = true, value = R.id.next)
    private TextView next;
    @ViewInject(value = R.id.iv_eg)
    private ImageView iv_eg;

    @ViewInject(value = R.id.ll_cardid)
    private LinearLayout ll_cardid;
    @ViewInject(click = true, value = R.id.view_add)
    private FrameLayout view_add;
    @ViewInject(click = true, value = R.id.view_eg)
    private FrameLayout view_eg;
    @ViewInject(value = R.id.select_photo)
    private TextView select_photo;
    @ViewInject(value = R.id.select_camera)
    private TextView select_camera;
    @ViewInject(value = R.id.btn_watch, click = true)
    private IconFontTextView btn_watch;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_certificate_add, null);
        // Fills the annotated view fields; every other method relies on them, so this must happen
        // before any of them touches a view.
        InjectUtils.injectViews(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a CertificateActivity, whose loading, photo and
        // navigation methods are used later.
        activity = (CertificateActivity) getActivity();
        // initDialog must run first because setData writes to rl_img, which only exists once the
        // sample dialog has been built.
        initDialog();
        setData();
    }


    /**
     * Safe to call before the views exist: setData's form work is guarded by tv_arrow_down !=
     * null, and onActivityCreated calls setData again later.
     */
    public void setObject(MKCertificate mkCertificate) {
        this.mkCertificate = mkCertificate;
        setData();
    }

    private void setData() {
        if(!StringUtil.isBlank(coupon_code) && !StringUtil.isBlank(coupon_id)) {//如果是卡券激活页面 则去掉箭头隐藏证件类型
            if (btn_arrow_down != null) {
                btn_arrow_down.setVisibility(View.INVISIBLE);
                btn_arrow_down.setOnClickListener(null);
            }

        }
        // New certificate: clear the form, and in coupon mode preselect the type from cert_type. 2
        // selects the birth certificate and shows the number row; 3 selects the prenatal check
        // certificate and hides it; any other value leaves the type empty.
        if (mkCertificate == null) {
            if(tv_arrow_down != null) {
                tv_arrow_down.setText("");
                et_realname.setText("");
                et_cardid.setText("");
                iv_photo.setImageBitmap(null);
                iv_eg.setBackgroundDrawable(null);

                if(!StringUtil.isBlank(coupon_code) && !StringUtil.isBlank(coupon_id)) {
                    if(cert_type == 2) {
                        tv_arrow_down.setText("出生证");
                        ll_cardid.setVisibility(View.VISIBLE);
                        switchCbx(0);
                        rl_img.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.certificate_eg2));
                        iv_eg.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.certificate_eg2));
                    } else if(cert_type == 3) {
                        tv_arrow_down.setText("产检证");
                        ll_cardid.setVisibility(View.GONE);
                        switchCbx(1);
                        rl_img.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.certificate_eg1));
                        iv_eg.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.certificate_eg1));
                    }
                }
            }

        } else {
            if(tv_arrow_down != null) {
                et_realname.setText(mkCertificate.getBaby_name());
                // Loads the stored picture asynchronously. The loading indicator is hidden in the
                // callback, and the null checks skip the update once the references are gone.
                if (!StringUtil.isBlank(mkCertificate.getCert_pic())) {
                    activity.showLoading(false);
                    MKImage.getInstance().getImage(mkCertificate.getCert_pic(), null, new MKImage.ImageResultListener() {

                        @Override
                        public void getBitmap(Bitmap bitmap) {
                            if (activity != null && iv_photo != null) {
                                activity.hideLoading();
                                iv_photo.setImageBitmap(bitmap);
                            }
                        }
                    });
                }

                // The type is inferred from the record: a non-empty certificate number means birth
                // certificate, otherwise prenatal check certificate.
                if (!TextUtils.isEmpty(mkCertificate.getCert_no())) {
                    tv_arrow_down.setText("出生证");
                    et_cardid.setText(mkCertificate.getCert_no());
                    ll_cardid.setVisibility(View.VISIBLE);
                    switchCbx(0);
                    rl_img.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.certificate_eg2));
                    iv_eg.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.certificate_eg2));
                } else {
                    tv_arrow_down.setText("产检证");
                    ll_cardid.setVisibility(View.GONE);
                    switchCbx(1);
                    rl_img.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.certificate_eg1));
                    iv_eg.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.certificate_eg1));
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds each of the three dialogs only once, so repeated calls do nothing. Clicks inside them
     * come back to onClick through this.
     */
    private void initDialog() {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.DialogConfirm);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_certificate_choose, null);
            RelativeLayout lyt_born = (RelativeLayout) view.findViewById(R.id.lyt_born);
            lyt_born.setOnClickListener(this);
            RelativeLayout lyt_check = (RelativeLayout) view.findViewById(R.id.lyt_check);
            lyt_check.setOnClickListener(this);

            cbx_born = (TextView) view.findViewById(R.id.cbx_born);
            cbx_check = (TextView) view.findViewById(R.id.cbx_check);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        if (dialog_photo == null) {
            dialog_photo = new Dialog(getActivity(), R.style.DialogConfirm);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo_choose, null);
            RelativeLayout select_photo = (RelativeLayout) view.findViewById(R.id.select_photo);
            select_photo.setOnClickListener(this);
            RelativeLayout select_camera = (RelativeLayout) view.findViewById(R.id.select_camera);
            select_camera.setOnClickListener(this);
            dialog_photo.setContentView(view);
            dialog_photo.setCancelable(true);
            dialog_photo.setCanceledOnTouchOutside(true);
        }
        if (dialog_show == null) {
            dialog_show = new Dialog(getActivity(), R.style.DialogConfirm);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_certificate_watch, null);
            rl_img = (RelativeLayout) view.findViewById(R.id.rl_img);

            // Matches the sample image to the current type label. With an empty label nothing is
            // set here, and setData or the type picker sets it later.
            if(!TextUtils.isEmpty(tv_arrow_down.getText().toString())) {
                if("出生证".equals(tv_arrow_down.getText().toString())) {
                    rl_img.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.certificate_eg2));
                } else {
                    rl_img.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.certificate_eg1));
                }
            }

            IconFontTextView btn_cancle = (IconFontTextView) view.findViewById(R.id.btn_cancle);
            btn_cancle.setOnClickListener(this);
            dialog_show.setContentView(view);
            dialog_show.setCancelable(true);
            dialog_show.setCanceledOnTouchOutside(true);
        }
    }


    /**
     * Shows the chosen image and remembers its file path, which checkParam and uploadPhoto read.
     */
    public void setImg(Bitmap bm, String path) {
        iv_photo.setImageBitmap(bm);
        this.path = path;
    }


    /**
     * Marks one option in the type dialog with the checked icon and the other with the unchecked
     * one: 0 checks birth certificate, any other value checks prenatal check. It does nothing
     * until initDialog has found the icons.
     */
    private void switchCbx(int type) {
        if (cbx_born != null) {
            if (type == 0) {
                cbx_born.setText(getActivity().getResources().getString(R.string.iconFontChecked));
                cbx_check.setText(getActivity().getResources().getString(R.string.iconFontUnchecked));
            } else {
                cbx_check.setText(getActivity().getResources().getString(R.string.iconFontChecked));
                cbx_born.setText(getActivity().getResources().getString(R.string.iconFontUnchecked));
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_arrow_down:
                // The type can only be changed for a new certificate; in coupon mode setData has
                // already removed this listener.
                if (mkCertificate == null && dialog != null)
                    dialog.show();
                break;
            case R.id.lyt_born:
                // Birth certificate: show the number row and both sample images for that type,
                // then tick it in the dialog.
                ll_cardid.setVisibility(View.VISIBLE);
                tv_arrow_down.setText("出生证");
                iv_eg.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.certificate_eg2));
                rl_img.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.certificate_eg2));

                switchCbx(0);
                dialog.dismiss();
                break;
            case R.id.lyt_check:
                // Prenatal check certificate: hide the number row, since checkParam and postData
                // do not need a number for this type.
                ll_cardid.setVisibility(View.GONE);
                tv_arrow_down.setText("产检证");
                iv_eg.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.certificate_eg1));
                rl_img.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.certificate_eg1));

                switchCbx(1);
                dialog.dismiss();
                break;
            case R.id.btn_cancle:
                dialog_show.dismiss();
                break;
            // OK in the success dialog. Coupon mode finishes the whole activity; otherwise the
            // activity's onBack(true) is called.
            case R.id.btn_ok:
                comfirmDialog.dismiss();
                if(!StringUtil.isBlank(coupon_code) && !StringUtil.isBlank(coupon_id))
                    activity.finish();
                else
                    activity.onBack(true);
                break;
            case R.id.select_camera:
                // The photo dialog closes at once; the camera or gallery opens only when
                // onPermissionsGranted receives the matching request code.
                requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA_CODE, this);
                if (dialog_photo != null)
                    dialog_photo.dismiss();
                break;
            case R.id.select_photo:
                requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE_CODE, this);
                if (dialog_photo != null)
                    dialog_photo.dismiss();
                break;
            case R.id.next:
                if(checkParam())
                    uploadPhoto();
                break;
            case R.id.view_add://上传
                if (dialog_photo != null)
                    dialog_photo.show();
                break;
            case R.id.btn_watch:
                // The sample is shown only after a type is chosen, because rl_img's image depends
                // on it.
                if (!TextUtils.isEmpty(tv_arrow_down.getText().toString()) && dialog_show != null)
                    dialog_show.show();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // The camera request code leads to captureImage and the storage code to takePhoto; any
        // other code is ignored.
        if(requestCode == PERMISSION_CAMERA_CODE)
            activity.captureImage();
        else if(requestCode == PERMISSION_STORAGE_CODE)
            activity.takePhoto();
    }

    /**
     * Runs every check instead of stopping at the first, so several toasts can appear, and b is
     * true only if all pass. Example: birth certificate chosen, name filled, number blank gives
     * one toast and false.
     */
    private boolean checkParam() {
        boolean b = true;
        if (StringUtil.isBlank(tv_arrow_down.getText().toString())) {
            UIUtil.toast(getActivity(), "请选择证件类型");
            b = false;
        }

        String realName = et_realname.getText().toString();
        if (StringUtil.isBlank(realName)) {
            UIUtil.toast(getActivity(), "请输入姓名");
            b = false;
        }

        if ("出生证".equals(tv_arrow_down.getText().toString())) {
            String cardid = et_cardid.getText().toString().trim();
            if (StringUtil.isBlank(cardid)) {
                UIUtil.toast(getActivity(), "请输入证件号码");
                b = false;
            }
        }

        // A photo is required only for a new certificate; an edit can keep its stored picture.
        if(mkCertificate == null){
            if(StringUtil.isBlank(path)){
                UIUtil.toast(getActivity(), "请拍照");
                b = false;
            }
        }
        // Valid input disables next so a second tap cannot start another submission while one
        // runs; postData and the upload callback re-enable it. Invalid input leaves it clickable.
        next.setClickable(!b);
        return b;
    }

    /**
     * Builds the certificate from the form with finalStr as the picture address and sends it
     * through one of three requests, depending on the mode.
     */
    private void postData(final String finalStr) {
        next.setClickable(true);
        showLoading(false);
        MKCertificate cert = new MKCertificate();
        cert.setCert_name(tv_arrow_down.getText().toString());
        cert.setCert_no(et_cardid.getText().toString().trim());
        cert.setBaby_name(et_realname.getText().toString());
        cert.setCert_pic(finalStr);
        // The type constant follows the label: birth certificate gives CERT_TYPE_2, anything else
        // CERT_TYPE_3, matching cert_type 2 and 3 in setData.
        cert.setCert_type("出生证".equals(tv_arrow_down.getText().toString())?MKCertificate.CERT_TYPE_2:MKCertificate.CERT_TYPE_3);

        if(!StringUtil.isBlank(coupon_code) && !StringUtil.isBlank(coupon_id)) {//如果是卡券激活页面的卡券激活
            // The birth date comes from local storage under BABY_BIRTH and falls back to the
            // logged-in user's child birth date when that is blank.
            String babybirth = MKStorage.getStringValue("BABY_BIRTH", "");
            if (StringUtil.isBlank(babybirth)) {
                babybirth = BrileliaLib.getInstance().getGlobalUser().getChild_birth();
            }
            cert.setBaby_birth(babybirth);

            // Every outcome re-enables next, but only success shows the confirmation.
            MKUserCenter.couponActivate(coupon_id, coupon_code, cert, new BusinessListener(mContext) {

                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    super.onSuccess(baseObject);
                    next.setClickable(true);
                    showSuccessDialog();
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    super.onFail(baseObject);
                    next.setClickable(true);
                }

                @Override
                public void onError() {
                    super.onError();
                    next.setClickable(true);
                }
            });
        } else {
            // An edit carries over the record's id so the server updates it; otherwise a new
            // record is inserted.
            if(mkCertificate != null) {
                cert.setCert_id(mkCertificate.getCert_id());
                MKUserCenter.certUpdate(cert, new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        showSuccessDialog();
                    }
                });
            } else {
                MKUserCenter.certInsert(cert, new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        showSuccessDialog();
                    }
                });
            }
        }

    }

    /**
     * Posts CertEvent first so subscribers can refresh. Then it shows a confirmation that is built
     * on first use, whose OK button is handled in onClick's btn_ok case.
     */
    private void showSuccessDialog() {
        EventBus.getDefault().post(new CertEvent());

        if(comfirmDialog == null) {
            comfirmDialog = new Dialog(getActivity(), R.style.DialogConfirm);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_success, null);
            TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
            tv_msg.setText("信息提交成功");
            TextView btn_ok = (TextView) view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(this);
            comfirmDialog.setContentView(view);
            comfirmDialog.setCancelable(true);
            comfirmDialog.setCanceledOnTouchOutside(true);
        }
        comfirmDialog.show();

        try {
            path = null;
            DataCleanManager.deleteDir(new File(path));
        } catch (Exception e) {

        }
    }

    /**
     * Either resubmits the existing picture or uploads the new file and submits the address the
     * upload returns.
     */
    private void uploadPhoto() {
        // Editing without a new photo skips the upload and reuses the stored picture address.
        if (mkCertificate != null && StringUtil.isBlank(path))
            postData(mkCertificate.getCert_pic());
        else {
            if (taskDialog == null)
                taskDialog = new UpLoadPhotoProgressDialog(getActivity());
            taskDialog.show();
            // The progress dialog is built once and reused on later submissions.
            taskDialog.setText(MessageFormat.format(format, 0, 1));
            UpLoadPhotoTask task = new UpLoadPhotoTask(getActivity());
            // Only the completion listener acts; the task's post-execute and cancel callbacks are
            // empty.
            task.setOnCompleteListener(new UpLoadPhotoTask.onUploadListener() {
                @Override
                public void onPostExecute(JSONObject result, UpLoadPhotoTask uploadtask) {
                }

                @Override
                public void onCancelled(JSONObject result, UpLoadPhotoTask uploadtask) {
                }
            }, new UpCompleteListener() {
                @Override
                public void onComplete(boolean isSuccess, String result) {
                    // Does nothing once the fragment is detached, because the dialog text and
                    // toasts need an activity.
                    if (getActivity() != null) {
                        next.setClickable(true);
                        try {
                            JSONObject obj = new JSONObject(result);
                            // The response must be JSON with a string url field. The picture
                            // address is a fixed host prefix followed by that value.
                            String url_addr = (String) obj.get("url");
                            String finalStr = "http://img1.pic.photostore.example/" + url_addr;
                            taskDialog.setText(MessageFormat.format(format, 1, 1));
                            postData(finalStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a malformed response the user gets the generic network error
                            // toast and nothing is submitted.
                            UIUtil.toast(getActivity(), getActivity().getResources().getString(R.string.http_error));
                        }
                        // The dialog closes whether or not parsing succeeded.
                        taskDialog.dismiss();

                    }
                }
            });
            // Passes the local file path to the task as its only argument.
            task.execute(path);
        }
    }
}
