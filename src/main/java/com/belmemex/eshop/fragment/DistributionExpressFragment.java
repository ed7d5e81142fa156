/*
 * Shows the delivery address of one consignee passed in the fragment arguments. newInstance stores
 * the consignee, and onCreateView injects the views and then reads it back. The address and
 * contact fields are filled and the address block is made visible. Subclasses can override the
 * protected steps.
 */
package com.belmemex.eshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilelia.lib.business.consignee.MKConsignee;
import com.belmemex.eshop.R;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.utils.InjectUtils;

public class DistributionExpressFragment extends BaseFragment {

    @ViewInject(R.id.default_contact)
    protected TextView default_contact;

    @ViewInject(R.id.default_cart_area)
    protected TextView default_cart_area;

    @ViewInject(R.id.default_cart_address)
    protected TextView default_cart_address;

    @ViewInject(R.id.default_cart)
    protected TextView default_cart;

    @ViewInject(R.id.null_address)
    protected TextView null_address;

    @ViewInject(R.id.address_layout)
    protected RelativeLayout address_layout;

    protected MKConsignee consignee;

    /**
     * Use this factory: initView reads the consignee from getArguments(), which a plain
     * constructor call would leave unset.
     */
    public static DistributionExpressFragment newInstance(
            MKConsignee consignee) {
        Bundle args = new Bundle();
        args.putSerializable("consignee", consignee);
        DistributionExpressFragment fragment = new DistributionExpressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(
                R.layout.fragment_cart_order_distribution_express, null);
        InjectUtils.injectViews(this, contentView);
        initView();
        return contentView;
    }

    protected void initView() {
        Bundle b = getArguments();
        consignee = (MKConsignee) b.getSerializable("consignee");
        showAddressView();
        // Runs after the fields are filled, so an override can change visibility after the text is
        // set.
        hasAddress();
    }

    protected void hasAddress() {
        null_address.setVisibility(View.GONE);
        address_layout.setVisibility(View.VISIBLE);
    }

    protected void showAddressView() {
        String province = consignee.getProvince();
        String city = consignee.getCity();
        String area;
        // A null area becomes "" so the label never contains the text "null".
        if (consignee.getArea() == null) {
            area = "";
        } else {
            area = consignee.getArea();
        }
        String street = consignee.getTown();
        // With no town the label has three parts; province P, city C and a null area give "P-C-".
        if (TextUtils.isEmpty(street)) {
            default_cart_area.setText(province + "-" + city + "-" + area);
        } else {
            default_cart_area
                    .setText(province + "-" + city + "-" + area + "-" + street);
        }
        default_cart_address.setText(consignee.getAddress());
        default_cart.setText(consignee.getConsignee());
        default_contact.setText(consignee.getMobile());
    }
}
