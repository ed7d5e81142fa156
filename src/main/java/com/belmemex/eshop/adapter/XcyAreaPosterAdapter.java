/*
 * Shows each MKPlacardPage as a vertical card with a big image, a note and a time tip, all built
 * in code without a layout resource. A tap asks MKUserCenter for the user's placard main data. On
 * success, the tapped page's id, big image and note are written into that data, and it is handed
 * to PosterActivity. The context must be an Activity: it is cast to one when PosterActivity is
 * started, and it also feeds BusinessListener and every view holder.
 */
package com.belmemex.eshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKPlacardMain;
import com.brilelia.lib.business.user.MKPlacardMainResponse;
import com.brilelia.lib.business.user.MKPlacardPage;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.activity.PosterActivity;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;

import java.util.List;

/**
 * 店招（海报）列表：大图、说明和时间提示。点击取回店主的海报信息（二维码位置等），
 * 换上所点店招的 id、底图和说明后打开 PosterActivity 合成海报。
 */
public class XcyAreaPosterAdapter extends RecyclerView.Adapter<XcyAreaPosterAdapter.ViewHolder> {

    private final Context context;
    private final List<MKPlacardPage> list;

    public XcyAreaPosterAdapter(Context context, List<MKPlacardPage> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType are ignored because every row is the same code-built card.
        return new ViewHolder(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The page is final so the click listener below captures the page bound at this position.
        // Rebinding a recycled holder replaces the listener, so a tap always uses the row's
        // current page.
        final MKPlacardPage page = list.get(position);
        MKImage.getInstance().getImage(page.getBigImage(), null, holder.image);
        holder.note.setText(page.getPlacardNote());
        holder.time.setText(page.getTimeTip());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster data is fetched again on every tap. Only onSuccess is overridden, so
                // every other outcome is left to BusinessListener.
                MKUserCenter.requestPlacardMain(new BusinessListener(context) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        // BusinessListener's own success handling runs before the response is
                        // used.
                        super.onSuccess(baseObject);
                        MKPlacardMain main = ((MKPlacardMainResponse) baseObject).getData();
                        // When the response carries no data, nothing is patched and PosterActivity
                        // still receives the null value.
                        if (main != null) {
                            // String.valueOf turns the id into the string form that setPlacard_id
                            // takes, so 42 becomes "42".
                            main.setPlacard_id(String.valueOf(page.getSalePlacardId()));
                            main.setBg_src(page.getBigImage());
                            main.setPlacardNote(page.getPlacardNote());
                        }
                        PosterActivity.start((Activity) context, main);
                    }
                });
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView note;
        TextView time;

        ViewHolder(Context context) {
            // The holder creates its own LinearLayout root, and itemView is that root.
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            // The 10dp padding is converted to pixels for the current screen density.
            int padding = AndroidUtil.dpToPx(10, context);
            root.setPadding(padding, padding, padding, padding);
            // RecyclerView needs its own layout params on item views; the card fills the list's
            // width and wraps its content's height.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image = new ImageView(context);
            // With a match_parent width and a wrap_content height, adjustViewBounds scales the
            // image's height to the full width and keeps its aspect ratio.
            image.setAdjustViewBounds(true);
            root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            note = new TextView(context);
            note.setTextColor(Color.BLACK);
            root.addView(note);
            time = new TextView(context);
            time.setTextColor(Color.GRAY);
            root.addView(time);
        }
    }
}
