/*
 * Fills a list of coupons and handles taps on each row. getView inflates or reuses a row and binds
 * it through ButterKnife into a ViewHolder. It colours the row gold when the adapter status is 30
 * and gray otherwise, picks the value area from the coupon rule type, and picks the action label
 * from the audit status string. Taps reach ViewHolder.onClick, which acts only when status is 30
 * and opens the goods list, the activation page, a QR code dialog or a text dialog. Both dialogs
 * are built on first use and then reused through fields that later calls refill.
 */
package com.belmemex.eshop.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.user.coupon.MKCoupon;
import com.brilelia.lib.business.user.coupon.MKProperty;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.activity.CertificateActivity;
import com.belmemex.eshop.activity.GoodsListActivity;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.QRCodeUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * 优惠券的适配器
 */
public class MKCouponAdapter extends BaseAdapter {
    /**
     * Status 30 gives gold rows and enables tap handling, 50 adds the used stamp, and any other
     * value shows a gray row. setStatus changes it for the next getView and onClick.
     */
    private int status = 0;// 优惠券状态
    /**
     * Backing data, read by index on every bind and tap, so stored positions must stay in range
     * after any change to the list.
     */
    private List<MKCoupon> list;
    private Activity activity;
    /**
     * Display width in pixels, read once at construction; the text dialog uses four fifths of it.
     */
    private int windowWidth;
    /**
     * Both dialogs are created lazily and reused, and their inner views are cached in the fields
     * below so later calls only update content.
     */
    private Dialog showAreaDialog;
    private Dialog showQRCodeDialog;
    private TextView tv_msg;
    private ImageView iv_qrcode_1;
    private ImageView iv_qrcode_2;
    private TextView tv_qrcode_1;
    // 商品详情
    private LinearLayout llSelfLift;
    private TextView tvGoodsName;
    private TextView tvGoodsSku;
    private TextView tvGoodsNum;


    /**
     * The activity must be a BaseFragmentActivity if QR dialogs are shown, because showDialog
     * casts it to show and hide the loading indicator.
     */
    public MKCouponAdapter(Activity activity, List<MKCoupon> list, int status) {
        this.list = list;
        this.activity = activity;
        this.status = status;
        WindowManager wm = activity.getWindowManager();
        this.windowWidth = wm.getDefaultDisplay().getWidth();
    }

