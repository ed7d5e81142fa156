/*
 * Shows an overseas purchase confirmation checkbox and a link. Binding marks the checkbox as
 * selected. Each tap on the checkbox flips the selected state, swaps the icon-font glyph to match,
 * and copies the state into the bound data object so the choice can be read outside the holder.
 * Tapping the link opens SecondActivity with frg_type set to 2.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.SecondActivity;
import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmHolder;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OOverseaTipDTO;

public class OOverseaTipHolder extends OrderConfirmHolder<OOverseaTipDTO> {

    @BindView(R.id.select_comfirm)
    IconFontTextView select_comfirm;
    @BindView(R.id.tv_link)
    TextView tv_link;

    @Override
    protected void onBind(OOverseaTipDTO data) {
        select_comfirm.setSelected(true);
    }

    @OnClick({R.id.select_comfirm, R.id.tv_link})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_comfirm:
                if (select_comfirm.isSelected()) {
                    select_comfirm.setSelected(false);
                    // The glyph and the selected flag change together, so the drawn icon always
                    // matches the state that is later written to data.
                    select_comfirm.setText(context.getString(R.string.iconFontUnchecked));
                } else {
                    select_comfirm.setSelected(true);
                    select_comfirm.setText(context.getString(R.string.iconFontChecked));
                }

                // data is the inherited item currently bound to this holder; storing the flag
                // there is how the choice leaves the view.
                data.setSelected(select_comfirm.isSelected());
                break;
            case R.id.tv_link:
                Intent intent = new Intent(context, SecondActivity.class);
                // SecondActivity reads frg_type to decide what to show; the value 2 is passed
                // through unchanged.
                intent.putExtra("frg_type", 2);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
