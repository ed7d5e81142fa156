/*
 * Shows a grid of up to nine photos: remote image URLs first, then local file paths, then one add
 * tile while fewer than nine images are shown. All positions share one index space, so a position
 * at or beyond the URL count refers to imagePath at that position minus the URL count.
 * getItemCount, getItemViewType, removeImage and onBindViewHolder all rely on this layout. Taps
 * are reported to a MaterialPhotoListener as add, delete or enlarge, together with the holder's
 * current adapter position. The caller changes the lists through addImage, removeImage and
 * setImageUrl.
 */
package com.belmemex.eshop.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public class MaterialPhotoAdapter extends RecyclerView.Adapter<BaseHolder>{

    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD_IMAGE = 1;

    /**
     * imageUrl can become null through setImageUrl, and the counting and typing code below treats
     * a null list as absent.
     */
    private List<String> imageUrl = new ArrayList<>();
    private List<String> imagePath = new ArrayList<>();
    private MaterialPhotoListener listener;

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    /**
     * Does not refresh the view, so the caller must notify the adapter after replacing the URLs.
     */
    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setListener(MaterialPhotoListener listener) {
        this.listener = listener;
    }

    /**
     * Appends after all existing images, so the new photo takes the slot the add tile held.
     */
    public void addImage(String path){
        if(imagePath == null) imagePath = new ArrayList<>();
        imagePath.add(path);
        notifyDataSetChanged();
    }

    /**
     * A position below the URL count removes a URL; any other position is mapped into imagePath.
     * For example, with 3 URLs, position 4 removes imagePath entry 1.
     */
    public void removeImage(int position){
        if(imageUrl != null && imageUrl.size() > 0 && position < imageUrl.size()){
            imageUrl.remove(position);
            notifyDataSetChanged();
        } else if(imagePath != null){
            if(imageUrl != null){
                imagePath.remove(position - imageUrl.size());
            } else {
                int i = position;
                imagePath.remove(i);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_IMAGE;
        // Mirrors getItemCount: with nine or more images every slot is an image, and otherwise the
        // single slot just past the last image is the add tile.
        if(imageUrl == null && imagePath == null){
            type = TYPE_ADD_IMAGE;
        } else if(imageUrl == null){
            if(imagePath.size() >= 9){
                type = TYPE_IMAGE;
            } else if(position < imagePath.size()){
                type = TYPE_IMAGE;
            } else {
                type = TYPE_ADD_IMAGE;
            }
        } else if(imagePath == null){
            if(imageUrl.size() >= 9){
                type = TYPE_IMAGE;
            } else if(position < imageUrl.size()){
                type = TYPE_IMAGE;
            } else {
                type = TYPE_ADD_IMAGE;
            }
        } else {
            if(imageUrl.size() + imagePath.size() >= 9){
                type = TYPE_IMAGE;
            } else if(position < imageUrl.size() + imagePath.size()){
                type = TYPE_IMAGE;
            } else {
                type = TYPE_ADD_IMAGE;
            }
        }
        return type;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_IMAGE ? new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_photo, parent, false)) : new AddImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_material_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseHolder holder, int position) {
        if(holder instanceof AddImageViewHolder){
            TextView tvTip = (TextView) ((AddImageViewHolder) holder).itemView.findViewById(R.id.tv_tip);
            // An add tile in the first slot means there are no images yet. Anywhere else it shows
            // its slot number out of nine; for example, 5 images put it at position 5 with the
            // text "6/9".
            if(position == 0){
                tvTip.setText("添加图片");
            } else {
                tvTip.setText(position + 1 + "/9");
            }
            ((AddImageViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // The position is read at click time, so it stays correct after rows
                        // shift.
                        listener.onAdd(holder.getAdapterPosition());
                    }
                }
            });
        } else {
            final ImageView ivMaterial = (ImageView) ((ImageViewHolder) holder).itemView.findViewById(R.id.iv_material);
            if(imageUrl != null){
                if(imageUrl.size() > position){
                    MKImage.getInstance().getImage(imageUrl.get(position), ivMaterial);
                } else {
                    // Local photos placed after URLs are decoded at half width and half height to
                    // save memory.
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = false;
                    opt.inSampleSize = 2; //original/2
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath.get(position - imageUrl.size()), opt);
                    ivMaterial.setImageBitmap(bitmap);
                }
            } else if(imagePath != null){
                if (position < imagePath.size()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath.get(position));
                    ivMaterial.setImageBitmap(bitmap);
                }
            }

            ((ImageViewHolder) holder).itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // The delete and enlarge callbacks also read the position at click time,
                        // which the caller can pass straight to removeImage.
                        listener.onDelete(holder.getAdapterPosition());
                    }
                }
            });
            ivMaterial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onEnlarge(holder.getAdapterPosition());
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Counts the images plus one add tile, capped at nine. For example, 3 URLs and 2 paths
        // give 6 rows, 3 and 5 give 9 rows including the add tile, and 4 and 5 give 9 rows with no
        // add tile.
        return imageUrl == null && imagePath == null ? 1 : imageUrl == null ? (imagePath.size() < 9 ? imagePath.size() + 1 : 9) : imagePath == null ? (imageUrl.size() < 9 ? imageUrl.size() + 1 : 9) : imageUrl.size() + imagePath.size() < 9 ? imageUrl.size() + imagePath.size() + 1 : 9;
    }

    class ImageViewHolder extends BaseHolder{

        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    class AddImageViewHolder extends BaseHolder{

        public AddImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface MaterialPhotoListener{
        void onAdd(int position);
        void onDelete(int position);
        void onEnlarge(int position);
    }

}
