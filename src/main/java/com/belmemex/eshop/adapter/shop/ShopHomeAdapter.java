/*
 * Feeds a list view with the shop home page. ShopHomeAdapterHelper flattens a shop detail object
 * into a mixed list of row objects, and each row's class picks a view type, layout and holder.
 * getView inflates a layout and builds its holder only when no recycled view is passed, and keeps
 * the holder in the view tag so later calls just rebind it with setData and setPosition. An error
 * replaces all rows with at most one ShopErrorDTO, which renders through the same type lookup.
 */
package com.belmemex.eshop.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brilelia.lib.multiple.shop.detail.MKShopDetail;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.shop.pojo.ShopErrorDTO;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Row objects of mixed classes; the list is cleared and refilled in place and is never
     * reassigned.
     */
    private final List<Object> list;
    private ShopHomeAdapterHelper helper;
    private LayoutInflater inflater;

    public ShopHomeAdapter(Context context) {
        this.context = context;
        helper = new ShopHomeAdapterHelper();
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        ShopHomeHolder holder;
        if (convertView == null) {
            // The layout is looked up by view type index; inflating with a null parent ignores the
            // layout params of the XML root.
            convertView = inflater.inflate(helper.getItemLayRes(type), null);
            holder = helper.newShopHomeHolder(type, context, convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view comes from a row of the same view type, so its tag holds a holder of
            // the matching class.
            holder = (ShopHomeHolder) convertView.getTag();
        }

        // 为控件设置数据
        holder.setData(getItem(position));
        holder.setPosition(position);

        return convertView;
    }

    public void notifyDataSetChanged(MKShopDetail shop) {
        // A null shop is ignored and the current rows stay as they are.
        if (shop != null) {
            list.clear();
            list.addAll(helper.processShopDTO(shop, context));
            super.notifyDataSetChanged();
        }
    }

    /**
     * Type 1 shows a load failure and type 2 a network failure; any other value leaves the list
     * empty, so getCount returns 0.
     */
    public void notifyDataSetError(int type) {
        List<Object> list = new ArrayList<>();
        if (type == 1) {
            list.add(new ShopErrorDTO(R.drawable.error_shop_img, "获取店铺信息失败"));
        } else if (type == 2) {
            list.add(new ShopErrorDTO(R.drawable.error_shop_img, "网络连接失败，请检查网络设置"));
        }
        this.list.clear();
        this.list.addAll(list);
        // This calls the no-argument base method, not the shop overload above.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the row object's class against the helper's style table and returns -1 if none
        // matches.
        return helper.getItemViewType(getItem(position));
    }

    @Override
    public int getViewTypeCount() {
        return helper.getViewTypeCount();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
}
