/*
 * Lists each member who joined a group-buying deal, one row per entry in the buyers list of the
 * current MKGroupBuyingInfo. A row shows a role label and join-time text, both chosen by whether
 * the member's flag is "1", plus the nickname and an avatar loaded with Glide. The divider is
 * hidden on the last row only. update replaces the info and refreshes the list.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilelia.lib.business.item.get.MKGroupBuyingInfo;
import com.belmemex.eshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jsoup.helper.StringUtil;

public class GroupBuyingListAdapter extends BaseAdapter {

    private Context context;
    private MKGroupBuyingInfo groupBuyingInfo;

    public GroupBuyingListAdapter(Context context, MKGroupBuyingInfo groupBuyingInfo) {
        this.context = context;
        this.groupBuyingInfo = groupBuyingInfo;
    }

    public void update(MKGroupBuyingInfo groupBuyingInfo) {
        this.groupBuyingInfo = groupBuyingInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null buyers list counts as empty, but groupBuyingInfo itself must be non-null.
        return groupBuyingInfo.getBuyersList() == null ? 0 : groupBuyingInfo.getBuyersList().size();
    }

    @Override
    public MKGroupBuyingInfo.JoinMember getItem(int position) {
        // Returns the member object itself, which getView reads for every field of the row.
        return groupBuyingInfo.getBuyersList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MKGroupBuyingInfo.JoinMember joinMember = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_buying_list, null);
            viewHolder = new ViewHolder();
            viewHolder.view_line = convertView.findViewById(R.id.view_line);
            viewHolder.tv_flag = (TextView) convertView.findViewById(R.id.tv_flag);
            viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For example, with three members only position 2 hides the divider; both branches set
        // visibility because rows are recycled.
        if (position == getCount() - 1) {
            viewHolder.view_line.setVisibility(View.GONE);
        } else {
            viewHolder.view_line.setVisibility(View.VISIBLE);
        }
        // Flag "1" appends the open-team word to the join time; any other value, including null,
        // is treated as a joiner.
        if ("1".equals(joinMember.getFlag())) {
            viewHolder.tv_flag.setText("团长");
            viewHolder.tv_time.setText(joinMember.getJoinTime() + " 开团");
        } else {
            viewHolder.tv_flag.setText("参团");
            viewHolder.tv_time.setText(joinMember.getJoinTime() + " 参团");
        }
        viewHolder.tv_phone.setText(joinMember.getNickName());

        // Only non-blank values starting with "http" are loaded as URLs; anything else shows the
        // default avatar. That fallback also goes through Glide, so it replaces any load still
        // pending for a recycled view.
        if (!StringUtil.isBlank(joinMember.getCustomerImg()) && joinMember.getCustomerImg().startsWith("http")) {
            Glide.with(context)
                    .load(joinMember.getCustomerImg())
                    .into(viewHolder.iv_head);
        } else {
            Glide.with(context)
                    .load(R.drawable.default_headpic)
                    .into(viewHolder.iv_head);
        }
        return convertView;
    }

    private static class ViewHolder {
        View view_line;
        TextView tv_flag;
        CircleImageView iv_head;
        TextView tv_phone;
        TextView tv_time;
    }
}
