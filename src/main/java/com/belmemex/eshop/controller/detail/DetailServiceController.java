/*
 * Fills the service section of the item detail: one line naming who ships the item and, when the
 * item lists services, a grid of them. Tapping the grid opens an explanation dialog. onBindView
 * picks the shipper text from the shop info and shows only the first service type's list. A grid
 * tap calls showServiceDialog, which builds the dialog once and keeps it in serviceDialog. The
 * dialog's confirm button dismisses it and opens a page on the configured host.
 */
package com.belmemex.eshop.controller.detail;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.item.get.MKItemBasic;
import com.brilelia.lib.business.item.get.MkAddedService;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.adapter.DetailSkuServiceAdapter;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.custom.ChildGridView;
import com.belmemex.eshop.nav.Nav;

import java.util.List;

public class DetailServiceController extends DetailBaseController<MKItemBasic> {

    @BindView(R.id.tv_service_desc)
    TextView tv_service_desc;

    @BindView(R.id.ll_item_sku_service_divider)
    View ll_item_sku_service_divider;

    @BindView(R.id.gv_service)
    ChildGridView gv_service;

    /**
     * Null until the first grid tap creates the dialog, which is then kept for later taps.
     */
    private Dialog serviceDialog;

    public DetailServiceController(DetailActivity detailActivity) {
        super(detailActivity);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.activity_detail_item_service;
    }

    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onBindView(MKItemBasic data) {
        // 设置商品来源
        if (data == null || data.getShop_info() == null || "0".equals(data.getShop_info().getShop_id())) {
            tv_service_desc.setText("由示例商城发出，并提供售后服务");
        } else {
            tv_service_desc.setText("由" + data.getShop_info().getShop_name() + "发出，并提供售后服务");
        }

        // The grid appears only when the first service type has a non-empty service list. Any
        // later service types are never shown.
        if (data != null && data.getService_type_list() != null && !data.getService_type_list().isEmpty()
                && data.getService_type_list().get(0).getService_list() != null
                && data.getService_type_list().get(0).getService_list().size() > 0) {
            gv_service.setVisibility(View.VISIBLE);
            ll_item_sku_service_divider.setVisibility(View.VISIBLE);
            // Declared final so the click listener below can pass this same list to the dialog.
            final List<MkAddedService> service_list = data.getService_type_list().get(0).getService_list();
            DetailSkuServiceAdapter detailSkuServiceAdapter = new DetailSkuServiceAdapter(getActivity(), service_list);
            gv_service.setAdapter(detailSkuServiceAdapter);
            gv_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Every cell opens the same dialog listing all services; the tapped position
                    // is ignored.
                    showServiceDialog(service_list);
                }
            });
        }else{
            gv_service.setVisibility(View.GONE);
            ll_item_sku_service_divider.setVisibility(View.GONE);
        }
    }

    private void showServiceDialog(List<MkAddedService> service_list) {
        // Nothing happens while the dialog is showing. Otherwise an existing dialog is shown again
        // as it was first built, so a list passed on a later call is not used. Only the first call
        // builds the dialog.
        if (serviceDialog == null || serviceDialog.isShowing() == false) {
            if (serviceDialog != null) {
                serviceDialog.show();
            } else {

            serviceDialog = new Dialog(getActivity(), R.style.DialogConfirmNew);
            // Inflated with a null parent; setContentView below is what attaches this view to the
            // dialog.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_service_explain, null);

            ListView listview_all_explain = (ListView) view.findViewById(R.id.listview_all_explain);

            ServiceAdapter serviceAdapter = new ServiceAdapter(service_list, getActivity());
            listview_all_explain.setAdapter(serviceAdapter);

            TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
            ImageView dialog_close = (ImageView) view.findViewById(R.id.iv_dialog_close);
            dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    serviceDialog.dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    serviceDialog.dismiss();
                    // Builds an https address from the host that CompanyConfiguration returns and
                    // hands it to Nav after the dialog is dismissed.
                    String url = "https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/genuine.htm";
                    Nav.from(getActivity()).toUri(url);
                }
            });

            serviceDialog.setContentView(view);
            // The back key and a touch outside the dialog also close it, alongside the close icon
            // and the confirm button.
            serviceDialog.setCancelable(true);
            serviceDialog.setCanceledOnTouchOutside(true);
            serviceDialog.show();
            }
        }
    }

    /**
     * Lists each service's name and description in the dialog. It is static, so it holds no
     * reference to the controller.
     */
    private static class ServiceAdapter extends BaseAdapter {

        private List<MkAddedService> list;
        private Context context;

        public ServiceAdapter(List<MkAddedService> list, Context context) {
            super();
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as empty instead of failing.
            return list == null ? 0 : list.size();
        }

        @Override
        public MkAddedService getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows cannot be told apart by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the list supplies one and inflates a new row otherwise. The
            // two text views are looked up again on every call.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_sku_service_dialog, null);
            }

            TextView serviceName = (TextView) convertView.findViewById(R.id.sku_service_text);
            TextView serviceDetail = (TextView) convertView.findViewById(R.id.sku_service_text_detail);

            MkAddedService entity = getItem(position);

            serviceName.setText(entity.getService_name());
            serviceDetail.setText(entity.getService_desc());

            return convertView;
        }
    }
}
