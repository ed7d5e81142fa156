/*
 * Shows a GridView of image tiles with captions, each opening its own target link when tapped.
 * initListener attaches the adapter and the grid's item click handler; setData parses the items
 * and notifies the adapter, which reads the holder's data array on each getView.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.ComponentItem;
import com.belmemex.eshop.fragment.home.model.ComponentItemData;

import org.json.JSONObject;

@HomeDef(layoutId = R.layout.component_fouritemnav_2, styleDef = @StyleDef(style = "fourItemNav"))
public class FourItemNav extends HomeHolder<ComponentItem> {

    @BindView(R.id.gridView)
    GridView gridView;

    MyAdapter adapter;


    @Override
    protected void initListener() {
        adapter = new MyAdapter();

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks before data is parsed or at a position outside the item array are
                // ignored.
                if (data != null && data.getValue() != null && position >= 0 && position < data.getValue().length) {
                    ComponentItemData componentItemData = data.getValue()[position];
                    toUri(componentItemData.getTargetUrl());
                }
            }
        });
    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);
        // setData must follow init, since the adapter is created in initListener.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Class<ComponentItem> getTypeClass() {
        return ComponentItem.class;
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero tiles until setData has parsed data.
            return data == null ? 0 : data.getValue().length;
        }

        /**
         * getItem and getItemId return placeholders; the click handler indexes data by position
         * instead of using them.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                // A view is inflated without a parent only when the grid has none to reuse; later
                // calls fill the recycled convertView.
                convertView = View.inflate(mContext, R.layout.component_fouritemnav_2_item, null);

            }
            ComponentItemData itemData = data.getValue()[i];
            ImageView image = (ImageView) convertView.findViewById(R.id.image);
            // Empty image URLs and empty texts are cleared explicitly because a reused convertView
            // still holds the previous item's picture and caption.
            if (!TextUtils.isEmpty(itemData.getImageUrl()))
                MKImage.getInstance().getImage(itemData.getImageUrl(), null, image);
            else {
                image.setImageDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
            }
            TextView text = (TextView) convertView.findViewById(R.id.text);
            if (!TextUtils.isEmpty(itemData.getText()))
                text.setText(itemData.getText());
            else {
                text.setText("");

            }

            return convertView;
        }
    }
}
