/*
 * Shows a card of up to six product images and three dividers, reading a CardItem from the
 * CardItem2 that HomeHolder keeps in data. Every view field is bound optionally, so subclasses can
 * use layouts with fewer slots, and each access checks for null. initListener attaches one click
 * listener per image that is present, and each listener reads data only when tapped, so it follows
 * whatever setData last loaded. setData sets divider visibility from the item's border flag, then
 * fills slot n with product n-1, or with a transparent drawable when the list is shorter.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.model.CardItem;
import com.belmemex.eshop.fragment.home.model.CardItem2;
import com.belmemex.eshop.fragment.home.model.Product;

import org.json.JSONObject;

public class CardHolder extends HomeHolder<CardItem2> {
    /**
     * Bound optionally, so any of these stays null when the inflated layout has no view with that
     * id; slot n shows product n-1 of the item list.
     */
    @Nullable
    @BindView(R.id.image1)
    ImageView image1;
    @Nullable
    @BindView(R.id.image2)
    ImageView image2;
    @Nullable
    @BindView(R.id.image3)
    ImageView image3;
    @Nullable
    @BindView(R.id.image4)
    ImageView image4;
    @Nullable
    @BindView(R.id.image5)
    ImageView image5;
    @Nullable
    @BindView(R.id.image6)
    ImageView image6;
    /**
     * The dividers share one visibility, set in setData from CardItem.isNeedBorder, and like the
     * images each may be null.
     */
    @Nullable
    @BindView(R.id.divider1)
    View divider1;
    @Nullable
    @BindView(R.id.divider2)
    View divider2;
    @Nullable
    @BindView(R.id.divider3)
    View divider3;

    /**
     * Wires clicks on slot n to product n-1; the length check in each listener keeps a slot with
     * no matching product from indexing past the array, so with two products only image1 and
     * image2 open anything.
     */
    @Override
    protected void initListener() {
        if (image1 != null)
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checks run at tap time because data, its value or the item list may be
                    // null or empty when the tap happens.
                    if (data != null && data.getValue() != null) {
                        Product[] list = data.getValue().getItemList();
                        if (list != null && list.length > 0)
                            toUri(list[0].getTargetUrl());
                    }
                }
            });
        if (image2 != null)
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data != null && data.getValue() != null) {
                        Product[] list = data.getValue().getItemList();
                        if (list != null && list.length > 1)
                            toUri(list[1].getTargetUrl());
                    }
                }
            });
        if (image3 != null)
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data != null && data.getValue() != null) {
                        Product[] list = data.getValue().getItemList();
                        if (list != null && list.length > 2)
                            toUri(list[2].getTargetUrl());
                    }
                }
            });
        if (image4 != null)
            image4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data != null && data.getValue() != null) {
                        Product[] list = data.getValue().getItemList();
                        if (list != null && list.length > 3)
                            toUri(list[3].getTargetUrl());
                    }
                }
            });
        if (image5 != null)
            image5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data != null && data.getValue() != null) {
                        Product[] list = data.getValue().getItemList();
                        if (list != null && list.length > 4)
                            toUri(list[4].getTargetUrl());
                    }
                }
            });
        if (image6 != null)
            image6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data != null && data.getValue() != null) {
                        Product[] list = data.getValue().getItemList();
                        if (list != null && list.length > 5)
                            toUri(list[5].getTargetUrl());
                    }
                }
            });
    }

    /**
     * Returns the model class used for data; every ComponentStyle subclass below inherits it
     * unchanged.
     */
    @Override
    protected Class<CardItem2> getTypeClass() {
        return CardItem2.class;
    }

    /**
     * Lets HomeHolder.setData handle the JSON first, then renders; the main branch requires a
     * non-empty product list, so list[0] below cannot go out of range.
     */
    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);
        if (data != null && data.getValue() != null && data.getValue().getItemList() != null && data.getValue().getItemList().length > 0) {
            CardItem item = data.getValue();
            // GONE rather than INVISIBLE, so hidden dividers also give up their layout space.
            int visibility = View.VISIBLE;
            if (!item.isNeedBorder()) {
                visibility = View.GONE;
            }
            if (divider1 != null)
                divider1.setVisibility(visibility);
            if (divider2 != null)
                divider2.setVisibility(visibility);
            if (divider3 != null)
                divider3.setVisibility(visibility);
            Product[] list = item.getItemList();
            if (image1 != null) {
                // MKImage is given the product's image URL and the target view, with the second
                // argument passed as null.
                MKImage.getInstance().getImage(list[0].getImageUrl(), null, image1);
            }
            // Slots past the list length get a transparent drawable, so an image shown for earlier
            // data is cleared; with three products, image4 to image6 go transparent.
            if (image2 != null) {
                if (list.length > 1) {
                    MKImage.getInstance().getImage(list[1].getImageUrl(), null, image2);
                } else {
                    image2.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }

            if (image3 != null) {
                if (list.length > 2) {
                    MKImage.getInstance().getImage(list[2].getImageUrl(), null, image3);
                } else {
                    image3.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            if (image4 != null) {
                if (list.length > 3) {
                    MKImage.getInstance().getImage(list[3].getImageUrl(), null, image4);
                } else {
                    image4.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            if (image5 != null) {
                if (list.length > 4) {
                    MKImage.getInstance().getImage(list[4].getImageUrl(), null, image5);
                } else {
                    image5.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            if (image6 != null) {
                if (list.length > 5) {
                    MKImage.getInstance().getImage(list[5].getImageUrl(), null, image6);
                } else {
                    image6.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
        } else if (image1 != null) {
            image1.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
