/*
 * Collects one review per order item, lets the user attach photos from the gallery or camera,
 * uploads those photos and then submits all reviews together. preComment builds a comment for each
 * order item and hands the list to CommentAdapter. addCommentPhoto picks a free photo slot and
 * stores it in a CommentPhotoHelper, which the permission, capture and result steps use to save
 * the image and put a thumbnail in the cache that getCache exposes. On send every comment needs
 * text; uploadPics then uploads each photo on the thread pool, gathers the returned URLs under the
 * activity lock, and submits once all uploads have succeeded.
 */
package com.belmemex.eshop.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.order.MKOrderCenter;
import com.brilelia.lib.business.order.comment.MKOrderComment;
import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.utils.CameraUtil;
import com.brilelia.lib.utils.UIUtil;
import com.brilelia.uikit.component.UpLoadPhotoProgressDialog;
import com.upyun.library.listener.UpCompleteListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.CommentAdapter;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.task.UpLoadPhotoTask;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.CommentPhotoHelper;
import com.belmemex.eshop.utils.InjectUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class OrderCommentActivity extends BaseFragmentActivity implements View.OnClickListener {

    private MKOrder order;
    private CommentAdapter adapter;
    /**
     * One entry per order item, in the order the order lists them; the index also serves as the
     * clicks argument of addCommentPhoto.
     */
    private List<MKOrderComment> comments = new ArrayList<>();
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;
    /**
     * Holds the target comment and slot of the pending photo between the picker or camera launch
     * and onActivityResult, and is saved in the instance state in between.
     */
    private CommentPhotoHelper helper;

    private Dialog dialogTakePhoto;
    private UpLoadPhotoProgressDialog taskDialog;
    /**
     * MessageFormat pattern where {0} is the number of uploads done and {1} the total, e.g. 2/5.
     */
    String format = "照片上传中... {0}/{1}";
    /**
     * Upload counters, reset at the start of each send and updated only inside the synchronized
     * upload callback.
     */
    int succeed = 0;
    int sum = 0;
    int failed = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        InjectUtils.injectViews(this);
        // The order extra must be present, because preComment dereferences it straight away.
        order = (MKOrder) getIntent().getSerializableExtra("order");
        adapter = new CommentAdapter(this);
        findViewById(R.id.sendComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!emptyCommentContent()) {
                    uploadPics();
                } else {
                    UIUtil.toast(OrderCommentActivity.this, "评论内容不能为空");
                }
            }
        });
        // Fills comments and gives them to the adapter before the adapter is attached to the list.
        preComment();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    private void uploadPics() {
        succeed=0;
        sum=0;
        failed=0;
        for (MKOrderComment comment : comments) {
            // Clears URLs from any earlier attempt so a repeated send does not submit duplicates,
            // then sums the local photo paths across all comments.
            comment.getPhotoUrl().clear();
            if (comment.getPhotoPath() != null && comment.getPhotoPath().size() > 0) {
                sum += comment.getPhotoPath().size();
            }
        }
        // With no photos at all, the comments are submitted directly and no progress dialog is
        // shown.
        if (sum == 0) {
            sendRequest2();
        } else {
            if (taskDialog == null) {
                taskDialog = new UpLoadPhotoProgressDialog(OrderCommentActivity.this);
            }
            taskDialog.show();
            taskDialog.setText(MessageFormat.format(format, succeed, sum));
            // Starts one task per photo path. The tasks run concurrently, so each comment's URLs
            // are added in completion order, not path order.
            for (final MKOrderComment comment : comments) {
                if (comment.getPhotoPath() != null && comment.getPhotoPath().size() > 0) {
                    for (String path : comment.getPhotoPath()) {
                        final UpLoadPhotoTask task = new UpLoadPhotoTask(OrderCommentActivity.this);
                        task.setOnCompleteListener(new UpLoadPhotoTask.onUploadListener() {
                            @Override
                            public void onPostExecute(JSONObject obj, UpLoadPhotoTask upLoadPhotoTask) {
                                try {
                                    // This callback only logs; the URL is collected in the
                                    // UpCompleteListener below.
                                    if (obj.getInt("code") == 10000){
                                        Log.e("-->-", "上传图片成功:path====" + upLoadPhotoTask.getPath() + "===url===" + obj.optJSONObject("data").getString("url"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onCancelled(JSONObject obj, UpLoadPhotoTask upLoadPhotoTask) {

                            }
                        }, new UpCompleteListener() {
                            @Override
                            public void onComplete(boolean b, String s) {
                                // Locks on the activity so that parallel completions do not
                                // interleave their updates to the counters and URL lists.
                                synchronized (OrderCommentActivity.this) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        String url_addr = (String) jsonObject.get("url");
                                        // The stored URL is a fixed image host prefix followed by
                                        // the path from the upload response.
                                        String finalStr = "http://img1.pic.store.example/" + url_addr;
                                        if (comment.getPhotoUrl() == null) {
                                            comment.setPhotoUrl(new ArrayList<String>());
                                        }
                                        comment.getPhotoUrl().add(finalStr);
                                        succeed++;
                                        taskDialog.setText(MessageFormat.format(format, succeed, sum));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        failed++;
                                        com.belmemex.eshop.utils.UIUtil.toast(OrderCommentActivity.this, getResources().getString(R.string.http_error));
                                    }
                                    // Submission happens only when every upload has succeeded. A
                                    // JSON failure does not increase succeed, so in that case the
                                    // dialog is closed once every upload has reported and nothing
                                    // is sent.
                                    if (failed > 0 && succeed + failed == sum) {
                                        taskDialog.dismiss();
                                    }
                                    if (succeed == sum) {
                                        taskDialog.dismiss();
                                        sendRequest2();
                                    }
                                }
                            }
                        });
                        // THREAD_POOL_EXECUTOR lets the uploads run in parallel instead of one
                        // after another on the default serial executor.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
                    }
                }
            }
        }
    }

    private void sendRequest2() {
        sendAddOrderComment();
    }

    /**
     * Returns true at the first comment with null or empty content and scrolls the list to it; an
     * empty list returns false.
     */
    private boolean emptyCommentContent() {
        boolean isEmpty = false;
        for (int i = 0; i < comments.size(); i++) {
            MKOrderComment comment = comments.get(i);
            if (TextUtils.isEmpty(comment.getContent())) {
                recyclerView.smoothScrollToPosition(i);
                isEmpty = true;
                break;
            }
        }
        return isEmpty;
    }

    void sendAddOrderComment() {
        // Shows loading and submits all comments in one call. On success it toasts and closes the
        // screen; other outcomes are left to BusinessListener.
        showLoading(true);
        MKOrderCenter.addOrderComment(comments, new BusinessListener(mContext) {

            @Override
            public void onSuccess(MKBaseObject obj) {
                super.onSuccess(obj);
                com.belmemex.eshop.utils.UIUtil.toast(OrderCommentActivity.this, "评价成功");
                finish();
            }


        });

    }

    private void preComment() {
        // Copies the order id and, for each item, its id, sku, icon, name and price into a new
        // comment, so the adapter can show the goods next to each review field.
        MKOrder.OrderItem[] orderItemArray = order.getOrder_item_list();
        for (MKOrder.OrderItem item : orderItemArray) {
            MKOrderComment comment = new MKOrderComment();
            comment.setOrder_uid(order.getOrder_uid());
            comment.setItem_uid(item.getItem_uid());
            comment.setGoodsImg(item.getIcon_url());
            comment.setGoodName(item.getItem_name());
            comment.setGoodsPrice(item.getPrice());
            comment.setSku_uid(item.getSku_uid());
            comments.add(comment);
        }
        adapter.setData(comments);
    }

    /**
     * clicks is the comment index and position the requested photo slot. If that slot already
     * holds a photo, the first free slot from 0 to 4 is used instead; for example, with slots 0
     * and 1 filled, a request for 1 becomes 2. If all five are filled, the position is left
     * unchanged.
     */
    public void addCommentPhoto(int clicks, int position) {
        MKOrderComment comment = comments.get(clicks);
        List<String> pics = comment.getPhotoPath();
        if (pics.contains(CommentPhotoHelper.getCommentPhotoPath(comment, position))){
            for (int i = 0; i < 5; i++) {
                if (!pics.contains(CommentPhotoHelper.getCommentPhotoPath(comment, i))){
                    position = i;
                    break;
                }
            }
        }
        helper = new CommentPhotoHelper(comment, position);
        // The chooser dialog is built once and reused, and both of its rows route to this
        // activity's onClick.
        if (dialogTakePhoto == null) {
            dialogTakePhoto = new Dialog(mContext, R.style.DialogConfirm);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_photo_choose, null);
            RelativeLayout tv_shopping_cart = (RelativeLayout) view.findViewById(R.id.select_photo);
            tv_shopping_cart.setOnClickListener(this);
            RelativeLayout tv_consult = (RelativeLayout) view.findViewById(R.id.select_camera);
            tv_consult.setOnClickListener(this);

            dialogTakePhoto.setContentView(view);
            dialogTakePhoto.setCancelable(true);
            dialogTakePhoto.setCanceledOnTouchOutside(true);
        }
        dialogTakePhoto.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // The camera grant leads to capture and the storage grant to the gallery picker, and both
        // write through helper.
        if (requestCode == PERMISSION_CAMERA_CODE) {
            captureImage();
        } else if (requestCode == PERMISSION_STORAGE_CODE) {
            takePhoto();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_camera:
                // The dialog is dismissed right after the permission request, so it is gone
                // whatever the outcome.
                requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA_CODE);
                if (dialogTakePhoto != null) {
                    dialogTakePhoto.dismiss();
                }
                break;
            case R.id.select_photo:
                requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE_CODE);
                if (dialogTakePhoto != null) {
                    dialogTakePhoto.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // helper is kept across recreation because onActivityResult needs it after the camera or
        // picker returns.
        if (helper != null)
            outState.putSerializable("helper", helper);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        helper = (CommentPhotoHelper) savedInstanceState.getSerializable("helper");
    }

    public void takePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, CameraUtil.REQUEST_CODE_PHOTO_IMAGE);
    }

    void captureImage() {
        Intent intent = new
                Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri;
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(mContext,"com.belmemex.eshop.fileprovider",helper.getCommentPhotoFile());
        } else {
            fileUri = Uri.fromFile(helper.getCommentPhotoFile());
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, CameraUtil.REQUEST_CODE_CAPTURE_IMAGE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CameraUtil.REQUEST_CODE_CAPTURE_IMAGE && resultCode == RESULT_OK) {
            // The camera has written into the helper's file; this compresses it and saves it, and
            // SaveHandler refreshes the thumbnail when saving is done.
            Bitmap bitmap = helper.compressPhoto();
            helper.saveBitmap(bitmap, new SaveHandler(OrderCommentActivity.this, helper));

        }

        if (requestCode == CameraUtil.REQUEST_CODE_PHOTO_IMAGE && resultCode == RESULT_OK) {
            if (null != data) {
                Uri uri = data.getData();
                Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
                String imgPath = null;
                if (cursor == null) {
                    String path = uri.toString();// 获取图片路径
                    if (path.contains("file:///")) {
                        imgPath = path.substring(7);
                    }
                } else {
                    cursor.moveToFirst();
                    // The DATA column gives the file path directly; when the provider lacks it,
                    // the external image store is searched by display name instead.
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx >= 0) {
                        imgPath = cursor.getString(idx);
                    } else {
                        String imgName = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                        if (!StringUtil.isBlank(imgName)) {
                            Cursor cursorFile = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                                    MediaStore.Images.ImageColumns.DISPLAY_NAME
                                            + "=?", new String[]{imgName}, null);
                            if (cursorFile.moveToFirst()) {
                                idx = cursorFile.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                                if (idx >= 0) {
                                    imgPath = cursorFile.getString(idx);
                                }
                            }
                            cursorFile.close();
                        }
                    }
                    cursor.close();
                }
                // Default options decode the full-size image; imgPath stays null if none of the
                // lookups resolved it.
                BitmapFactory.Options opts = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath, opts);
                helper.saveBitmap(bitmap, new SaveHandler(OrderCommentActivity.this, helper));
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Runs after a photo is saved and caches a thumbnail sized for a four-across row. Its width is
     * the screen width minus 39 dp, divided by 4; for example, on a 1080 px screen at 3x density,
     * (1080 − 117) / 4 = 240 px. The thumbnail is stored under the photo path, and the adapter is
     * refreshed.
     */
    static class SaveHandler extends Handler {
        private final OrderCommentActivity activity;
        private final CommentPhotoHelper helper;

        public SaveHandler(OrderCommentActivity activity, CommentPhotoHelper helper) {
            this.activity = activity;
            this.helper = helper;
        }

        @Override
        public void handleMessage(Message msg) {
            int width = (AndroidUtil.getScreenWidth(activity) - AndroidUtil.dpToPx(39, activity)) / 4;
            String path = helper.getCommentPhotoPath();
            activity.cache.put(path, CommentPhotoHelper.compressPhoto(path,
                    width));
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Thumbnail cache capped at a tenth of the maximum heap and measured in bytes as row bytes
     * times height. For example, a 240×240 ARGB_8888 bitmap counts 960 × 240 = 230400 bytes.
     */
    private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) Runtime.getRuntime().maxMemory() / 10) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };

    /**
     * Gives outside code access to the thumbnails that SaveHandler stores under each photo path.
     */
    public LruCache<String, Bitmap> getCache() {
        return cache;
    }
}
