/*
 * Shows the settings menu, where each row either opens another screen or raises a yes/no dialog
 * built from the shared dialog_choose layout. The cache row shows the size of getCacheDir() and
 * refreshes it after clearing. Logging out calls MKUserCenter.logout, and only on success does it
 * continue. It reports the push registration id through a heartbeat, logs out of the chat client,
 * and resets the saved user info. It then wipes MKStorage while carrying over a fixed set of keys,
 * removes push aliases for the detected push system, and returns to the home tab while posting
 * LoginOutEvent.
 */
package com.belmemex.eshop.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.meizu.cloud.pushsdk.PushManager;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.jpush.MKJPushCenter;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.userInfo.MKUserInfo;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.utils.SystemJudgeUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.belmemex.eshop.R;
import com.belmemex.eshop.event.LoginOutEvent;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.jpush.PushService;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.DataCleanManager;

import java.util.List;

public class SettingActivity extends BaseFragmentActivity {
    @BindView(R.id.logout)
    TextView logoutView;
    @BindView(R.id.lyt_info)
    RelativeLayout lyt_info;
    @BindView(R.id.lyt_security)
    RelativeLayout lyt_security;
    @BindView(R.id.lyt_identify)
    RelativeLayout lyt_identify;
    @BindView(R.id.lyt_advice)
    RelativeLayout lyt_advice;
    @BindView(R.id.lyt_clean)
    RelativeLayout lyt_clean;
    @BindView(R.id.update_layout)
    RelativeLayout update_layout;
    @BindView(R.id.text_cache_size)
    TextView text_cache_size;
    @BindView(R.id.lyt_idInfo)
    RelativeLayout lyt_idInfo;

