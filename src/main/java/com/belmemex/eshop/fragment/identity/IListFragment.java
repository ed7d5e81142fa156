/*
 * Shows a saved real-name identity with the name partly masked, and leads either to editing it or,
 * in withdraw mode, to replacing or deleting it. The host activity must be an IdentifyActivity,
 * since its isWithDrawIdentify flag, title bar, fragment switcher and withdraw data drive every
 * branch here. setData has to be called before the view is created, because initView reads
 * realName and id straight away. Tapping delete opens a confirmation dialog whose buttons report
 * back through this fragment's onClick. Confirming calls the delete service, and on success the
 * activity reloads its identity data.
 */
package com.belmemex.eshop.fragment.identity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.utils.UIUtil;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.IdentifyActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.InjectUtils;

public class IListFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.text_realname)
    private TextView text_realname;
    @ViewInject(R.id.text_id)
    private TextView text_id;
    @ViewInject(click = true, value = R.id.text_modify)
    private TextView text_modify;
    @ViewInject(R.id.rl_delete)
    private RelativeLayout rlDelete;
    @ViewInject(click = true, value = R.id.tv_delete)
    private TextView tvDelete;

    /**
     * Values from setData, shown by initView and handed on to IModifyFragment when the user edits
     * outside withdraw mode.
     */
    private String realName;
    private String id;

    private View mView;
    private IdentifyActivity activity;
    /**
     * Built on first use in showDeleteMaterialDialog and reused afterwards; the method_one and
     * method_two clicks can only come from its buttons, so it is non-null whenever they dismiss
     * it.
     */
    private Dialog deleteIdentifyDialog;

    public void setData(String realName, String id){
        this.realName = realName;
        this.id = id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_ilist, null);
        InjectUtils.injectViews(this, mView);
        // The cast ties this fragment to IdentifyActivity, and it has to run before initView,
        // which reads the activity's withdraw flag.
        activity = (IdentifyActivity) getActivity();
        initView();
        return mView;
    }

    private void initView(){
        // Only withdraw mode shows the delete row, and the modify button takes a different
        // background there.
        if(activity.isWithDrawIdentify){
            rlDelete.setVisibility(View.VISIBLE);
            text_modify.setBackground(getResources().getDrawable(R.drawable.shape_full_black_1a_corner_3));
        }else {
            rlDelete.setVisibility(View.GONE);
            text_modify.setBackground(getResources().getDrawable(R.drawable.shape_full_themcolor));
        }

        // Masks the second character only, so "Alice" becomes "A*ice"; a name of zero or one
        // character is shown unchanged.
        StringBuffer sb = new StringBuffer(realName);
        if (sb.length() >= 2) sb.replace(1, 2, "*");
        text_realname.setText(sb.toString());

        text_id.setText(id);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again in withdraw mode the title is restored, because the
        // text_modify branch sets a different title before switching fragments.
        if(!hidden){
            if(activity.isWithDrawIdentify){
                activity.title_bar.setTitle("我的提现实名");
            }
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            // Cancel button of the delete dialog: it only closes the dialog.
            case R.id.method_one:
                deleteIdentifyDialog.dismiss();
                break;
            // Confirm button: the dialog closes, loading shows, and deletion is requested for the
            // withdraw data's sale user id converted to a string.
            case R.id.method_two:
                deleteIdentifyDialog.dismiss();
                showLoading(false);
                MKUserCenter.deleteWithDrawIdentifyInfo(String.valueOf(activity.withdrawData.getSaleUserId()),
                        new BusinessListener(mContext){
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        // After a successful delete the activity fetches identity data again, so
                        // the screen reflects the removal.
                        activity.getIdentifyData();
                    }

                    @Override
                    public void onFail(MKBaseObject baseObject) {
                        super.onFail(baseObject);
                        // A toast appears only when the server returned a non-empty message.
                        if (!TextUtils.isEmpty(baseObject.getMsg()))
                            UIUtil.toast(mContext,baseObject.getMsg());
                    }
                });
                break;
            case R.id.text_modify:
                // Withdraw mode goes to ISecondFragment without passing the current name or id;
                // otherwise IModifyFragment receives them for display.
                if(activity.isWithDrawIdentify){
                    activity.title_bar.setTitle("实名认证");
                    ISecondFragment fragment2 = new ISecondFragment();
                    activity.changeFgt(fragment2, null);
                }else {
                    IModifyFragment fragment = new IModifyFragment();
                    fragment.setData(realName, id);
                    activity.changeFgt(fragment, null);
                }
                break;
            case R.id.tv_delete:
                showDeleteMaterialDialog();
                break;

        }
    }

    /**
     * Both dialog buttons use this fragment as their click listener, so their handling lives in
     * onClick beside the fragment's own views.
     */
    private void showDeleteMaterialDialog(){
        if (deleteIdentifyDialog == null){
            deleteIdentifyDialog = new Dialog(mContext, R.style.DialogStyleShow);
            View viewToLoad = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose, null);
            ((TextView)viewToLoad.findViewById(R.id.pay_type_label)).setText("您确定要删除该实名吗?");
            deleteIdentifyDialog.setContentView(viewToLoad);
            deleteIdentifyDialog.setCancelable(true);
            deleteIdentifyDialog.setCanceledOnTouchOutside(true);
            Button  buttonOne = (Button) deleteIdentifyDialog.findViewById(R.id.method_one);
            Button  buttonTwo = (Button) deleteIdentifyDialog.findViewById(R.id.method_two);
            buttonOne.setOnClickListener(this);
            buttonTwo.setOnClickListener(this);
        }
        deleteIdentifyDialog.show();
    }

}
