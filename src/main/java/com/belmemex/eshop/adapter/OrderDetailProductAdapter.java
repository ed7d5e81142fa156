/*
 * Shows the items of one order as ListView rows built from a tree of nodes. TreeBuilder turns an
 * OrderItem array into a root OrderNode whose children are plain items, sale-set headers with
 * their member items, or Huangou headers with their items and a footer target item. The tree's
 * flat index supplies each row. getItemViewType and getView choose a view holder by node class,
 * and the holder is kept as the row view's tag. Each bind goes through BaseViewHolder.bindData
 * into the subclass onBindData, while the apply-refund flag switches every row between a
 * selectable quantity picker and a plain quantity display.
 */
package com.belmemex.eshop.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.business.order.get.MKOrder.OrderItem;
import com.brilelia.lib.business.shared.ItemService;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.uikit.data.model.DataNode;
import com.brilelia.uikit.data.model.NodeFlatIndex;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.needinflate.CheckButton;
import com.belmemex.eshop.utils.ImageSpanStringBuilder;
import com.belmemex.eshop.utils.NumberUtil;

/**
 * Adapter whose rows are the nodes of an order tree. Its data is replaced only through setData,
 * which rebuilds the flat index.
 */
public class OrderDetailProductAdapter extends BaseAdapter {

    /**
     * Row type ids returned by getItemViewType. Only 0 to 5 are returned, which is why
     * getViewTypeCount reports 6.
     */
    private static final int VIEW_TYPE_NORMAL_ITEM = 0;
    private static final int VIEW_TYPE_SALE_SET_HEADER = 1;
    private static final int VIEW_TYPE_SALE_SET_ITEM = 2;
    private static final int VIEW_TYPE_HUANGOU_ITEM = 3;
    private static final int VIEW_TYPE_HUANGOU_TARGET = 4;
    private static final int VIEW_TYPE_HUANGOU_HEADER = 5;
    private static final int VIEW_TYPE_SERVICE = 6;

    /**
     * Root of the current tree. Its children and their descendants become the rows.
     */
    private OrderNode mOrderNode;
    /**
     * Row list that getCount, getItem, getView and bindData read. It must be re-derived by init()
     * every time mOrderNode changes, or the rows would show the old tree.
     */
    private NodeFlatIndex mOrderFlatIndex;
    private ItemClickListener mItemClickListener;
    /**
     * Recreated in init(). setView uses it to prefix item names with the gift and Huangou labels.
     */
    private ImageSpanStringBuilder mImageSpanStringBuilder;
    private boolean isCurrentExpand;
    private boolean isAllowExpand = false;
    private boolean isHideLine = false;

    public boolean BOX_FLAG;

    public void setBOX_FLAG(boolean BOX_FLAG) {
        this.BOX_FLAG = BOX_FLAG;
    }

    private boolean isDetailActivity = false;

    /**
     * Read only by orderItemStatusCanRefund, so it must be set before that method runs.
     */
    private MKOrder order;

    public void setOrder(MKOrder order) {
        this.order = order;
    }

    public boolean isDetailActivity() {
        return isDetailActivity;
    }

    public void setIsDetailActivity(boolean isDetailActivity) {
        this.isDetailActivity = isDetailActivity;
    }

    /**
     * Last item array given to the array constructor or to setData(OrderItem[]). It stays
     * unchanged when a ready-made node is passed.
     */
    private MKOrder.OrderItem[] list;
    private Context context;

    /**
     * When true, getView shows the select box and the quantity picker and hides the plain
     * quantity. setApplyRefund re-binds all rows to apply a change.
     */
    private boolean isApplyRefund = false;

    public OrderDetailProductAdapter(Context context, OrderNode node, ItemClickListener l) {
        // A temporary empty root gives the flat-index fields a value before the real node is
        // known. init() then derives the index again from the node assigned below.
        mOrderNode = new OrderNode(null);

        mOrderFlatIndex = mOrderNode.getFlatIndex();
        mOrderFlatIndex.ignoreRoot(true);

        mOrderNode = node;
        mItemClickListener = l;
        this.context = context;
        // init() must come after context and mOrderNode are set. It builds the
        // ImageSpanStringBuilder from context and takes the flat index from the node.
        init();
    }

