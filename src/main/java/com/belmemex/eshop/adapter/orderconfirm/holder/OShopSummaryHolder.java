/*
 * Binds the per-store summary row of the order confirmation list and handles its taps. onBind
 * reads the StoreData out of the bound DTO and switches on the selected delivery type to show or
 * hide the fee, pickup, shop and time rows. It also clears the selection fields that the chosen
 * type does not use, then fills in tax, discount, item count, coupon count and total. Taps open
 * the coupon screen, the shop picker, a goods list, or dialogs for delivery type, pickup time and
 * fast-send time. Each dialog choice writes straight back into the same StoreData, and a new
 * delivery type recalculates totals and asks the DTO to refresh the view. The remark box copies
 * its text into the DTO on every edit.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelia.lib.business.item.get.MKCartGoodsInfo;
import com.brilelia.lib.business.item.get.MKItemMarketItem;
import com.brilelia.lib.multiple.settlement.MKFastSendTime;
import com.brilelia.lib.utils.UIUtil;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.CircumShopActivity;
import com.belmemex.eshop.activity.CouponActivity;
import com.belmemex.eshop.activity.GoodsListActivity;
import com.belmemex.eshop.activity.OrderConfirmActivity;
import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmHolder;
import com.belmemex.eshop.adapter.orderconfirm.StoreData;
import com.belmemex.eshop.adapter.orderconfirm.adapter.FastSendAdapter;
import com.belmemex.eshop.adapter.orderconfirm.adapter.SelfPickupAdapter;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OShopSummaryDTO;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.fragment.SelectDeliveryTypeDialog;
import com.belmemex.eshop.listeners.BaseTextWatcher;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * The click handlers and dialogs all read the storeData field, which onBind sets. They therefore
 * act on whichever store was bound last.
 */
public class OShopSummaryHolder extends OrderConfirmHolder<OShopSummaryDTO> {


    @BindView(R.id.tv_delivery_type)
    TextView tv_delivery_type;
    @BindView(R.id.ll_delivery_fee)
    LinearLayout ll_delivery_fee;

    @BindView(R.id.ll_tax_fee)
    LinearLayout ll_tax_fee;

    @BindView(R.id.ll_discount_fee)
    LinearLayout ll_discount_fee;

    @BindView(R.id.ll_delivery_type)
    LinearLayout ll_delivery_type;

    @BindView(R.id.tv_delivery_fee)
    TextView tv_delivery_fee;
    @BindView(R.id.tv_tax_fee)
    TextView tv_tax_fee;
    @BindView(R.id.tv_discount_fee)
    TextView tv_discount_fee;

    @BindView(R.id.tv_shansong_alert_postfix)
    TextView tv_shansong_alert_postfix;
    @BindView(R.id.tv_shansong_alert)
    TextView tv_shansong_alert;

    @BindView(R.id.subTotalCount)
    TextView tv_subTotalCount;
    @BindView(R.id.subTotalAmount)
    TextView tv_subTotalAmount;

    @BindView(R.id.tv_alert)
    TextView tv_alert;

    @BindView(R.id.lyt_self_pick)
    View lyt_self_pick;
    @BindView(R.id.lyt_select_self_lift_shop)
    View lyt_select_self_lift_shop;
    @BindView(R.id.pickupInput)
    TextView tv_pickupInput;
    @BindView(R.id.tv_select_shop)
    TextView tv_select_shop;
    @BindView(R.id.tv_delivery_type_arrow)
    IconFontTextView tv_delivery_type_arrow;
    @BindView(R.id.lyt_time_choose)
    View lyt_time_choose;
    @BindView(R.id.fast_send_time)
    TextView tv_fast_send_time;

    @BindView(R.id.remark)
    EditText et_remark;

    /**
     * Replaced on every onBind. Dialog callbacks and click cases change it in place instead of
     * copying it, so their choices survive until the next rebind reads them.
     */
    private StoreData storeData;

    /**
     * Shared across clicks, but each click case that uses it assigns a fresh Intent first.
     */
    Intent intent;

