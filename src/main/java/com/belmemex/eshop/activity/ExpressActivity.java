/*
 * Shows delivery tracking for one order in a pull-to-refresh list, followed by paged item
 * recommendations. The order arrives as a serializable intent extra, and onCreate copies fields
 * from it. initView then builds the Adapter, whose constructor fills mList with package or
 * shop-delivery rows and starts their requests, and onCreate fetches the first recommendation
 * page. mList is the one backing list shared by the Adapter and the network callbacks, and each
 * row object's class selects its view type. Refresh rebuilds the delivery rows and restarts paging
 * at offset 1, while load-more appends the next page until an empty page sets isLastPage.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.delivery.MKDeliveryCenter;
import com.brilelia.lib.business.delivery.MKDeliveryInfo;
import com.brilelia.lib.business.delivery.MKDeliveryInfoResponse;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.JSONUtil;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.ExpressAdapter;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.cart.holder.CartGuessYouLikeHolder;
import com.belmemex.eshop.fragment.cart.pojo.CartGuessYouLikeDTO;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.model.PageExtras;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class ExpressActivity extends BaseFragmentActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.iv_goto_top)
    ImageView iv_goto_top;

    /**
     * Set to true when a recommendation page comes back with no items. While it is true, load-more
     * ends the spinner without sending a request, and the next non-empty page resets it.
     */
    private boolean isLastPage = false;
    /**
     * Page number sent to getGuessYouLike. It is reset to 1 on the first load and on refresh, and
     * increased only after a page that had items, so an empty or failed request leaves the same
     * page to be asked for again.
     */
    private int offset = 1;
    private Adapter mAdapter;
    /**
     * Rows in display order: an optional tip row, the package rows or the single shop row, then
     * the recommendation head row and the pair rows. The class of each element decides its view
     * type in getItemViewType.
     */
    private List<Object> mList = new ArrayList<>();

    private MKOrder order;
    private String name;
    private String pic_url;
    /**
     * Count of entries in the order's item list, not the sum of their quantities. It is shown only
     * in the shop delivery row.
     */
    private int number;
    private String item_uid;
    private String express_no;
    private String kuaidi_company;
    private String order_uid;
    /**
     * Extra track points carried on the order. They are appended after every package's own track
     * points, and whether they are null also decides in onBind which panel a package row shows.
     */
    private ArrayList<MKDeliveryInfo.Data> extraData;
    /**
     * The comparison is strict: at position 16 the button stays hidden, and from 17 on it shows.
     */
    private static final int SHOW_BACK_POSITION = 16;//第一个可见条目位置超过此值时显示回到顶部按钮

    /**
     * The order is passed under the key "order", which onCreate reads back with
     * getSerializableExtra.
     */
    public static void start(Activity context, MKOrder order) {
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        ButterKnife.bind(this);
        // Only the intent is checked for null. The order extra must be present and its item list
        // must have an element 0, which supplies the name, picture and uid used by the shop
        // delivery row.
        if (getIntent() != null) {
            order = (MKOrder) getIntent().getSerializableExtra("order");
            name = order.getOrder_item_list()[0].getItem_name();
            pic_url = order.getOrder_item_list()[0].getIcon_url();
            item_uid = String.valueOf(order.getOrder_item_list()[0].getItem_uid());
            number = order.getOrder_item_list().length;
            order_uid = order.getOrder_uid();
            kuaidi_company = order.getKuaidi_company();
            express_no = order.getExpress_no();

            extraData = order.getCustomLogisticInfo();
        }
        // initView must run after the order fields are set, because the Adapter constructor calls
        // buildData, which reads order.
        initView();
        initListener();
        getGuessYouLikeData(true);
    }

    private void initListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast depends on the LinearLayoutManager set in initView.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager.findFirstVisibleItemPosition() > SHOW_BACK_POSITION) {
                    iv_goto_top.setVisibility(View.VISIBLE);
                } else {
                    iv_goto_top.setVisibility(View.GONE);
                }
            }
        });
        iv_goto_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the first visible position drops back to 16 or below, the scroll listener
                // hides the button again.
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    private void initView() {
        springView.setType(SpringView.Type.FOLLOW);
        //设置滑动模式，结合头部、尾部两种
        springView.setGive(SpringView.Give.BOTH);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // buildData clears all of mList, so the recommendation head and pair rows are
                // dropped too. getGuessYouLikeData(true) then starts again from page 1 and re-adds
                // the head row.
                mAdapter.buildData();
                getGuessYouLikeData(true);
            }

            @Override
            public void onLoadmore() {
                if (isLastPage) {
                    springView.onFinishFreshAndLoad();
                } else {
                    getGuessYouLikeData(false);
                }
            }
        });
        springView.setHeader(new UpdateHeader(this, UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        // The footer starts as UpdateFooter. getGuessYouLikeData switches to DefaultFooter after a
        // page with items and back to UpdateFooter after an empty one.
        springView.setFooter(new UpdateFooter(mContext, UiUtils.loadingAnimSrcs));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // mAdapter is assigned only when the constructor returns, and the constructor has already
        // run buildData at that point.
        recyclerView.setAdapter(mAdapter = new Adapter());
    }

    private void getGuessYouLikeData(final boolean isFirst) {
        if (isFirst) {
            // Only a first load resets the page, so load-more continues from the current offset.
            offset = 1;
        }
        MKItemCenter.getGuessYouLike(offset, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                // When mContext is null, the callback returns before it touches mList or ends the
                // refresh animation.
                if (mContext == null) {
                    return;
                }
                MKItemListResponse response = (MKItemListResponse) baseObject;
                MKItem[] items = response.getData().getItem_list();
                if (items != null && items.length > 0) {
                    // The head row is added only for a first page that has items, so an empty
                    // first page leaves no head row.
                    if (isFirst) {
                        mList.add(new ExpressGuessYouLikeHeadData());
                    }
                    offset++;
                    isLastPage = false;
                    //使用默认的Footer
                    springView.setFooter(new DefaultFooter());
                    // The items are appended to mList in pairs after whatever rows are already
                    // there.
                    mAdapter.addGuessYouLikeData(Arrays.asList(items));
                } else {
                    isLastPage = true;
                    //使用UpdateFooter
                    springView.setFooter(new UpdateFooter(mContext, UiUtils.loadingAnimSrcs));
                }
                // Ends whichever animation, header or footer, started this request.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                // offset and isLastPage are left unchanged, so the next load-more asks for the
                // same page again.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onError() {
                super.onError();
                springView.onFinishFreshAndLoad();
            }
        });
    }

    private void getExpressData(final int index, String kuaidi100_code, String express_no) {
        if (!StringUtil.isBlank(express_no)) {
            showLoading(false);
            MKDeliveryCenter.kuaiDi100_applyurl(kuaidi100_code, express_no, new MKDeliveryCenter.KuaiDi100Listener() {

                @Override
                public void onSuccess(MKDeliveryInfo mkDeliveryInfo) {
                    if (mContext == null) {
                        return;
                    }
                    hideLoading();
                    ExpressItemData expressItemData = (ExpressItemData) mList.get(index);
                    if (extraData != null) {
                        mkDeliveryInfo.getData().addAll(extraData);
                    }
                    expressItemData.setMkDeliveryInfo(mkDeliveryInfo);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError() {
                    hideLoading();
                }
            });
        }
    }

    /**
     * 获取物流数据
     */
    private void getExpressData() {
        showLoading(false);
        MKDeliveryCenter.getDeliveryInfo(order_uid, express_no, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject object) {
                if (mContext == null) {
                    return;
                }
                hideLoading();
                // Package rows go after the tip row when one exists. With two packages and a tip
                // row at index 0, insertAt starts at 1 and the packages land at 1 and 2.
                int insertAt = !mList.isEmpty() && mList.get(0) instanceof ExpressTipData ? 1 : 0;
                // One row is built for every package in the order, even when the response has no
                // track points for its express number.
                for (int i = 0; i < order.getLstLoginsticInfo().size(); i++) {
                    MKDeliveryInfo mkDeliveryInfo = new MKDeliveryInfo();
                    ArrayList<MKDeliveryInfo.Data> customLogisticInfo = new ArrayList<>();
                    MKOrder.LstLoginsticInfoBean lstLoginsticInfoBean = order.getLstLoginsticInfo().get(i);
                    ExpressActivity.ExpressItemData expressItemData = new ExpressActivity.ExpressItemData(false);
                    expressItemData.setLstLoginsticInfoBean(lstLoginsticInfoBean);
                    try {
                        // optJSONArray returns null for a missing key. The inner loop then adds
                        // no track points for that package.
                        JSONArray logisticInfoJsonItemArray = object.optJSONArray(lstLoginsticInfoBean.getExpress_no());
                        for (int j = 0; logisticInfoJsonItemArray != null && j < logisticInfoJsonItemArray.length(); j++) {
                            // Each array element is turned back into JSON text and parsed into a
                            // single track point model.
                            MKDeliveryInfo.Data logisticInfoItem = JSONUtil.parseModel(logisticInfoJsonItemArray.get(j).toString(), MKDeliveryInfo.Data.class);
                            customLogisticInfo.add(logisticInfoItem);
                        }
                        mkDeliveryInfo.setData(customLogisticInfo);
                    } catch (JSONException jsonExp) {
                        // On a parse error, the points gathered so far are discarded, but the
                        // package row is still added.
                        mkDeliveryInfo = new MKDeliveryInfo();
                        jsonExp.printStackTrace();
                    }
                    // The same extra points are appended to every package row.
                    if (extraData != null) {
                        mkDeliveryInfo.getData().addAll(extraData);
                    }
                    expressItemData.setMkDeliveryInfo(mkDeliveryInfo);
                    // Incrementing insertAt keeps the packages in the order they have in the
                    // order's list.
                    mList.add(insertAt++, expressItemData);
                }
                // Rows are inserted after any tip row and before any recommendation rows already
                // in mList, whichever response comes back first.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
                // On error, only the loading indicator is hidden and no package rows are added.
                hideLoading();
            }
        });

    }

    /**
     * 获取商家配送物流数据
     */
    private void getShansongData() {
        showLoading(false);
        MKDeliveryCenter.getShansongDeliveryInfo(order_uid, express_no, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                if (mContext == null) {
                    return;
                }
                // The response payload is expected to be the shop delivery details.
                MKDeliveryInfoResponse.DeliveryData deliveryData = (MKDeliveryInfoResponse.DeliveryData) baseObject.getData();
                // Index 0 holds the shop row because buildData adds no tip row in the shop
                // delivery branch and recommendation rows are only appended after it.
                ExpressActivity.ExpressItemData expressItemData = (ExpressActivity.ExpressItemData) mList.get(0);
                expressItemData.setDeliveryData(deliveryData);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads and writes the activity's mList directly and keeps no copy of its own.
     */
    private class Adapter extends RecyclerView.Adapter<BaseHolder> {
        public Adapter() {
            buildData();
        }

        /**
         * 数据组装显示
         */
        private void buildData() {
            // Clearing here also removes recommendation rows, which is why onRefresh reloads them.
            mList.clear();
            // A delivery_id of 2 builds one shop delivery row. Any other value builds package rows
            // from the order's logistic list, and a null or empty list adds no rows and sends no
            // request.
            if (order.getDelivery_id() != 2) {//不是商家配送，需要获取物流信息
                if (order.getLstLoginsticInfo() != null && order.getLstLoginsticInfo().size() > 0) {
                    // The tip row is added only when there is more than one package. It sits at
                    // index 0, which is what getExpressData checks before inserting.
                    if (order.getLstLoginsticInfo().size() > 1) {
                        mList.add(new ExpressTipData("共拆成" + order.getLstLoginsticInfo().size() + "个包裹"));
                    }
                    getExpressData();
                }
            } else {
                ExpressItemData expressItemData = new ExpressItemData(true);
                mList.add(expressItemData);
                getShansongData();
            }
            // Shows the tip or shop row at once, before any delivery response arrives.
            notifyDataSetChanged();
        }

        private void addGuessYouLikeData(List<MKItem> mGuessYouLikeList) {
            if (mGuessYouLikeList.size() > 0) {
                // Groups the items two per row, rounding up. For example, 5 items give j = 3 rows:
                // items 0 and 1, items 2 and 3, then item 4 alone.
                int j = (mGuessYouLikeList.size() + 1) / 2;
                for (int i = 0; i < j; i++) {
                    List<MKItem> itemList = new ArrayList<>();
                    itemList.add(mGuessYouLikeList.get(i * 2));
                    if (i * 2 + 1 < mGuessYouLikeList.size()) {
                        itemList.add(mGuessYouLikeList.get(i * 2 + 1));
                    }
                    mList.add(new CartGuessYouLikeDTO(itemList));
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Maps each row class to view types 1 to 4. Any other class gets -1, which has no case
            // in onCreateViewHolder, so that method returns null for it.
            return mList.get(position) instanceof ExpressItemData ? 1
                    : mList.get(position) instanceof ExpressTipData ? 2
                    : mList.get(position) instanceof ExpressActivity.ExpressGuessYouLikeHeadData ? 3
                    : mList.get(position) instanceof CartGuessYouLikeDTO ? 4
                    : -1;
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseHolder holder = null;
            switch (viewType) {
                case 1:
                    // The holder gets the activity as mContext, and its click handler casts that
                    // to Activity to start the detail screen.
                    holder = new ExpressActivity.ExpressItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express, parent, false), mContext);
                    break;
                case 2:
                    holder = new ExpressActivity.ExpressTipHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_tip, parent, false));
                    break;
                case 3:
                    // The head row is a fixed layout with no row-specific data.
                    holder = new BaseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.component_guess_you_like_head, parent, false));
                    break;
                case 4:
                    holder = new CartGuessYouLikeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_itemstyle2_guessyoulike, parent, false), parent.getContext());
                    ((CartGuessYouLikeHolder) holder).setPageType(33);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            holder.setData(mList.get(position));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    /**
     * One layout serves both package rows and shop rows, and isShanSong picks which panels are
     * shown. As an inner class, it reads activity fields such as extraData, name, pic_url and the
     * order's express fields.
     */
    class ExpressItemHolder extends BaseHolder<ExpressItemData> {
        @BindView(R.id.ll_product)
        LinearLayout ll_product;
        @BindView(R.id.iv_product)
        ImageView iv_product;
        @BindView(R.id.tv_order_title)
        TextView tv_order_title;
        @BindView(R.id.tv_order_num)
        TextView tv_order_num;

        /*显示物流*/
        @BindView(R.id.ll_track)
        LinearLayout ll_track; // 查看物流信息
        @BindView(R.id.ll_wl)
        LinearLayout ll_wl; // 查看包裹信息
        @BindView(R.id.tv_com)
        TextView tv_com; // 物流公司
        @BindView(R.id.tv_order_id)
        TextView tv_order_id; // 物流订单

        /*显示商家配送*/
        @BindView(R.id.ll_ss)
        LinearLayout ll_ss; // 商家配送
        @BindView(R.id.tv_send_shop)
        TextView tv_send_shop; // 配送门店

        @BindView(R.id.tv_arrived_time)
        TextView tv_arrived_time; // 送达时间
        @BindView(R.id.tv_delivery_name)
        TextView tv_delivery_name; //配送联系人
        @BindView(R.id.tv_delivery_tel)
        TextView tv_delivery_tel;// 配送联系人联系方式

        @BindView(R.id.listView)
        RecyclerView listView; //物流时间点列表

        /**
         * Kept as a field so the dial click handler reads the number from the most recent bind.
         */
        private String tel;

        public ExpressItemHolder(View itemView, Context context) {
            super(itemView, context);
            ll_product.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // data stays null until the holder is first bound, so a tap before that does
                    // nothing.
                    if (data != null) {
                        //跳转商品详情界面
                        if (!data.isShanSong) {
                            MKOrder.LstLoginsticInfoBean lstLoginsticInfoBean = data.getLstLoginsticInfoBean();
                            // A package row opens the detail screen for the first item in that
                            // package. A package without items ignores the tap.
                            if (lstLoginsticInfoBean != null && lstLoginsticInfoBean.getLstOrderItem() != null && lstLoginsticInfoBean.getLstOrderItem().size() > 0) {
                                DetailActivity.start((Activity) mContext, new PageExtras().setItemUid(String.valueOf(lstLoginsticInfoBean.getLstOrderItem().get(0).getItem_id())).setImage(lstLoginsticInfoBean.getLstOrderItem().get(0).getIcon_url()).setTitle(lstLoginsticInfoBean.getLstOrderItem().get(0).getItem_name()));
                            }
                        } else {
                            // A shop row opens the first item of the whole order, using the fields
                            // onCreate copied.
                            DetailActivity.start((Activity) mContext, new PageExtras().setItemUid(item_uid).setImage(pic_url).setTitle(name));
                        }
                    }
                }
            });
        }

        @Override
        protected void onBind(ExpressItemData data) {
            if (!data.isShanSong) {
                if (data.getLstLoginsticInfoBean() != null) {
                    // A package with a blank express number shows ll_track only when extra track
                    // points exist. Otherwise ll_wl is shown with the company and number.
                    if (StringUtil.isBlank(data.getLstLoginsticInfoBean().getExpress_no()) && extraData != null) {
                        ll_track.setVisibility(View.VISIBLE);
                        ll_wl.setVisibility(View.GONE);
                        ll_ss.setVisibility(View.GONE);
                    } else {
                        ll_track.setVisibility(View.GONE);
                        ll_wl.setVisibility(View.VISIBLE);
                        ll_ss.setVisibility(View.GONE);
                    }
                    tv_com.setText(data.getLstLoginsticInfoBean().getKuaidi_company());
                    tv_order_id.setText(data.getLstLoginsticInfoBean().getExpress_no());
                    // Adds the quantities of all items in the package. For example, items with
                    // quantities 2 and 3 show a total of 5. The title and image come from the
                    // first item, and with no items these views keep whatever they held.
                    int sum = 0;
                    if (data.getLstLoginsticInfoBean().getLstOrderItem() != null && data.getLstLoginsticInfoBean().getLstOrderItem().size() > 0) {
                        for (int i = 0; i < data.getLstLoginsticInfoBean().getLstOrderItem().size(); i++) {
                            sum += data.getLstLoginsticInfoBean().getLstOrderItem().get(i).getNumber();
                        }
                        tv_order_title.setText(data.getLstLoginsticInfoBean().getLstOrderItem().get(0).getItem_name());
                        tv_order_num.setText("共" + sum + "件");
                        MKImage.getInstance().getImage(data.getLstLoginsticInfoBean().getLstOrderItem().get(0).getIcon_url(), MKImage.ImageSize.SIZE_250, iv_product);
                    }
                    // Stays null until the logistics response fills it in, and in that case the
                    // track list is left as it was. Each bind creates a new ExpressAdapter and
                    // layout manager.
                    if (data.getMkDeliveryInfo() != null) {
                        //物流数据
                        ExpressAdapter adapter = new ExpressAdapter(mContext, data.getMkDeliveryInfo());
                        listView.setLayoutManager(new LinearLayoutManager(mContext));
                        listView.setAdapter(adapter);
                    }
                }
            } else {
                // The text in the shop row comes from fields copied from the order, not from the
                // row object.
                tv_com.setText(kuaidi_company);
                tv_order_id.setText(express_no);

                tv_order_title.setText(name);
                tv_order_num.setText("共" + number + "件");
                MKImage.getInstance().getImage(pic_url, MKImage.ImageSize.SIZE_250, iv_product);

                ll_ss.setVisibility(View.VISIBLE);
                ll_wl.setVisibility(View.GONE);
                ll_track.setVisibility(View.GONE);

                // Underlines the phone number.
                tv_delivery_tel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv_delivery_tel.getPaint().setAntiAlias(true);//抗锯齿

                // Until getShansongData's response arrives, deliveryData is null, so the shop,
                // time, contact fields and dial handler stay unset.
                if (data.getDeliveryData() != null) {
                    tv_send_shop.setText(data.getDeliveryData().getShop_name());
                    tv_arrived_time.setText(data.getDeliveryData().getSend_time());
                    tv_delivery_name.setText(data.getDeliveryData().getDelivery_man());
                    tel = data.getDeliveryData().getDelivery_mobile();
                    tv_delivery_tel.setText(tel);
                    tv_delivery_tel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtil.isBlank(tel)) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                                // NEW_TASK is set on the dial intent, which is started from the
                                // activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Model for one delivery row. Package rows carry the logistic bean and the parsed track
     * points. The shop row carries deliveryData, which is filled in later by getShansongData.
     */
    private class ExpressItemData {
        private MKOrder.LstLoginsticInfoBean lstLoginsticInfoBean;
        private MKDeliveryInfo mkDeliveryInfo;
        private boolean isShanSong;//是否是商家配送
        private MKDeliveryInfoResponse.DeliveryData deliveryData;

        public ExpressItemData(boolean isShanSong) {
            this.isShanSong = isShanSong;
        }

        public MKDeliveryInfoResponse.DeliveryData getDeliveryData() {
            return deliveryData;
        }

        public void setDeliveryData(MKDeliveryInfoResponse.DeliveryData deliveryData) {
            this.deliveryData = deliveryData;
        }

        public boolean isShanSong() {
            return isShanSong;
        }

        public void setShanSong(boolean shanSong) {
            isShanSong = shanSong;
        }

        public MKDeliveryInfo getMkDeliveryInfo() {
            return mkDeliveryInfo;
        }

        public void setMkDeliveryInfo(MKDeliveryInfo mkDeliveryInfo) {
            this.mkDeliveryInfo = mkDeliveryInfo;
        }

        public MKOrder.LstLoginsticInfoBean getLstLoginsticInfoBean() {
            return lstLoginsticInfoBean;
        }

        public void setLstLoginsticInfoBean(MKOrder.LstLoginsticInfoBean lstLoginsticInfoBean) {
            this.lstLoginsticInfoBean = lstLoginsticInfoBean;
        }
    }

    /**
     * Shows the tip text, looking up tv_tip on every bind.
     */
    private class ExpressTipHolder extends BaseHolder<ExpressActivity.ExpressTipData> {

        public ExpressTipHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
        }

        @Override
        protected void onBind(ExpressActivity.ExpressTipData data) {
            ((TextView) mView.findViewById(R.id.tv_tip)).setText(data.getTip());
        }
    }

    /**
     * Holds the text built in buildData for the tip row.
     */
    private class ExpressTipData {
        private String tip;

        public ExpressTipData(String tip) {
            this.tip = tip;
        }

        public String getTip() {
            return tip;
        }
    }

    /**
     * Marker row with no fields. Only its class matters: getItemViewType maps it to type 3, the
     * static head layout shown above the recommendations.
     */
    private class ExpressGuessYouLikeHeadData {
    }
}
