/*
 * Shows a product-variant picker: it reads an item bean, an action code and defaultItemUid from
 * the fragment arguments, builds one row of selectable value chips per property name, and lets the
 * user pick one value per row plus a quantity. onActivityCreated turns the bean into MKItem
 * entries, initData indexes them by uid with their values and stock, init inflates the rows, and
 * updateAttrStatus restyles every chip after each change, calling updateCargo to swap the current
 * SItem once every row has a pick. setupVaule fills title, picture, price and description from
 * that SItem. Close and confirm report the current item and an action code to the SkuListener,
 * which must be set before those buttons are pressed.
 */
package com.belmemex.eshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.item.get.MKItemBean;
import com.brilelia.lib.business.item.get.MKItemData;
import com.brilelia.lib.business.item.get.MKItemSku;
import com.brilelia.lib.business.item.get.MKItemSkuBean;
import com.brilelia.lib.business.item.get.MKItemSkuProperty;
import com.brilelia.lib.business.item.get.MKMarketingItem;
import com.brilelia.uikit.component.BrickLayout;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.activity.GoodsListActivity;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.jsoup.helper.StringUtil;

public class SkuFragment extends BaseFragment {
    public static String TAG = SkuFragment.class.getSimpleName();
    /**
     * Action code from the arguments; 0 and 1 make confirm require a full selection, and for them
     * close reports -1 instead of the code.
     */
    private int action;
    /**
     * Uid of the SKU preselected when the host is a DetailActivity; only that SKU receives the
     * marketing list in onActivityCreated.
     */
    private String defaultItemUid;
    private MKItemBean mData;
    private Activity activity;

    private SkuListener skuListener;

    @BindView(R.id.sku_title)
    TextView sku_title;
    @BindView(R.id.sku_pic)
    ImageView sku_pic;
    @BindView(R.id.sku_price)
    TextView sku_price;
    @BindView(R.id.money_sign)
    TextView money_sign;
    @BindView(R.id.sku_desc)
    TextView sku_desc;
    @BindView(R.id.sku_close)
    ImageView sku_close;
    @BindView(R.id.sku_item_attr)
    LinearLayout sku_item_attr;
    @BindView(R.id.sku_number)
    TextView sku_number;
    @BindView(R.id.sku_minus)
    ImageView sku_minus;
    @BindView(R.id.sku_plus)
    ImageView sku_plus;
    @BindView(R.id.sku_confirm)
    Button sku_confirm;


    /**
     * Property name to its values; the TreeSet keeps each row's chips sorted, while the HashMap
     * leaves the order of the rows unfixed.
     */
    private Map<String, Set<String>> _sku_property_map = new HashMap<>();
    /**
     * Item uid to its SItem; filled only for SKUs with at least one property value, and scanned by
     * updateAttrStatus and updateCargo to find in-stock combinations.
     */
    private Map<String, SItem> _sku_property_item_map = new HashMap<>();
    private List<MKItemData> item_list = new ArrayList<>();
    /**
     * Current selection read by confirm, plus, minus and close; replaced by updateCargo when all
     * rows are picked, and stays null when no SKU matches the default.
     */
    private SItem _default_selected_sitem;
    /**
     * Shared by every chip; created in the constructor so it already exists when init attaches it.
     */
    private View.OnClickListener _attr_click_listener;
    /**
     * True only when each property row has a selected chip, or in the single-item case with no
     * rows; gates confirm for actions 0 and 1 and the plus button.
     */
    private boolean _item_choosen = false;
    /**
     * True for a GoodsListActivity host; then confirm checks the cart count with the server before
     * reporting.
     */
    private boolean _isGoodslistActivity;
    /**
     * Passed unchanged to checkItemCartNumber; the host sets it before confirm is pressed.
     */
    public String marketId;

    /**
     * One SKU: its property values without their names, its stock, and the MKItem shown for it.
     * Because values are stored without names, matching across rows is by value alone.
     */
    private static class SItem {
        public Set<String> _sku_property_list;
        public long _stock_num;
        public MKItem _item;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setDefaultItemUid(String defaultItemUid) {
        this.defaultItemUid = defaultItemUid;
    }