    public OrderDetailProductAdapter(Context context, MKOrder.OrderItem[] orderItems, ItemClickListener l) {
        mOrderNode = new OrderNode(null);

        mOrderFlatIndex = mOrderNode.getFlatIndex();
        mOrderFlatIndex.ignoreRoot(true);

        list = orderItems;
        mItemClickListener = l;
        this.context = context;
        // Builds the row tree from the raw items. See buildOrderNode for how each item is
        // classified.
        mOrderNode = TreeBuilder.buildOrderNode(orderItems);
        init();
    }

    /**
     * Replacing the node alone would leave mOrderFlatIndex pointing at the old tree, so init()
     * runs before the list is told to redraw.
     */
    public void setData(OrderNode node) {
        mOrderNode = node;
        init();
        // Makes the ListView call getCount and getView again against the new flat index.
        notifyDataSetChanged();
    }

    public void setData(MKOrder.OrderItem[] orderItems) {
        list = orderItems;
        mOrderNode = TreeBuilder.buildOrderNode(orderItems);
        init();
        notifyDataSetChanged();
    }

    /**
     * Takes the flat index from the current root and creates a new span builder aligned to the
     * text bottom. The root holds the whole OrderItem array, and getView throws for any node
     * outside the six row classes, so the root must never become a row.
     */
    private void init() {
        mOrderFlatIndex = mOrderNode.getFlatIndex();
        mOrderFlatIndex.ignoreRoot(true);
        mImageSpanStringBuilder = new ImageSpanStringBuilder(context);
        mImageSpanStringBuilder.setAlignment(ImageSpan.ALIGN_BOTTOM);
    }

    public void setApplyRefund(boolean applyRefund) {
        isApplyRefund = applyRefund;
        notifyDataSetChanged();
    }

    public boolean isApplyRefund() {
        return isApplyRefund;
    }

    public void setAllowExpand(boolean isAllowExpand) {
        this.isAllowExpand = isAllowExpand;
    }

    public boolean isCurrentExpand() {
        return isCurrentExpand;
    }

    public void setCurrentExpand(boolean isCurrent) {
        this.isCurrentExpand = isCurrent;
    }

    public void setIsHideLine(boolean isHide) {
        this.isHideLine = isHide;
    }

    @Override
    public int getCount() {
        // One row per node in the flat index, headers and footer targets included.
        return mOrderFlatIndex.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderFlatIndex.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The node type decides the layout. It must match getItemViewType so a recycled
        // convertView already has the right holder.
        BaseNode node = (BaseNode) mOrderFlatIndex.get(position);

        // A row is inflated only when no recycled view is offered. The recycled view is then
        // trusted to carry a holder of the matching class in its tag.
        if (convertView == null) {
            if (node instanceof NormalItemNode) {
                NormalItemHolder holder = new NormalItemHolder(inflater, parent);
                itemView = holder.getItemView();
            } else if (node instanceof SaleSetItemNode) {
                SaleSetItemHolder holder = new SaleSetItemHolder(inflater, parent);
                itemView = holder.getItemView();
            } else if (node instanceof SaleSetNode) {
                SaleSetHeaderHolder holder = new SaleSetHeaderHolder(inflater, parent);
                itemView = holder.getItemView();
            } else if (node instanceof HuangouItemNode) {
                HuangouItemHolder holder = new HuangouItemHolder(inflater, parent);
                itemView = holder.getItemView();
            } else if (node instanceof HuangouNode) {
                HuangouHeaderHolder holder = new HuangouHeaderHolder(inflater, parent);
                itemView = holder.getItemView();
            } else if (node instanceof HuangouTargetItemNode) {
                HuangouTargetHolder holder = new HuangouTargetHolder(inflater, parent);
                itemView = holder.getItemView();
            } else {
                // Any node class not listed above, including the OrderNode root, stops rendering
                // here.
                throw new RuntimeException("unchecked tree node type!!");
            }
        } else {
            itemView = convertView;
        }
        /**
         *  编辑模式的布局显示
         */
        itemView.findViewById(R.id.item_cart_select_lay).setVisibility(isApplyRefund ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.ll_number_picker).setVisibility(isApplyRefund ? View.VISIBLE : View.GONE);
        // The plain quantity text is the inverse of the picker. Exactly one of the two is visible
        // in each mode.
        itemView.findViewById(R.id.ll_num).setVisibility(isApplyRefund ? View.GONE : View.VISIBLE);

        // The holder was stored as the tag in BaseViewHolder's constructor. Binding reuses it, so
        // no lookups are repeated.
        BaseViewHolder vh = (BaseViewHolder) itemView.getTag();
        vh.bindData(node);
        return itemView;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the six distinct values getItemViewType can return.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // The branch order mirrors getView, so a node always gets the same type id as the holder
        // built for it.
        BaseNode node = (BaseNode) mOrderFlatIndex.get(position);
        if (node instanceof NormalItemNode) {
            type = VIEW_TYPE_NORMAL_ITEM;
        } else if (node instanceof SaleSetItemNode) {
            type = VIEW_TYPE_SALE_SET_ITEM;
        } else if (node instanceof SaleSetNode) {
            type = VIEW_TYPE_SALE_SET_HEADER;
        } else if (node instanceof HuangouItemNode) {
            type = VIEW_TYPE_HUANGOU_ITEM;
        } else if (node instanceof HuangouNode) {
            type = VIEW_TYPE_HUANGOU_HEADER;
        } else if (node instanceof HuangouTargetItemNode) {
            type = VIEW_TYPE_HUANGOU_TARGET;
        } else {
            throw new RuntimeException("unchecked tree node type!!");
        }
        return type;
    }

