/*
 * Runs the refund form for one order, either creating a new request from an MKBackOrder passed in
 * or modifying an existing one identified by an order id. onCreate picks the mode, and
 * refundUpdate loads the order's goods, prices the refund and installs a BaseRefundFragment chosen
 * by the back order's flag. The button handler sendRequest(View) validates through that fragment
 * and, in modify mode, checks the order status first. Photos are then uploaded in parallel before
 * refundOrder is posted. The shared fields backOrder, fragment and isUploading tie these steps
 * together, while addPhoto, onPermissionsGranted, onActivityResult and SaveHandler add captured
 * photos to the grid adapter.
 */
package com.belmemex.eshop.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.order.MKOrderCenter;
import com.brilelia.lib.business.order.backorder.BackOrderItemList;
import com.brilelia.lib.business.order.backorder.MKBackOrder;
import com.brilelia.lib.business.order.refund.MKGetOrderRefundReasonListResponse;
import com.brilelia.lib.business.order.refund.MKOrderRefundReason;
import com.brilelia.lib.business.order.returngoodsdetail.MKQueryOrderStatusResponse;
import com.brilelia.lib.business.order.returngoodsdetail.MKRefundUpdateResponse;
import com.brilelia.lib.utils.CameraUtil;
import com.brilelia.uikit.component.CommentPhotoGridView;
import com.brilelia.uikit.component.UpLoadPhotoProgressDialog;
import com.upyun.library.listener.UpCompleteListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.RefundPhotoAdapter;
import com.belmemex.eshop.adapter.RefundUpdateProductAdapter;
import com.belmemex.eshop.custom.RefundReasonDialog;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.fragment.BaseRefundFragment;
import com.belmemex.eshop.fragment.RefundReceiveFragment;
import com.belmemex.eshop.fragment.RefundSendedFragment;
import com.belmemex.eshop.fragment.RefundUnSendedFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.task.UpLoadPhotoTask;
import com.belmemex.eshop.utils.RefundPhotoHelper;
import com.belmemex.eshop.utils.UIUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundFragmentActivity extends BaseFragmentActivity {
    /**
     * These values are compared against MKBackOrder.getFlag() in getFragment and in
     * RefundServiceChooseActivity. Any other value, including the -1 default used in modify mode,
     * selects the unsended fragment.
     */
    public static final int FLAG_REFUND_UNSENDED = 30; // 未发货
    public static final int FLAG_REFUND_SENDED = 40;   // 已发货
    public static final int FLAG_REFUND_RECEIVE = 50;  // 已收货
    @BindView(R.id.title)
    public TitleBar title;
    @BindView(R.id.photos)
    public CommentPhotoGridView photos;

    /**
     * Filled by getRefundReasonList. It stays null until that request succeeds.
     */
    public List<MKOrderRefundReason> refundReasons;
    /**
     * In new mode this is the object passed in the intent. In modify mode it is rebuilt in
     * refundUpdate. Every submit path writes to it and sends it.
     */
    public MKBackOrder backOrder;
    @BindView(R.id.linearLayout)
    public LinearLayout linearLayout;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    /**
     * Read by sendRequest(View) and written from the upload callbacks and the refundOrder
     * callbacks.
     */
    private boolean isUploading = false;
    private RefundUpdateProductAdapter productAdapter;
    /**
     * Added on top of the goods sum by both price calculations. It is set in refundUpdate before
     * either calculation runs.
     */
    private int mExtendsTotal;
    /**
     * Upper bound for the refund amount in calculateMoney.
     */
    private long mOrderPrice;
    private String order_uid;
    private String sku_uid;
    private RefundReasonDialog dialog;
    /**
     * The fragment currently shown. getFragment assigns it, so it is null until refundUpdate has
     * installed one.
     */
    private BaseRefundFragment fragment;
    // 图片
    private RefundPhotoHelper helper;
    private RefundPhotoAdapter adapter;
    private Dialog applyOkDialog;

    /**
     * Opens the form in modify mode. order_status later becomes the rebuilt back order's flag and
     * is forwarded to RefundDetailActivity.
     */
    public static void start(Context context, String order_id, boolean isModify, int order_status) {
        Intent intent = new Intent(context, RefundFragmentActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("isModify", isModify);
        intent.putExtra("order_status", order_status); // 订单原状态
        context.startActivity(intent);
    }

    /**
     * Opens the form in new mode. The passed order must carry its order uid and selected items,
     * since onCreate and calculateFirstMoney read them.
     */
    public static void start(Activity activity, MKBackOrder mkBackOrder) {
        Intent intent = new Intent(activity, RefundFragmentActivity.class);
        intent.putExtra("mkBackOrder", mkBackOrder);
        activity.startActivity(intent);
    }

    /**
     * The caller receives RESULT_OK after a successful submit, once the delayed close in
     * sendRequest runs.
     */
    public static void startForResult(Activity activity, MKBackOrder mkBackOrder, int requestCode) {
        Intent intent = new Intent(activity, RefundFragmentActivity.class);
        intent.putExtra("mkBackOrder", mkBackOrder);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_fragments);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("isModify", false)) {
            order_uid = intent.getStringExtra("order_id");
        } else {
            // In new mode the reason list is fetched right away. In modify mode it is fetched only
            // after the back order is rebuilt (see refundUpdate), so the default reason match
            // compares against the server's stored reason.
            getRefundReasonList();
            backOrder = (MKBackOrder) intent.getSerializableExtra("mkBackOrder");
            order_uid = backOrder.getOrder_uid();
        }
        refundUpdate();
        adapter = new RefundPhotoAdapter(this);
        photos.setAdapter(adapter);
        // Both stay hidden until refundUpdate succeeds with a non-empty goods list.
        linearLayout.setVisibility(View.INVISIBLE);
        photos.setVisibility(View.INVISIBLE);
    }


    /**
     * Loads the order's goods and totals, then prepares either the editable product list (modify
     * mode) or the price of the passed items (new mode), and installs the matching fragment.
     */
    public void refundUpdate() {
        showLoading(false);
        MKOrderCenter.refundUpdate(order_uid, getIntent().getBooleanExtra("isModify", false), new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKRefundUpdateResponse response = (MKRefundUpdateResponse) baseObject;
                // With no data or an empty goods list nothing else happens, and the form stays
                // hidden.
                if (response.getData() != null && response.getData().getOrderGoodsList() != null && response.getData().getOrderGoodsList().size() > 0) {
                    mExtendsTotal = response.getData().getExtendsTotal();
                    mOrderPrice = response.getData().getOrderPrice();
                    if (getIntent().getBooleanExtra("isModify", false)) {
                        if (response.getData().getBackOrder() != null) {
                            List<MKRefundUpdateResponse.MKRefundUpdateBean.OrderGoodsListBean> productList = response.getData().getOrderGoodsList();
                            productAdapter = new RefundUpdateProductAdapter(mContext, productList);
                            rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
                            rvGoods.setAdapter(productAdapter);

                            // In modify mode a fresh back order is built. Its flag comes from the
                            // order_status extra, and a missing extra gives -1, which maps to the
                            // unsended fragment.
                            backOrder = new MKBackOrder();
                            backOrder.setFlag(getIntent().getIntExtra("order_status", -1));
                            try {
                                // The fragment is created before the remaining fields are filled.
                                // If creation throws, the method returns and the form stays
                                // hidden.
                                changeFrg(getFragment());
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            backOrder.setBackLogStatus("15");
                            // Stays -1 if the server value is not numeric.
                            int isBack = -1;
                            try {
                                isBack = Integer.parseInt(response.getData().getBackOrder().getIsBack());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // The starting amount is the full order price. calculateMoney replaces
                            // it whenever the product selection changes.
                            backOrder.setBackprice(response.getData().getOrderPrice());
                            backOrder.setIs_back(isBack);
                            backOrder.setBack_remark(response.getData().getBackOrder().getBackRemark());
                            try {
                                // If the stored reason is not numeric, the back order keeps its
                                // default reason.
                                Integer reasonId = Integer.valueOf(response.getData().getBackOrder().getBackReason());
                                backOrder.setBackreason(reasonId);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            backOrder.setOrder_uid(order_uid);
                            backOrder.setApply_credentials(1);
                            backOrder.setBack_way(0);

                            productAdapter.setMoneyChangeListener(new RefundUpdateProductAdapter.MoneyChangeListener() {
                                @Override
                                public void onMoneyChange() {
                                    calculateMoney();
                                }
                            });
                            // Fetched here, after setBackreason, so the reason-list callback can
                            // match the default reason.
                            getRefundReasonList();
                        } else {
                            return;
                        }
                    } else {
                        // New mode prices only the items already selected in the passed back
                        // order.
                        calculateFirstMoney(response.getData().getOrderGoodsList(), response.getData().getOrderPrice());
                        try {
                            changeFrg(getFragment());
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    linearLayout.setVisibility(View.VISIBLE);
                    photos.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    /**
     * Sums unit price × selected number for each order line whose goods info id matches a selected
     * item_uid. The unit price is the line's final total divided by its quantity using integer
     * division. For example, a line total of 1000 for 3 pieces gives 333, and selecting 2 adds
     * 666. Adding an extends total of 50 gives 716, which is capped to 700 if the order price is
     * 700.
     */
    private void calculateFirstMoney(List<MKRefundUpdateResponse.MKRefundUpdateBean.OrderGoodsListBean> productList, long orderPrice) {
        long totalPrice = 0;
        for (MKRefundUpdateResponse.MKRefundUpdateBean.OrderGoodsListBean allProduct : productList) {
            for (BackOrderItemList selectProduct : backOrder.getBackOrderItemList()) {
                if (TextUtils.equals(String.valueOf(allProduct.getGoodsInfoId()), selectProduct.getItem_uid())) {
                    long unitPrice = allProduct.getGoodsFinalTotalPrice() / allProduct.getGoodsInfoNum();
                    totalPrice += selectProduct.getNumber() * unitPrice;
                }
            }
        }
        totalPrice += mExtendsTotal;
        if (totalPrice > orderPrice) {
            totalPrice = orderPrice;
        }
        // Only the back order is updated here. The fragment is created afterwards and receives
        // this back order through its arguments.
        backOrder.setBackprice(totalPrice);
    }

    /**
     * Same sum as calculateFirstMoney, but over the adapter's selected lines, with the same cap at
     * the order price.
     */
    private void calculateMoney() {
        long totalPrice = 0;
        List<MKRefundUpdateResponse.MKRefundUpdateBean.OrderGoodsListBean> productList = productAdapter.getProductList();
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).isSelect()) {
                long unitPrice = productList.get(i).getGoodsFinalTotalPrice() / productList.get(i).getGoodsInfoNum();
                totalPrice += productList.get(i).getSelectNum() * unitPrice;
            }
        }
        totalPrice += mExtendsTotal;
        if (totalPrice > mOrderPrice) {
            totalPrice = mOrderPrice;
        }
        backOrder.setBackprice(totalPrice);
        // Pushes the new amount into the visible fragment.
        fragment.setTotalAmount(totalPrice);
    }

    public void changeFrg(Fragment fragment) {
        super.changeFragment(R.id.fragmentContainer, fragment);
    }

    /**
     * Fetches the reason list, selects the fragment's default reason, and builds the picker
     * dialog. onFail and onError do nothing, so the dialog stays null and showReasonListDialog has
     * no effect.
     */
    private void getRefundReasonList() {
        MKOrderCenter.getOrderRefundReasonList(new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                MKGetOrderRefundReasonListResponse response = (MKGetOrderRefundReasonListResponse) baseObject;
                refundReasons = response.getData().getRefund_reason_list();

                // The first reason whose id equals the back order's reason is shown in the
                // fragment as the default.
                if (refundReasons != null && refundReasons.size() > 0) {
                    for (MKOrderRefundReason refundReason : refundReasons) {
                        // 默认的原因
                        if (refundReason.getRefund_reason_id() == backOrder.getBackreason()) {
                            fragment.setBackReason(refundReason.getRefund_reason());
                            break;
                        }
                    }
                }
                // The dialog is rebuilt on each successful fetch, replacing any earlier one.
                dialog = new RefundReasonDialog(RefundFragmentActivity.this, refundReasons);
                dialog.setListener(new RefundReasonDialog.OnWheelResultListener() {
                    @Override
                    public void onWheelResult(MKOrderRefundReason reason) {
                        // The choice is stored in the back order before the fragment is told, so a
                        // later submit sends it.
                        backOrder.setBackreason(reason.getRefund_reason_id());
                        if (fragment != null)
                            fragment.onWheelResult(reason);
                    }
                });
            }

            @Override
            public void onFail(MKBaseObject baseObject) {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Creates a new fragment on each call and stores it in the field, so later calls to fragment
     * reach the newest one. Its arguments carry the back order and the modify flag.
     */
    public BaseRefundFragment getFragment() {
        switch (backOrder.getFlag()) {
            case FLAG_REFUND_SENDED:
                fragment = new RefundSendedFragment();
                break;
            case FLAG_REFUND_RECEIVE:
                fragment = new RefundReceiveFragment();
                break;
            case FLAG_REFUND_UNSENDED:
            default:
                fragment = new RefundUnSendedFragment();
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("mkBackOrder", backOrder);
        bundle.putBoolean("isModify", getIntent().getBooleanExtra("isModify", false));
        fragment.setArguments(bundle);
        return fragment;
    }

    public void showReasonListDialog() {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    /**
     * 提交退款申请的Button
     *
     * @param view
     */
    public void sendRequest(View view) {
        // isUploading is set to true once the photo tasks start, and cleared by the refundOrder
        // callbacks or a failed upload. This blocks a second submit while one is in progress.
        if (!isUploading) {
            //修改
            if (getIntent().getBooleanExtra("isModify", false)) {
                // Counts the selected lines. Zero selected lines stops the submit with a toast.
                int flag = 0;
                List<BackOrderItemList> items = new ArrayList<>();
                for (MKRefundUpdateResponse.MKRefundUpdateBean.OrderGoodsListBean itemBean : productAdapter.getProductList()) {
                    if (itemBean.isSelect()) {
                        flag++;
                        BackOrderItemList temp = new BackOrderItemList();
                        // Maps an adapter line to a request item: goods info id as item uid, the
                        // chosen quantity as number, and the order-goods id as order item uid.
                        temp.setItem_uid(String.valueOf(itemBean.getGoodsInfoId()));
                        temp.setNumber(itemBean.getSelectNum());
                        temp.setOrder_item_uid(String.valueOf(itemBean.getOrderGoodsId()));
                        items.add(temp);
                    }
                }
                if (flag == 0) {
                    UIUtil.toast(mContext, "请选择退款商品");
                    return;
                }
                // Replaces the whole item list with the current selection.
                backOrder.setBackOrderItemList(items);
            }
            // In modify mode the order status is checked before uploading; new mode uploads
            // directly.
            if (fragment.checkInput()) {
                if (getIntent().getBooleanExtra("isModify", false))
                    queryOrderStatus();
                else
                    uploadPics();
            }
        } else {
            UIUtil.toast(this, "正在上传...");
        }
    }

    /**
     * A non-empty tip from the server stops the submit and shows the tip instead. A null bean or
     * an empty tip continues to the upload.
     */
    private void queryOrderStatus() {
        MKOrderCenter.queryOrderStatus(order_uid, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                MKQueryOrderStatusResponse.MKQueryOrderStatusBean statusBean = (MKQueryOrderStatusResponse.MKQueryOrderStatusBean) baseObject.getData();
                if (mContext != null) {
                    if (statusBean == null || TextUtils.isEmpty(statusBean.getTip())) {
                        uploadPics();
                    } else {
                        showTipDialog(statusBean.getTip());
                    }
                }
            }
        });
    }

    private Dialog tipDialog;

    /**
     * The dialog and its text are built on the first call only, and later calls reuse it.
     */
    private void showTipDialog(String tip) {
        if (tipDialog == null) {
            tipDialog = new Dialog(mContext, R.style.DialogConfirm);
            tipDialog.setContentView(R.layout.dialog_refund_tip);
            ((TextView) tipDialog.findViewById(R.id.tv_msg)).setText("　　" + tip);
            tipDialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();
    }

    private UpLoadPhotoProgressDialog taskDialog;

    /**
     * {0} is the count of finished uploads and {1} the total, for example "… 2/5".
     */
    String format = "照片上传中... {0}/{1}";
    /**
     * Reset at the start of each uploadPics call and changed only inside the synchronized block.
     */
    int succeed = 0;
    int failed = 0;
    private Map<String, String> imageUrls = new HashMap<>();//上传成功的图片本地路径
    /**
     * Filled in completion order, which can differ from the adapter's photo order.
     */
    private List<String> succeedUrls = new ArrayList<>();//上传成功的图片url路径list

    /**
     * Uploads every photo path in the adapter and then submits, or submits immediately when there
     * are none.
     */
    private void uploadPics() {
        succeed = 0;
        failed = 0;
        succeedUrls.clear();
        final List<String> paths = adapter.getPaths();
        if (paths != null && paths.size() != 0) {
            if (taskDialog == null) {
                taskDialog = new UpLoadPhotoProgressDialog(this);
            }
            taskDialog.show();
            taskDialog.setText(MessageFormat.format(format, succeed, paths.size()));
            // Uploads run in parallel on the shared pool, and the request is sent only when every
            // upload has reported success. If any upload fails to parse, the dialog is closed and
            // isUploading is cleared once every upload has reported, so the request can be
            // submitted again.
            for (String p : paths) {
                UpLoadPhotoTask task = new UpLoadPhotoTask(this);
                task.setOnCompleteListener(new UpLoadPhotoTask.onUploadListener() {
                    @Override
                    public void onPostExecute(JSONObject obj, UpLoadPhotoTask task) {
                        try {
                            // This callback only logs; success and failure are counted in the
                            // UpCompleteListener below.
                            if (obj.getInt("code") == 10000) {
                                Log.e("-->-", "上传图片成功:path====" + task.getPath() + "===url===" + obj.optJSONObject("data").getString("url"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(JSONObject obj, UpLoadPhotoTask task) {
                    }
                }, new UpCompleteListener() {
                    @Override
                    public void onComplete(boolean isSuccess, String result) {

                        // Callbacks from parallel uploads lock the activity so that counter
                        // updates and the two completion checks see consistent values.
                        synchronized (RefundFragmentActivity.this) {

                            try {
                                // The result's url field is appended to a fixed host prefix. A
                                // missing field or unparsable result counts as a failure.
                                String url_addr = (String) new JSONObject(result).get("url");
                                String finalStr = "http://img1.cdn.example/" + url_addr;
                                succeedUrls.add(finalStr);
                                succeed++;
                                taskDialog.setText(MessageFormat.format(format, succeed, paths.size()));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                failed++;
                                UIUtil.toast(RefundFragmentActivity.this, getResources().getString(R.string.http_error));
                            }

                            // For example, with 3 photos where 2 succeed and 1 fails, the third
                            // report makes 2 + 1 == 3 with failed > 0. The dialog closes and
                            // isUploading is cleared, and because succeed != 3 no request is sent.
                            if (failed > 0 && succeed + failed == paths.size()) {
                                isUploading = false;
                                taskDialog.dismiss();
                            }
                            if (succeed == paths.size()) {
                                taskDialog.dismiss();
                                sendRequest();
                            }
                        }
                    }
                });
                // Set before each task starts, so the guard in sendRequest(View) is active as soon
                // as the first upload is queued.
                isUploading = true;
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, p);
            }
        } else {
            // With no photos, succeedUrls is still the list cleared above, so an empty image list
            // is sent.
            sendRequest();
        }
    }

    /**
     * Re-validates the fragment input and posts the refund with the uploaded image URLs. Every
     * outcome clears isUploading.
     */
    private void sendRequest() {
        if (fragment.checkInput()) {
            showLoading(true);
            //初始化回调的图片地址列表

            backOrder.setImages(succeedUrls);
            MKOrderCenter.refundOrder(backOrder, new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    isUploading = false;
                    super.onSuccess(baseObject);
                    if (applyOkDialog == null) {
                        applyOkDialog = new Dialog(mContext, R.style.DialogConfirm);
                        applyOkDialog.setContentView(R.layout.dialog_apply_refund_ok);
                        applyOkDialog.setCancelable(false);
                        applyOkDialog.setCanceledOnTouchOutside(false);
                    }
                    ((TextView) applyOkDialog.findViewById(R.id.tv_msg)).setText("提交申请成功");
                    applyOkDialog.show();
                    // After 3000 ms the dialog closes. New mode then opens the refund detail
                    // screen, and both modes set RESULT_OK and finish, which also lets
                    // RefundServiceChooseActivity close.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            applyOkDialog.dismiss();
                            if (!getIntent().getBooleanExtra("isModify", false))
                                RefundDetailActivity.start(mContext, order_uid, getIntent().getIntExtra("order_status", -1));

                            setResult(RESULT_OK);
                            RefundFragmentActivity.this.finish();
                        }
                    }, 3000);
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    isUploading = false;
                    super.onFail(baseObject);
                }

                @Override
                public void onError() {
                    isUploading = false;
                    super.onError();
                }
            });
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Relies on addPhoto having created helper before the permission request.
        if (requestCode == PERMISSION_CAMERA_CODE) {
            RefundPhotoHelper.captureImage(this, helper.getRefundPhotoFile());
        }
    }

    /**
     * A new helper is made for each add, tied to the grid position being filled.
     */
    public void addPhoto(int position) {
        helper = new RefundPhotoHelper(sku_uid, position);

        requestPermission(new String[]{
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA_CODE);
    }

    public void deletePhoto(String path) {
        if (imageUrls.containsKey(path)) {
            imageUrls.remove(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is handled. The compressed photo is saved, and SaveHandler is
        // notified when saving finishes.
        if (requestCode == CameraUtil.REQUEST_CODE_CAPTURE_IMAGE && resultCode == RESULT_OK) {
            helper.saveBitmap(helper.compressPhoto(), new SaveHandler(adapter, helper));
        }
    }

    /**
     * Static, holding its own references to the adapter and helper. Any message it receives adds
     * the helper's photo path to the grid and refreshes it.
     */
    static class SaveHandler extends Handler {
        private RefundPhotoAdapter adapter;
        private RefundPhotoHelper helper;

        public SaveHandler(RefundPhotoAdapter adapter, RefundPhotoHelper helper) {
            this.adapter = adapter;
            this.helper = helper;
        }

        @Override
        public void handleMessage(Message msg) {
            adapter.addPath(helper.getRefundPhotoPath());
            adapter.notifyDataSetChanged();
        }
    }
}
