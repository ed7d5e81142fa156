/*
 * Feeds a list view from a JSONArray of home-page components, one row per element. getView asks
 * HomeAdapterHelper for the row's view type, inflates that type's layout and builds a holder for
 * it. The holder is kept in the view's tag, so a recycled row skips inflation and is only rebound
 * through setData. A row whose type the helper does not recognise gets a blank layout and no
 * holder. Calling notifyDataSetChanged(JSONArray) swaps in a new array and refreshes the list.
 */
package com.belmemex.eshop.fragment.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.holders.HomeHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Not final because notifyDataSetChanged(JSONArray) replaces it.
     */
    private JSONArray jsonArray;
    private final HomeAdapterHelper helper;
    private String tmsName;

    public HomeAdapter(Context context, JSONArray jsonArray, String tmsName) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.jsonArray = jsonArray;
        this.tmsName = tmsName;
        this.helper = new HomeAdapterHelper();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeHolder holder = null;
        if (convertView == null) {
            int layoutId;
            int type = getItemViewType(position);
            if (type == -1) {
                // unknown component type: show a blank placeholder without a holder
                layoutId = R.layout.component_blank;
                convertView = inflater.inflate(layoutId, parent, false);
            } else {
                layoutId = helper.getItemLayoutId(type);
                convertView = inflater.inflate(layoutId, parent, false);
                holder = helper.newHomeHolderInstance(type, context, convertView, tmsName);
                convertView.setTag(holder);
            }
        } else {
            // A recycled blank placeholder carries no tag, so holder stays null here and binding
            // is skipped below.
            holder = (HomeHolder) convertView.getTag();
        }
        if (holder != null) {
            holder.setData(getItem(position));
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return helper.getItemViewType(getItem(position));
    }

    @Override
    public int getViewTypeCount() {
        return helper.getViewTypeCount();
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the list shows no rows instead of failing.
        return jsonArray == null || jsonArray.length() == 0 ? 0 : jsonArray.length();
    }

    @Override
    public JSONObject getItem(int position) {
        JSONObject jsonObject = null;
        try {
            // An index out of range or an element that is not an object throws here; the exception
            // is swallowed and the item becomes null.
            jsonObject = jsonArray.getJSONObject(position);
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void notifyDataSetChanged(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        notifyDataSetChanged();
    }
}