    private class BaseViewHolder<T extends BaseNode> {
        private T data;
        protected View itemView;

        /**
         * The tag is set before onBindView so getView can later recover the holder from the view.
         * onBindView runs inside the superclass constructor, before subclass field initializers,
         * so fields it assigns must not be given initializers in subclasses, or they would be
         * reset afterwards.
         */
        public BaseViewHolder(View itemView) {
            this.itemView = itemView;
            itemView.setTag(this);
            onBindView(itemView);
        }

        public BaseViewHolder(LayoutInflater inflater, ViewGroup container) {
            // getLayoutId is called from this constructor, so overrides must return a constant
            // that does not depend on subclass fields.
            itemView = inflater.inflate(getLayoutId(), container, false);
            itemView.setTag(this);
            onBindView(itemView);
        }

        protected int getLayoutId() {
            // Holders that inflate must override this method. The base version has no layout.
            throw new RuntimeException("view holder layout id does not specified!!");
        }

        @SuppressWarnings("unchecked")
        public void bindData(BaseNode data) {
            // The cast is unchecked. getView pairs each node class with its holder, so T matches
            // at runtime.
            this.data = (T) data;
            onBindData(this.data);
            // This runs after onBindData, so it overrides the divider choice made there. The first
            // row in the list never shows a top divider, for example a NormalItemHolder at
            // position 0.
            if (mOrderFlatIndex.size() > 0 && mOrderFlatIndex.get(0) == getData()) {
                itemView.findViewById(R.id.divider).setVisibility(View.GONE);
            }
        }

        protected void onBindView(View itemView) {
        }

        protected void onBindData(T data) {
        }

        public T getData() {
            return data;
        }

        public View getItemView() {
            return itemView;
        }
    }

    private abstract class CommonItemHolder<T extends BaseNode> extends BaseViewHolder<T> {
        /**
         * Layout shared by the normal, sale-set, Huangou and Huangou target item holders.
         */
        public static final int LAYOUT = R.layout.item_order_detail_product2;

        public View mDivider;
        public ImageView imgView;
        /**
         * 商品名称
         */
        public TextView nameView;
        /**
         * 属性
         */
        public TextView attrView;
        /**
         * 数量
         */
        public TextView numView;
        /**
         * Quantity chosen for refund. setView resets it to the full item number on each bind, and
         * the plus and minus handlers keep it within 1 to that number.
         */
        private TextView tvSelectNum;
        private TextView tvPlus;
        private TextView tvMinus;
        /**
         * 价格
         */
        public TextView price;
        /** 退货选择 */
        public RelativeLayout goodsExpand;
        /**
         * 商品服务
         */
        public ViewGroup mServiceContainer;

        public LinearLayout item_cart_select_lay;
        public CheckButton item_goods_select;

