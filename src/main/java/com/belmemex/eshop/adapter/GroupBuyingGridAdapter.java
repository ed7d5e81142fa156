/*
 * Shows a fixed grid of team slots for a group-buying deal. getCount takes the slot count from the
 * team number in the product info. Each slot shows a joined buyer when the buyers list reaches
 * that far, and an empty placeholder otherwise. A buyer's label comes from two tests, whether
 * their flag is "1" and whether their user id equals the signed-in user's id, giving four possible
 * labels. update swaps in new info and refreshes the grid.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.item.get.MKGroupBuyingInfo;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.utils.InjectUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jsoup.helper.StringUtil;

public class GroupBuyingGridAdapter extends BaseAdapter {
    private Context context;
    private MKGroupBuyingInfo groupBuyingInfo;

    public GroupBuyingGridAdapter(Context context, MKGroupBuyingInfo groupBuyingInfo) {
        this.context = context;
        this.groupBuyingInfo = groupBuyingInfo;
    }

    public void update(MKGroupBuyingInfo groupBuyingInfo) {
        this.groupBuyingInfo = groupBuyingInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Missing info or missing product info gives an empty grid.
        if (groupBuyingInfo != null && groupBuyingInfo.getTeamBuyProductInfo() != null) {
            return groupBuyingInfo.getTeamBuyProductInfo().getTeamNumber();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Item and id are both the position; no buyer object is returned from here.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_buying_grid, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_kind = (TextView) convertView.findViewById(R.id.tv_kind);
            viewHolder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
            InjectUtils.injectViews(viewHolder, convertView);
            // Storing the holder on the view lets recycled views skip the lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Slots past the last joined buyer take the placeholder branch; for example, a four-person
        // team with two buyers shows positions 2 and 3 empty.
        if (groupBuyingInfo.getBuyersList().size() >= position + 1) {
            viewHolder.tv_kind.setVisibility(View.VISIBLE);
            if (!StringUtil.isBlank(groupBuyingInfo.getBuyersList().get(position).getCustomerImg())) {
                MKImage.getInstance().getImage(groupBuyingInfo.getBuyersList().get(position).getCustomerImg(), null, viewHolder.iv_head);
            } else {
                viewHolder.iv_head.setImageResource(R.drawable.default_headpic);
            }
            // The user check compares the string form of the global user's id with the buyer's
            // user id. Because the tests run in this order, a flag-"1" buyer who is also the
            // current user gets the first label, not the second.
            if ("1".equals(groupBuyingInfo.getBuyersList().get(position).getFlag()) && String.valueOf(BrileliaLib.getInstance().getGlobalUser().getId()).equals(groupBuyingInfo.getBuyersList().get(position).getUserId())) {
                viewHolder.tv_kind.setText("我开团");
            } else if ("1".equals(groupBuyingInfo.getBuyersList().get(position).getFlag())) {
                viewHolder.tv_kind.setText("团长");
            } else if (String.valueOf(BrileliaLib.getInstance().getGlobalUser().getId()).equals(groupBuyingInfo.getBuyersList().get(position).getUserId())) {
                viewHolder.tv_kind.setText("我参团");
            } else {
                viewHolder.tv_kind.setText("参团");
            }
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so empty slots line up with
            // filled ones.
            viewHolder.tv_kind.setVisibility(View.INVISIBLE);
            viewHolder.iv_head.setImageResource(R.drawable.icon_gb_head_h);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_kind;
        CircleImageView iv_head;
    }
}
