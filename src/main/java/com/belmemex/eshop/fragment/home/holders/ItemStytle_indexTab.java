/*
 * Shows a row of tabs over a grid of products, where the grid lists the goods of the chosen tab.
 * setData fills the tab adapter from getTodayData, picks a starting tab and calls updateState.
 * updateState records chosePosition, repaints the tab backgrounds, moves the indicator and
 * refreshes the grid, and a tab the user selects goes through updateState as well. When rush is
 * "1", only today's entries are shown, the starting tab follows the clock through getCurrentItem,
 * and underwayPosition decides which buy buttons are lit. The grid adapter and the click handler
 * both read getTodayData again at chosePosition on every use.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.foundation.network.MKImage;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.ItemTabAdapter;
import com.belmemex.eshop.fragment.home.model.Product;
import com.belmemex.eshop.fragment.home.model.ProductIndexTabItem;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.DataUtil;
import com.belmemex.eshop.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

@HomeDef(layoutId = R.layout.component_tab, styleDef = @StyleDef(style = "indexTab"))
public class ItemStytle_indexTab extends HomeHolder<ProductIndexTabItem> {
    /**
     * Colour resource for the indicator's ColorBar, which is built only once, on the first
     * non-empty setData.
     */
    int selectColorId = R.color.transparent;
    @BindView(R.id.scrollIndicatorView)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.gridView)
    GridView gridView;
    MyAdapter adapter;

    /**
     * Index into getTodayData() of the tab whose goods the grid shows; the grid adapter and the
     * click handler both read the list at this index.
     */
    int chosePosition;

    float unSelectSize = 14;
    float selectSize = unSelectSize;

    /**
     * Created on the first non-empty setData. Once it exists, later setData calls refresh the tabs
     * instead of building the indicator again.
     */
    ItemTabAdapter itemTabAdapter;

    @Override
    protected void initListener() {
        adapter = new MyAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The product is looked up at chosePosition because the grid adapter's getItem
                // returns null. The page opens only for a non-blank target URL and receives the
                // product's title, image and id as page extras.
                Product product = getTodayData().get(chosePosition).getGoodslist().get(position);
                String url = product.getTargetUrl();
                if (data != null && !StringUtil.isBlank(url)) {
                    toUri(url, new PageExtras().setTitle(product.getText()).setImage(product.getImageUrl()).setItemUid(String.valueOf(product.getProductId())));
                }
            }
        });


        scrollIndicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // A tab picked by the user takes the same path as setData, so the colours,
                // chosePosition and the grid stay in step.
                updateState(select);
            }
        });
    }

    private void updateState(int select) {
        // getCurrentItem and the indicator can both yield -1, meaning no session has started yet
        // or nothing is selected; that case shows the first tab.
        if (select == -1) {
            select = 0;
        }
        // Set before updateGridView below, because the grid adapter reads this index while it
        // redraws.
        chosePosition = select;


        // Every tab is repainted: the chosen one with ontab and the rest with backcolor. A colour
        // string that DataUtil.isColorValue rejects leaves that tab's background as it was.
        for (int i = 0; i < itemTabAdapter.getCount(); i++) {

            if (i == select) {
                if (DataUtil.isColorValue(data.getOntab())) {
                    scrollIndicatorView.getItemView(i).setBackgroundColor(Color.parseColor(data.getOntab()));
                }
            } else {
                if (DataUtil.isColorValue(data.getBackcolor())) {
                    scrollIndicatorView.getItemView(i).setBackgroundColor(Color.parseColor(data.getBackcolor()));
                }
            }
        }

        scrollIndicatorView.setCurrentItem(select);
        updateGridView();
    }

    /**
     * Rebuilds the tab colours and grid, also when the indicator is already on this tab, so a
     * repeated setData with the same position still shows the new goods.
     */
    private void updateItem(int select) {
        updateState(select);
    }

    /**
     * Stops at the first tab whose time is still ahead and returns the index before it. Example
     * with tabs at 10:00, 12:00 and 14:00: at 13:00 it skips 0 and 1 and stops at 2, giving 1. At
     * 09:00 it stops at 0 and gives -1. At 15:00 it reaches the last tab with no time ahead and
     * gives 2. An empty list gives -1.
     */
    private int getCurrentItem() {
        long now = System.currentTimeMillis();
        int result = -1;
        List<ProductIndexTabItem.Value> todayDatavalue = getTodayData();
        for (int i = 0; i < todayDatavalue.size(); i++) {
            ProductIndexTabItem.Value tabItem = todayDatavalue.get(i);
            long time = AndroidUtil.dateToMillis_HHMM(tabItem.getTime());
            if (time - now <= 0) {
                if (i == todayDatavalue.size() - 1) {
                    result = i;
                    break;
                } else {
                    continue;
                }
            } else {
                if (i == 0) {
                    result = -1;
                } else {
                    result = i - 1;
                }
                break;
            }
        }
        return result;

    }

    /**
     * 获取当天数据
     */
    private List<ProductIndexTabItem.Value> getTodayData() {
        // In rush mode this is a new list holding only the entries for which AndroidUtil.isToday
        // holds; otherwise the model's own list is returned. It is called on every getCount and
        // getView, so the filter runs again on each redraw.
        List<ProductIndexTabItem.Value> todayDatavalue=new ArrayList<>();
        if (TextUtils.equals(data.getRush(), "1")) {
            for (int i = 0; i < data.getValue().size(); i++) {
                ProductIndexTabItem.Value tabItem = data.getValue().get(i);
                if (AndroidUtil.isToday(tabItem.getTime())) {
                    todayDatavalue.add(tabItem);
                }
            }
        } else {
            todayDatavalue = data.getValue();
        }
        return todayDatavalue;
    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);
        // The grid falls back to white when bordercolor is absent or not a colour.
        if (DataUtil.isColorValue(data.getBordercolor())) {
            gridView.setBackgroundColor(Color.parseColor(data.getBordercolor()));
        } else {
            gridView.setBackgroundColor(Color.WHITE);
        }
        int setPosition;
        // Keeps the tab the user is on across refreshes; in rush mode setTabAdapterData replaces
        // it with the time-based tab.
        if (scrollIndicatorView.getCurrentItem() == -1) {
            setPosition = 0;
        } else {
            setPosition = scrollIndicatorView.getCurrentItem();
        }
        List<ProductIndexTabItem.Value> todayDatavalue=getTodayData();

        // With no entries for today the whole component is hidden rather than showing empty tabs.
        if (todayDatavalue.size() == 0) {
            scrollIndicatorView.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }else {
            scrollIndicatorView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            // The first call builds the indicator's adapter, scroll bar and background. Later
            // calls only swap the data and notify.
            if (itemTabAdapter==null){
                itemTabAdapter=new ItemTabAdapter(mContext);
                setPosition=setTabAdapterData(setPosition,todayDatavalue);
                scrollIndicatorView.setAdapter(itemTabAdapter);
                scrollIndicatorView.setScrollBar(new ColorBar(mContext, mContext.getResources().getColor(selectColorId), 0));
                if (DataUtil.isColorValue(data.getBackcolor())) {
                    scrollIndicatorView.setBackgroundColor(Color.parseColor(data.getBackcolor()));
                }
                updateState(setPosition);
            }else {
                setPosition=setTabAdapterData(setPosition,todayDatavalue);
                itemTabAdapter.notifyDataSetChanged();
                // Clamped because the list may have shrunk since the tab was chosen. For example,
                // tab 4 with three entries becomes tab 2.
                updateItem(Math.min(setPosition, todayDatavalue.size() - 1));
            }

        }


    }


    /**
     * Gives the today list and the model to the tab adapter and returns the tab to start on.
     * Outside rush mode the position passed in is kept; in rush mode it is getCurrentItem's
     * result, which may be -1 and is also stored as underwayPosition.
     */
    private int setTabAdapterData(int setPosition, List<ProductIndexTabItem.Value> todayDatavalue) {
        // Reset on every call so that no session index is left over outside rush mode.
        underwayPosition=-1;
        if (TextUtils.equals(data.getRush(), "1")) {
            setPosition = getCurrentItem();
            itemTabAdapter.setCurrentItem(setPosition);
            underwayPosition=setPosition;
            if (todayDatavalue.size() == 0) {
                itemTabAdapter.setData(null);
                itemTabAdapter.setTodayDatavalue(null);
            } else {
                itemTabAdapter.setData(data);
                itemTabAdapter.setTodayDatavalue(todayDatavalue);
            }
        } else {
            itemTabAdapter.setData(data);
            itemTabAdapter.setTodayDatavalue(todayDatavalue);
        }
        return setPosition;
    }


    /**
     * 正在进行中的活动的角标
     * 0,1,2
     * -1表示没有正在进行中的
     */
    private int underwayPosition;

    private void updateGridView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Class<ProductIndexTabItem> getTypeClass() {
        return ProductIndexTabItem.class;
    }

    /**
     * Grid adapter for the chosen tab's goods. getItem returns null and getItemId returns 0, so
     * callers look products up through getTodayData themselves.
     */
    class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // The index here is chosePosition into the filtered today list, the same list the
            // tabs are built from.
            return data == null ? 0 : getTodayData().get(chosePosition).getGoodslist().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated once, and its views are cached in a ViewHolder stored as the
            // view's tag, so recycled rows skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tab_goods, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Product item = getTodayData().get(chosePosition).getGoodslist().get(position);
            // Users whose getIsSaler() is 1 see their earnings from getDrawSalary in place of the
            // original price. Other users see the market price struck through, hidden when it
            // equals the wireless price.
            if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
                holder.tvEarn.setVisibility(View.VISIBLE);
                holder.tvEarnMoney.setVisibility(View.VISIBLE);
                holder.origin_price.setVisibility(View.GONE);
                holder.tvEarnMoney.setText(NumberUtil.getFormatPrice(item.getDrawSalary()));
            } else {
                holder.tvEarn.setVisibility(View.GONE);
                holder.tvEarnMoney.setVisibility(View.GONE);

                if (item.getWirelessPrice().equals(item.getMarketPrice())) {
                    holder.origin_price.setVisibility(View.GONE);
                } else {
                    holder.origin_price.setVisibility(View.VISIBLE);
                }

                holder.origin_price.setText("￥" + NumberUtil.getFormatPrice(item.getMarketPrice()));
                // Replaces the TextView's paint flags with strike-through plus anti-aliasing.
                holder.origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            holder.tv_price.setText(NumberUtil.getFormatPrice(item.getWirelessPrice()));
            holder.tv_title.setText(item.getText());
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                MKImage.getInstance().getImage(item.getImageUrl(), MKImage.ImageSize.SIZE_250, holder.iv_product);
            }
            // The sold-out marker shows only when getIsSoldOut() is exactly 1.
            if (1 == item.getIsSoldOut()) {
                holder.tv_state.setVisibility(View.VISIBLE);
            } else {
                holder.tv_state.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getShortDesc())) {
                holder.short_desc.setVisibility(View.VISIBLE);
                holder.short_desc.setText(item.getShortDesc());
            } else {
                holder.short_desc.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getGoodsTagImg())) {
                holder.tag_img.setVisibility(View.VISIBLE);
                MKImage.getInstance().getImage(item.getGoodsTagImg(), MKImage.ImageSize.SIZE_250, holder.tag_img);
            } else {
                holder.tag_img.setVisibility(View.GONE);
            }

            /**
             * 抢购时，正在进行中及之后的按钮点亮，之前的不被点亮
             */
            if (TextUtils.equals(data.getRush(),"1") && (underwayPosition==-1||underwayPosition>chosePosition)){
                // Example in rush mode with underwayPosition 1: tab 0 gets the disabled colour,
                // and tabs 1 and 2 get priceColor. With underwayPosition -1 every tab is disabled.
                // Outside rush mode every button gets priceColor.
                holder.tv_gobuy.setBackgroundColor(mContext.getResources().getColor(R.color.cart_btn_disabled_buy));
            }else {
                holder.tv_gobuy.setBackgroundColor(mContext.getResources().getColor(R.color.priceColor));
            }

            return convertView;
        }
    }

    /**
     * Holds the views of one item_tab_goods row, found once when the row is inflated.
     */
    private class ViewHolder {
        public TextView tv_price, origin_price;
        public TextView tv_title, short_desc;
        public ImageView iv_product;
        public TextView tv_state;
        public TextView tv_gobuy;
        public ImageView tag_img;
        public TextView tvEarn;
        public TextView tvEarnMoney;


        public ViewHolder(View rootView) {
            tv_price = (TextView) rootView.findViewById(R.id.tv_price);
            origin_price = (TextView) rootView.findViewById(R.id.origin_price);
            tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            iv_product = (ImageView) rootView.findViewById(R.id.iv_product);
            tv_state = (TextView) rootView.findViewById(R.id.tv_state);
            tag_img = (ImageView) rootView.findViewById(R.id.tag_img);
            short_desc = (TextView) rootView.findViewById(R.id.short_desc);
            tv_gobuy = (TextView) rootView.findViewById(R.id.tv_gobuy);

            // These two views are shown only to users whose getIsSaler() is 1.
            tvEarn = (TextView) rootView.findViewById(R.id.tv_earn);
            tvEarnMoney = (TextView) rootView.findViewById(R.id.tv_earn_money);
        }
    }


}
