/*
 * A progress dialog built as a DialogFragment. onCreateDialog builds a bare, centered,
 * wrap-content Dialog, and onCreateView supplies the processing layout, which the fragment places
 * inside that dialog.
 */
package com.brilelia.uikit.component;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilelia.uikit.R;

public class ProcessDialog extends DialogFragment {
    /**
     * True by default. It is read only inside onCreateDialog.
     */
    private boolean mCanceledOnTouchOutside = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_processing, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog=new Dialog(getActivity(),R.style.DialogConfirm);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        return dialog;
    }

    /**
     * Takes effect only if called before the fragment creates its dialog; calling it after the
     * dialog is built does not change it.
     */
    public void setCanceledOnTouchOutside(boolean flag){
        mCanceledOnTouchOutside=flag;
    }
}
