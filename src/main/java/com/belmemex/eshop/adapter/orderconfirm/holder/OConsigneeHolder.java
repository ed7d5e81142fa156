/*
 * Shows the order's delivery contact in one of two states: a prompt row when no consignee is set,
 * or a filled address block otherwise. onBind picks the state and fills the text views.
 * initListener wires each state to a different address screen, started for a result. Both screens
 * use request code 0, so the hosting activity's result handler gets the same code from either. The
 * context must be an Activity for either click to work.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brilelia.lib.business.consignee.MKConsignee;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.AddressEditActivity2;
import com.belmemex.eshop.activity.AddressManageActivity;
import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmHolder;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OConsigneeDTO;

/**
 * @path com.belmemex.eshop.adapter.orderconfirm.holder
 * @description 收货人信息
 */
public class OConsigneeHolder extends OrderConfirmHolder<OConsigneeDTO> {
    @BindView(R.id.consigneeName)
    TextView consigneeName;
    @BindView(R.id.consigneePhone)
    TextView consigneePhone;
    @BindView(R.id.addressArea)
    TextView addressArea;
    @BindView(R.id.addressDetail)
    TextView addressDetail;
    /**
     * Shown only when the bound data has no consignee; clicking it opens the address editor.
     */
    @BindView(R.id.emptyAddress)
    RelativeLayout emptyAddress;
    /**
     * Shown only when a consignee exists; clicking it opens the address manager with that
     * consignee.
     */
    @BindView(R.id.addressLayout)
    RelativeLayout addressLayout;

    @Override
    protected void initListener() {
        emptyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(context, AddressEditActivity2.class);
                ((Activity) context).startActivityForResult(intent, 0);
            }
        });

        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddressManageActivity.class);
                // Reads data at click time, so the consignee passed is whatever data holds when
                // the row is tapped.
                intent.putExtra("consignee", data.getConsignee());
                intent.putExtra("type", 0);
                ((Activity) context).startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onBind(OConsigneeDTO data) {
        MKConsignee consignee = data.getConsignee();
        // Both layouts are set in each branch because the holder can be rebound from a filled
        // state to an empty one and back.
        if (consignee == null) {  //先确定地址布局是否显示
            emptyAddress.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            emptyAddress.setVisibility(View.GONE);
            String province = consignee.getProvince();
            String city = consignee.getCity();
            String area;
            // Only area gets a null fallback; a null province or city is concatenated as the text
            // "null".
            if (consignee.getArea() == null) {
                area = "";
            } else {
                area = consignee.getArea();
            }
            String street = consignee.getTown(); //获取街道
            // Example: province P, city C, null area and empty town give "P-C-"; with town T the
            // text is "P-C--T".
            if (TextUtils.isEmpty(street)) {
                addressArea.setText(province + "-" + city + "-" + area);
            } else {
                addressArea.setText(province + "-" + city + "-" + area + "-" + street);
            }

            addressDetail.setText(consignee.getAddress());
            consigneeName.setText(consignee.getConsignee());
            consigneePhone.setText(consignee.getMobile());
        }
    }
}