    /**
     * Packs the arguments that onActivityCreated reads back; the bean goes in as Serializable, so
     * its whole object graph must be serializable.
     */
    public static SkuFragment getInstance(int action, MKItemBean data, String defaultItemUid) {
        SkuFragment fragment = new SkuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putString("defaultItemUid", defaultItemUid);
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not taken from the
        // container.
        View view = inflater.inflate(R.layout.fragment_sku, null);
        // Binds the @BindView fields and the @OnClick handler; the views are usable only after
        // this.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments are read here, so action, defaultItemUid and mData are unset until the
        // activity exists.
        setAction(getArguments().getInt("action"));
        setDefaultItemUid(getArguments().getString("defaultItemUid"));
        mData = (MKItemBean) getArguments().getSerializable("data");
        activity = getActivity();

        // Three cases: no SKU bean or SKU list builds a single item from the basic data; a bean
        // with an empty SKU or property list does the same; otherwise each SKU becomes its own
        // MKItem in item_list.
        if (mData != null) {
            if (mData.getMkItemSkuBean() == null || mData.getMkItemSkuBean().getItem_sku_list() == null) {
                if (mData.getMkItemBasic() != null) {
                    // No SKU data: show the basic item as a single selectable item
                    _default_selected_sitem = new SItem();
                    MKItem item = new MKItem();
                    item.setItem_uid(mData.getMkItemBasic().getItem_uid());
                    item.setItem_name(mData.getMkItemBasic().getItem_name());
                    item.setIcon_url(mData.getMkItemBasic().getIcon_url());
                    item.setWireless_price(mData.getMkItemBasic().getWireless_price());
                    item.setMarket_price(mData.getMkItemBasic().getMarket_price());
                    item.setGoodsId(mData.getMkItemBasic().getGoodsId());
                    if (mData.getMkItemMarket() != null) {
                        item.setMarketing_list(mData.getMkItemMarket().getMarketing_list());
                    }
                    _default_selected_sitem._item = item;
                    // Without SKU stock, the plus button is capped only by this fixed count.
                    _default_selected_sitem._stock_num = 10000;
                    // The empty description leaves sku_desc blank.
                    setupVaule(_default_selected_sitem, "");
                }
            } else {
                MKItemSkuBean mkItemSkuBean = mData.getMkItemSkuBean();
                MKItemSku[] item_sku_list = mkItemSkuBean.getItem_sku_list();
                MKItemSkuProperty[] sku_property_list = mkItemSkuBean.getSku_property_list();

                if (item_sku_list == null || item_sku_list.length == 0 || sku_property_list == null || sku_property_list.length == 0) {
                    _default_selected_sitem = new SItem();
                    MKItem item = new MKItem();
                    item.setItem_uid(mData.getMkItemBasic().getItem_uid());
                    item.setItem_name(mData.getMkItemBasic().getItem_name());
                    item.setIcon_url(mData.getMkItemBasic().getIcon_url());
                    item.setWireless_price(mData.getMkItemBasic().getWireless_price());
                    item.setMarket_price(mData.getMkItemBasic().getMarket_price());
                    item.setGoodsId(mData.getMkItemBasic().getGoodsId());

                    if (mData.getMkItemMarket() != null) {
                        item.setMarketing_list(mData.getMkItemMarket().getMarketing_list());
                    }
                    _default_selected_sitem._item = item;
                    _default_selected_sitem._stock_num = 10000;
                    setupVaule(_default_selected_sitem, "");
                } else {
                    // Every MKItem gets the full SKU and property arrays, so initData can read
                    // both from the first entry.
                    for (MKItemSku mkItemSku : item_sku_list) {
                        MKItemData mkItemData = new MKItemData();
                        MKItem item = new MKItem();
                        item.setItem_uid(mkItemSku.getItem_uid());
                        item.setItem_name(mkItemSku.getGoodsInfoName());
                        item.setIcon_url(mkItemSku.getImage_url());
                        item.setWireless_price(mkItemSku.getWireless_price());
                        item.setMarket_price(mkItemSku.getMarket_price());
                        item.setItem_sku_list(item_sku_list);
                        item.setSku_property_list(sku_property_list);
                        item.setGoodsId(mkItemSkuBean.getGoodsId());

                        // Only the SKU matching defaultItemUid carries the marketing list, so only
                        // its price and purchase limit follow a promotion.
                        if (mData.getMkItemMarket() != null && TextUtils.equals(defaultItemUid, mkItemSku.getItem_uid())) {
                            item.setMarketing_list(mData.getMkItemMarket().getMarketing_list());
                        }
                        mkItemData.setItem(item);
                        item_list.add(mkItemData);
                    }
                }
            }
        }

        // A host of any other type leaves the flag at false.
        if (activity instanceof DetailActivity) {
            _isGoodslistActivity = false;
        } else if (activity instanceof GoodsListActivity) {
            _isGoodslistActivity = true;
        }

        // initData must run before init, since init builds rows from the maps and the default
        // selection that initData fills.
        initData();
        init();
        // Set after init because updateAttrStatus, finding no rows, clears _item_choosen; this
        // restores it for a single item with nothing to pick.
        if (_default_selected_sitem != null && _sku_property_map.isEmpty()) {
            _item_choosen = true;
        }
    }