    /**
     * Does not refresh rows by itself; visible rows pick up the new status only when the list
     * redraws them.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids shift when items are added or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        MKCoupon vo = list.get(position);
        // A new row is inflated with a null parent and bound once; a recycled row brings back its
        // holder from the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_coupon_list_new, null);
            viewHolder = new ViewHolder();
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Updated on every bind because a recycled holder may have belonged to another row, and
        // onClick reads the coupon through this index.
        viewHolder.position = position;
        // Only an unlimited value of "2" shows the no-limit label; any other value, null included,
        // hides it.
        if ("2".equals(vo.getUnlimited())) {
            viewHolder.tv_no_limit.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_no_limit.setVisibility(View.GONE);
        }
        // Status 30 renders the gold row; every other status takes the default branch and the gray
        // row.
        switch (status) {
            case 30: {
                // Rule types 1 and 2 show a formatted quota amount, type 4 shows a discount, and
                // any other type clears the value, name and discount labels.
                switch (vo.getCoupon_rules_type()) {
                    case 1: {
                        viewHolder.tv_c_name.setText("现金券");
                        // Each property named quota overwrites the amount, so with duplicates the
                        // last match is the one shown.
                        for (MKProperty property : vo.getProperty_list()) {
                            if (TextUtils.equals("quota", property.getName())) {
                                viewHolder.tv_c_num.setText(NumberUtil.getFormatPrice(property.getValue()));
                            }
                        }
                        viewHolder.tv_icon_color.setVisibility(View.VISIBLE);
                        viewHolder.tv_c_zhe.setVisibility(View.GONE);
                        break;
                    }
                    case 2: {
                        for (MKProperty property : vo.getProperty_list()) {
                            if (TextUtils.equals("quota", property.getName())) {
                                viewHolder.tv_c_num.setText(NumberUtil.getFormatPrice(property.getValue()));
                            }
                        }
                        viewHolder.tv_c_name.setText("抵扣券");
                        viewHolder.tv_icon_color.setVisibility(View.VISIBLE);
                        viewHolder.tv_c_zhe.setVisibility(View.GONE);
                        break;
                    }
                    case 4: {
                        for (MKProperty property : vo.getProperty_list()) {
                            if (TextUtils.equals("quota", property.getName())) {
                                viewHolder.tv_c_num.setText(NumberUtil.getFormatPrice(property.getValue()));
                            } else if ("rebate".equals(property.getName())) {
                                String zhe = property.getValue();
                                // The rebate is a decimal string. With length 3, such as "0.8",
                                // the last digit gives "8", and tv_c_zhe shows "折".
                                if (zhe.length() == 3) {
                                    viewHolder.tv_c_num.setText(zhe.substring(zhe.length() - 1));
                                    viewHolder.tv_c_zhe.setText("折");
                                } else if (zhe.length() == 4) {
                                    // With four characters, such as "0.85", the amount is the
                                    // digit after the point, "8". A last digit of 0, as in "0.80",
                                    // gives just "折", and otherwise the label becomes ".5折". Other
                                    // lengths set neither label.
                                    viewHolder.tv_c_num.setText(zhe.substring(zhe.indexOf(".") + 1, zhe.indexOf(".") + 2));
                                    if (NumberUtil.strToInt(zhe.substring(zhe.length() - 1)) == 0) {
                                        viewHolder.tv_c_zhe.setText("折");
                                    } else {
                                        viewHolder.tv_c_zhe.setText("." + zhe.substring(zhe.length() - 1) + "折");
                                    }
                                }
                            }
                        }
                        viewHolder.tv_c_name.setText("折扣券");
                        // The type 4 discount hides tv_icon_color but keeps its space with
                        // INVISIBLE, while the gray branch uses GONE.
                        viewHolder.tv_icon_color.setVisibility(View.INVISIBLE);
                        viewHolder.tv_c_zhe.setVisibility(View.VISIBLE);
                        break;
                    }
                    default:
                        viewHolder.tv_c_num.setText("");
                        viewHolder.tv_c_zhe.setText("");
                        viewHolder.tv_icon_color.setVisibility(View.INVISIBLE);
                        viewHolder.tv_c_name.setText("");
                        viewHolder.tv_c_zhe.setVisibility(View.GONE);
                        break;
                }
                // setColor applies the gold image and colours, then the remaining texts are set to
                // default black and the used stamp is hidden.
                setColor(viewHolder);
                viewHolder.tv_c_area.setTextColor(activity.getResources().getColor(R.color.default_black));
                viewHolder.tv_c_validate.setTextColor(activity.getResources().getColor(R.color.default_black));
                viewHolder.tv_c_des.setTextColor(activity.getResources().getColor(R.color.default_black));
                viewHolder.tv_c_intro.setTextColor(activity.getResources().getColor(R.color.default_black));
                viewHolder.tv_arrow_right.setTextColor(activity.getResources().getColor(R.color.default_black));
                viewHolder.iv_used.setVisibility(View.GONE);
                break;
            }
            default: {
                /********************************其它状态：置灰显示********************************/
                switch (vo.getCoupon_rules_type()) {
                    case 1: {
                        for (MKProperty property : vo.getProperty_list()) {
                            if (TextUtils.equals("quota", property.getName())) {
                                viewHolder.tv_c_num.setText(NumberUtil.getFormatPrice(property.getValue()));
                            }
                        }
                        viewHolder.tv_c_name.setText("现金券");
                        viewHolder.tv_icon_color.setVisibility(View.VISIBLE);
                        viewHolder.tv_c_zhe.setVisibility(View.GONE);
                        break;
                    }
                    case 2: {
                        for (MKProperty property : vo.getProperty_list()) {
                            if (TextUtils.equals("quota", property.getName())) {
                                viewHolder.tv_c_num.setText(NumberUtil.getFormatPrice(property.getValue()));
                            }
                        }
                        viewHolder.tv_c_name.setText("抵扣券");
                        viewHolder.tv_icon_color.setVisibility(View.VISIBLE);
                        viewHolder.tv_c_zhe.setVisibility(View.GONE);
                        break;
                    }
                    case 4: {
                        // The discount is split at the point: "0.85" gives "85", shown as "8" and
                        // ".5折", while "0.8" gives "8", shown as "8" and ".0折". A value without a
                        // point sets nothing, and any exception, such as one from a null property
                        // value, falls back to "0" and ".0折".
                        try {
                            for (MKProperty property : vo.getProperty_list()) {
                                if (TextUtils.equals("rebate", property.getName())) {
                                    String[] values = property.getValue().split("[.]");
                                    if (values != null && values.length > 1) {
                                        String value = values[1];
                                        if (value.length() > 1) {
                                            viewHolder.tv_c_num.setText(String.valueOf(value.charAt(0)));
                                            viewHolder.tv_c_zhe.setText("." + value.charAt(1) + "折");
                                        } else {
                                            viewHolder.tv_c_num.setText(String.valueOf(value.charAt(0)));
                                            viewHolder.tv_c_zhe.setText(".0折");
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            viewHolder.tv_c_num.setText("0");
                            viewHolder.tv_c_zhe.setText(".0折");
                        }
                        viewHolder.tv_c_name.setText("折扣券");
                        viewHolder.tv_icon_color.setVisibility(View.GONE);
                        viewHolder.tv_c_zhe.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                // Gray image and colours go to every text, which also undoes the gold that
                // setColor left on a recycled row.
                viewHolder.iv_top.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.coupon_gray));
                viewHolder.tv_icon_color.setTextColor(activity.getResources().getColor(R.color.coupon_gray));
                viewHolder.tv_c_num.setTextColor(activity.getResources().getColor(R.color.coupon_gray));
                viewHolder.tv_no_limit.setTextColor(activity.getResources().getColor(R.color.coupon_gray));
                viewHolder.tv_c_name.setTextColor(activity.getResources().getColor(R.color.coupon_gray));
                viewHolder.tv_usenow.setTextColor(activity.getResources().getColor(R.color.coupon_gray));
                viewHolder.tv_qr_code.setTextColor(activity.getResources().getColor(R.color.coupon_gray));
                viewHolder.tv_qr_code.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_border_coupon_gray));
                viewHolder.tv_c_area.setTextColor(activity.getResources().getColor(R.color.coupon_gray));
                viewHolder.tv_c_validate.setTextColor(activity.getResources().getColor(R.color.coupon_gray));
                viewHolder.tv_c_des.setTextColor(activity.getResources().getColor(R.color.coupon_gray));
                viewHolder.tv_c_intro.setTextColor(activity.getResources().getColor(R.color.coupon_gray));
                viewHolder.tv_arrow_right.setTextColor(activity.getResources().getColor(R.color.coupon_gray));
                viewHolder.tv_c_zhe.setTextColor(activity.getResources().getColor(R.color.coupon_gray));
                // Status 50 shows the used stamp and 60 hides it; other non-30 statuses leave its
                // visibility as the reused row had it.
                if (status == 50) {//已使用
                    viewHolder.iv_used.setVisibility(View.VISIBLE);
                    viewHolder.iv_used.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.coupon_used));
                } else if (status == 60) {
                    viewHolder.iv_used.setVisibility(View.GONE);
                }
                break;
            }
        }
        viewHolder.tv_c_des.setText(vo.getName());
        viewHolder.tv_c_intro.setText(vo.getContent());
        // The validity range shows the start and end, each cut by formateDate at its first space.
        viewHolder.tv_c_validate.setText(formateDate(vo.getStart_time())
                + " ~ " + formateDate(vo.getEnd_time()));

        // The action label follows the audit status text. Approved shows the use label, rejected
        // shows the reactivate label with the reason icon, pending shows a plain label and not
        // uploaded shows the activate label. A non-blank value outside these four changes nothing.
        if ("审核通过".equals(vo.getAudit_status())) {
            viewHolder.tv_usenow.setVisibility(View.VISIBLE);
            viewHolder.iv_refuse_reason.setVisibility(View.GONE);
            viewHolder.tv_usenow.setText("立即使用");
            viewHolder.tv_usenow.setTextSize(12);
            addUnderLine(viewHolder.tv_usenow);
        } else if ("未通过".equals(vo.getAudit_status())) {
            viewHolder.tv_usenow.setVisibility(View.VISIBLE);
            viewHolder.tv_usenow.setText("重新激活");
            viewHolder.tv_usenow.setTextSize(14);
            addUnderLine(viewHolder.tv_usenow);
            viewHolder.iv_refuse_reason.setVisibility(View.VISIBLE);
            // This replaces the debouncing listener that ButterKnife bound on this view, so a tap
            // opens the reject cause in the text dialog; position is captured from this bind call.
            viewHolder.iv_refuse_reason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(list.get(position).getReject_cause());
                }
            });
        } else if ("待审核".equals(vo.getAudit_status())) {
            viewHolder.tv_usenow.setVisibility(View.VISIBLE);
            viewHolder.tv_usenow.setTextSize(12);
            viewHolder.iv_refuse_reason.setVisibility(View.GONE);
            viewHolder.tv_usenow.setText("待审核");
        } else if ("未上传".equals(vo.getAudit_status())) {
            viewHolder.tv_usenow.setVisibility(View.VISIBLE);
            viewHolder.tv_usenow.setText("激活");
            viewHolder.tv_usenow.setTextSize(14);
            addUnderLine(viewHolder.tv_usenow);
            viewHolder.iv_refuse_reason.setVisibility(View.GONE);
        }
        // A blank audit status is checked after the chain above and is treated like the approved
        // case.
        if (StringUtil.isBlank(vo.getAudit_status())) {
            viewHolder.tv_usenow.setVisibility(View.VISIBLE);
            viewHolder.tv_usenow.setText("立即使用");
            viewHolder.tv_usenow.setTextSize(12);
            addUnderLine(viewHolder.tv_usenow);
            viewHolder.iv_refuse_reason.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Inner, non-static class so onClick can read the adapter's status and list.
     */
    public class ViewHolder {
        /**
         * Row index, set by getView on every bind.
         */
        public int position;

        @BindView(R.id.iv_top)
        public ImageView iv_top;
        //全场通用
        @BindView(R.id.tv_no_limit)
        public TextView tv_no_limit;
        //优惠券类型
        @BindView(R.id.tv_c_name)
        public TextView tv_c_name;
        //二维码
        @BindView(R.id.tv_qr_code)
        public TextView tv_qr_code;
        @BindView(R.id.tv_icon_color)
        public TextView tv_icon_color;
        //面额或折扣数值
        @BindView(R.id.tv_c_num)
        public TextView tv_c_num;
        //折扣
        @BindView(R.id.tv_c_zhe)
        public TextView tv_c_zhe;
        //优惠券名字
        @BindView(R.id.tv_c_des)
        public TextView tv_c_des;
        //优惠券的说明
        @BindView(R.id.tv_c_intro)
        public TextView tv_c_intro;
        //立即使用或者去激活
        @BindView(R.id.tv_usenow)
        public TextView tv_usenow;
        //指定区域使用
        @BindView(R.id.tv_c_area)
        public TextView tv_c_area;
        //有效期间
        @BindView(R.id.tv_c_validate)
        public TextView tv_c_validate;
        @BindView(R.id.iv_used)
        public ImageView iv_used;
        @BindView(R.id.iv_refuse_reason)
        public IconFontTextView iv_refuse_reason;
        @BindView(R.id.tv_arrow_right)
        public IconFontTextView tv_arrow_right;

        /**
         * Taps do nothing unless status is 30. The refuse reason id has no case here because
         * getView replaces that view's listener.
         */
        @OnClick({R.id.tv_qr_code, R.id.tv_usenow, R.id.tv_c_area, R.id.iv_refuse_reason})
        public void onClick(View v) {
            if (status == 30) {
                switch (v.getId()) {
                    case R.id.tv_qr_code: {
                        MKCoupon c = list.get(position);
                        showDialog(c);
                        break;
                    }
                    case R.id.tv_usenow: {
                        MKCoupon coupon = list.get(position);
                        // Follows the same audit status rules as the label in getView: approved or
                        // blank opens the goods list, rejected or not uploaded opens activation,
                        // and pending does nothing.
                        if ("审核通过".equals(coupon.getAudit_status())) {
                            userNow(position);
                        } else if ("未通过".equals(coupon.getAudit_status())) {
                            goActive(position);
                        } else if ("待审核".equals(coupon.getAudit_status())) {
                            // 待审核时不做处理
                        } else if ("未上传".equals(coupon.getAudit_status())) {
                            goActive(position);
                        }
                        if (StringUtil.isBlank(coupon.getAudit_status())) {
                            userNow(position);
                        }
                        break;
                    }
                    case R.id.tv_c_area: {
                        // The coupon desc is shown as HTML in the text dialog; a blank desc opens
                        // nothing.
                        showDialog(list.get(position).getDesc());
                        break;
                    }
                    default:
                        break;
                }

            }
        }
    }

    /**
     * Gold counterpart of the gray styling in getView; it covers only the image, the value texts
     * and the two action views.
     */
    private void setColor(ViewHolder viewHolder) {
        viewHolder.iv_top.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.coupon_yellow));
        viewHolder.tv_icon_color.setTextColor(activity.getResources().getColor(R.color.theme_gold));
        viewHolder.tv_no_limit.setTextColor(activity.getResources().getColor(R.color.theme_gold));
        viewHolder.tv_c_name.setTextColor(activity.getResources().getColor(R.color.theme_gold));
        viewHolder.tv_c_num.setTextColor(activity.getResources().getColor(R.color.theme_gold));
        viewHolder.tv_usenow.setTextColor(activity.getResources().getColor(R.color.theme_gold));
        viewHolder.tv_qr_code.setTextColor(activity.getResources().getColor(R.color.theme_gold));
        viewHolder.tv_qr_code.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_border_coupon_yellow));
        viewHolder.tv_c_zhe.setTextColor(activity.getResources().getColor(R.color.theme_gold));
    }

    private void addUnderLine(TextView textView) {
        // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing is
        // turned back on in the next line.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        textView.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * status is checked again here, although onClick already required 30.
     */
    private void userNow(int position) {
        if (status == 30) {
            // Selection type "1" together with scope "2" blocks the goods list and only shows a
            // toast; any other combination opens the list with the coupon uid and content as
            // extras.
            if ("1".equals(list.get(position).getBusiness_store_sel_type())
                    && "2".equals(list.get(position).getBusiness_scope())) {
                UIUtil.toast(activity, "此优惠券仅限线下门店使用");
            } else {
                // 跳转到可用商品列表
                Intent intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("couponId", list.get(position).getCoupon_uid());
                intent.putExtra("coupon_content", list.get(position).getContent());
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Opens the certification page with the coupon code, uid and certificate type; onClick calls
     * it for rejected and not-uploaded coupons.
     */
    private void goActive(int position) {
        // 跳转到激活认证页面
        Intent intent = new Intent(activity, CertificateActivity.class);
        intent.putExtra("coupon_code", list.get(position).getCoupon_code());
        intent.putExtra("coupon_id", list.get(position).getCoupon_uid());
        intent.putExtra("cert_type", list.get(position).getCert_type());
        activity.startActivity(intent);
    }

    /**
     * 格式化时间
     */
    private String formateDate(String date) {
        // Keeps the text before the first space and turns each hyphen into a point, so "1-2-3 4:5"
        // becomes "1.2.3"; empty or null input gives an empty string.
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(date)) {
            for (char p : date.substring(0, date.indexOf(" ")).toCharArray()) {
                if (p == '-') {
                    sb.append(".");
                } else if (p == ' ') {
                    return sb.toString();
                } else {
                    sb.append(p);
                }
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * 二维码弹出框
     *
     * @param mkCoupon 优惠券
     */
    private void showDialog(MKCoupon mkCoupon) {
        // Nothing happens for a null coupon.
        if (mkCoupon != null && activity != null) {
            ((BaseFragmentActivity) activity).showLoading(false);
            String url;
            try {
                // The QR payload is the coupon URL decoded from percent encoding as UTF-8; if the
                // charset is reported unsupported, the raw URL is used instead.
                url = URLDecoder.decode(mkCoupon.getQcode().getUrl(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                url = mkCoupon.getQcode().getUrl();
            }
            // The first call builds the dialog and caches its inner views in fields; later calls
            // skip this block and only refill them.
            if (showQRCodeDialog == null) {
                showQRCodeDialog = new Dialog(activity, R.style.DialogConfirm);
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_show_qrcode, null);
                // 自提商品
                llSelfLift = (LinearLayout) view.findViewById(R.id.ll_self_lift);
                // 二维码
                iv_qrcode_1 = (ImageView) view.findViewById(R.id.iv_qrcode_1);
                iv_qrcode_2 = (ImageView) view.findViewById(R.id.iv_qrcode_2);
                // 券码
                tv_qrcode_1 = (TextView) view.findViewById(R.id.tv_qrcode_1);
                // 商品
                tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
                tvGoodsSku = (TextView) view.findViewById(R.id.tv_goods_sku);
                tvGoodsNum = (TextView) view.findViewById(R.id.tv_goods_num);

                TextView btn_ok = (TextView) view.findViewById(R.id.btn_ok);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showQRCodeDialog.dismiss();
                    }
                });
                showQRCodeDialog.setContentView(view);
                showQRCodeDialog.setCancelable(true);
                showQRCodeDialog.setCanceledOnTouchOutside(true);

            }
            // Any failure while filling views or drawing codes is only printed, and the dialog is
            // still shown with whatever was set.
            try {
                // 订单商品信息
                if (mkCoupon.getOrderItem() != null) {
                    llSelfLift.setVisibility(View.VISIBLE);
                    tvGoodsName.setText(mkCoupon.getOrderItem().getItem_name());
                    tvGoodsNum.setText("x" + mkCoupon.getOrderItem().getNumber());
                    tvGoodsSku.setText(mkCoupon.getOrderItem().getSku_snapshot());
                } else {
                    llSelfLift.setVisibility(View.GONE);
                }
                // 条形码
                if (!TextUtils.isEmpty(mkCoupon.getCoupon_code())) {
                    // The barcode is 300 by 60 dp converted to pixels; with an empty code it is
                    // not redrawn.
                    iv_qrcode_1.setImageBitmap(QRCodeUtil.creatBarcode(activity, mkCoupon.getCoupon_code(), QRCodeUtil.dip2px(activity, 300), QRCodeUtil.dip2px(activity, 60), false));
                }
                tv_qrcode_1.setText(mkCoupon.getCoupon_code());
                // 二维码
                iv_qrcode_2.setImageBitmap(QRCodeUtil.qr_code_2(url, QRCodeUtil.dip2px(activity, 126), QRCodeUtil.dip2px(activity, 126), 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (activity != null) {
                ((BaseFragmentActivity) activity).hideLoading();
            }
            showQRCodeDialog.show();
        }
    }

    /**
     * 显示信息弹出框
     *
     * @param msg 消息
     */
    private void showDialog(String msg) {
        // Blank text opens nothing.
        if (!StringUtil.isBlank(msg)) {
            if (showAreaDialog == null) {
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_show_area, null);
                tv_msg = (TextView) view.findViewById(R.id.tv_msg);
                TextView btn_ok = (TextView) view.findViewById(R.id.btn_ok);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAreaDialog.dismiss();
                    }
                });

                // The dialog is shown before its window gets the custom content and size. The
                // width is then set to four fifths of the screen width, for example 864 px on a
                // 1080 px screen.
                showAreaDialog = new AlertDialog.Builder(activity).create();
                showAreaDialog.show();
                showAreaDialog.getWindow().setContentView(view);
                Window win = showAreaDialog.getWindow();
                WindowManager.LayoutParams lp = win.getAttributes();
                lp.width = (windowWidth * 4) / 5;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                win.setAttributes(lp);
            } else {
                showAreaDialog.show();
            }
            // The message is parsed as HTML on every call, and links in it become clickable
            // through LinkMovementMethod.
            Spanned sp = Html.fromHtml(msg);
            tv_msg.setText(sp);
            tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
