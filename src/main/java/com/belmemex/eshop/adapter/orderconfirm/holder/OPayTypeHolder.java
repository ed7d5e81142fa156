/*
 * Draws one payment method row: an icon, a name, a checked or unchecked icon-font glyph, and a
 * divider line. The glyph is gold when selected and black otherwise, with a transparent background
 * in both cases. A tap anywhere on the row calls updateView on the bound data, which handles the
 * selection change instead of this holder.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmHolder;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OPayTypeDTO;

public class OPayTypeHolder extends OrderConfirmHolder<OPayTypeDTO>{

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.payName)
    TextView payName;
    @BindView(R.id.select)
    IconFontTextView select;
    @BindView(R.id.view_line)
    View view_line;

    @Override
    protected void initListener() {
        // The listener reads data when the click happens, so it acts on the item most recently
        // bound, not on the one bound when the listener was attached.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.updateView();
            }
        });
    }

    @Override
    protected void onBind(OPayTypeDTO data) {
        icon.setImageResource(data.getIconRes());
        payName.setText(data.getName());
        if (data.isSelected()) {
            select.setText(context.getString(R.string.iconFontChecked));
            select.setTextColor(context.getResources().getColor(R.color.theme_gold));
            select.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else {
            select.setText(context.getString(R.string.iconFontUnchecked));
            select.setTextColor(context.getResources().getColor(R.color.theme_black));
            select.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        // INVISIBLE keeps the line's space, so a row has the same height whether or not its
        // divider is drawn.
        view_line.setVisibility(data.isShowLine() ? View.VISIBLE : View.INVISIBLE);
    }

}