    /**
     * Builds _sku_property_map from the shared property list and one SItem per entry of item_list,
     * taking stock and values from the SKU with the same uid. It also picks the default SItem: in
     * a DetailActivity the one whose uid equals defaultItemUid, in a GoodsListActivity each
     * matched SKU overwrites it, so the last one wins.
     */
    private void initData() {
        if (item_list != null && item_list.size() > 0) {

            _sku_property_map.clear();
            // Example: properties (Color,Red), (Color,Blue), (Size,S) give Color to {Blue,Red} and
            // Size to {S}.
            for (MKItemSkuProperty mkItemSkuProperty : item_list.get(0).getItem().getSku_property_list()) {
                if (_sku_property_map.get(mkItemSkuProperty.getName()) == null) {
                    _sku_property_map.put(mkItemSkuProperty.getName(), new TreeSet<String>());
                }
                _sku_property_map.get(mkItemSkuProperty.getName()).add(mkItemSkuProperty.getValue());
            }

            for (MKItemData mkItemData : item_list) {
                SItem s = new SItem();
                s._item = mkItemData.getItem();
                s._sku_property_list = new TreeSet<>();
                // Scans the SKU list for the one with this item's uid; stock and values come from
                // it.
                for (MKItemSku mkItemSku : item_list.get(0).getItem().getItem_sku_list()) {
                    if (mkItemSku.getItem_uid().equals(s._item.getItem_uid())) {
                        s._stock_num = mkItemSku.getStock_num();

                        // A SKU without a property list ends initData at once, so later items are
                        // not indexed.
                        if (mkItemSku.getSku_property_list() == null) return;

                        for (MKItemSkuProperty mkItemSkuProperty : mkItemSku.getSku_property_list()) {
                            // The SItem is registered on its first value, so a SKU with an empty
                            // property list never enters the map.
                            if (_sku_property_item_map.get(s._item.getItem_uid()) == null) {
                                _sku_property_item_map.put(s._item.getItem_uid(), s);
                            }
                            _sku_property_item_map.get(s._item.getItem_uid())._sku_property_list.add(mkItemSkuProperty.getValue());
                        }

                        if (activity instanceof DetailActivity) {
                            if (TextUtils.equals(defaultItemUid, s._item.getItem_uid())) {
                                _default_selected_sitem = s;
                                _item_choosen = true;
                            }
                        } else if (activity instanceof GoodsListActivity) {
                            _default_selected_sitem = s;
                            _item_choosen = true;
                        }

                    }
                }
            }
        }
    }

    /**
     * Rebuilds the rows from scratch: one inflated sku_item per property name, holding one chip
     * per value. The row's BrickLayout is tagged with the name and each chip with its value;
     * updateAttrStatus and updateCargo read these tags to rebuild the selection.
     */
    private void init() {
        sku_item_attr.removeAllViews();
        for (Map.Entry<String, Set<String>> entry : _sku_property_map.entrySet()) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.sku_item, null);

            BrickLayout sku_item_layout = (BrickLayout) view.findViewById(R.id.sku_item_layout);
            sku_item_layout.setTag(entry.getKey());

            TextView sku_item_name = (TextView) view.findViewById(R.id.sku_item_name);
            sku_item_name.setText(entry.getKey() + ": ");

            for (String skuAttr : entry.getValue()) {
                TextView sku_attr_item = (TextView) getActivity().getLayoutInflater().inflate(R.layout.sku_item_attr, null);
                sku_attr_item.setText(skuAttr);
                // Chips of the default SKU start selected only when it has stock, so an
                // out-of-stock default leaves its rows empty and _item_choosen false.
                if (_default_selected_sitem != null && _default_selected_sitem._sku_property_list.contains(skuAttr) && _default_selected_sitem._stock_num > 0) {
                    sku_attr_item.setSelected(true);
                } else {
                    sku_attr_item.setSelected(false);
                }
                sku_attr_item.setTag(skuAttr);
                sku_attr_item.setOnClickListener(_attr_click_listener);
                sku_item_layout.addView(sku_attr_item);
            }

