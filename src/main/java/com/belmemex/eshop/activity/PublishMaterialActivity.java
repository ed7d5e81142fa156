/*
 * Runs a form that creates or edits goods material, meaning a set of photos plus a text, for one
 * product. The user fills a photo grid and a text box; a click on the title bar's right action
 * checks the form, uploads any newly picked local photos in parallel, and gathers their URLs with
 * the existing remote ones in imgeList. Once every upload has succeeded,
 * MKItemCenter.addGoodsMaterialInfo receives the list and the text, and the activity finishes with
 * RESULT_OK. The counters succeed and failed are shared by all upload callbacks of one batch. A
 * layout listener watches the window's visible height to show or hide a bottom bar with a
 * character counter.
 */
package com.belmemex.eshop.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.uikit.component.Banner;
import com.brilelia.uikit.component.UpLoadPhotoProgressDialog;
import com.upyun.library.listener.UpCompleteListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.BannerAdapter;
import com.belmemex.eshop.adapter.MaterialPhotoAdapter;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.task.UpLoadPhotoTask;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.PhotoUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so one onClick serves the done button and both rows of the
 * photo-source dialog.
 */
public class PublishMaterialActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_edit_number)
    TextView tvEditNumber;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;
    private MaterialPhotoAdapter materialPhotoAdapter;
    private UpLoadPhotoProgressDialog taskDialog;
    /**
     * URLs sent on publish. They are rebuilt on each attempt: the adapter's remote URLs first,
     * then the newly uploaded URLs in slot order.
     */
    private List<String> imgeList = new ArrayList<String>();
    /**
     * Counters for the current upload batch. uploadPics resets them, and they change only inside
     * the synchronized completion callback.
     */
    private int succeed;
    private int failed;
    /**
     * MessageFormat pattern for the progress dialog: {0} takes the succeeded count and {1} the
     * batch size, so 2 of 5 done renders as 2/5.
     */
    private String format = "照片上传中... {0}/{1}";
    /**
     * Stays null when launched through the three-argument starter, so one publish call covers both
     * creating and editing.
     */
    private String material_id;
    private String item_id;
    private Dialog dialogTakePhoto;
    private Dialog bannerDialog;
    private Banner banner;
    /**
     * Visible window-frame height last recorded by the layout listener; 0 means nothing has been
     * measured yet.
     */
    private int rootViewVisibleHeight;

    /**
     * Starter for new material. It sends no material_id, imageList or content extras, so only the
     * product header is filled in.
     */
    public static void startForResult(Activity activity, String item_id, String productImg, String productName) {
        Intent intent = new Intent(activity, PublishMaterialActivity.class);
        intent.putExtra("item_id", item_id);
        intent.putExtra("productImg", productImg);
        intent.putExtra("productName", productName);
        activity.startActivityForResult(intent, GoodsMaterialActivity.GOODS_MATERIAL_REQUEST_CODE);
    }

    /**
     * Starter for editing. imageList holds remote URLs that seed the grid, and content pre-fills
     * the text box.
     */
    public static void startForResult(Activity activity, String material_id, ArrayList<String> imageList, String content, String item_id, String productImg, String productName) {
        Intent intent = new Intent(activity, PublishMaterialActivity.class);
        intent.putExtra("material_id", material_id);
        intent.putStringArrayListExtra("imageList", imageList);
        intent.putExtra("content", content);
        intent.putExtra("item_id", item_id);
        intent.putExtra("productImg", productImg);
        intent.putExtra("productName", productName);
        activity.startActivityForResult(intent, GoodsMaterialActivity.GOODS_MATERIAL_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_material);
        ButterKnife.bind(this);

        // Both ids are read here but used only when publishing.
        item_id = getIntent().getStringExtra("item_id");
        material_id = getIntent().getStringExtra("material_id");
        initView();
        initListener();
    }

    private void initListener() {
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {

                // At least one image is required, either an existing remote URL or a newly picked
                // local path; null and empty lists both count as none.
                if ((materialPhotoAdapter.getImageUrl() == null || materialPhotoAdapter.getImageUrl().size() == 0) && (materialPhotoAdapter.getImagePath() == null || materialPhotoAdapter.getImagePath().size() == 0)) {
                    UIUtil.toast(mContext, "图片不能为空哦");
                } else if (TextUtils.isEmpty(edtContent.getText().toString())) {
                    UIUtil.toast(mContext, "文案不能为空哦");
                } else {
                    // Cleared first so a second attempt after a failed batch does not carry the
                    // previous attempt's URLs twice.
                    imgeList.clear();
                    if (materialPhotoAdapter.getImageUrl() != null && materialPhotoAdapter.getImageUrl().size() > 0) {
                        imgeList.addAll(materialPhotoAdapter.getImageUrl());
                    }
                    uploadPics();
                }
            }
        });


        // onAdd builds the photo-source dialog only once and reuses it after that; both of its
        // rows route to this activity's onClick.
        materialPhotoAdapter.setListener(new MaterialPhotoAdapter.MaterialPhotoListener() {
            @Override
            public void onAdd(int position) {
                if (dialogTakePhoto == null) {
                    dialogTakePhoto = new Dialog(mContext, R.style.DialogConfirm);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_photo_choose, null);
                    RelativeLayout select_photo = (RelativeLayout) view.findViewById(R.id.select_photo);
                    select_photo.setOnClickListener(PublishMaterialActivity.this);
                    RelativeLayout select_camera = (RelativeLayout) view.findViewById(R.id.select_camera);
                    select_camera.setOnClickListener(PublishMaterialActivity.this);

                    dialogTakePhoto.setContentView(view);
                    dialogTakePhoto.setCancelable(true);
                    dialogTakePhoto.setCanceledOnTouchOutside(true);//点击外部dimiss对话框
                }

                dialogTakePhoto.show();
            }

            @Override
            public void onEnlarge(int position) {
                // The viewer's list puts the remote URLs before the local paths, and position
                // indexes into that combined list.
                List<String> imgUrls = new ArrayList<>();
                imgUrls.addAll(materialPhotoAdapter.getImageUrl());
                imgUrls.addAll(materialPhotoAdapter.getImagePath());
                showBannerBigPic(imgUrls, position);
            }

            @Override
            public void onDelete(int position) {
                materialPhotoAdapter.removeImage(position);
            }
        });

        // Each layout pass compares the visible frame height with the last recorded one. Example:
        // recorded 1800, keyboard shrinks the frame to 1000; the drop of 800 exceeds 200, so the
        // bar and counter appear and the text box scrolls into view, while returning to 1800 hides
        // the bar again. Changes of 200 or less are ignored and do not update the recorded height.
        llBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // 获取当前界面可视部分高度
                int visibleHeight = rect.height();
                // The first pass only records a baseline height.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                } else {
                    if (rootViewVisibleHeight == visibleHeight) {
                        return;
                    } else {
                        if (rootViewVisibleHeight - visibleHeight > 200) {
                            //软键盘打开
                            rootViewVisibleHeight=visibleHeight;
                            // The counter is refreshed here because text may have been set from
                            // the intent while the bar was hidden.
                            tvEditNumber.setText(edtContent.getText().toString().length()+"/200");
                            llBottom.setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0,edtContent.getTop());
                        } else if (visibleHeight - rootViewVisibleHeight > 200) {
                            //软键盘关闭
                            rootViewVisibleHeight=visibleHeight;
                            llBottom.setVisibility(View.GONE);
                            scrollView.smoothScrollTo(0,0);
                        }
                    }
                }

            }
        });

        // The done button only hides the keyboard, via onClick.
        tvComplete.setOnClickListener(this);
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the raw character count against 200; nothing in this watcher limits the
                // input.
                tvEditNumber.setText(s.toString().length() + "/200");
            }
        });
    }

    /**
     * Builds the full-screen viewer dialog and its Banner once, then reuses them. Each call binds
     * a fresh BannerAdapter with the given list and start position. A null or empty list shows
     * nothing.
     */
    private void showBannerBigPic(List<String> imgUrls, int currentPosition) {
        if (imgUrls != null && imgUrls.size() > 0) {
            if (bannerDialog == null || banner == null) {
                bannerDialog = new Dialog(mContext, R.style.dialog_banner);
                View viewToLoad = LayoutInflater.from(mContext).inflate(R.layout.itemviewpager, null);
                viewToLoad.findViewById(R.id.btn_delete).setVisibility(View.VISIBLE);
                banner = (Banner) viewToLoad.findViewById(R.id.bigbanner);
                bannerDialog.setContentView(viewToLoad);
                bannerDialog.setCanceledOnTouchOutside(true);
                bannerDialog.setCancelable(true);

                viewToLoad.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The banner's current indicator index is passed straight to removeImage,
                        // just as the grid's delete callback does with its position.
                        int index = banner.getIndicatorView().getIndex();
                        materialPhotoAdapter.removeImage(index);
                        bannerDialog.dismiss();
                    }
                });
            }

            // Constructed only for its effect of binding to banner, since the instance is not
            // kept. Tapping an image closes the dialog.
            new BannerAdapter(imgUrls, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerDialog != null) {
                        bannerDialog.dismiss();
                    }

                }
            }, mContext, banner, currentPosition) {
                @Override
                public int getImageViewLayoutId() {
                    return R.layout.detail_banner_item;
                }
            };
            bannerDialog.show();
        }
    }

    /**
     * Sends the item id, the material id (null for new material), the collected URLs and the text.
     * On success the launching activity gets RESULT_OK and this one finishes; other outcomes are
     * left to BusinessListener.
     */
    private void publishMaterial() {
        showLoading(false);
        MKItemCenter.addGoodsMaterialInfo(item_id, material_id, imgeList, edtContent.getText().toString(), new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                setResult(RESULT_OK);
                finish();
            }
        });
    }



    /**
     * With no local photos, publishing starts at once with the remote URLs only. Otherwise each
     * local path gets its own UpLoadPhotoTask on the thread pool. Each completion writes into
     * imageArr at its own index, so the array keeps the adapter's path order whatever order
     * uploads finish in. When succeed reaches sum, the array is appended to imgeList and
     * publishMaterial runs.
     */
    private void uploadPics() {

        if (materialPhotoAdapter.getImagePath() == null || materialPhotoAdapter.getImagePath().size() == 0) {
            publishMaterial();
        } else {
            succeed = 0;
            failed = 0;
            //全部需要上传图片的总数
            final int sum = materialPhotoAdapter.getImagePath().size();

            if (taskDialog == null) {
                taskDialog = new UpLoadPhotoProgressDialog(this);
            }

            taskDialog.show();
            // The dialog starts at 0/sum before any task is launched.
            taskDialog.setText(MessageFormat.format(format, succeed, sum));
            final String[] imageArr = new String[materialPhotoAdapter.getImagePath().size()];
            for (int i = 0; i < materialPhotoAdapter.getImagePath().size(); i++) {
                final int index = i;
                UpLoadPhotoTask task = new UpLoadPhotoTask(this);
                // This listener only logs when the response code equals 10000; the URLs are
                // collected by the UpCompleteListener below.
                task.setOnCompleteListener(new UpLoadPhotoTask.onUploadListener() {
                    @Override
                    public void onPostExecute(JSONObject obj, UpLoadPhotoTask upLoadPhotoTask) {
                        try {
                            if (obj.getInt("code") == 10000) {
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
                        //一个图片的访问链接

                        synchronized (PublishMaterialActivity.this) {
                            try {
                                // A false flag is thrown as a JSONException, so a failed upload
                                // and an unparsable response share one path: count a failure and
                                // show the error toast.
                                if (!b) {
                                    throw new JSONException(String.valueOf(s));
                                }
                                // The response JSON's url field holds a relative path, which gets
                                // the image host prefix before it is stored.
                                String url_addr = (String) new JSONObject(s).get("url");
//添加图片域名前缀
                                String finalStr = "http://img1.pic.store.example/" + url_addr;
                                // index is captured per loop iteration, so each callback fills
                                // only its own slot.
                                imageArr[index] = finalStr;
//单张已上传成功数量增长,自增
                                succeed++;
//更新界面
                                taskDialog.setText(MessageFormat.format(format, succeed, sum));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                failed++;
                                UIUtil.toast(PublishMaterialActivity.this, getResources().getString(R.string.http_error));
                            }

                            // Publishing happens only once every upload has succeeded; a failed
                            // upload leaves succeed short of sum, so the progress dialog closes once
                            // every upload has reported and nothing is published.
                            if (failed > 0 && succeed + failed == sum) {
                                taskDialog.dismiss();
                            }
                            // Example: sum 3 and all succeed. The third completion sees 3 == 3,
                            // dismisses the dialog and publishes the remote URLs followed by the
                            // three new ones.
                            if (succeed == sum) {
                                taskDialog.dismiss();
                                imgeList.addAll(Arrays.asList(imageArr));
                                publishMaterial();
                            }
                        }
                    }
                });

                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, materialPhotoAdapter.getImagePath().get(i));

            }
        }
    }

    private void initView() {
        titleBar.setRightTextColor(getResources().getColor(R.color.theme_red));
        // Five-column photo grid.
        rvImage.setLayoutManager(new GridLayoutManager(this, 5));
        final int divider = AndroidUtil.dpToPx(6, mContext);
        rvImage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int spanCount = layoutManager.getSpanCount();
                int layoutPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // Gives every column the same total horizontal inset while keeping a divider-wide
                // gap between neighbours. Example with divider 10 and 5 columns: eachWidth = 40/5
                // = 8, and the left/right insets run 0/8, 2/6, 4/4, 6/2, 8/0, so each adjacent
                // pair sums to 10.
                int eachWidth = (spanCount - 1) * divider / spanCount;
                outRect.left = (layoutPosition % spanCount) * (divider - eachWidth);
                outRect.right = eachWidth - outRect.left;

                // Every row after the first gets a divider-high top gap.
                if (layoutPosition >= spanCount) {
                    outRect.top = divider;
                }
            }
        });
        materialPhotoAdapter = new MaterialPhotoAdapter();
        // Only edit launches supply remote URLs; new launches leave the adapter empty.
        ArrayList<String> imageList = getIntent().getStringArrayListExtra("imageList");
        if (imageList != null && imageList.size() > 0) {
            materialPhotoAdapter.setImageUrl(imageList);
        }
        rvImage.setAdapter(materialPhotoAdapter);

        edtContent.setText(getIntent().getStringExtra("content"));
        // Puts the cursor after any pre-filled text.
        edtContent.setSelection(edtContent.getText().toString().length());

        // Placeholder shown until MKImage delivers the product image.
        ivProduct.setImageResource(R.drawable.loading_default_img);
        MKImage.getInstance().getImage(getIntent().getStringExtra("productImg"), null, ivProduct);
        tvProduct.setText(getIntent().getStringExtra("productName"));
    }

    /**
     * Called by the base class after requestPermission. The camera code opens the camera and the
     * storage code opens the photo picker.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {
        if (requestCode == PERMISSION_CAMERA_CODE) {
            PhotoUtil.takePhotoByCamera((Activity) mContext);
        } else if (requestCode == PERMISSION_STORAGE_CODE) {
            PhotoUtil.choesePhoto((Activity) mContext);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete:
                hideInputMethod();
                break;
            case R.id.select_camera:
                // The camera branch also asks for storage access. The dialog closes right after
                // the request, whatever the outcome.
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
    /**
     * Hides the bar directly, because the layout listener hides it only when the height grows by
     * more than 200.
     */
    public void hideInputMethod() {
        llBottom.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(edtContent.getWindowToken(), 0); //隐藏键盘
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results skip the handling below but are still passed to super.
        if (resultCode == RESULT_OK) {
            Bitmap photo = null;
            String picPath;
            switch (requestCode) {
                case 1:
                    if (data != null && data.getExtras() != null) {
                        // Request 1 first tries a Bitmap in the "data" extra, then falls back to
                        // PhotoUtil.loadPhoto on the file from getSaveFile with argument 4.
                        photo = (Bitmap) data.getExtras().get("data");
                    }
                    if (photo == null) {
                        photo = PhotoUtil.loadPhoto(PhotoUtil.getSaveFile(mContext).getPath(), 4);
                    }
                    // The bitmap is written to a new timestamp-named .jpg, and that local path
                    // joins the adapter, so it is uploaded on the next publish.
                    picPath = PhotoUtil.getPhotoPath() + System.currentTimeMillis() + ".jpg";
                    PhotoUtil.compressPhoto(picPath, photo, 100);
                    materialPhotoAdapter.addImage(picPath);
                    break;

                case 2:
                    if (data != null) {
                        // Request 2 resolves the returned Uri to an image through PhotoUtil and is
                        // skipped when no data intent comes back.
                        Uri originUri = data.getData();
                        photo = PhotoUtil.loadPhoto(PhotoUtil.getPhotoImage(originUri, mContext), 1);
                        picPath = PhotoUtil.getPhotoPath() + System.currentTimeMillis() + ".jpg";
                        PhotoUtil.compressPhoto(picPath, photo, 100);
                        materialPhotoAdapter.addImage(picPath);
                    }

                    break;

            }
        }
        // super runs after the local handling, so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
