/*
 * Binds a list of MKCoupon objects to coupon cards. Each card is painted gold and black or gray,
 * depending on one status code shared by the whole adapter, and shows the coupon's number, type
 * label, validity dates and an audit-status button. When status is 30, an extra row with a
 * different layout is appended after the coupons, so the row count and view types depend on status
 * as well. getView reads status on every bind. ViewHolder.onClick passes the bound coupon's
 * description to showDialog, which builds one dialog lazily and renders that text as HTML.
 */
package com.belmemex.eshop.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilelia.lib.business.user.coupon.MKCoupon;
import com.brilelia.lib.business.user.coupon.MKProperty;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.GoodsListActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class CouponAdapter extends BaseAdapter {

	/**
	 * Backing list, held by reference: add() inserts into it directly, and getView indexes it by
	 * position.
	 */
	private List<MKCoupon> list;
	private Activity activity;
	/**
	 * Shared by every row: 30 and 40 draw usable cards, and any other value draws gray ones. 50
	 * and 60 also set the used stamp, and 30 adds the trailing extra row.
	 */
	private int status = 0; 
	private static final int VIEW_NORMAL = 0;
	private static final int VIEW_CANCEL = 1;
	/**
	 * Screen width in pixels, read once at construction; showDialog sizes its dialog to four
	 * fifths of it, so 1080 gives 864.
	 */
	private int windowWidth;
	public CouponAdapter(Activity activity, List<MKCoupon> list,int status) {
		this.list = list;
		this.activity = activity;
		this.status = status;
		WindowManager wm = activity.getWindowManager();
		windowWidth = wm.getDefaultDisplay().getWidth();
	}

	/**
	 * Only stores the value and does not call notifyDataSetChanged, so the caller must refresh the
	 * list; the count, view types and colors all read this field.
	 */
	public void setStatus(int status) { 
		this.status = status;
	}

	@Override
	public int getViewTypeCount() {
		// Status 30 needs a second view type so the extra last row is kept apart from coupon cards
		// when views are recycled.
		return status == 30 ? 2:1;
	}
	@Override
	public int getItemViewType(int position) {
		// With status 30 and three coupons, getCount is 4, so position 3 is the extra row and
		// positions 0 to 2 are coupons.
		return status == 30 && position == getCount()-1 ? VIEW_CANCEL : VIEW_NORMAL;
		 
	}
	@Override
	public int getCount() {
		return status == 30 ? list.size() + 1 : list.size();
	}

	@Override
	public MKCoupon getItem(int position) {
		// Valid only for positions below list.size(); getView never calls it for the extra row,
		// because that row has no holder.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an insert through add() changes the ids of every
		// later row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int type = getItemViewType(position);
		ViewHolder holder = null;
		if (convertView == null) {
			// The extra row gets no ViewHolder and no tag, so holder stays null and all of the
			// binding below is skipped for it.
			if(type ==VIEW_CANCEL ){
				convertView = LayoutInflater.from(activity).inflate(R.layout.activity_coupon_cancel, null);
			}else{
				convertView = LayoutInflater.from(activity).inflate(R.layout.item_coupon_list_new, null);
				holder = new ViewHolder();
				InjectUtils.injectViews(holder, convertView);
				convertView.setTag(holder);
			}
		} else {
			// A recycled extra row has a null tag and leaves holder null.
			if(convertView.getTag() != null ){
				holder = (ViewHolder) convertView.getTag();
			}
		}
		if(holder!= null){
			MKCoupon coupon = this.getItem(position);
			// Stored so the holder's click handler resolves to the coupon shown now, not the one
			// the view was first built for.
			holder.position = position;
			// Every status other than 30 and 40 takes this gray branch.
			if (status != 30 && status != 40) {
				switch (coupon.getCoupon_rules_type()) {
					case 1:
						holder.tv_c_name.setText("现金券");
						// If several properties are named quota, the last one wins; if none is,
						// tv_c_num keeps the text it already had.
						for(MKProperty property : coupon.getProperty_list()){
							if(TextUtils.equals("quota", property.getName())){
								holder.tv_c_num.setText(NumberUtil.getFormatPrice(property.getValue()));
							}
						}
						holder.tv_icon_color.setVisibility(View.VISIBLE);
						holder.tv_c_zhe.setVisibility(View.GONE);
						break;
					case 2:
						for(MKProperty property : coupon.getProperty_list()){
							if(TextUtils.equals("quota", property.getName())){
								holder.tv_c_num.setText(NumberUtil.getFormatPrice(property.getValue()));
							}
						}
						holder.tv_c_name.setText("抵扣券");
						holder.tv_icon_color.setVisibility(View.VISIBLE);
						holder.tv_c_zhe.setVisibility(View.GONE);
						break;
					// In the gray branch a discount coupon shows its rebate like a usable one, and
					// a quota property, if present, then replaces the number.
					case 4:
						// rebate_price holds tenths: 85 gives t = 8 and t1 = 5, shown as 8 and
						// .5折, while 80 gives 8 and 折.
						long t = coupon.getRebate_price()/10;
						long t1 = coupon.getRebate_price()%10;
						holder.tv_c_num.setText(String.valueOf(t));
						if(t1 == 0){
							holder.tv_c_zhe.setText("折");
						}else{
							holder.tv_c_zhe.setText("." + String.valueOf(t1) + "折");
						}
						for(MKProperty property : coupon.getProperty_list()){
							if(TextUtils.equals("quota", property.getName())){
								holder.tv_c_num.setText(NumberUtil.getFormatPrice(property.getValue()));
							}
						}
						holder.tv_c_name.setText("折扣券");
						// GONE here, while the usable branch uses INVISIBLE, which keeps the
						// icon's space.
						holder.tv_icon_color.setVisibility(View.GONE);
						
						holder.tv_c_zhe.setVisibility(View.VISIBLE);
						break;
				// Unknown rule types in the gray branch leave the number and labels unchanged.
				default:
					break;

				}
				// The gray image and colors are applied after the switch, so every gray card gets
				// them whatever its rule type.
				holder.iv_top.setImageBitmap(BitmapFactory.decodeResource(
						activity.getResources(), R.drawable.coupon_gray));
				holder.tv_icon_color.setTextColor(activity.getResources().getColor(
						R.color.coupon_gray));
				holder.tv_c_num.setTextColor(activity.getResources().getColor(
						R.color.coupon_gray));
				holder.tv_c_name.setTextColor(activity.getResources().getColor(
						R.color.coupon_gray));
				holder.tv_usenow.setTextColor(activity.getResources().getColor(
						R.color.coupon_gray));
				holder.tv_c_area.setTextColor(activity.getResources().getColor(
						R.color.coupon_gray));
				holder.tv_c_validate.setTextColor(activity.getResources().getColor(
						R.color.coupon_gray));
				holder.tv_c_des.setTextColor(activity.getResources().getColor(
						R.color.coupon_gray));
				holder.tv_c_intro.setTextColor(activity.getResources().getColor(
						R.color.coupon_gray));
				holder.tv_arrow_right.setTextColor(activity.getResources().getColor(
						R.color.coupon_gray));
				holder.tv_c_zhe.setTextColor(activity.getResources().getColor(
						R.color.coupon_gray));
				
				// Only 50 shows the used stamp and only 60 hides it; other gray statuses do not
				// touch iv_used.
				if (status == 50) {
					holder.iv_used.setVisibility(View.VISIBLE);
					holder.iv_used.setBackgroundDrawable(activity.getResources()
							.getDrawable(
									R.drawable.coupon_used));
				} else if (status == 60) {
					holder.iv_used.setVisibility(View.GONE);
				}

			} else {
				// 可用
				switch (coupon.getCoupon_rules_type()) {
					case 1:
						holder.tv_c_name.setText("现金券");
						for(MKProperty property : coupon.getProperty_list()){
							if(TextUtils.equals("quota", property.getName())){
								holder.tv_c_num.setText(NumberUtil.getFormatPrice(property.getValue()));
							}
						}
						holder.tv_icon_color.setVisibility(View.VISIBLE);
						holder.tv_c_zhe.setVisibility(View.GONE);
						break;
					case 2:
						for(MKProperty property : coupon.getProperty_list()){
							if(TextUtils.equals("quota", property.getName())){
								holder.tv_c_num.setText(NumberUtil.getFormatPrice(property.getValue()));
							}
						}
						holder.tv_c_name.setText("抵扣券");
						holder.tv_icon_color.setVisibility(View.VISIBLE);
						holder.tv_c_zhe.setVisibility(View.GONE);
						break;
					case 4:
						// Same tenths split as in the gray branch, but no quota property is read
						// here, so the number is always the rebate.
						long t = coupon.getRebate_price()/10;
						long t1 = coupon.getRebate_price()%10;
						
						holder.tv_c_num.setText(String.valueOf(t));
						if(t1 == 0){
							holder.tv_c_zhe.setText("折");
						}else{
							holder.tv_c_zhe.setText("." + String.valueOf(t1) + "折");
						}
						holder.tv_c_name.setText("折扣券");
						holder.tv_icon_color.setVisibility(View.INVISIBLE);
						holder.tv_c_zhe.setVisibility(View.VISIBLE);
						break;
					default:
						// Clears the card for unknown rule types so no text from a recycled coupon
						// remains.
						holder.tv_c_num.setText("");
						holder.tv_c_zhe.setText("");
						holder.tv_icon_color.setVisibility(View.INVISIBLE);
						holder.tv_c_name.setText("");
						holder.tv_c_zhe.setVisibility(View.GONE);
						break;
				}
				
				// setColor paints the gold parts; the lines after it set the other text to black,
				// since a recycled view may still carry gray colors.
				setColor(holder);
				
				holder.tv_c_area.setTextColor(activity.getResources().getColor(R.color.default_black));
				holder.tv_c_validate.setTextColor(activity.getResources().getColor(R.color.default_black));
				holder.tv_c_des.setTextColor(activity.getResources().getColor(R.color.default_black));
				holder.tv_c_intro.setTextColor(activity.getResources().getColor(R.color.default_black));
				holder.tv_arrow_right.setTextColor(activity.getResources().getColor(R.color.default_black));
				
				// Usable cards never show the used stamp.
				holder.iv_used.setVisibility(View.GONE);
				
				
			}

			// A blank description hides the area text and its arrow but keeps their space, as
			// INVISIBLE.
			holder.tv_c_area.setVisibility(StringUtil.isBlank(coupon.getDesc()) ? View.INVISIBLE
					: View.VISIBLE); 
			holder.tv_arrow_right.setVisibility(StringUtil.isBlank(coupon.getDesc()) ? View.INVISIBLE
					: View.VISIBLE); 
			holder.tv_c_des.setText(coupon.getName());
			holder.tv_c_intro.setText(coupon.getContent());

			// Start and end each pass through formateDate, which keeps only the date part with
			// dots, and are joined by a hyphen.
			holder.tv_c_validate.setText(formateDate(coupon.getStart_time())+"-"+formateDate(coupon.getEnd_time()));
			holder.iv_refuse_reason.setVisibility(View.GONE);

			
			// The audit status picks the button text: 审核通过 and 待审核 also clear the click listener,
			// while 未通过 and 未上传 leave the listener the view already holds.
			if ("审核通过".equals(coupon.getAudit_status())) {
				holder.tv_usenow.setVisibility(View.VISIBLE);
				holder.tv_usenow.setText("审核通过");
				holder.tv_usenow.setOnClickListener(null);
			} else if ("未通过".equals(coupon.getAudit_status())) {
				holder.tv_usenow.setVisibility(View.VISIBLE);
				holder.tv_usenow.setText("重新激活");
			} else if ("待审核".equals(coupon.getAudit_status())) {
				holder.tv_usenow.setVisibility(View.VISIBLE);
				holder.tv_usenow.setText("待审核");
				holder.tv_usenow.setOnClickListener(null);
			} else if ("未上传".equals(coupon.getAudit_status())) {
				holder.tv_usenow.setVisibility(View.VISIBLE);
				holder.tv_usenow.setText("激活");
			}
			// Checked after the chain, so a blank status always ends hidden and without a
			// listener.
			if (StringUtil.isBlank(coupon.getAudit_status())) {
				holder.tv_usenow.setVisibility(View.INVISIBLE);
				holder.tv_usenow.setOnClickListener(null);
			}

			// The QR code view is hidden on every coupon card.
			holder.tv_qr_code.setVisibility(View.GONE);
		}
		return convertView;
		
	}
	
	
/**
 * Gold theme for usable cards: top image, icon, name, number and action button. decodeResource
 * builds a new bitmap on each call.
 */
private void setColor(ViewHolder holder) {
		
		holder.iv_top.setImageBitmap(BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.coupon_yellow));
		holder.tv_icon_color.setTextColor(activity.getResources().getColor(
				R.color.theme_gold));
		holder.tv_c_name.setTextColor(activity.getResources().getColor(
				R.color.theme_gold));
		holder.tv_c_num.setTextColor(activity.getResources().getColor(
				R.color.theme_gold));
		holder.tv_usenow.setTextColor(activity.getResources().getColor(
				R.color.theme_gold));

		
	}