            sku_item_attr.addView(view);
        }
        // Styles every chip and recomputes _item_choosen from the selections just made.
        updateAttrStatus();
        if (_default_selected_sitem != null) {
            sku_number.setText(String.valueOf(_default_selected_sitem._item.getSelectedSkuNum()));
        }
    }

    /**
     * Restyles chips to match the selection and decides whether the pick is complete. Selected
     * chips get the checked style; an unselected chip stays enabled only when some SKU with stock
     * has its value together with the picks of all other rows.
     */
    private void updateAttrStatus() {
        StringBuffer sbu = new StringBuffer();
        Set<String> _default_selected_sku_property_list = new TreeSet<>();
        Map<String, String> choosem = new HashMap<>();

        // First pass: one selected value per row, also keyed by row name in choosem; break stops
        // at the first selected chip.
        for (int i = 0; i < sku_item_attr.getChildCount(); i++) {
            BrickLayout _bl = (BrickLayout) sku_item_attr.getChildAt(i).findViewById(R.id.sku_item_layout);
            for (int t = 0; t < _bl.getChildCount(); t++) {
                TextView tv_attr = (TextView) _bl.getChildAt(t);
                if (tv_attr.isSelected()) {
                    _default_selected_sku_property_list.add((String) tv_attr.getTag());
                    choosem.put((String) _bl.getTag(), (String) tv_attr.getTag());
                    break;
                }
            }
        }

        for (int i = 0; i < sku_item_attr.getChildCount(); i++) {
            BrickLayout _bl = (BrickLayout) sku_item_attr.getChildAt(i).findViewById(R.id.sku_item_layout);
            for (int t = 0; t < _bl.getChildCount(); t++) {
                TextView tv_attr = (TextView) _bl.getChildAt(t);
                if (!tv_attr.isSelected()) {
                    String currentProperty = (String) tv_attr.getTag();
                    Set<String> _unselected_sku_property_list = new TreeSet<>();
                    // The pick of the chip's own row is removed, since choosing this chip would
                    // replace it. Example: rows Color and Size with Red and S picked; for chip
                    // Blue the set is {S}, so Blue stays enabled only if some SKU has Blue and S
                    // with stock above zero.
                    _unselected_sku_property_list.addAll(_default_selected_sku_property_list);
                    if (choosem.get(_bl.getTag()) != null) {
                        _unselected_sku_property_list.remove(choosem.get(_bl.getTag()));
                    }
                    boolean b = false;
                    for (Map.Entry<String, SItem> entry : _sku_property_item_map.entrySet()) {
                        // With no picks in other rows, the chip only needs one in-stock SKU
                        // carrying its value.
                        if (_unselected_sku_property_list.size() > 0) {
                            if (entry.getValue()._sku_property_list.containsAll(_unselected_sku_property_list)
                                    && entry.getValue()._sku_property_list.contains(currentProperty)
                                    && entry.getValue()._stock_num > 0) {
                                b = true;
                                break;
                            }
                        } else {
                            if (entry.getValue()._sku_property_list.contains(currentProperty)
                                    && entry.getValue()._stock_num > 0) {
                                b = true;
                                break;
                            }
                        }
                    }

                    changeStyle(b ? STYLE_UNCHECKED : STYLE_DISABLED, tv_attr);
                } else {
                    changeStyle(STYLE_CHECKED, tv_attr);
                    // Builds the description as name:value pairs joined by commas, e.g.
                    // Color:Red,Size:S.
                    sbu.append(_bl.getTag()).append(":").append(tv_attr.getTag()).append(",");
                }
            }
        }

        if (sbu.length() > 0) {
            sbu.deleteCharAt(sbu.length() - 1);
            sku_desc.setText(sbu.toString());
            // The pick is complete when the number of pairs equals the number of rows; only then
            // is the matching SKU looked up.
            _item_choosen = sbu.toString().split(",").length == sku_item_attr.getChildCount();
            if(_item_choosen){
                updateCargo();
            }
        } else {
            // Nothing selected: the current default SItem is shown again with an empty
            // description.
            _item_choosen = false;
            setupVaule(_default_selected_sitem, "");
        }
    }

    /**
     * Finds the SItem for the full selection and makes it current. Called only when every row has
     * a pick, so the description gets a comma after each row but the last.
     */
    private void updateCargo() {
        StringBuffer sbu = new StringBuffer();
        Set<String> _default_selected_sku_property_list = new TreeSet<>();

        for (int i = 0; i < sku_item_attr.getChildCount(); i++) {
            BrickLayout _bl = (BrickLayout) sku_item_attr.getChildAt(i).findViewById(R.id.sku_item_layout);
            for (int t = 0; t < _bl.getChildCount(); t++) {
                if (_bl.getChildAt(t).isSelected()) {
                    _default_selected_sku_property_list.add((String) _bl.getChildAt(t).getTag());
                    sbu.append(_bl.getTag()).append(":").append(_bl.getChildAt(t).getTag());
                    if (i != sku_item_attr.getChildCount() - 1) {
                        sbu.append(",");
                    }
                    break;
                }
            }
        }

        // HashMap order decides which SItem is taken if several contain all picked values; with
        // one pick per row and distinct values across rows this is the SKU for that exact
        // combination.
        for (Map.Entry<String, SItem> entry : _sku_property_item_map.entrySet()) {
            SItem s = entry.getValue();
            if (s._sku_property_list.containsAll(_default_selected_sku_property_list)) {
                setupVaule(s, sbu.toString());
                _default_selected_sitem = s;
                break;
            }
        }
    }

    /**
     * Fills title, picture, price and description from an SItem; null does nothing. The price
     * comes from an active marketing entry with codex 11 or 16 that fits the user, else from the
     * wireless price.
     */
    private void setupVaule(SItem o, String desc) {
        if (o != null) {
            sku_title.setText(o._item.getItem_name());
            // DiskCacheStrategy.SOURCE keeps the downloaded original on disk.
            Glide.with(getActivity()).load(o._item.getIcon_url()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(sku_pic);
            boolean _isHaveMarket = false;
            List<MKMarketingItem> marketing_list = o._item.getMarketing_list();
            if (marketing_list != null && marketing_list.size() > 0) {
                for (MKMarketingItem marketingItem : marketing_list) {
                    switch (marketingItem.getCodexId()) {
                        case 11:
                            boolean flag = false;
                            // An entry applies when neither its newer nor its VIP flag is "1", or
                            // when the newer flag is "1" and the item's isNewer is 1, or when the
                            // VIP flag is "1" and the global user's isVip is 1.
                            if (!TextUtils.equals(marketingItem.getIsNewer(), "1") && !TextUtils.equals(marketingItem.getIsVip(), "1")) {
                                flag = true;
                            } else if (TextUtils.equals(marketingItem.getIsNewer(), "1") && o._item.getIsNewer() == 1) {
                                flag = true;
                            } else if (TextUtils.equals(marketingItem.getIsVip(), "1") && BrileliaLib.getInstance().getGlobalUser().getIsVip() == 1) {
                                flag = true;
                            }
                            if (flag) {
                                long marketPrive = o._item.getMarket_price();
                                long count = 0;
                                // The last property named prefix gives a factor out of 100;
                                // without one, count stays 0.
                                for (MKMarketingItem.LstPropertyItem property : marketingItem.getLstProperty()) {
                                    if ("prefix".equals(property.getName())) {
                                        count = Long.parseLong(property.getValue());
                                    }
                                }
                                // Applies only when begin is 0 and end is above 0. Example: market
                                // price 2000 and prefix 80 give 2000*80/100 = 1600 before
                                // formatting; the double result is truncated to long.
                                if (marketingItem.getMarketingBegin() == 0 && marketingItem.getMarketingEnd() > 0) {
                                    sku_price.setText(NumberUtil.getFormatPrice((long) (marketPrive * count / 100d)));
                                    _isHaveMarket = true;
                                }
                            }
                            break;
                        case 16:
                            boolean _isShow = false;
                            if (!TextUtils.equals(marketingItem.getIsNewer(), "1") && !TextUtils.equals(marketingItem.getIsVip(), "1")) {
                                _isShow = true;
                            } else if (TextUtils.equals(marketingItem.getIsNewer(), "1") && o._item.getIsNewer() == 1) {
                                _isShow = true;
                            } else if (TextUtils.equals(marketingItem.getIsVip(), "1") && BrileliaLib.getInstance().getGlobalUser().getIsVip() == 1) {
                                _isShow = true;
                            }
                            if (_isShow) {

                                long priceDouble = 0;
                                for (MKMarketingItem.LstPropertyItem property : marketingItem.getLstProperty()) {
                                    if ("prefix".equals(property.getName())) {
                                        // Here prefix is used directly as the price, without
                                        // scaling.
                                        priceDouble = Long.parseLong(property.getValue());
                                    }
                                }

                                if (marketingItem.getMarketingBegin() == 0 && marketingItem.getMarketingEnd() > 0) {
                                    sku_price.setText(NumberUtil.getFormatPrice(priceDouble));
                                    _isHaveMarket = true;
                                }
                            }
                            break;
                    }
                }
            }
            // Later matching entries overwrite the price text of earlier ones; without any, the
            // wireless price is shown.
            if (!_isHaveMarket) {
                sku_price.setText(NumberUtil.getFormatPrice(o._item.getWireless_price()));
            }
            money_sign.setVisibility(View.VISIBLE);
            // A blank description clears sku_desc.
            sku_desc.setText(StringUtil.isBlank(desc) ? "" : desc);
        }
    }

    private final static int STYLE_CHECKED = 1;
    private final static int STYLE_DISABLED = 2;
    private final static int STYLE_UNCHECKED = 3;

    /**
     * Checked and unchecked chips stay enabled with gold or gray styling; disabled chips get
     * setEnabled(false), so taps on them do not reach the click listener.
     */
    private void changeStyle(int style, TextView tv) {
        switch (style) {
            case STYLE_CHECKED:
                tv.setEnabled(true);
                tv.setTextColor(getResources().getColor(R.color.theme_gold));
                tv.setBackgroundResource(R.drawable.shape_sku_item_gold);
                break;
            case STYLE_DISABLED:
                tv.setEnabled(false);
                tv.setTextColor(getResources().getColor(R.color.default_gray));
                tv.setBackgroundResource(R.drawable.shape_sku_black);
                break;
            case STYLE_UNCHECKED:
                tv.setEnabled(true);
                tv.setTextColor(getResources().getColor(R.color.default_gray_6));
                tv.setBackgroundResource(R.drawable.shape_sku_gray_6);
                break;
        }
    }

    /**
     * Creates the shared chip listener. A click toggles the tapped chip and deselects its
     * siblings, so each row holds at most one pick; the quantity then resets to 1.
     */
    public SkuFragment() {
        _attr_click_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrickLayout ll = (BrickLayout) v.getParent();
                for (int i = 0; i < ll.getChildCount(); i++) {
                    if (v == ll.getChildAt(i)) {
                        v.setSelected(!v.isSelected());
                    } else {
                        ll.getChildAt(i).setSelected(false);
                    }
                }

                sku_number.setText("1");
                // May replace _default_selected_sitem through updateCargo, so the reset count is
                // written to the new current item afterwards.
                updateAttrStatus();
                if (_default_selected_sitem != null) {
                    _default_selected_sitem._item.setSelectedSkuNum(1);
                }
            }
        };
    }

    @OnClick({R.id.sku_close, R.id.sku_confirm, R.id.sku_minus, R.id.sku_plus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sku_close:
                // Actions 0 and 1 report -1 on close; other actions report their own code.
                if (action == 1 || action == 0) {
                    hideSkuFragmentUpdateSku(-1);
                } else {
                    hideSkuFragmentUpdateSku(action);
                }
                break;
            case R.id.sku_confirm:
                switch (action) {
                    case 0:
                    case 1:
                        // Actions 0 and 1 need a full selection; in a GoodsListActivity the cart
                        // count is checked with the server first, and the listener is told only on
                        // success.
                        if (_item_choosen) {
                            if (_isGoodslistActivity) {
                                showLoading(false);
                                // Sends the current item's chosen count and uid together with
                                // marketId.
                                MKItemCenter.checkItemCartNumber(_default_selected_sitem._item.getSelectedSkuNum(), _default_selected_sitem._item.getItem_uid(), marketId, new BusinessListener(mContext) {
                                    @Override
                                    public void onSuccess(MKBaseObject mkBaseObject) {
                                        super.onSuccess(mkBaseObject);
                                        skuListener.onSkuSelected(_default_selected_sitem._item, action);
                                    }

                                    @Override
                                    public void onFail(MKBaseObject mkBaseObject) {
                                        super.onFail(mkBaseObject);
                                        UIUtil.toast(mContext, mkBaseObject.getMsg());
                                    }
                                });
                                // Returns so hideSkuFragmentUpdateSku does not also report; the
                                // success callback reports instead.
                                return;
                            }
                        } else {
                            UIUtil.toast(getActivity(), "请选择商品哦");
                            return;
                        }
                }
                // Reached for actions other than 0 and 1, and for 0 or 1 outside a
                // GoodsListActivity with a full selection.
                hideSkuFragmentUpdateSku(action);
                break;
            case R.id.sku_minus:
                // Decrements only above 1, so the count never drops below 1, and the button is
                // disabled once it reaches 1. Example: 3 becomes 2 and stays enabled, 2 becomes 1
                // and is disabled.
                if (NumberUtil.strToInt(sku_number.getText().toString()) > 1) {
                    sku_minus.setBackgroundResource(R.drawable.sku_minus_enable);
                    sku_minus.setEnabled(true);
                    sku_number.setText(String.valueOf(NumberUtil.strToInt(sku_number.getText().toString()) - 1));
                    _default_selected_sitem._item.setSelectedSkuNum(NumberUtil.strToInt(sku_number.getText().toString()));
                    if (NumberUtil.strToInt(sku_number.getText().toString()) <= 1) {
                        sku_minus.setBackgroundResource(R.drawable.sku_minus_disable);
                        sku_minus.setEnabled(false);
                    } else {
                        sku_minus.setBackgroundResource(R.drawable.sku_minus_enable);
                        sku_minus.setEnabled(true);
                    }
                }
                break;
            case R.id.sku_plus:
                if (_item_choosen) {
                    // The count must stay below stock before adding one; with stock 5 the text can
                    // reach 5 but no higher.
                    if (NumberUtil.strToInt(sku_number.getText().toString()) < _default_selected_sitem._stock_num) {

                        if (_default_selected_sitem._item.getMarketing_list() != null) {
                            for (MKMarketingItem marketingItem : _default_selected_sitem._item.getMarketing_list()) {
                                if (marketingItem.getCodexId() == 11 || marketingItem.getCodexId() == 16) {
                                    if (marketingItem.getMarketingBegin() == 0 && marketingItem.getMarketingEnd() > 0) {
                                        // An active promotion with a limit stops the count at that
                                        // limit, e.g. limit 2 blocks growth from 2 to 3.
                                        if (marketingItem.getLimitCount() > 0) {
                                            if (NumberUtil.strToInt(sku_number.getText().toString()) >= marketingItem.getLimitCount()) {
                                                UIUtil.toast(getActivity(), "仅限抢购 " + marketingItem.getLimitCount() + " 件");
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        sku_number.setText(String.valueOf(NumberUtil.strToInt(sku_number.getText().toString()) + 1));
                        _default_selected_sitem._item.setSelectedSkuNum(NumberUtil.strToInt(sku_number.getText().toString()));

                        if (NumberUtil.strToInt(sku_number.getText().toString()) <= 1) {
                            sku_minus.setBackgroundResource(R.drawable.sku_minus_disable);
                            sku_minus.setEnabled(false);
                        } else {
                            sku_minus.setBackgroundResource(R.drawable.sku_minus_enable);
                            sku_minus.setEnabled(true);
                        }
                    } else {
                        UIUtil.toast(getActivity(), "库存已达上限");
                    }
                } else {
                    UIUtil.toast(getActivity(), "请选择商品哦");
                }
                break;
        }
    }

    /**
     * Reports the current item with the given action, or null with -1 when nothing is current;
     * skuListener must be set first.
     */
    private void hideSkuFragmentUpdateSku(int action) {
        if (_default_selected_sitem != null) {
            skuListener.onSkuSelected(_default_selected_sitem._item, action);
        } else {
            skuListener.onSkuSelected(null, -1);
        }
    }


    public void setSkuListener(SkuListener skuListener) {
        this.skuListener = skuListener;
    }

    /**
     * Implemented by the host to receive the chosen item and the action code.
     */
    public interface SkuListener {
        void onSkuSelected(MKItem item, int action);
    }

}
