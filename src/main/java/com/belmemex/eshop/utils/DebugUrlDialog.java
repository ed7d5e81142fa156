/*
 * A debug dialog for switching the app's server base addresses, with two extra shortcuts for
 * testing. The constructor inflates the layout and fills the annotated fields through
 * InjectUtils.injectViews. It then reads the stored HTTP and HTTPS addresses from MKStorage to
 * preselect a radio option. Picking a preset, or confirming custom input, goes through applyUrl:
 * it stores both addresses, invokes MKUrl's private processUrl by reflection and requests a new
 * session token. onClick serves the buttons whose annotation sets click: it clears all stored
 * values, or opens a detail page for a typed item uid.
 */
package com.belmemex.eshop.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.model.PageExtras;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class DebugUrlDialog extends Dialog implements View.OnClickListener {

    /**
     * Storage keys that applyUrl writes and the constructor reads back.
     */
    private static final String KEY_URL_HTTP = "KEY_URL_HTTP";
    private static final String KEY_URL_HTTPS = "KEY_URL_HTTPS";
    /**
     * The constructor compares the stored HTTP address exactly against the online, test and LAN
     * presets to choose a radio option; any other stored value is treated as a custom entry.
     */
    private static final String DEFAULT_URL_HTTP = "http://www.store.example/app";
    private static final String DEFAULT_URL_HTTPS = "https://www.login.store.example/app";
    private static final String DEFAULT_URL_TEST = "http://test.store.example/app";
    private static final String DEFAULT_URL_TEST_ATL = "https://testlogin.store.example/app";
    private static final String DEFAULT_URL_YUFA = "http://192.168.2.86:8888/app";

    /**
     * With click = true, InjectUtils registers this dialog as the button's click listener, which
     * routes taps to onClick.
     */
    @ViewInject(value = R.id.btn_clear_all,click = true)
    private Button btn_clear_all;
    @ViewInject(value = R.id.btn_uid,click = true)
    private Button btn_uid;
    @ViewInject(R.id.edit_uid)
    private EditText edit_uid;

    @ViewInject(value = R.id.radioGroup)
    private RadioGroup radioGroup;
    @ViewInject(value = R.id.edit_http)
    private EditText http_ed;
    @ViewInject(value = R.id.edit_https)
    private EditText https_ed;
    /**
     * This button has no click flag; the constructor attaches its own listener instead.
     */
    @ViewInject(value = R.id.ok)
    private Button ok;
    /**
     * Kept for onClick, which casts it to Activity to start DetailActivity, so the uid button
     * needs the dialog to be built with an Activity context.
     */
    private Context context;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_clear_all:
                // Wipes every stored value, including the saved server addresses; the dialog stays
                // open.
                MKStorage.cleanAllValues();
                break;
            case R.id.btn_uid:
                final String uid = edit_uid.getText().toString();
                // A blank or whitespace-only uid does nothing and leaves the dialog open.
                if (!StringUtil.isBlank(uid)) {

                    DetailActivity.start((Activity) context,new PageExtras().setItemUid(uid));
                    dismiss();
                }

                break;


        }
    }

    public DebugUrlDialog(Context context) {
        super(context, R.style.dialog_loaing);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_url_setting, null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Must run after setContentView and before the code below, because radioGroup, ok and the
        // edit fields stay null until injected.
        InjectUtils.injectViews(this, view);
        // When nothing is stored, the defaults make the online option the selected one.
        String http = MKStorage.getStringValue(KEY_URL_HTTP, DEFAULT_URL_HTTP);
        String https = MKStorage.getStringValue(KEY_URL_HTTPS,DEFAULT_URL_HTTPS);
        switch (http) {
            case DEFAULT_URL_HTTP:
                radioGroup.check(R.id.online);
                break;
            case DEFAULT_URL_TEST:
                radioGroup.check(R.id.test);
                break;
            case DEFAULT_URL_YUFA:
                radioGroup.check(R.id.yufa);
                break;
            // For a custom address, show both editors, prefilled with the stored values, and the
            // confirm button.
            default:
                radioGroup.check(R.id.write);
                ok.setVisibility(View.VISIBLE);
                http_ed.setVisibility(View.VISIBLE);
                http_ed.setText(http);
                https_ed.setVisibility(View.VISIBLE);
                https_ed.setText(https);
                break;
        }
        // Registered only after the initial check call, so preselecting an option does not trigger
        // applyUrl and dismiss the dialog.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.online:
                        applyUrl(DEFAULT_URL_HTTP, DEFAULT_URL_HTTPS);
                        dismiss();
                        break;
                    case R.id.test:
                        applyUrl(DEFAULT_URL_TEST, DEFAULT_URL_TEST_ATL);
                        dismiss();
                        break;
                    case R.id.yufa:
                        // This preset stores the same address under both keys.
                        applyUrl(DEFAULT_URL_YUFA, DEFAULT_URL_YUFA);
                        dismiss();
                        break;
                    // Any other id, meaning the custom option, reveals the editors. They are
                    // prefilled with the addresses read when the dialog was built, not with a
                    // preset picked since.
                    default:
                        ok.setVisibility(View.VISIBLE);
                        http_ed.setVisibility(View.VISIBLE);
                        http_ed.setText(http);
                        https_ed.setVisibility(View.VISIBLE);
                        https_ed.setText(https);
                        break;
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = http_ed.getText().toString();
                if(!url.startsWith("http://"))
                    url = "http://"+url;
                String url_https = https_ed.getText().toString();
                if(!url_https.startsWith("http://") && !url_https.startsWith("https://"))
                    url_https = "http://"+url_https;
                applyUrl(url,url_https);
                dismiss();
            }
        });
    }


    /**
     * 应用配置
     *
     * @param http  服务器http
     * @param https 服务器https
     */
     void applyUrl(String http, String https) {
        // Both addresses are saved before the reflective processUrl call and the token refresh
        // run.
        MKStorage.setStringValue(KEY_URL_HTTP, http);
        MKStorage.setStringValue(KEY_URL_HTTPS, https);
        try {
            // processUrl is looked up by name as a no-argument method; invoke(null) works only for
            // a static method. Reflection failures are just printed, and the token refresh still
            // runs.
            Method processUrl = MKUrl.class.getDeclaredMethod("processUrl");
            processUrl.setAccessible(true);
            processUrl.invoke(null);
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
        // New session data is saved only when the response code equals SUCCESS; errors are
        // ignored.
        MKNetworkWrap.getInstance().refreshSessionToken(new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKNetworkWrap.MKSessionResponse mkSessionResponse = MKNetworkWrap.MKSessionResponse.parseModel(jsonObject.toString(), MKNetworkWrap.MKSessionResponse.class);
                if (MKResponseCode.SUCCESS.equals(mkSessionResponse.getCode())) {
                    MKNetworkWrap.getInstance().saveSessionInfo(mkSessionResponse.getData());
                }
            }

            @Override
            public void onError() {

            }
        });
    }


}
