/*
 * Shows the "louceng" style as a scrollable tab strip of storey names, with a drop-down popup
 * listing the same names. Selecting a tab posts a StoreyEvent on the EventBus. The holder is
 * itself registered on the bus, so every StoreyEvent moves its strip to the event's index. The
 * arrow button opens the popup. Picking an entry there moves the strip and calls the select
 * listener, so it posts the same event as a tab tap. setData builds and styles the strip on its
 * first call and only refreshes the adapter afterwards.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.uikit.component.IconFontTextView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.StoreyPopupWindow;
import com.belmemex.eshop.event.StoreyEvent;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.ItemStoreyAdapter;
import com.belmemex.eshop.fragment.home.model.ProductValueStoreyItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@HomeDef(layoutId = R.layout.component_storey, styleDef = {@StyleDef(style = "louceng") })
public class ItemStytleStorey extends HomeHolder<ProductValueStoreyItem> {
    // Selected tab text is white and unselected text is theme black; selectSize starts equal to
    // unSelectSize, so both are 13 and only the color changes.
    int indicatorViewSelectColorId = R.color.white;
    int indicatorViewUnSelectColorId = R.color.theme_black;
    // Scroll bar color; it is transparent, so the 3-pixel bar set in setData draws nothing
    // visible.
    int selectColorId = R.color.transparent;
    float unSelectSize = 13;
    float selectSize = unSelectSize;

    @BindView(R.id.scrollIndicatorView)
    public ScrollIndicatorView scrollIndicatorView;

    @BindView(R.id.btn_arrow_down)
    public IconFontTextView btn_arrow_down;

    @BindView(R.id.tv_cover)
    public View tv_cover;


    ItemStoreyAdapter adapter;

    @Override
    protected void initListener() {

        // Registering lets onEventMainThread receive StoreyEvents posted by this or any other
        // holder.
        EventBus.getDefault()
                .register(this);

        scrollIndicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Posts the selected storey's text, the whole data, the selected index and -1 for
                // other listeners to follow.
                EventBus.getDefault()
                        .post(new StoreyEvent(((ProductValueStoreyItem) data).getValue()
                                .get(select)
                                .getText(), data, select, -1));
            }
        });
    }


    public void onEventMainThread(StoreyEvent event) {
        // Any StoreyEvent moves the strip to event.select; the check skips the move when that tab
        // is already current.
        if (scrollIndicatorView.getCurrentItem() != event.select) {
            scrollIndicatorView.setCurrentItem(event.select);
        }
    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);
        // The first call creates the adapter and sets the text colors, sizes and scroll bar once;
        // later calls only pass the new data to the existing adapter and refresh it.
        if (adapter == null) {
            adapter = new ItemStoreyAdapter(mContext);
            adapter.setData(data);
            scrollIndicatorView.setAdapter(adapter);
            /**
             * 设置标签文字选中与未选中时的颜色和大小
             */
            scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(mContext.getResources()
                    .getColor(indicatorViewSelectColorId), mContext.getResources()
                    .getColor(indicatorViewUnSelectColorId))
                    .setSize(selectSize, unSelectSize));
            scrollIndicatorView.setScrollBar(new ColorBar(mContext, mContext.getResources()
                    .getColor(selectColorId), 3));
        } else {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Class<ProductValueStoreyItem> getTypeClass() {
        return ProductValueStoreyItem.class;
    }

    @OnClick(R.id.btn_arrow_down)
    public void onClick() {
        // Does nothing when there are no storeys to list.
        if (data.getValue() != null && data.getValue()
                .size() > 0) {
            List<String> names = new ArrayList<>();

            for (ProductValueStoreyItem.Value value : data.getValue()) {
                names.add(value.getText());
            }
            new StoreyPopupWindow(mContext, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Moves the strip with animation, then calls the select listener by hand so
                    // the StoreyEvent is posted; the listener uses only the position, so the null
                    // view and the 0 previous index don't matter.
                    scrollIndicatorView.setCurrentItem(position, true);
                    scrollIndicatorView.getOnItemSelectListener()
                            .onItemSelected(null, position, 0);

                }
            }).setData(names)
                    .setCurrentItem(scrollIndicatorView.getCurrentItem())
                    .setOnDissmisListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Closing the popup hides the cover and turns the arrow back to point
                            // down.
                            tv_cover.setVisibility(View.GONE);
                            btn_arrow_down.setText(mContext.getResources()
                                    .getString(R.string.iconFontArrowDown));
                        }
                    })
                    .showBelow(scrollIndicatorView);
            // While the popup is open, the cover is shown and the arrow points up.
            tv_cover.setVisibility(View.VISIBLE);
            btn_arrow_down.setText(mContext.getResources()
                    .getString(R.string.iconFontArrowUp));
        }

    }

}
