/*
 * Shows brand logos in a grid-ready RecyclerView and opens a brand's page when its logo is tapped.
 * Each bound holder records its adapter position, and the holder's click handler uses that
 * position to look up the brand in the shared list. The caller owns that list and refreshes the
 * adapter after changing it.
 */
package com.belmemex.eshop.fragment.classify;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilelia.lib.business.brand.MKBrandClassify;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BrandActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.utils.InjectUtils;

import java.util.List;

public class ClassifyBrandAdapter extends RecyclerView.Adapter<ClassifyBrandAdapter.BrandViewHolder> {

    /**
     * Held by reference. The fragment clears and refills this same list and then notifies the
     * adapter.
     */
    private List<MKBrandClassify> brandList;
    private Context context;

    public ClassifyBrandAdapter(Context context, List<MKBrandClassify> brandList) {
        this.brandList = brandList;
        this.context = context;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_brand, null);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        // Saved so onClick can find the brand. It is refreshed on every bind, so a recycled holder
        // points to its current row.
        holder.position = position;

        MKBrandClassify mkBrandClassify = brandList.get(position);
        // Uses the default image both while loading and on failure, and caches the source image on
        // disk.
        Glide.with(context).load(mkBrandClassify.getBrandLogo()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.loading_default_img).placeholder(R.drawable.loading_default_img).into(holder.iv_brand);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return brandList == null ? 0 : brandList.size();
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;

        @ViewInject(value = R.id.iv_brand, click = true)
        public ImageView iv_brand;

        public BrandViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated iv_brand field from itemView.
            InjectUtils.injectViews(this, itemView);
        }

        @Override
        public void onClick(View v) {
            // context must be an Activity for this cast.
            BrandActivity.start((Activity) context, brandList.get(position).getBrandName(),
                    String.valueOf(brandList.get(position).getBrandId()));
        }
    }
}