    private MKUserInfo mkUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);
        // getExtras() is null when the launching intent has no extras, so whoever starts this
        // screen must supply the "mkUserInfo" extra.
        mkUserInfo = (MKUserInfo) getIntent().getExtras().get("mkUserInfo");
        setCacheSize();
    }

    /**
     * Any failure while measuring is printed and leaves the label showing its previous text.
     */
    private void setCacheSize() {
        try {
            String cacheSize = DataCleanManager.getCacheSize(getCacheDir());
            text_cache_size.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.lyt_info
            , R.id.lyt_security
            , R.id.lyt_identify
            , R.id.lyt_advice
            , R.id.lyt_clean
            , R.id.lyt_idInfo
            , R.id.update_layout
            , R.id.logout
    })
    public void onClick(View v) {
        // Each bound row either starts a screen directly or, for clean and logout, shows a
        // confirmation dialog first.
        switch (v.getId()) {
            case R.id.lyt_info:
                startActivity(new Intent(SettingActivity.this, PersonalInfoActivity.class));
                break;
            case R.id.lyt_security:
                startActivity(new Intent(this, SecurityActivity.class));
                break;
            case R.id.lyt_identify:
                startActivity(new Intent(this, IdentifyActivity.class));
                break;
            case R.id.lyt_idInfo:
                startActivity(new Intent(this, CertificateActivity.class));
                break;
            case R.id.lyt_advice:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.lyt_clean:
                showComfirmDialog();
                break;
            case R.id.update_layout:
                startActivity(new Intent(SettingActivity.this, UpdateActivity.class));
                break;
            case R.id.logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new dialog on every call, and the cancel button method_one only dismisses it.
     */
    private void showComfirmDialog() {
        final Dialog comfirmDialog = new Dialog(this, R.style.DialogStyleShow);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);

        TextView pay_type_label = (TextView) view.findViewById(R.id.pay_type_label);
        pay_type_label.setText("确定清除缓存吗?");
        comfirmDialog.setContentView(view);
        // Back or an outside tap closes it just like method_one, without clearing anything.
        comfirmDialog.setCancelable(true);
        comfirmDialog.setCanceledOnTouchOutside(true);
        Button buttonOne = (Button) comfirmDialog.findViewById(R.id.method_one);
        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comfirmDialog.dismiss();
            }
        });
        Button buttonTwo = (Button) comfirmDialog.findViewById(R.id.method_two);
        buttonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is re-read after cleaning so the label reflects the emptied cache
                // directory.
                DataCleanManager.cleanInternalCache(SettingActivity.this);
                setCacheSize();
                comfirmDialog.dismiss();
            }
        });

        comfirmDialog.show();
    }

    /**
     * Uses the same layout as the cache dialog, and only method_two starts the logout.
     */
    private void showLogoutDialog() {
        final Dialog logoutDialog = new Dialog(this, R.style.DialogStyleShow);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);

        TextView pay_type_label = (TextView) view.findViewById(R.id.pay_type_label);
        pay_type_label.setText("确定退出吗？");
        logoutDialog.setContentView(view);
        logoutDialog.setCancelable(true);
        logoutDialog.setCanceledOnTouchOutside(true);
        Button buttonOne = (Button) logoutDialog.findViewById(R.id.method_one);
        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });
        Button buttonTwo = (Button) logoutDialog.findViewById(R.id.method_two);
        buttonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request, so it is gone whatever the result.
                // onFail does nothing and onError only runs the BusinessListener default, so local
                // state is kept unless logout succeeds.
                logoutDialog.dismiss();
                MKUserCenter.logout(new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        // 1: Huawei, 2: Xiaomi, 3: Meizu, otherwise JPush
                        String regId = "";
                        // The system code picks which stored registration id is reported. For
                        // example, code 2 reads "mi_regId", and any code other than 1 to 3 asks
                        // PushService instead.
                        if (SystemJudgeUtil.getSystem() == 1) {
                            regId = MKStorage.getStringValue("huawei_token", "");
                        } else if (SystemJudgeUtil.getSystem() == 2) {
                            regId = MKStorage.getStringValue("mi_regId", "");
                        } else if (SystemJudgeUtil.getSystem() == 3) {
                            regId = MKStorage.getStringValue("meizu_pushId", "");
                        } else {
                            regId = PushService.getRegId();
                        }
                        // The heartbeat goes out with the id chosen above, while the stored push
                        // ids are still present.
                        MKJPushCenter.deviceHeartbeat("1", regId, null);
                        //环信退出登录
                        try {
                            if (ChatClient.getInstance().isLoggedInBefore()) {
                                ChatClient.getInstance().logout(true, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Saves an empty MKUserInfo so the stored user becomes blank before
                        // storage is wiped.
                        BrileliaLib.getInstance().saveUserInfo(new MKUserInfo());
                        // Each kept value is read before the wipe so it can be written back
                        // afterwards. A key that was never set takes its default here, for example
                        // channel code "default", coordinates "0" and session_token "-".
                        String ch = MKStorage.getStringValue("SKEY_CHANNEL_CODE", "default");
                        String v = MKStorage.getStringValue("SKEY_VERSION_CODE", "");
                        int f = MKStorage.getIntValue("SKEY_FIRST_LOAD", 0);
                        boolean fl = MKStorage.getBooleanValue("IS_FIRST_LOAD", true);
                        int flcj = MKStorage.getIntValue("SKEY_FIRST_LOAD_JOIN_CYLM", 0);
                        String token = MKStorage.getStringValue("session_token", "-");
                        String longitude = MKStorage.getStringValue("longitude", "0");
                        String latitude = MKStorage.getStringValue("latitude", "0");
                        String mi_regId = MKStorage.getStringValue("mi_regId", "");
                        String huawei_token = MKStorage.getStringValue("huawei_token", "");
                        String meizu_pushId = MKStorage.getStringValue("meizu_pushId", "");
                        String meizu_alias = MKStorage.getStringValue("meizu_alias", "");
                        String deviceId = MKStorage.getStringValue("brilelia_device_id", "");
                        // After this call, only the keys written back below survive.
                        MKStorage.cleanAllValues();
                        // Push ids and the device id are restored only when non-empty, so an
                        // absent key stays absent. The remaining keys are always written back,
                        // with their defaults if they had been missing.
                        if (!TextUtils.isEmpty(mi_regId))
                            MKStorage.setStringValue("mi_regId", mi_regId);
                        if (!TextUtils.isEmpty(huawei_token))
                            MKStorage.setStringValue("huawei_token", huawei_token);
                        if (!TextUtils.isEmpty(meizu_pushId))
                            MKStorage.setStringValue("meizu_pushId", meizu_pushId);
                        if (!TextUtils.isEmpty(deviceId))
                            MKStorage.setStringValue("brilelia_device_id", deviceId);
                        MKStorage.setStringValue("session_token", token);
                        MKStorage.setStringValue("SKEY_CHANNEL_CODE", ch);
                        MKStorage.setStringValue("SKEY_VERSION_CODE", v);
                        MKStorage.setIntValue("SKEY_FIRST_LOAD", f);
                        MKStorage.setBooleanValue("IS_FIRST_LOAD", fl);
                        MKStorage.setIntValue("SKEY_FIRST_LOAD_JOIN_CYLM", flcj);
                        MKStorage.setStringValue("longitude", longitude);
                        MKStorage.setStringValue("latitude", latitude);
                        // Alias cleanup uses values captured before the wipe, and system code 1
                        // gets no alias cleanup at all.
                        if (SystemJudgeUtil.getSystem() != 1) {
                            if (SystemJudgeUtil.getSystem() == 2) {
                                // Each alias is removed both as an alias and as a user account,
                                // and a null or empty list skips the loop.
                                List<String> allAlias = MiPushClient.getAllAlias(getApplicationContext());
                                if (allAlias != null && allAlias.size() > 0) {
                                    for (String alias : allAlias) {
                                        MiPushClient.unsetAlias(getApplicationContext(), alias, null);
                                        MiPushClient.unsetUserAccount(getApplicationContext(), alias, null);
                                    }
                                }
                            } else if (SystemJudgeUtil.getSystem() == 3) {
                                // meizu_alias is taken from the pre-wipe read because it is not
                                // among the restored keys, and regId is the id chosen for the
                                // heartbeat.
                                if (!TextUtils.isEmpty(meizu_alias)) {
                                    PushManager.unSubScribeAlias(getApplicationContext(), getString(R.string.mz_app_id), getString(R.string.mz_app_key), regId, meizu_alias);
                                }
                            } else {
                                // Clears alias and tags by passing null for both.
                                PushService.setPushAliasAndTags(null, null);
                            }
                        }
                        // Navigation and the LoginOutEvent post run last, after storage has been
                        // reset.
                        MainActivity.start(SettingActivity.this, HomeFragment.TAG);
                        EventBus.getDefault().post(new LoginOutEvent(""));
                    }

                    @Override
                    public void onFail(MKBaseObject baseObject) {
                    }

                    @Override
                    public void onError() {
                        super.onError();
                    }
                });
            }
        });
        logoutDialog.show();
    }
}
