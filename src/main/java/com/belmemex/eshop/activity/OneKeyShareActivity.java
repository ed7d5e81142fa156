/*
 * Shows a forum content item's title in an editable field and its pictures in a three-column
 * selectable grid, then shares the edited text together with one chosen picture. A tap on share is
 * throttled to one per second and first asks for storage permissions. Once they are granted, the
 * selected image is downloaded, a QR code is mixed into it when the item enables one, and text and
 * images go to the WeChat share helper. The item arrives as a serializable intent extra that start
 * puts in place.
 */
package com.belmemex.eshop.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.bbs.MKBbsContentItem;
import com.brilelia.lib.business.share.QrCodeBean;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.SquareImageSelectAdapter;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.ImagesDownloadUtil;
import com.belmemex.eshop.utils.QRCodeUtil;
import com.belmemex.eshop.utils.ShareToWXUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class OneKeyShareActivity extends BaseFragmentActivity implements View
        .OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so the one-second click throttle is shared by every instance of this activity, not
     * just the current one.
     */
    private static long lastClickTime = 0;
    private ArrayList<String> imageList;
    private SquareImageSelectAdapter squareImageSelectAdapter;
    private MKBbsContentItem mContentItem;

    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.btn_share)
    Button btnShare;

    public static void start(Context context, MKBbsContentItem contentItem) {
        Intent intent = new Intent(context, OneKeyShareActivity.class);
        // The item must be Serializable, because onCreate reads it back with getSerializableExtra
        // under the same key.
        intent.putExtra("contentItem", contentItem);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_share);
        ButterKnife.bind(this);
        mContentItem = (MKBbsContentItem) getIntent().getSerializableExtra
                ("contentItem");
        // Without the extra, nothing is populated and imageList stays null, so a later share only
        // shows the no-image toast.
        if(mContentItem != null){
            imageList = (ArrayList<String>) mContentItem.getLstPics();
            initView();
        }
        btnShare.setOnClickListener(this);
    }

    private void initView() {
        edtContent.setText(mContentItem.getTitle());
        // Puts the cursor after the prefilled title so the user can append text at once.
        edtContent.setSelection(edtContent.getText().toString().length());
        // With no pictures the grid gets no adapter, and goToShare takes its toast branch before
        // it can touch the null adapter.
        if (imageList == null || imageList.size() == 0) {
            return;
        }
        rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        final int divider = AndroidUtil.dpToPx(6, mContext);
        RecyclerView.ItemDecoration gridItemDecoration = new
                RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager lm = (GridLayoutManager) parent
                        .getLayoutManager();
                int spanCount = lm.getSpanCount();
                int position = ((RecyclerView.LayoutParams) view
                        .getLayoutParams()).getViewLayoutPosition();
                // Spreads the gaps so every column loses the same width and neighbours sit one
                // divider apart, with no outer margin. For example, with divider 18 and 3 spans, w
                // = 12: column 0 gets left 0 and right 12, column 1 gets 6 and 6, column 2 gets 12
                // and 0. Each gap is then 12 + 6 = 18.
                int w = (spanCount - 1) * divider / spanCount;
                outRect.left = (position % spanCount) * (divider - w);
                outRect.right = w - outRect.left;
                // Only rows after the first get top spacing, so the first row sits flush with the
                // top.
                if (position >= spanCount) {
                    outRect.top = divider;
                }
            }
        };
        rvImage.addItemDecoration(gridItemDecoration);
        squareImageSelectAdapter = new SquareImageSelectAdapter(mContext,
                imageList);
        rvImage.setAdapter(squareImageSelectAdapter);
        rvImage.setNestedScrollingEnabled(false);
    }

    private void goToShare() {
        if (imageList != null && imageList.size() > 0) {
            // Only the currently selected picture is shared, wrapped in a one-element array for
            // the downloader.
            String[] urls = {imageList.get(squareImageSelectAdapter
                    .getSelectPosition())};
            ((BaseFragmentActivity) mContext).showLoading(false);
            ImagesDownloadUtil imagesDownloadUtil = new ImagesDownloadUtil(new
                    ImagesDownloadUtil.CompleteListener() {
                @Override
                public void onCompleted(List<String> list) {
                    // The QR mix runs on the downloaded list before the share call, using the size
                    // and position fields carried by the item.
                    if (mContentItem.isQrcodeAvailiable()) {
                        QrCodeBean qrCodeBean = new QrCodeBean(mContentItem
                                .getQcode_url(), mContentItem
                                .getQcode_bottom_right(), mContentItem
                                .getQcode_width_height(), mContentItem
                                .getMin_src(), mContentItem
                                .getMin_width_height(),
                                mContentItem.getQcode_white_padding());
                        QRCodeUtil.mixImage(list, mContext, qrCodeBean);
                    }
                    ((BaseFragmentActivity) mContext).hideLoading();
                    ShareToWXUtil.send((Activity) mContext, edtContent
                            .getText().toString(), list);
                }
            }, mContext.getApplicationContext());
            imagesDownloadUtil.execute(urls);
        } else {
            UIUtil.toast(mContext, "未获取到图片");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Sharing starts only from the storage-permission callback, and any other request code is
        // ignored.
        if (requestCode == PERMISSION_STORAGE_CODE) {
            goToShare();
        }
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // A click is accepted only if more than 1000 ms have passed since the last accepted one,
        // and rejected clicks do not reset the timer. For example, clicks at 5000, 5800 and 6100
        // ms give accept, drop, accept, since 6100 − 5000 = 1100.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
        } else {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_share:
                requestPermission(new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, Manifest.permission
                        .READ_EXTERNAL_STORAGE}, PERMISSION_STORAGE_CODE);
                break;
        }
    }

}
