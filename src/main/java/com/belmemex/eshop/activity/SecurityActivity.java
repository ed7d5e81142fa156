/*
 * Hosts the account-security screens in one container and swaps between an index fragment and a
 * phone-verification fragment. The "modifyBindPhone" extra, written by start and read in onCreate,
 * picks which fragment shows first and whether the success dialog is built. The title-bar back
 * action and the hardware back key follow the same order. First they return to the phone fragment
 * if it is added but hidden. Otherwise they return to the index if it is added but hidden, and
 * otherwise the screen closes. The dialog's OK button opens MainActivity on the mine tab.
 */
package com.belmemex.eshop.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.fragment.MineFragment;
import com.belmemex.eshop.fragment.security.SIndexFragment;
import com.belmemex.eshop.fragment.security.SMMobileFragment;

public class SecurityActivity extends BaseFragmentActivity {

    /**
     * Pass true to open straight on the phone-verification fragment instead of the index.
     */
    public static void start(Context from, boolean isModityBindPhone) {
        Intent intent = new Intent(from, SecurityActivity.class);
        intent.putExtra("modifyBindPhone", isModityBindPhone);
        from.startActivity(intent);
    }

    @BindView(R.id.title_bar)
    public TitleBar title_bar;

    /**
     * Stays null when opened in modify-bind-phone mode, so back never returns to an index in that
     * mode.
     */
    private SIndexFragment sIndexFragment;
    public  SMMobileFragment smMobileFragment;  // 手机验证页面
    private boolean modifyBindPhone = false; //是否从修改绑定手机页面过来的（是：直接修改绑定手机）

    /**
     * Built only by initDialog, which onCreate calls only on the index path.
     */
    public Dialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);

        ButterKnife.bind(this);
        // Defaults to false when the extra is absent, which takes the index path.
        modifyBindPhone = getIntent().getBooleanExtra("modifyBindPhone", false);

        if (modifyBindPhone)
        {
            title_bar.setTitle("修改绑定手机");
            smMobileFragment = new SMMobileFragment();
            changeFgt(smMobileFragment);
        }
        else
        {
            initDialog();
            sIndexFragment = new SIndexFragment();
            changeFgt(sIndexFragment);
        }

        title_bar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {

            @Override
            public void onLeftClick() {
                // The phone fragment is checked first, so it wins when both fragments are added
                // but hidden.
                if(smMobileFragment != null && smMobileFragment.isAdded() && !smMobileFragment.isVisible()){
                    backToMobile();
                }else if(sIndexFragment != null && sIndexFragment.isAdded() && !sIndexFragment.isVisible()){
                    // Clearing the phone fragment means a later back from the index no longer
                    // matches the first branch and closes the screen instead.
                    smMobileFragment = null;
                    backToIndex();
                }else{
                    finish();
                }
            }
        });
    }

    public void changeFgt(Fragment fgt) {
        super.changeFragment(R.id.lyt_container, fgt);
    }

    public void backToMobile(){
        changeFgt(smMobileFragment);
        title_bar.setTitle("修改绑定手机");
    }

    public void backToIndex(){
        changeFgt(sIndexFragment);
        title_bar.setTitle("帐号安全");
    }

    /**
     * Requires confirmDialog to have been built by initDialog, so it is only usable on the index
     * path.
     */
    public void showConfirmDialog(String msg){
        TextView tv_msg = (TextView)confirmDialog.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        confirmDialog.show();
    }

    /**
     * The null check makes repeat calls do nothing, so the same dialog and OK listener are reused.
     */
    private void initDialog() {
        if(confirmDialog == null){
            confirmDialog = new Dialog(this, R.style.DialogConfirm);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_success, null);

            TextView btn_ok = (TextView)view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    toMineFragment();
                }
            });

            confirmDialog.setContentView(view);
            // Neither back nor an outside tap closes it, so the OK button is the only way out, and
            // that always navigates to the mine tab.
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of back is intercepted, using the same order as the title-bar
        // listener; anything else falls through to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            if(smMobileFragment != null && smMobileFragment.isAdded() && !smMobileFragment.isVisible()){
                backToMobile();
                return true;
            }
            if(sIndexFragment != null && sIndexFragment.isAdded() && !sIndexFragment.isVisible()){
                smMobileFragment = null;
                backToIndex();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public void toMineFragment(){
        MainActivity.start(this, MineFragment.TAG);
    }
}
