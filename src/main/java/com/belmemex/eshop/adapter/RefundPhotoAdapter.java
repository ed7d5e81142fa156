/*
 * Backs a grid of up to three refund photos, given as file paths, plus an add tile. While fewer
 * than three paths exist, getCount adds one slot, and the last position is the add tile that asks
 * the activity to add a photo. Deleting a photo tells the activity the path, removes it here and
 * refreshes. addPath does not notify, so callers must call notifyDataSetChanged after adding.
 */
package com.belmemex.eshop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.RefundFragmentActivity;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.RefundPhotoHelper;

import java.util.ArrayList;
import java.util.List;

public class RefundPhotoAdapter extends BaseAdapter{
    private final List<String> paths = new ArrayList<>();
    private final RefundFragmentActivity activity;

    public RefundPhotoAdapter(RefundFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        int count = paths.size();
        if(count == 0){
            return 1;
        }else{
            // Zero paths give one slot (the add tile), two paths give three, and three or more
            // give three with no add tile, so paths beyond the third are never shown.
            return count >= 3 ? 3 : count + 1;
        }
    }

    @Override
    public String getItem(int position) {
        // Valid only for photo positions; getView never calls it for the add tile.
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View item;
        // convertView is ignored, so every call inflates a fresh row.
        if(paths.size() < 3 && position == (getCount() - 1)){
            item = View.inflate(activity, R.layout.item_add_refund_photo, null);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.addPhoto(position);
                }
            });
        }else{
            item = View.inflate(activity, R.layout.item_order_comment_photo, null);
            ImageView img = (ImageView)item.findViewById(R.id.img);
            // Thumbnail width is the screen width minus 26dp, split over three columns; for
            // example a 1080px screen at density 3 gives (1080 - 78) / 3 = 334px.
            img.setImageBitmap(RefundPhotoHelper.compressPhoto(getItem(position), (AndroidUtil.getScreenWidth(activity) - AndroidUtil.dpToPx(26, activity)) / 3));
            ImageView delete = (ImageView)item.findViewById(R.id.delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is checked against the current size because an earlier deletion
                    // may have shifted the list; the refresh runs either way.
                    if(position < paths.size()){
                        activity.deletePhoto(paths.get(position));
                        paths.remove(position);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        return item;
    }

    public List<String> getPaths() {
        return paths;
    }

    public void addPath(String path){
        paths.add(path);
    }
}
