/*
 * Dialog fragment that asks for a shipment's tracking number and courier company name. Cancel just
 * dismisses it. Send trims both fields and shows a prompt for the first empty one; when both are
 * filled it passes them to the host activity through GetEditTextListener and dismisses. The host
 * activity must implement that interface, or the cast on send throws ClassCastException.
 */
package com.belmemex.eshop.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.belmemex.eshop.R;
import com.belmemex.eshop.utils.UIUtil;

public class OrderExpressDialog extends DialogFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Title removal is requested here, before the inflated view is placed in the dialog
        // window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//dialog取消标题栏的方法
        View view = inflater.inflate(R.layout.dialog_order_express, container);
        final EditText etExpressNum = (EditText) view.findViewById(R.id.et_express_num);
        final EditText etExpressName = (EditText) view.findViewById(R.id.et_express_name);
        final Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        final Button btn_send = (Button) view.findViewById(R.id.btn_send);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderExpressDialog.this.dismiss();
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty: "  " becomes "" and
                // triggers the prompt.
                String code = etExpressNum.getText().toString().trim();
                String company = etExpressName.getText().toString().trim();
                // The number is checked first, so when both fields are empty only the number
                // prompt shows.
                if(code.equals("")){
                    UIUtil.toast(getActivity(),"请输入物流单号");
                }else if(company.equals("")){
                    UIUtil.toast(getActivity(),"请输入物流公司");
                }else{
                    // The result goes to the activity, not to a target fragment, so only the
                    // hosting activity can receive it.
                    GetEditTextListener listener = (GetEditTextListener) getActivity();
                    listener.onGetEditText(code,company);
                    OrderExpressDialog.this.dismiss();
                }
            }
        });

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only delegates to the default dialog; the layout comes from onCreateView.
        return super.onCreateDialog(savedInstanceState);
    }
    /**
     * Callback for the entered values: the tracking number comes first, then the company name,
     * both already trimmed and non-empty.
     */
    public interface GetEditTextListener {
        void onGetEditText(String expressNumber,String expressCompany);
    }
}
