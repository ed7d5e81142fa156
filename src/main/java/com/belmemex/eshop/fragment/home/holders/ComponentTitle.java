/*
 * Shows a section title block with an HTML title, an optional description and a background colour
 * from the parsed data. A tap on the block opens the block's target link.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.ComponentTitleData;
import com.belmemex.eshop.fragment.home.model.ComponentTitleData2;

import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

@HomeDef(layoutId = R.layout.component_title, styleDef = @StyleDef(style = "componentTitle"))
public class ComponentTitle extends HomeHolder<ComponentTitleData2> {

    @BindView(R.id.title)
    TextView  title;
    @BindView(R.id.description)
    TextView  desc;

    @Override
    protected void initListener() {
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setData has parsed data, or with a blank target link, do nothing.
                if (data != null && !StringUtil.isBlank(data.getValue().getTargetUrl())) {
                    toUri(data.getValue().getTargetUrl());
                }
            }
        });
    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);

        ComponentTitleData item = data.getValue();
        // A null title shows as empty text; otherwise HTML markup in it is rendered rather than
        // shown literally.
        title.setText(item.getTitle() == null ? "" : Html.fromHtml(item.getTitle()));

        // A null or empty description collapses the row, so it takes no space.
        desc.setVisibility(!TextUtils.isEmpty(item.getDescription()) ? View.VISIBLE : View.GONE);

        desc.setText(item.getDescription() == null ? "" : item.getDescription());

        try {
            // An empty colour gives white; Color.parseColor throws for a string it cannot read,
            // and the catch then paints the component_title view white.
            mView.setBackgroundColor(!TextUtils.isEmpty(item.getBgColor()) ? Color.parseColor(item.getBgColor()) : Color.WHITE);
        } catch (Exception e) {
            mView.findViewById(R.id.component_title).setBackgroundColor(Color.WHITE);

        }
    }

    @Override
    protected Class<ComponentTitleData2> getTypeClass() {
        return ComponentTitleData2.class;
    }
}