/**
 * index must lie between 0 and list.size() or List.add throws; the extra row stays last because
 * getCount follows list.size().
 */
public void add(int index,MKCoupon coupon){
	this.list.add(index, coupon);
	this.notifyDataSetChanged();
}
	/**
	 * Holds one card's views, bound by InjectUtils from the ViewInject ids, plus the position last
	 * bound into it.
	 */
	private class ViewHolder implements View.OnClickListener {

		@ViewInject(R.id.iv_top)
		public ImageView iv_top;

		@ViewInject(R.id.tv_icon_color)
		public TextView tv_icon_color;

		@ViewInject(R.id.tv_c_num)
		public TextView tv_c_num;

		@ViewInject(R.id.tv_c_name)
		public TextView tv_c_name;
		@ViewInject(R.id.tv_c_zhe)
		public TextView tv_c_zhe;

		/**
		 * The only field marked click = true; onClick ignores which view was clicked and always
		 * opens the bound coupon's description.
		 */
		@ViewInject(click = true, value = R.id.tv_c_area)
		public TextView tv_c_area;

		@ViewInject(R.id.tv_c_validate)
		public TextView tv_c_validate;

		@ViewInject(R.id.tv_usenow)
		public TextView tv_usenow;

		@ViewInject(R.id.iv_used)
		public ImageView iv_used;

		@ViewInject(R.id.tv_c_des)
		public TextView tv_c_des;
		@ViewInject(R.id.tv_c_intro)
		public TextView tv_c_intro;

		@ViewInject(R.id.tv_qr_code)
		public TextView tv_qr_code;

		@ViewInject(R.id.iv_refuse_reason)
		public IconFontTextView iv_refuse_reason;

		@ViewInject(R.id.tv_arrow_right)
		public IconFontTextView tv_arrow_right;

		public int position;

		@Override
		public void onClick(View v) {
			showDialog(list.get(position).getDesc());
		}

	}
	/**
	 * Built on the first showDialog call and then reused, so later calls only show it again and
	 * swap the message.
	 */
	private Dialog showAreaDialog;
	 
	/**
	 * Acts only for status 30: store selection type 1 with business scope 2 gets an offline-only
	 * toast, and any other coupon opens GoodsListActivity with its uid and content.
	 */
	private void userNow(int position){
		if(status == 30){
			if("1".equals(list.get(position).getBusiness_store_sel_type()) && "2".equals(list.get(position).getBusiness_scope())){
				UIUtil.toast(activity, "此优惠券仅限线下门店使用");
			}else{
				Intent intent = new Intent(activity,GoodsListActivity.class);
				intent.putExtra("couponId", list.get(position).getCoupon_uid());
				intent.putExtra("coupon_content", list.get(position).getContent());
				activity.startActivity(intent);
		    }
			
		}
	}
	/**
	 * Keeps the text before the first space and turns each hyphen into a dot. The input must
	 * contain a space, because indexOf then returns -1 and substring(0, -1) throws.
	 */
	private String formateDate(String date){
		StringBuffer sb = new StringBuffer();
		for(char c : date.substring(0, date.indexOf(" ")).toCharArray()){
			if(c == '-'){
				sb.append(".");
			}else if(c ==' '){
				break ;
			}else{
				sb.append(c);
			}
		}
		return sb.toString();
	}
	private void showDialog(String msg) {
		if (showAreaDialog == null) {
			View view = LayoutInflater.from(activity).inflate(
					R.layout.dialog_show_area, null);
			// Kept in a field because later calls skip this block and still need the message view.
			tv_msg = (TextView) view.findViewById(R.id.tv_msg);
			TextView btn_ok = (TextView) view.findViewById(R.id.btn_ok);
			btn_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showAreaDialog.dismiss();
				}
			});
			showAreaDialog = new AlertDialog.Builder(activity).create();
			// show() runs before setContentView, so the AlertDialog has already built its own
			// content, which the custom view then replaces.
			showAreaDialog.show();
			showAreaDialog.getWindow().setContentView(view);
			Window win = showAreaDialog.getWindow();
			WindowManager.LayoutParams lp = win.getAttributes();
			lp.width = windowWidth * 4 / 5;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			win.setAttributes(lp);
		} else {
			showAreaDialog.show();
		}
		// 实现html代码格式
		Spanned sp = Html.fromHtml(msg);
		// 设置并点成超链接
		tv_msg.setText(sp);
		tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
	}
	private TextView tv_msg;
	 
	 

}
