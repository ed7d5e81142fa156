/*
 * Shows a dialog listing coupon descriptions at checkout. The dialog is built once in the
 * constructor and then reused. show(list) passes the list to the adapter and opens the dialog only
 * if it is not already showing. The close view just dismisses it, while the other button opens
 * CouponManageActivity and then dismisses it. The back key cancels the dialog, but outside taps do
 * not.
 */
package com.belmemex.eshop.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brilelia.lib.business.order.add.MKCheckOrderDetailMarketingResponse;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.CouponManageActivity;

import java.util.List;

/**
 * 结算时优惠券列表弹框
 */

public class ShowCouponListDialog {
    /**
     * Built once in init and reused by every show call.
     */
    private Dialog uploadIdDialog;
    private MyAdapter myAdapter;
    private Context context;

    public ShowCouponListDialog(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        uploadIdDialog = new Dialog(context, R.style.DialogConfirm);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_coupon_list, null);

        ListView listView = (ListView) view.findViewById(R.id.listView);
        // The adapter is kept in a field so show can give it a new list later.
        listView.setAdapter(myAdapter = new MyAdapter(context));
        view.findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadIdDialog.dismiss();
            }
        });
        view.findViewById(R.id.view_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before the dialog is dismissed, using the context passed
                // to the constructor.
                context.startActivity(new Intent(context, CouponManageActivity.class));
                uploadIdDialog.dismiss();
            }
        });

        uploadIdDialog.setContentView(view);
        uploadIdDialog.setCancelable(true);
        // Back can cancel the dialog, but taps outside it are ignored.
        uploadIdDialog.setCanceledOnTouchOutside(false);
    }

    public void show(List<MKCheckOrderDetailMarketingResponse.CouponDes> sendCouponNames) {
        // While the dialog is showing, a new list is ignored and the current rows stay.
        if (uploadIdDialog != null && !uploadIdDialog.isShowing()) {
            myAdapter.update(sendCouponNames);
            uploadIdDialog.show();
        }
    }

    private static class MyAdapter extends BaseAdapter {
        private Context context;
        private List<MKCheckOrderDetailMarketingResponse.CouponDes> sendCouponNames;

        public MyAdapter(Context context) {
            this.context = context;
        }

        public void update(List<MKCheckOrderDetailMarketingResponse.CouponDes> sendCouponNames) {
            // Keeps the caller's list reference and tells the ListView to rebuild its rows.
            this.sendCouponNames = sendCouponNames;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list gives zero rows rather than failing.
            return sendCouponNames == null ? 0 : sendCouponNames.size();
        }

        @Override
        public MKCheckOrderDetailMarketingResponse.CouponDes getItem(int position) {
            return sendCouponNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_coupon_list, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_priceValue = (TextView) convertView.findViewById(R.id.tv_priceValue);
                viewHolder.tv_element = (TextView) convertView.findViewById(R.id.tv_element);
                viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Each row shows the coupon's price value, element and type in three separate
            // TextViews.
            MKCheckOrderDetailMarketingResponse.CouponDes item = getItem(position);
            viewHolder.tv_priceValue.setText(item.getPriceValue());
            viewHolder.tv_element.setText(item.getElement());
            viewHolder.tv_type.setText(item.getType());

            return convertView;
        }
    }

    private static class ViewHolder {
        TextView tv_priceValue;
        TextView tv_element;
        TextView tv_type;
    }
}
