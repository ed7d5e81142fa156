/*
 * Lists certificates in a ListView and reports edit or delete taps on a row to the
 * ItemClickListener given at construction, passing the row position and an action constant. Each
 * row's holder is also its click listener, and getView refreshes the holder's position on every
 * bind because row views are reused.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilelia.lib.business.user.certificate.MKCertificate;
import com.belmemex.eshop.R;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.utils.InjectUtils;

import java.util.List;

public class CertificateAdapter extends BaseAdapter {
	private Context context;
	private List<MKCertificate> list;
	private ItemClickListener listener;
	
	public CertificateAdapter(Context context, List<MKCertificate> list, ItemClickListener listener){
		this.context = context;
		this.list = list;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MKCertificate cert = list.get(position);
		
		ViewHolder holder;
		// First use of a row view: inject its fields into a new holder and keep the holder as the
		// tag for reuse.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_certificate, null);
			holder = new ViewHolder();
			InjectUtils.injectViews(holder, convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.position = position;

		// With no certificate number, the first label is used and the number row is hidden;
		// otherwise the number row is shown and filled.
		if(TextUtils.isEmpty(cert.getCert_no())){
			holder.tv_type.setText("产检证");
			holder.ll_card.setVisibility(View.GONE);
		}else{
			holder.tv_type.setText("出生证");
			holder.ll_card.setVisibility(View.VISIBLE);
			holder.tv_certid.setText(String.valueOf(cert.getCert_no()));
		}
		holder.tv_realname.setText(cert.getBaby_name());
		
		return convertView;
	}

	/**
	 * Extends CertListener, so the holder carries the position and the onClick used for the views
	 * marked click = true.
	 */
	private class ViewHolder extends CertListener{
		@ViewInject(value = R.id.tv_type)
		public TextView tv_type;
		@ViewInject(value = R.id.tv_realname)
		public TextView tv_realname;
		@ViewInject(value = R.id.tv_certid)
		public TextView tv_certid;
		@ViewInject(value = R.id.ll_card)
		public LinearLayout ll_card;
		@ViewInject(value = R.id.ll_edit, click = true)
		public LinearLayout ll_edit;
		@ViewInject(value = R.id.ll_delete, click = true)
		public LinearLayout ll_delete;
	}


	private class CertListener implements View.OnClickListener{
		public int position;

		@Override
		public void onClick(View v) {
			// Ids other than ll_edit and ll_delete are ignored.
			switch(v.getId()){
			case R.id.ll_edit:
				listener.onItemClick(position, ItemClickListener.action_edit);
				break;
			case R.id.ll_delete:
				listener.onItemClick(position, ItemClickListener.action_delete);
				break;
			}
		}
	}

	/**
	 * Action values passed to onItemClick: 1 for edit, 2 for delete.
	 */
	public interface ItemClickListener {
		public static final int action_edit = 1;
		public static final int action_delete = 2;
		public void onItemClick(int position, int action);
	}
}