    @Override
    protected void initListener() {
        // The watcher is attached once, in initListener, and writes to the data field at the
        // moment of the edit. After the holder is rebound to another DTO, edits go to that newer
        // DTO.
        et_remark.addTextChangedListener(new BaseTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                data.setRemark(s.toString());
            }
        });

    }

    @Override
    protected void onBind(OShopSummaryDTO data) {
        // The parameter data shadows the inherited field of the same name. Everything below that
        // says data, such as the coupon count, uses the argument.
        this.storeData = data.getStoreData();

        // Every case sets the visibility of all the rows it touches, so a recycled holder keeps
        // nothing from a previous binding. Types 0 to 3 have their own layouts; any other value
        // falls to default.
        switch (storeData.getSelectedDeliveryType())
        {
            case 0://快递
                tv_delivery_type.setText("快递");
                tv_delivery_type_arrow.setVisibility(View.VISIBLE);
                lyt_self_pick.setVisibility(View.GONE);
                lyt_select_self_lift_shop.setVisibility(View.GONE);
                lyt_time_choose.setVisibility(View.GONE);

                tv_delivery_fee.setText("￥" + NumberUtil.getFormatPrice(storeData.getSelectedDeliveryFee()));
                ll_delivery_fee.setVisibility(View.VISIBLE);

                // A positive shortfall shows the amount still needed plus the postfix link, which
                // opens the goods list through onClick. Zero or a negative value hides both.
                if(storeData.getHardUp() > 0)
                {
                    tv_shansong_alert.setText("差" + NumberUtil.getFormatPrice(storeData.getHardUp()) + "元免运送费");
                    tv_shansong_alert_postfix.setVisibility(View.VISIBLE);
                    tv_shansong_alert.setVisibility(View.VISIBLE);
                }
                else
                {
                    tv_shansong_alert_postfix.setVisibility(View.GONE);
                    tv_shansong_alert.setVisibility(View.GONE);
                }

                // Clears the pickup string, fast-send slot, pickup index and pickup store so that
                // no other type's choice stays in StoreData while this type is selected. The value
                // -1 marks "no index" and "no store".
                storeData.setSelfPickupTimeStr(null);
                storeData.setSelectedFastSendTime(null);
                storeData.setSelfLiftPickTimeIndex(-1);
                storeData.setPickStoreId(-1L);

                break;
            case 1://到店自提
                tv_delivery_type.setText("到店自提");
                tv_delivery_type_arrow.setVisibility(View.VISIBLE);
                lyt_self_pick.setVisibility(View.VISIBLE);
                lyt_select_self_lift_shop.setVisibility(View.GONE);
                lyt_time_choose.setVisibility(View.GONE);

                ll_delivery_fee.setVisibility(View.GONE);

                tv_shansong_alert_postfix.setVisibility(View.GONE);
                tv_shansong_alert.setVisibility(View.GONE);

                List<String> lstPickUpTime = storeData.getLstPickUpTime();
                // Only a non-empty list whose first entry is not blank preselects that first time.
                // Otherwise the pickup text and selfPickupTimeStr keep their earlier values. Each
                // rebind under this type sets the string back to the first entry.
                if (lstPickUpTime != null && lstPickUpTime.size() > 0 && !StringUtil.isBlank(lstPickUpTime.get(0)))
                {
                    storeData.setSelfPickupTimeStr(lstPickUpTime.get(0));
                    tv_pickupInput.setText(lstPickUpTime.get(0));
                }

                // Only type 3 uses the index and store id, and only fast send uses the slot, so
                // they are cleared here. The time string set above is kept.
                storeData.setSelectedFastSendTime(null);
                storeData.setSelfLiftPickTimeIndex(-1);
                storeData.setPickStoreId(-1L);


                break;
            case 2://闪送
                tv_delivery_type.setText("闪送");
                tv_delivery_type_arrow.setVisibility(View.VISIBLE);
                lyt_self_pick.setVisibility(View.GONE);
                lyt_select_self_lift_shop.setVisibility(View.GONE);
                // Only this type shows the time row, which opens showChooseShansongTime when
                // tapped.
                lyt_time_choose.setVisibility(View.VISIBLE);

                tv_delivery_fee.setText("￥" + NumberUtil.getFormatPrice(storeData.getSelectedDeliveryFee()));
                ll_delivery_fee.setVisibility(View.VISIBLE);


                List<MKFastSendTime> lstShanSongTime = storeData.getLstShanSongTime();
                // The slot already chosen is shown again on a rebind; with none, the first slot is
                // preselected. With an empty list the previous slot in StoreData is left unchanged.
                if (lstShanSongTime != null && lstShanSongTime.size() > 0)
                {
                    MKFastSendTime mkFastSendTime = storeData.getSelectedFastSendTime() != null ? storeData.getSelectedFastSendTime() : lstShanSongTime.get(0);
                    // Shows the slot as its begin string, a spaced dash, then its end string. The
                    // dialog callback in showChooseShansongTime builds the same format.
                    String timeStr = mkFastSendTime.getBeginTimeStr() + " - " + mkFastSendTime.getEndTimeStr();
                    tv_fast_send_time.setText(timeStr);
                    storeData.setSelectedFastSendTime(mkFastSendTime);


                }

                // A VIP flag of exactly 1 takes precedence over any shortfall. The postfix is
                // hidden, so in that case no goods-list link appears.
                if(storeData.getIsVipPurchase()==1){ // 闪送VIP包邮
                    tv_shansong_alert.setVisibility(View.VISIBLE);
                    tv_shansong_alert.setText("VIP包邮");
                    tv_shansong_alert_postfix.setVisibility(View.GONE);

                }else if (storeData.getSanSongHardUp() > 0)
                {
                    tv_shansong_alert.setText("差" + NumberUtil.getFormatPrice(storeData.getSanSongHardUp()) + "元免运送费");
                    tv_shansong_alert_postfix.setVisibility(View.VISIBLE);
                    tv_shansong_alert.setVisibility(View.VISIBLE);
                }
                else
                {

                    tv_shansong_alert_postfix.setVisibility(View.GONE);
                    tv_shansong_alert.setVisibility(View.GONE);
                }



                // This type keeps its fast-send slot but drops the pickup string, pickup index and
                // pickup store.
                storeData.setSelfPickupTimeStr(null);
                storeData.setSelfLiftPickTimeIndex(-1);
                storeData.setPickStoreId(-1L);

                break;
            case 3://选择门店自提
                tv_delivery_type.setText("到店自提");
                // INVISIBLE keeps the arrow's space in the layout, unlike GONE. This type shares
                // type 1's label but also shows the shop row. Unlike the other cases, it clears no
                // StoreData fields.
                tv_delivery_type_arrow.setVisibility(View.INVISIBLE);
                lyt_self_pick.setVisibility(View.VISIBLE);
                lyt_select_self_lift_shop.setVisibility(View.VISIBLE);
                lyt_time_choose.setVisibility(View.GONE);

                ll_delivery_fee.setVisibility(View.GONE);

                tv_shansong_alert_postfix.setVisibility(View.GONE);
                tv_shansong_alert.setVisibility(View.GONE);


                List<String> lstRangeTimeShow = storeData.getLstRangeTimeShow();

                // The saved index is shown only when it lies inside the list and its entry is
                // non-empty. For example, index 2 with three entries shows the third one, while
                // the -1 left by other types shows nothing and leaves the old text.
                if (lstRangeTimeShow != null && storeData.getSelfLiftPickTimeIndex() >= 0 && lstRangeTimeShow.size() > storeData.getSelfLiftPickTimeIndex()
                        && !TextUtils.isEmpty(lstRangeTimeShow.get(storeData.getSelfLiftPickTimeIndex())))
                {

                    tv_pickupInput.setText(lstRangeTimeShow.get(storeData.getSelfLiftPickTimeIndex()));
                }

                // Without a stored shop name the row shows a prompt instead.
                if (!TextUtils.isEmpty(storeData.getPickStoreName()))
                {
                    tv_select_shop.setText(storeData.getPickStoreName());

                }
                else
                {
                    tv_select_shop.setText("请选择");
                }

                break;
            // An unknown type is laid out like type 0 with an empty label and no shortfall alert,
            // and it clears the same selection fields.
            default:

                tv_delivery_type.setText("");
                tv_delivery_type_arrow.setVisibility(View.VISIBLE);
                lyt_self_pick.setVisibility(View.GONE);
                lyt_select_self_lift_shop.setVisibility(View.GONE);
                lyt_time_choose.setVisibility(View.GONE);

                tv_delivery_fee.setText("￥" + NumberUtil.getFormatPrice(storeData.getSelectedDeliveryFee()));
                ll_delivery_fee.setVisibility(View.VISIBLE);

                tv_shansong_alert_postfix.setVisibility(View.GONE);
                tv_shansong_alert.setVisibility(View.GONE);

                storeData.setSelfPickupTimeStr(null);
                storeData.setSelectedFastSendTime(null);
                storeData.setSelfLiftPickTimeIndex(-1);
                storeData.setPickStoreId(-1L);

                break;
        }

        // The tax row appears only for a positive tax. Zero or less hides it.
        if (storeData.getTaxFee() > 0)
        {
            tv_tax_fee.setText("￥" + NumberUtil.getFormatPrice(storeData.getTaxFee()));
            ll_tax_fee.setVisibility(View.VISIBLE);

        }
        else
        {
            ll_tax_fee.setVisibility(View.GONE);
        }
        // Only a discount of exactly zero shows the coupon prompt. Any other value is shown after
        // a minus sign.
        if (storeData.getDiscountFee() == 0)
        {
            tv_discount_fee.setText("请选择优惠券");
        }
        else
        {
            tv_discount_fee.setText("-￥" + NumberUtil.getFormatPrice(storeData.getDiscountFee()));
        }


        // Adds up the quantities of all items. For example, items of 2 and 3 give 5. The compound
        // assignment narrows each addition to int if getNumber returns a wider type, and an empty
        // list gives 0.
        int totalCount = 0;
        for (MKItemMarketItem mkItemMarketItem : storeData.getItemList())
        {
            totalCount += mkItemMarketItem.getNumber();
        }


        tv_subTotalCount.setText("共" + totalCount + "件商品");
        // The coupon count comes from the DTO, while the coupon lists sent to the coupon screen
        // come from StoreData.
        int couponCount = data.getAvailableCouponCount();
        if(couponCount > 0){
            tv_alert.setText(couponCount+"张可用");
        }else{
            tv_alert.setText("无可用");
        }
        // The total comes from totalPriceFinal, which the delivery-type dialog recalculates before
        // it triggers a rebind.
        tv_subTotalAmount.setText("￥" + NumberUtil.getFormatPrice(storeData.getTotalPriceFinal()));
    }

    /**
     * One handler serves all six clickable views, dispatched by view id.
     */
    @OnClick({R.id.ll_discount_fee, R.id.lyt_select_self_lift_shop, R.id.ll_delivery_type, R.id.lyt_self_pick, R.id.tv_shansong_alert_postfix, R.id.lyt_time_choose})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_discount_fee:
                intent = new Intent(context, CouponActivity.class);

                // The casts require both coupon lists to be ArrayList instances at runtime,
                // otherwise they throw. The result comes back to the activity under RESULT_COUPON.
                intent.putExtra("coupon_list", (ArrayList) storeData.getAvailableCouponList());
                intent.putExtra("cant_use_coupon_ist", (ArrayList) storeData.getUnAvailableCouponList());
                intent.putExtra("seller_id", storeData.getShopId());

                ((Activity) context).startActivityForResult(intent, OrderConfirmActivity.RESULT_COUPON);
                break;
            case R.id.ll_delivery_type:
                // When isPick equals "1" the delivery type cannot be changed from here, and the
                // tap does nothing.
                if(!TextUtils.equals("1", storeData.getIsPick())){
                    showChooseDeliveryType();
                }
                break;
            case R.id.lyt_self_pick:
                showChooseSelfPickupTime();

                break;
            case R.id.lyt_select_self_lift_shop:
                // Passes this store's index so the activity result can be applied to the right
                // store.
                CircumShopActivity.startToSelfLiftForResult((Activity) context, OrderConfirmActivity.RESULT_SELECT_SELF_LIFT_SHOP, storeData.getStoreIndex());

                break;
            case R.id.lyt_time_choose://闪送选择时间

                showChooseShansongTime();

                break;
            case R.id.tv_shansong_alert_postfix:
                intent = new Intent(context, GoodsListActivity.class);
                // The choice of goods-list mode is made by comparing the label shown on screen,
                // which only type 2 sets to this text. Fast send sends just the flag, while other
                // types also send the cart contents and the marketing id.
                if(TextUtils.equals(tv_delivery_type.getText(), "闪送")){
                    intent.putExtra("skuNeedFlag",1);
                }else{
                    // Rebuilt on every tap, so the extra holds only the current items as id and
                    // quantity pairs.
                    cartGoodsInfoList = new ArrayList<>();

                    for (MKItemMarketItem cartItem : storeData.getItemList())
                    {
                        MKCartGoodsInfo cartGoodsInfo = new MKCartGoodsInfo();
                        cartGoodsInfo.setGoodsId(cartItem.getItem_uid());
                        // The cast truncates any fractional quantity to int.
                        cartGoodsInfo.setNumber(((int) cartItem.getNumber()));
                        cartGoodsInfoList.add(cartGoodsInfo);
                    }
                    intent.putExtra("marketId", storeData.getHardUpMarketingId()+"");

                    intent.putExtra("skuNeedFlag",1);
                    intent.putExtra("item_number", (Serializable) cartGoodsInfoList);

                }

                // Sends whatever alert text is currently shown, such as the shortfall message.
                intent.putExtra("market_content", tv_shansong_alert.getText()); // 活动标语
                intent.putExtra("storeId", storeData.getShopId());
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Filled only by the postfix click for non-fast-send types. It is null until that tap.
     */
    List<MKCartGoodsInfo> cartGoodsInfoList;

    private void showChooseDeliveryType()
    {

        // Each support flag counts only when it equals 1 exactly.
        boolean supportDelivery = (storeData.getSupportDelivery() == 1);
        boolean supportPickup = (storeData.getSupportPickup() == 1);
        String shopType = storeData.getShopType();

        String shansongComment = storeData.getShansongComment();

        if(shansongComment == null || shansongComment.length()==0)  // 没有说明链接时使用默认的闪送H5页面
        {
            shansongComment = "https://"+ CompanyConfiguration.getInstance().getHost()+"/h5/sssm/index.html";
        }

        // The dialog opens when the store supports delivery or pickup, or when the shop type is
        // neither "2" nor "4". For example, both flags 0 with type "1" still open it, while both
        // flags 0 with type "2" show the toast.
        if ((supportDelivery || supportPickup) || !(TextUtils.equals("2", shopType) || TextUtils.equals("4", shopType)))
        {
            SelectDeliveryTypeDialog selectDeliveryTypeDialog = SelectDeliveryTypeDialog.newInstance(supportDelivery, supportPickup, shopType, shansongComment);
            selectDeliveryTypeDialog.setListener(new SelectDeliveryTypeDialog.Listener()
            {
                @Override
                public void onSelected(int deliveryType)
                {

                    // The order matters here. The store's total is recalculated before the
                    // order-wide summary, and updateView comes last so the rebind through onBind
                    // sees the new type and clears the other types' fields.
                    storeData.setSelectedDeliveryType(deliveryType);
                    storeData.setTotalPriceFinal(storeData.calTotalPriceFinal());
                    data.getOrderData().calOrderSummary();
                    data.updateView();
                }
            });

            // Requires the context to be a FragmentActivity for the support fragment manager.
            selectDeliveryTypeDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
        }
        else
        {
            UIUtil.toast(context, "当前只支持快递配送哦~~~");
        }
    }

    private void showChooseSelfPickupTime()
    {
        final List<String> list;

        // The range list is used only when isPick is "1" and both range lists exist, have equal
        // sizes and are not empty. Otherwise the plain pickup times are used.
        if (TextUtils.equals("1", storeData.getIsPick()) && storeData.getLstRangeTimeShow() != null && storeData.getLstRangeTime() != null
                && storeData.getLstRangeTimeShow().size() == storeData.getLstRangeTime().size() && storeData.getLstRangeTimeShow().size() > 0)
        {
            list = storeData.getLstRangeTimeShow();
        }
        else
        {
            list = storeData.getLstPickUpTime();
        }


        // A null or empty list returns before any dialog is created, so the tap has no effect.
        if (list == null || list.size() == 0)
        {
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        // The dialog is shown before its window content is set. This way the custom layout
        // replaces the default content that AlertDialog installs when it is first shown.
        dialog.show();

        LinearLayout dialogFastlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_fast_send_time_chose, null);

        TextView pickuptime = (TextView) dialogFastlayout.findViewById(R.id.tv_time);
        RelativeLayout dialog_close = (RelativeLayout) dialogFastlayout.findViewById(R.id.dialog_close);


        dialog_close.setOnClickListener(new View.OnClickListener() {




            @Override
            public void onClick(View v) {
                if(dialog.isShowing())
                    dialog.dismiss();

            }
        });

        pickuptime.setText("自提时间");

        ListView listView = (ListView) dialogFastlayout.findViewById(R.id.listview_all_time);

        dialog.getWindow().setContentView(dialogFastlayout);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();

        // More than six entries fix the window at 300dp so the list scrolls. Six or fewer wrap
        // their content.
        if (list.size() > 6)
        {
            lp.height = AndroidUtil.dpToPx(300, context);
        }
        else
        {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        win.setAttributes(lp);

        final SelfPickupAdapter selfPickupAdapter = new SelfPickupAdapter(context, list);

        listView.setAdapter(selfPickupAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Type 3 stores the position, which onBind looks up in lstRangeTimeShow. The other
                // types store the text itself.
                if (storeData.getSelectedDeliveryType() == 3)
                {
                    storeData.setSelfLiftPickTimeIndex(position);
                }
                else
                {
                    storeData.setSelfPickupTimeStr(list.get(position));
                }
                tv_pickupInput.setText(list.get(position));
                dialog.dismiss();
            }
        });
    }

    private void showChooseShansongTime()
    {
        // All dialog setup runs inside the try. Any exception is only printed, and the dialog may
        // stay blank or not appear.
        try {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();

            dialog.show();

            LinearLayout dialogFastlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_fast_send_time_chose, null);
            TextView pickuptime = (TextView) dialogFastlayout.findViewById(R.id.tv_time);
            RelativeLayout dialog_close = (RelativeLayout) dialogFastlayout.findViewById(R.id.dialog_close);


            dialog_close.setOnClickListener(new View.OnClickListener() {




                @Override
                public void onClick(View v) {
                    if(dialog.isShowing())
                        dialog.dismiss();

                }
            });
            pickuptime.setText("选择配送时间");

            dialog.getWindow().setContentView(dialogFastlayout);


            Window win = dialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            // The height is fixed at 400dp whatever the number of slots, unlike the pickup dialog.
            lp.height = AndroidUtil.dpToPx(400, context);
            win.setAttributes(lp);

            ListView listView = (ListView) dialogFastlayout.findViewById(R.id.listview_all_time);

            // The adapter and the click callback both read getLstShanSongTime, so the clicked
            // position refers to the same list that is displayed.
            final FastSendAdapter fastSendAdapter = new FastSendAdapter(context, storeData.getLstShanSongTime());
            listView.setAdapter(fastSendAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    MKFastSendTime mkFastSendTime = storeData.getLstShanSongTime().get(position);

                    tv_fast_send_time.setText(mkFastSendTime.getBeginTimeStr() + " - " + mkFastSendTime.getEndTimeStr());
                    // The stored slot is what onBind shows on the next rebind instead of
                    // defaulting to the first one.
                    storeData.setSelectedFastSendTime(mkFastSendTime);

                    dialog.dismiss();

                }
            });
        }catch (Exception e){
            System.out.println(e.getMessage());
        }
    }
}