        public CommonItemHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater, container);
        }

        @Override
        protected void onBindView(View itemView) {
            super.onBindView(itemView);
            mDivider = itemView.findViewById(R.id.divider);
            imgView = (ImageView) itemView.findViewById(R.id.product_img);
            nameView = (TextView) itemView.findViewById(R.id.name);
            attrView = (TextView) itemView.findViewById(R.id.param);
            numView = (TextView) itemView.findViewById(R.id.num);
            tvSelectNum = (TextView) itemView.findViewById(R.id.tv_select_num);
            tvPlus = (TextView) itemView.findViewById(R.id.tv_plus);
            tvMinus = (TextView) itemView.findViewById(R.id.tv_minus);
            price = (TextView) itemView.findViewById(R.id.price);
            goodsExpand = (RelativeLayout) itemView.findViewById(R.id.rl_goods_expand);
            mServiceContainer = (ViewGroup) itemView.findViewById(R.id.service_container);
            item_goods_select = (CheckButton) itemView.findViewById(R.id.item_goods_select);
            // One listener handles clicks by view id. The select layout toggles its own selected
            // state and mirrors it onto the check button.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                public void onClick(View v) {
                    if (v.getId() == R.id.item_cart_select_lay) {
                        //选择商品，即退货商品
                        boolean select = !item_cart_select_lay.isSelected();
                        // item_cart_select_lay is assigned below, after this listener is built. It
                        // is read only at click time, once the field is set.
                        item_cart_select_lay.setSelected(select);
                        item_goods_select.check(select);
                    } else {
                        //spu点击
                        String content = price.getText().toString();
                        MKStorage.setStringValue("priceText", content);
                    }
                }
            };

            item_cart_select_lay = (LinearLayout) itemView.findViewById(R.id.item_cart_select_lay);
            item_cart_select_lay.setOnClickListener(listener);
            // getOrderItem reads the holder's current data at click time, so a recycled row
            // reports the item it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(getOrderItem());
                }
            });
            tvPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus raises the count only while it is below the item number. With a number
                    // of 3, going from 2 to 3 greys the plus sign, and a further press does
                    // nothing.
                    int selectNum = Integer.valueOf(tvSelectNum.getText().toString());
                    if (selectNum < getOrderItem().getNumber()) {
                        tvSelectNum.setText(String.valueOf(++selectNum));
                        if (selectNum >= getOrderItem().getNumber()) {
                            tvPlus.setTextColor(context.getResources().getColor(R.color.default_gray_c));
                        }
                    }
                }
            });
            tvMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus never goes below 1. With a number of 3, going from 3 to 2 turns the
                    // plus sign back to the theme red.
                    int selectNum = Integer.valueOf(tvSelectNum.getText().toString());
                    if (selectNum > 1) {
                        tvSelectNum.setText(String.valueOf(--selectNum));
                        if (selectNum < getOrderItem().getNumber()) {
                            tvPlus.setTextColor(context.getResources().getColor(R.color.theme_red));
                        }
                    }
                }
            });
        }

        @Override
        protected void onBindData(T data) {
            super.onBindData(data);

            // Only plain items show the divider. Sale-set and Huangou members hide it so they read
            // as part of their header's block.
            if (this instanceof NormalItemHolder) mDivider.setVisibility(View.VISIBLE);
            else mDivider.setVisibility(View.GONE);

            // Service views left from the row's previous item are cleared before this item's
            // services are added.
            mServiceContainer.removeAllViews();
            View root;
            TextView nameView;
            TextView priceView;
            // One service row is added for each entry, so getService_list() must be non-null.
            for (ItemService itemService : getOrderItem().getService_list()) {
                root = LayoutInflater.from(mServiceContainer.getContext())
                        .inflate(R.layout.view_service_in_order, mServiceContainer, false);
                nameView = (TextView) root.findViewById(R.id.desc);
                priceView = (TextView) root.findViewById(R.id.price);
                nameView.setText(itemService.getService_name());
                priceView.setText(NumberUtil.getFormatPrice(itemService.getService_price()));
                mServiceContainer.addView(root);
            }
        }

        /**
         * Each item holder returns the OrderItem held by its node. The click, quantity and service
         * code all read it.
         */
        protected abstract OrderItem getOrderItem();


        protected void setView(MKOrder.OrderItem orderItem, boolean isShowBackEntrance) {
            // An item counts as a gift only when both the total price and the unit price are 0.
            boolean isGift = orderItem.getPrice() == 0 && orderItem.getUnit_price() == 0;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (isGift) {
                spannableStringBuilder
                        .append(mImageSpanStringBuilder.build(R.drawable.icon_gift, "赠品:", nameView))
                        .append(" ");
            }
            // Only the Huangou target row gets this label. Gift rows that are also targets show
            // both labels, gift first.
            if (this instanceof HuangouTargetHolder) {
                spannableStringBuilder
                        .append(mImageSpanStringBuilder.build(R.drawable.label_barter, "换购:", nameView))
                        .append(" ");
            }

            spannableStringBuilder.append(orderItem.getItem_name());
            nameView.setText(spannableStringBuilder);

            // The tag and placeholder are reset first so a recycled row does not keep the previous
            // item's image or URL. If both URLs are empty, the placeholder stays.
            imgView.setTag(null);
            imgView.setImageResource(R.drawable.loading_default_img);
            // The icon URL wins over the item image URL when both are present.
            if (!TextUtils.isEmpty(orderItem.getIcon_url())) {
                imgView.setTag(orderItem.getIcon_url());
                MKImage.getInstance().getImage(orderItem.getIcon_url(), MKImage.ImageSize.SIZE_250, imgView);
            } else if (!TextUtils.isEmpty(orderItem.getItem_image_url())) {
                imgView.setTag(orderItem.getItem_image_url());
                MKImage.getInstance().getImage(orderItem.getItem_image_url(), MKImage.ImageSize.SIZE_250, imgView);
            }

            // The SKU description is preferred, then the SKU snapshot.
            if (!TextUtils.isEmpty(orderItem.getItem_sku_desc())) {
                attrView.setText(orderItem.getItem_sku_desc());
            } else if (!TextUtils.isEmpty(orderItem.getSku_snapshot())) {
                attrView.setText(orderItem.getSku_snapshot());
            } else {
                // An empty text is set explicitly so a recycled row does not keep the previous
                // item's attributes.
                attrView.setText("");
            }

            /**
             * 对列表的加减号进行操作
             */
            numView.setText("" + orderItem.getNumber());
            // The refund picker starts at the full quantity on every bind. For example, a row with
            // number 2 shows 2 in both views.
            tvSelectNum.setText(String.valueOf(orderItem.getNumber()));
            price.setText("￥" + NumberUtil.getFormatPrice(orderItem.getPrice()));
            // The order item uid is tagged on the check button so it can be read back from that
            // view. A view bound to another item before drops that item's selection.
            if (!TextUtils.equals((String) item_goods_select.getTag(), orderItem.getOrder_item_uid())) {
                item_cart_select_lay.setSelected(false);
                item_goods_select.check(false);
            }
            // Stored after the comparison, so the next bind compares against this item. On a row's
            // first bind the tag is null, so the selection is cleared for any non-null uid.
            item_goods_select.setTag(orderItem.getOrder_item_uid());
        }

        @Override
        protected int getLayoutId() {
            return LAYOUT;
        }
    }

    /**
     * 普通商品
     */
    private class NormalItemHolder extends CommonItemHolder<NormalItemNode> {

        public NormalItemHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater, container);
        }

        @Override
        protected void onBindData(NormalItemNode data) {
            super.onBindData(data);
            OrderItem orderItem = data.getSource();
            // A plain item row is filled entirely from its node's OrderItem.
            setView(orderItem, true);
        }

        @Override
        protected OrderItem getOrderItem() {
            return getData().getSource();
        }
    }

    /**
     * 套装中的商品
     */
    private class SaleSetItemHolder extends CommonItemHolder<SaleSetItemNode> {

        public SaleSetItemHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater, container);

        }

        @Override
        protected void onBindData(SaleSetItemNode data) {
            super.onBindData(data);
            OrderItem orderItem = data.getSource();
            setView(orderItem, false);
        }

        @Override
        protected OrderItem getOrderItem() {
            return getData().getSource();
        }
    }

    /**
     * 套装的Header
     */
    private class SaleSetHeaderHolder extends BaseViewHolder<SaleSetNode> {
        /**
         * Sale-set header layout. It shows only the set's quantity and price, not its member
         * items.
         */
        public static final int LAYOUT = R.layout.item_order_sale_set_header;

        /**
         * 数量
         */
        public TextView numView;
        /**
         * 价格
         */
        public TextView price;

        public SaleSetHeaderHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater, container);
        }

        @Override
        protected void onBindView(View itemView) {
            numView = (TextView) itemView.findViewById(R.id.num);
            price = (TextView) itemView.findViewById(R.id.price);
        }

        @Override
        protected void onBindData(SaleSetNode data) {
            // The source is the parent OrderItem passed to buildSaleSetNode, so these are the
            // set-level quantity and price.
            OrderItem orderItem = data.getSource();
            numView.setText("" + orderItem.getNumber());
            price.setText("￥" + NumberUtil.getFormatPrice(orderItem.getPrice()));
        }

        @Override
        protected int getLayoutId() {
            return LAYOUT;
        }
    }

    /**
     * 换购信息的Header
     */
    private class HuangouHeaderHolder extends BaseViewHolder<HuangouNode> {
        /**
         * The Huangou header is a plain block divider. It binds no item data, and only the base
         * first-row divider rule applies to it.
         */
        public static final int LAYOUT = R.layout.divider_common_block;

        public HuangouHeaderHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater, container);
        }

        @Override
        protected void onBindData(HuangouNode data) {
            super.onBindData(data);
        }

        @Override
        protected void onBindView(View itemView) {
            super.onBindView(itemView);
        }

        @Override
        protected int getLayoutId() {
            return LAYOUT;
        }
    }

    /**
     * 换购的商品
     */
    private class HuangouItemHolder extends CommonItemHolder<HuangouItemNode> {

        public HuangouItemHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater, container);
        }

        @Override
        protected void onBindData(HuangouItemNode data) {
            super.onBindData(data);
            OrderItem orderItem = data.getSource();
            setView(orderItem, true);
        }

        @Override
        protected OrderItem getOrderItem() {
            return getData().getSource();
        }
    }

    /**
     * 换购目标商品
     */
    private class HuangouTargetHolder extends CommonItemHolder<HuangouTargetItemNode> {

        public HuangouTargetHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater, container);
        }

        @Override
        protected void onBindData(HuangouTargetItemNode data) {
            super.onBindData(data);
            OrderItem orderItem = data.getSource();
            // setView adds the Huangou label to this row because this holder is a
            // HuangouTargetHolder.
            setView(orderItem, true);
        }

        @Override
        protected int getLayoutId() {
            // Same layout as CommonItemHolder.LAYOUT, returned directly.
            return R.layout.item_order_detail_product2;
        }

        @Override
        protected OrderItem getOrderItem() {
            return getData().getSource();
        }
    }

    /**
     * Receives the OrderItem of a clicked item row. The adapter skips the call when no listener
     * was given.
     */
    public interface ItemClickListener {
        void onItemClick(OrderItem orderItem);
    }

    /**
     * Common parent of all tree nodes. The constructor stores the wrapped value as the node's
     * source.
     */
    private static class BaseNode<T> extends DataNode<T> {
        public BaseNode(T source) {
            setSource(source);
        }
    }

    /**
     * 订单根
     */
    public static class OrderNode extends BaseNode<OrderItem[]> {
        /**
         * Tree root holding the whole item array. Its children are built by
         * TreeBuilder.buildOrderNode.
         */
        public OrderNode(OrderItem[] source) {
            super(source);
        }
    }

    /**
     * 套餐Header
     */
    private static class SaleSetNode extends BaseNode<OrderItem> {
        public SaleSetNode(OrderItem source) {
            super(source);
        }
    }

    /**
     * 换购Header
     */
    private static class HuangouNode extends BaseNode<OrderItem> {
        public HuangouNode(OrderItem source) {
            super(source);
        }
    }

    /**
     * 普通商品
     */
    private static class NormalItemNode extends BaseNode<OrderItem> {
        public NormalItemNode(OrderItem source) {
            super(source);
        }
    }

    /**
     * 套餐中的商品
     */
    private static class SaleSetItemNode extends BaseNode<OrderItem> {
        public SaleSetItemNode(OrderItem source) {
            super(source);
        }
    }

    /**
     * 换购中的商品
     */
    private static class HuangouItemNode extends BaseNode<OrderItem> {
        public HuangouItemNode(OrderItem source) {
            super(source);
        }
    }

    /**
     * 换购目标
     */
    private static class HuangouTargetItemNode extends BaseNode<OrderItem> {
        public HuangouTargetItemNode(OrderItem source) {
            super(source);
        }
    }

    /**
     * 产生结构树的节点
     */
    public static class TreeBuilder {

        /**
         * Walks the items in order and adds one child per item. An item with a non-empty activity
         * list and no activity uid becomes a sale set, one with a uid becomes a Huangou group, and
         * any other becomes a plain leaf. For example, items [plain, set of 2] yield 4 rows:
         * plain, set header and two set items.
         */
        public static OrderNode buildOrderNode(OrderItem[] orderItems) {
            OrderNode node = new OrderNode(orderItems);
            for (OrderItem orderItem : orderItems) {
                /**
                 * 假如订单条目是套餐或者换购，则构造一个树否则构造一个叶子节点
                 */
                if (orderItem.getActivity_info() != null && orderItem.getActivity_info().getItem_list().size() != 0)
                    if (orderItem.getActivity_info().getActivity_uid() == null)
                        node.addChildNode(buildSaleSetNode(orderItem));
                    else
                        node.addChildNode(buildHuangouNode(orderItem));
                else
                    node.addChildNode(buildNormalItemNode(orderItem));
            }
            return node;
        }

        public static SaleSetNode buildSaleSetNode(OrderItem orderItem) {
            SaleSetNode node = new SaleSetNode(orderItem);
            // Each member of the activity list becomes a child row directly under the set header.
            for (OrderItem item : orderItem.getActivity_info().getItem_list()) {
                SaleSetItemNode saleSetItemNode = buildSalSetItemNode(item);
                node.addChildNode(saleSetItemNode);
            }
            return node;
        }

        public static HuangouNode buildHuangouNode(OrderItem orderItem) {
            HuangouNode node = new HuangouNode(orderItem);
            for (OrderItem item : orderItem.getActivity_info().getItem_list()) {
                HuangouItemNode huangouItemNode = buildHuangouItemNode(item);
                node.addChildNode(huangouItemNode);
            }
            // The target is built from the same OrderItem as the header and added as a footer
            // after the Huangou items. A group with n items therefore gives n + 2 rows: header,
            // items and target.
            HuangouTargetItemNode targetItemNode = buildHuangouTargetItemNode(orderItem);
            node.addFooterNode(targetItemNode);
            return node;
        }

        public static NormalItemNode buildNormalItemNode(OrderItem orderItem) {
            NormalItemNode node = new NormalItemNode(orderItem);
            return node;
        }

        public static SaleSetItemNode buildSalSetItemNode(OrderItem orderItem) {
            SaleSetItemNode node = new SaleSetItemNode(orderItem);
            return node;
        }

        public static HuangouItemNode buildHuangouItemNode(OrderItem orderItem) {
            HuangouItemNode node = new HuangouItemNode(orderItem);
            return node;
        }

        public static HuangouTargetItemNode buildHuangouTargetItemNode(OrderItem orderItem) {
            HuangouTargetItemNode node = new HuangouTargetItemNode(orderItem);
            return node;
        }
    }

    private String getRefundBtnText(int refundStatus) {
        // Any status other than STATUS_REFUSE gets the first-time label.
        return refundStatus == OrderItem.STATUS_REFUSE ? "再次申请" : "申请退款";
    }

    private boolean orderItemStatusCanRefund(OrderItem item) {
        /**
         * 是否可以申请退款的对应状态
         */
        boolean statusRight = order.getOrder_status() == 40 ||
                order.getOrder_status() == 50 ||
                order.getOrder_status() == 60 ||
                order.getOrder_status() == 30;
        int refundBtnStatus = item.getRefund_status();
        // The item also needs no refund status yet, or a refused one, so a refused item can apply
        // again.
        return statusRight && (refundBtnStatus == OrderItem.STATUS_NO_STATUS || refundBtnStatus == OrderItem.STATUS_REFUSE);
    }

    private void onItemClicked(OrderItem orderItem) {
        // The listener is optional. A null listener makes row clicks do nothing.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(orderItem);
        }
    }
}
