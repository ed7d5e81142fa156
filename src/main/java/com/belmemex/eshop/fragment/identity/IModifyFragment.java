/*
 * Verifies the current user by SMS before an identity can be changed, showing the masked name, the
 * id and the masked phone of the global user. The user asks for a code, types it and presses next;
 * a successful check passes the code to ISecondFragment through the activity. Name and id arrive
 * through setData and are saved to instance state, so a fragment rebuilt by the system gets them
 * back. While a code request is pending and during the 60-second countdown that follows, the send
 * button cannot be clicked. A Timer drives the countdown on its own thread and posts each view
 * change to a Handler.
 */
package com.belmemex.eshop.fragment.identity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKUserCenter;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.IdentifyActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.InjectUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.helper.StringUtil;

public class IModifyFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.text_realName)
    private TextView text_realName;
    @ViewInject(R.id.text_id)
    private TextView text_id;
    @ViewInject(R.id.text_phone)
    private TextView text_phone;
    @ViewInject(R.id.sms_text)
    private EditText sms_text;
    @ViewInject(click = true, value = R.id.send_msg)
    private TextView send_msg;
    @ViewInject(click = true, value = R.id.next)
    private TextView next;
    /**
     * Null whenever no countdown is running; initTimer checks this, so a second success cannot
     * start a second timer.
     */
    private Timer timer;

    private String realName;
    private String id;

    private View mView;
    private IdentifyActivity activity;
    /**
     * Seconds left in the countdown; set back to 60 when the countdown ends.
     */
    private int timerIndex = 60;
    /**
     * Bound to the looper of the thread that creates the fragment, so the Timer thread's view
     * updates run there instead.
     */
    private Handler handler = new Handler();

    public void setData(String realName, String id) {
        // Nulls become empty strings, so initData never builds a StringBuffer from null, and
        // realName is non-null once setData has run.
        this.realName = realName == null ? "" : realName;
        this.id = id == null ? "" : id;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("realName", realName);
        outState.putString("id", id);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Saved values are used only when setData was never called on this instance; data set
        // directly takes precedence.
        if (savedInstanceState != null && realName == null) {
            setData(savedInstanceState.getString("realName"), savedInstanceState.getString("id"));
        }
        mView = inflater.inflate(R.layout.fragment_imodify, null);
        InjectUtils.injectViews(this, mView);
        activity = (IdentifyActivity) getActivity();

        initData();
        return mView;
    }


    private void initData() {

        // Same masking as the list screen: "Alice" is shown as "A*ice".
        StringBuffer sb = new StringBuffer(realName);
        if (sb.length() >= 2) sb.replace(1, 2, "*");
        text_realName.setText(sb.toString());

        text_id.setText(id);

        String phoneNumber = BrileliaLib.getInstance().getGlobalUser().getMobile();
        // A number of at least 11 characters has positions 3 to 6 starred, for example
        // "13812345678" becomes "138****5678"; shorter or blank values are shown as they are.
        if (!StringUtil.isBlank(phoneNumber) && phoneNumber.length() >= 11) {
            StringBuffer sb1 = new StringBuffer(BrileliaLib.getInstance().getGlobalUser().getMobile());
            sb1.replace(3, 4, "*");
            sb1.replace(4, 5, "*");
            sb1.replace(5, 6, "*");
            sb1.replace(6, 7, "*");
            text_phone.setText(sb1.toString());
        } else {
            text_phone.setText(phoneNumber);
        }
        sms_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the look of the next button changes here; onClick makes its own blank check
                // before verifying.
                if (s.toString().trim().length() == 0) {
                    next.setBackgroundResource(R.drawable.shape_full_gray);
                } else {
                    next.setBackgroundResource(R.drawable.shape_full_themcolor);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.send_msg:
                sendMsg();
                break;
            case R.id.next:

                // A blank code, after trimming, is ignored and no request is sent.
                String code = sms_text.getText().toString().trim();
                if (!StringUtil.isBlank(code)) {
                    checkCode(code);
                }
                break;

        }
    }


    public void checkCode(final String code) {
        showLoading(false);
        // Failures are left to BusinessListener's default handling, since only onSuccess is
        // overridden.
        MKUserCenter.checkMsg(BrileliaLib.getInstance().getGlobalUser().getMobile(), code, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);

                // The verified code goes to the next step, which needs it once the SMS check has
                // passed.
                ISecondFragment fragment = new ISecondFragment();

                fragment.setCode(code);
                activity.changeFgt(fragment, null);
            }
        });

    }

    public void sendMsg() {
        // Disabled before the request so repeated taps cannot send several codes; failure or error
        // turns it back on, and success keeps it off until the countdown ends.
        send_msg.setClickable(false);
        MKUserCenter.sendMsg(BrileliaLib.getInstance().getGlobalUser().getMobile(), "2", new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                initTimer();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                send_msg.setClickable(true);
            }

            @Override
            public void onError() {
                send_msg.setClickable(true);
                super.onError();
            }
        });
    }

    public void initTimer() {
        if (timer == null) {
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {

                @Override
                public void run() {
                    // The first run comes at once, so the labels show 59 down to 0, and on the
                    // 61st run the value reaches -1 and the button is restored.
                    timerIndex--;
                    if (timerIndex >= 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                send_msg.setBackgroundResource(R.drawable.shape_full_gray);
                                send_msg.setTextColor(activity.getResources().getColor(R.color.default_gray_9));
                                send_msg.setText("剩余"+String.valueOf(timerIndex)+"s");
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                send_msg.setBackgroundResource(R.drawable.shape_border_theme_gold_color);
                                send_msg.setTextColor(activity.getResources().getColor(R.color.themeColor));
                                send_msg.setClickable(true);
                                send_msg.setText("短信验证");
                            }
                        });
                        // Resetting the count and clearing the timer lets the next successful send
                        // start a fresh 60-second countdown.
                        timerIndex = 60;
                        timer.cancel();
                        timer = null;
                    }

                }
            };
            // No initial delay, then one run every 1000 ms.
            timer.schedule(timerTask, 0, 1000);
        }

    }
}
