/*
 * Supplies message-center rows to a list, choosing one of four layouts and holders for each item
 * from its site push message. A row is inflated and paired with a holder only when no recycled
 * view is offered; the holder is stored in the view's tag and reused after that. Items without a
 * valid type get a plain empty View, and every shown item is bound again on each getView call.
 */
package com.belmemex.eshop.fragment.messagecenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brilelia.lib.business.message.MKMessageItem;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.messagecenter.holder.MBabyBirthdayHolder;
import com.belmemex.eshop.fragment.messagecenter.holder.MBaseHolder;
import com.belmemex.eshop.fragment.messagecenter.holder.MCouponHolder;
import com.belmemex.eshop.fragment.messagecenter.holder.MExpressHolder;
import com.belmemex.eshop.fragment.messagecenter.holder.MSystemHolder;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class MCAdapter extends BaseAdapter{

    private Context context;
    /**
     * The caller's list is kept as given, not copied; getCount treats a null list as empty.
     */
    private List<MKMessageItem> data;
    private LayoutInflater inflater;
    public MCAdapter(List<MKMessageItem> data, Context context){
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public MKMessageItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MBaseHolder holder;
        // A type of -1 is the list's ignore type, so such views are never offered back as
        // convertView, and the holder cast below never meets a plain View.
        if (getItemViewType(position) < 0) {
            return new View(context);
        }
        // A recycled view comes from the pool for the same view type, so its tagged holder matches
        // this position's layout.
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutId(getItemViewType(position)), null);
            holder = getHolder(getItemViewType(position), convertView);
            convertView.setTag(holder);
        } else {
            holder = (MBaseHolder) convertView.getTag();
        }
        // Bound on every call, because a recycled row still holds the data of an earlier item.
        holder.setData(getItem(position));
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Show type 3 always wins and maps to the baby-birthday row. Otherwise layoutType is
        // parsed as the type. A missing message, a blank layoutType, a non-numeric layoutType or a
        // value outside 0 to 3 gives -1.
        if (data.get(position).getSitePushMessage() != null) {
            if (data.get(position).getSitePushMessage().getShowType() == 3) {
                return 3;
            }
            if (!StringUtil.isBlank(data.get(position).getSitePushMessage().getLayoutType())) {
                try {
                    // A value with surrounding spaces such as " 1" passes the blank check, but
                    // parseInt throws, so the row gets -1.
                    int type = Integer.parseInt(data.get(position).getSitePushMessage().getLayoutType());
                    if (type >= 0 && type < getViewTypeCount()) {
                        return type;
                    }
                } catch (Exception e) {

                }
            }
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the four cases in getLayoutId and getHolder; getItemViewType uses it as the
        // upper bound for parsed types.
        return 4;
    }

    // 0: system, 1: express, 2: coupon, 3: baby birthday
    private int getLayoutId(int type) {
        int lId = 0;
        switch (type) {
            case 0:
                lId = R.layout.item_mc_system;
                break;
            case 1:
                lId = R.layout.item_mc_express;
                break;
            case 2:
                lId = R.layout.item_mc_coupon;
                break;
            case 3:
                lId = R.layout.item_mc_baby_birthday;
                break;
        }
        return lId;
    }

    /**
     * The case numbers must match getLayoutId, so each holder finds its own views in the inflated
     * row.
     */
    private MBaseHolder getHolder(int type, View view) {
        MBaseHolder holder = null;
        switch (type) {
            case 0:
                holder = new MSystemHolder(view, context);
                break;
            case 1:
                holder = new MExpressHolder(view, context);
                break;
            case 2:
                holder = new MCouponHolder(view, context);
                break;
            case 3:
                holder = new MBabyBirthdayHolder(view, context);
                break;
        }
        return holder;
    }
}
