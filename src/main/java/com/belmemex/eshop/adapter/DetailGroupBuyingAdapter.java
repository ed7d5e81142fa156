/*
 * Lists group-buying teams for an item, one row per MKItemTeamMemberInfo, with an avatar, a
 * nickname, the number of members still missing and a live countdown. Each row's ViewHolder owns a
 * Handler that ticks once a second. Each tick decrements the milliseconds stored at bind time and
 * redraws the remaining time. The holder's onClick opens SecondActivity for the bound team,
 * passing the item uid and third id kept by the adapter.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilelia.lib.business.item.get.MKItemTeamMemberInfo;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.SecondActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.utils.DateTools;
import com.belmemex.eshop.utils.InjectUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class DetailGroupBuyingAdapter extends BaseAdapter {
	private Context context;
	private List<MKItemTeamMemberInfo> teamBuyList;
	private String item_uid;
	private String third_id;

	public DetailGroupBuyingAdapter(Context context, List<MKItemTeamMemberInfo> teamBuyList, String item_uid, String third_id) {
		this.context = context;
		this.teamBuyList = teamBuyList;
		this.item_uid = item_uid;
		this.third_id = third_id;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row.
		return teamBuyList == null ? 0 : teamBuyList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the team info.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MKItemTeamMemberInfo itemTeamMemberInfo = teamBuyList.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_group_buying_detail_list, null);
			viewHolder = new ViewHolder();
			InjectUtils.injectViews(viewHolder, convertView);
			// The countdown starts when the view is first created, and it keeps running while the
			// view is recycled. A rebind only replaces timeRemains, so new rows show a fresh value
			// at the next tick. It pauses while the view is off the window, as when the list is
			// closed or given another adapter.
			viewHolder.startCount();
			convertView.addOnAttachStateChangeListener(viewHolder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.position = position;
		viewHolder.itemTeamMemberInfo = teamBuyList.get(position);
		// Remaining time arrives in seconds and is kept in milliseconds: 90 becomes 90000, shown
		// as 89 seconds at the first tick one second later.
		viewHolder.timeRemains = itemTeamMemberInfo.getRemainTime() * 1000;
		if (!StringUtil.isBlank(itemTeamMemberInfo.getFig())) {
			// Without a fig value the default head drawable is set explicitly, so a recycled row
			// does not keep another team's avatar.
			MKImage.getInstance().getImage(itemTeamMemberInfo.getFig(), null, viewHolder.iv_head);
		} else {
			viewHolder.iv_head.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_gb_head));
		}

		// Only the last row hides its separator.
		if (position == getCount() - 1) {
			viewHolder.view_sep.setVisibility(View.GONE);
		} else {
			viewHolder.view_sep.setVisibility(View.VISIBLE);
		}
		viewHolder.tv_phone.setText(itemTeamMemberInfo.getNickName());
		viewHolder.tv_desc.setText("还差" + itemTeamMemberInfo.getRemainNumber() + "人成团");
		return convertView;
	}

	private class ViewHolder implements View.OnClickListener, View.OnAttachStateChangeListener {

		@ViewInject(R.id.view_sep)
		View view_sep;
		@ViewInject(R.id.iv_head)
		CircleImageView iv_head;
		@ViewInject(R.id.tv_phone)
		TextView tv_phone;
		@ViewInject(R.id.tv_count)
		TextView tv_count;
		@ViewInject(R.id.tv_desc)
		TextView tv_desc;
		/**
		 * The only view marked click = true; onClick does not check the view id.
		 */
		@ViewInject(click = true, value = R.id.tv_btn)
		TextView tv_btn;
		/**
		 * Milliseconds left, written on each bind and decremented by the runnable; the Handler
		 * runs it on the thread that created the holder, which is the one calling getView.
		 */
		int timeRemains;
		int position;
		MKItemTeamMemberInfo itemTeamMemberInfo;
		Handler timer = new Handler();
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				// The timer ticks once a second. It stops after showing zero, and it is only
				// restarted when a new view is created or the view comes back on the window.
				timeRemains -= 1000;
				if (timeRemains > 0) {
					tv_count.setText("剩余" + DateTools.getTimeRemain_hours(timeRemains) + ":" + DateTools.getTimeRemain_minutes(timeRemains) + ":"
							+ DateTools.getTimeRemain_seconds(timeRemains) + "结束");
					timer.postDelayed(runnable, 1000);
				} else {
					tv_count.setText("剩余00:00:00结束");
				}
			}
		};

		/**
		 * Removing first leaves at most one pending tick, even when both creation and attaching
		 * call this.
		 */
		protected void startCount() {
			timer.removeCallbacks(runnable);
			timer.postDelayed(runnable, 1000);
		}

		@Override
		public void onViewAttachedToWindow(View v) {
			startCount();
		}

		@Override
		public void onViewDetachedFromWindow(View v) {
			timer.removeCallbacks(runnable);
		}

		@Override
		public void onClick(View v) {
			Intent in = new Intent(context, SecondActivity.class);
			in.putExtra("frg_type", 3);
			// Uses the info bound last, so a recycled row opens the team it currently shows.
			in.putExtra("team_id", itemTeamMemberInfo.getTeamId());
			in.putExtra("product_id", item_uid);
			in.putExtra("IKEY_THIRD_ID", third_id);
			context.startActivity(in);
		}
	}
}
