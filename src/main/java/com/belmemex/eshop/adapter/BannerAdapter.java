/*
 * Supplies a banner pager with one ImageView per image URL, loading web images through MKImage and
 * all other images through Glide. When an item's coupon allows a QR code, a constructor first
 * builds a QR bitmap with a small image centered in it, and only after that fills the views and
 * attaches itself to the Banner. Every web image loaded after that point gets the QR code stamped
 * near its bottom-right corner. Saving a page takes two steps: onDownLoadImage records the page
 * and asks the hosting activity for storage permission, then onPermissionsGranted writes the
 * page's drawable to the downloads directory behind a progress dialog. The views in mViewList live
 * as long as the adapter and are reattached to whichever container asks for them.
 */
package com.belmemex.eshop.adapter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brilelia.lib.business.item.get.MKItemBean;
import com.brilelia.lib.business.item.get.MKItemCoupon;
import com.brilelia.lib.business.share.QrCodeBean;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.uikit.component.Banner;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.listeners.PermissionListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.BitmapUtil;
import com.belmemex.eshop.utils.FileUtil;
import com.belmemex.eshop.utils.QRCodeUtil;
import com.belmemex.eshop.utils.SceneAnimation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Banner图片切换
 */
public class BannerAdapter extends PagerAdapter implements PermissionListener {
    /**
     * One view per URL, indexed like the URL list; views are reused across loadData calls and
     * never removed by the pager.
     */
    private ArrayList<ImageView> mViewList = new ArrayList<ImageView>();
    private View.OnClickListener listener;
    private Context context;
    /**
     * Set only when the item's coupon has a QR code available; holds the code's URL, placement,
     * sizes and padding as read from the coupon.
     */
    private QrCodeBean qrCodeBean;


    /**
     * Fills the views but does not attach to a banner; the caller must set this adapter on its
     * pager.
     */
    public BannerAdapter(List<String> urlList, View.OnClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        loadData(urlList);
    }

    /**
     * With a usable coupon QR code, the adapter is attached later, from loadQrcode's callback on
     * either success or failure; in every other case it is filled and attached at once. This
     * constructor leaves currentPosition at 0, so the delayed path selects the first page.
     */
    public BannerAdapter(List<String> urlList, View.OnClickListener listener, Context context, MKItemBean mkItemBean, Banner banner) {
        this.listener = listener;
        this.context = context;
        if (mkItemBean != null) {
            if (mkItemBean.getMkItemCoupon() != null) {
                if (mkItemBean.getMkItemCoupon().isQrcodeAvailiable()) {
                    MKItemCoupon mkItemCoupon = mkItemBean.getMkItemCoupon();
                    qrCodeBean = new QrCodeBean(mkItemCoupon.getQcode_url(), mkItemCoupon.getQcode_bottom_right(),
                            mkItemCoupon.getQcode_width_height(), mkItemCoupon.getMin_src(),
                            mkItemCoupon.getMin_width_height(),mkItemCoupon.getQcode_white_padding());
                    loadQrcode(urlList, banner);
                } else {
                    loadData(urlList);
                    banner.setAdapter(this);
                }
            } else {
                loadData(urlList);
                banner.setAdapter(this);
            }
        } else {
            loadData(urlList);
            banner.setAdapter(this);
        }
    }

    /**
     * Page to select after attaching; read by the delayed attach in loadQrcode as well as by the
     * constructors.
     */
    private int currentPosition;

    /**
     * Attaches first and then selects the position, so the pager already has the page count when
     * setCurrentItem runs.
     */
    public BannerAdapter(List<String> urlList, View.OnClickListener listener, Context context, Banner banner, int position) {
        this.currentPosition = position;
        this.listener = listener;
        this.context = context;
        loadData(urlList);
        banner.setAdapter(this);
        banner.mViewPager.setCurrentItem(currentPosition);

    }

    /**
     * Same branching as the five-argument constructor, but every path, including the delayed one,
     * selects currentPosition after attaching.
     */
    public BannerAdapter(List<String> urlList, View.OnClickListener listener, Context context, MKItemBean mkItemBean, Banner banner, int currentPosition) {
        this.currentPosition = currentPosition;
        this.listener = listener;
        this.context = context;
        if (mkItemBean != null) {
            if (mkItemBean.getMkItemCoupon() != null) {
                if (mkItemBean.getMkItemCoupon().isQrcodeAvailiable()) {
                    MKItemCoupon mkItemCoupon = mkItemBean.getMkItemCoupon();
                    qrCodeBean = new QrCodeBean(mkItemCoupon.getQcode_url(), mkItemCoupon.getQcode_bottom_right(),
                            mkItemCoupon.getQcode_width_height(), mkItemCoupon.getMin_src(),
                            mkItemCoupon.getMin_width_height(),mkItemCoupon.getQcode_white_padding());
                    loadQrcode(urlList, banner);
                } else {
                    loadData(urlList);
                    banner.setAdapter(this);
                    banner.mViewPager.setCurrentItem(currentPosition);
                }
            } else {
                loadData(urlList);
                banner.setAdapter(this);
                banner.mViewPager.setCurrentItem(currentPosition);
            }
        } else {
            loadData(urlList);
            banner.setAdapter(this);
            banner.mViewPager.setCurrentItem(currentPosition);
        }
    }


    /**
     * URLs starting with http go through MKImage; any other string, such as a local path, goes
     * through Glide with the source cached on disk. The QR stamp is applied only once loadQrcode
     * has stored a bitmap in qrcode.
     */
    private void loadLocalImage(String url, final ImageView imageView) {
        if (url.startsWith("http")) {
            if (qrcode != null) {
                String localUrl = url;
                if(url.contains("!"))
                    localUrl = url.substring(0,url .indexOf("!")) + "!640";
                MKImage.getInstance().getImage(localUrl, null, new MKImage.ImageResultListener() {
                    @Override
                    public void getBitmap(Bitmap bitmap) {
                        // qcode_bottom_right holds {bottom, right}
                        int download_l = AndroidUtil.dpToPx(qrCodeBean.getQcode_bottom_right()[1] / 2, context);
                        // Placement values are halved and converted from dp to screen pixels;
                        // index 1 becomes the gap from the right edge and index 0 the gap from the
                        // bottom.
                        int download_t = AndroidUtil.dpToPx(qrCodeBean.getQcode_bottom_right()[0] / 2, context);
                        int download_w = AndroidUtil.dpToPx(qrCodeBean.getQcode_width_height()[0] / 2, context);
                        int download_h = AndroidUtil.dpToPx(qrCodeBean.getQcode_width_height()[1] / 2, context);
                        int minrightbitmap_w = bitmap.getWidth();
                        int minrightbitmap_h = bitmap.getHeight();
                        float screen_w = AndroidUtil.getScreenWidth(context);
                        // screen_h scales the image height by the same ratio as screen width over
                        // image width, so multi_w and multi_h come out equal and map screen pixels
                        // back to image pixels.
                        float screen_h = minrightbitmap_h*screen_w/minrightbitmap_w;
                        float multi_w = screen_w/minrightbitmap_w;
                        float multi_h = screen_h/minrightbitmap_h;
                        Bitmap newBitmap = Bitmap.createBitmap(minrightbitmap_w, minrightbitmap_h, bitmap.getConfig());
                        Canvas canvas = new Canvas(newBitmap);
                        // The downloaded image is copied onto a new bitmap of the same size, so
                        // the stamp is drawn on the copy and the downloaded bitmap is left as it
                        // was.
                        canvas.drawBitmap(bitmap, new Matrix(), null);
                        // Places the QR code inset from the bottom-right corner, in image pixels.
                        // Example: a 640px-wide image on a 1080px screen gives a factor of 1.6875;
                        // with a 60px right gap and a 300px code width, left = 640 - 35.6 - 177.8
                        // = 426.7 and right = 640 - 35.6 = 604.4.
                        RectF dstrect = new RectF(minrightbitmap_w - download_l / multi_w - download_w / multi_w,
                                minrightbitmap_h - download_t / multi_h - download_h / multi_h,
                                minrightbitmap_w - download_l / multi_w, minrightbitmap_h - download_t / multi_h);
                        canvas.drawBitmap(qrcode, null, dstrect, null);
                        imageView.setImageBitmap(newBitmap);
                    }
                });
            } else {
                MKImage.getInstance().getImage(url, null, imageView);
            }

        } else {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }

    /**
     * Progress dialog parts, created on the first granted save and reused for every later one.
     */
    private TextView tvInfo;
    /**
     * Page to save; stays -1 until onDownLoadImage sets it, and onPermissionsGranted reads it as
     * an index into mViewList.
     */
    private int downloadPosition = -1;
    private Dialog loadingDialog;
    private View loadingView,ivComplete;
    private ImageView ivLoading;
    private SceneAnimation sceneAnimation;

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Results for any other request code are ignored.
        if (requestCode == PERMISSION_STORAGE_CODE) {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(context, R.style.DialogConfirmNew);
                loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_download_image, null);
                ivLoading = (ImageView) loadingView.findViewById(R.id.iv_loading);
                ivComplete = loadingView.findViewById(R.id.iv_complete);
                tvInfo = (TextView) loadingView.findViewById(R.id.tv_info);
                tvInfo.setText("保存中...");
                ivLoading.setImageDrawable(null);
                loadingDialog.setContentView(loadingView);
                sceneAnimation = new SceneAnimation(ivLoading, new int[]{R.drawable.download_image1, R.drawable.download_image2, R.drawable.download_image3
                        , R.drawable.download_image4, R.drawable.download_image5, R.drawable.download_image6, R.drawable.download_image7
                        , R.drawable.download_image8, R.drawable.download_image9, R.drawable.download_image10, R.drawable.download_image11
                        , R.drawable.download_image12}, 100);
                loadingDialog.show();
            } else {
                // A reused dialog still shows the success state of the previous save, so it is
                // reset to the saving state before it is shown.
                tvInfo.setText("保存中...");
                ivComplete.setVisibility(View.GONE);
                ivLoading.setVisibility(View.VISIBLE);
                loadingDialog.show();
            }

            Drawable drawable = mViewList.get(downloadPosition).getDrawable();
            // A drawable with no intrinsic size cannot become a bitmap, so the dialog is closed
            // and nothing is saved; this covers a page whose image has not loaded.
            if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                loadingDialog.dismiss();
                return;
            }
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Any drawable that is not a BitmapDrawable is rasterized at its intrinsic size
                // into an ARGB_8888 bitmap.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas bitmapCanvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, bitmapCanvas.getWidth(), bitmapCanvas.getHeight());
                drawable.draw(bitmapCanvas);
            }
            String SUB_PATH = FileUtil.getSavePath(Environment.DIRECTORY_DOWNLOADS);
            // The current time in milliseconds names the file, so successive saves get distinct
            // names unless two fall in the same millisecond.
            String bitmapName = System.currentTimeMillis() + ".jpg";
            BitmapUtil.saveBitmap(bitmap, SUB_PATH, bitmapName, 100);

            // 通知媒体库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(SUB_PATH + File.separator + bitmapName));
            intent.setData(uri);
            context.sendBroadcast(intent);

            // sceneAnimation is created together with the dialog, so after any save this switches
            // the dialog to its success state.
            if (sceneAnimation != null) {
                sceneAnimation.stop();
                ivLoading.setVisibility(View.GONE);
                tvInfo.setText("保存成功");
                ivComplete.setVisibility(View.VISIBLE);
            }
            // The Handler is created once, on the calling thread's looper, and it closes the
            // dialog 3000 ms after the save.
            if (handler==null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            }, 3000);
        }
    }

    private Handler handler;

    @Override
    public void onPermissionsDenied(int requestCode, String[] perms) {
    }

    /**
     * Hands the result to the hosting activity; context must be a BaseFragmentActivity here, as
     * onDownLoadImage also requires.
     */
    @Override
    public void onPermissionsAlwaysDenied(int requestCode, String[] perms) {
        ((BaseFragmentActivity) context).onPermissionsAlwaysDenied(requestCode, perms);
    }

    /**
     * Entry point for saving a page: records the index, then has the activity request read and
     * write storage access with this adapter as the listener; the save itself runs in
     * onPermissionsGranted.
     */
    public void onDownLoadImage(int position) {
        downloadPosition = position;
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ((BaseFragmentActivity) context).requestPermission(perms, PERMISSION_STORAGE_CODE, this);

    }

    /**
     * Composite QR bitmap built by loadQrcode; while it is null, web images are shown without a
     * stamp.
     */
    private Bitmap qrcode;

    /**
     * Loads the small center image at its configured size, generates the large QR code with the
     * coupon's padding, and pastes the small image into its middle. Example: a 300x300 code and a
     * 60x60 image give the rectangle from 120,120 to 180,180.
     */
    private void loadQrcode(final List<String> urlList, final Banner banner) {
        Glide.with(context).
                load(qrCodeBean.getMin_src()).
                asBitmap().override(qrCodeBean.getMin_width_height()[0], qrCodeBean.getMin_width_height()[1]).
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int large_qrcode_w = qrCodeBean.getQcode_width_height()[0];
                        int large_qrcode_h = qrCodeBean.getQcode_width_height()[1];
                        int small_qrcode_w = qrCodeBean.getMin_width_height()[0];
                        int small_qrcode_h = qrCodeBean.getMin_width_height()[1];
                        Bitmap qrcode = QRCodeUtil.qr_code_2(qrCodeBean.getQcode_url(), large_qrcode_w, large_qrcode_h,qrCodeBean.getQcode_white_padding());
                        Bitmap newBitmap = Bitmap.createBitmap(large_qrcode_w, large_qrcode_h, qrcode.getConfig());
                        Canvas canvas = new Canvas(newBitmap);
                        canvas.drawBitmap(qrcode, new Matrix(), null);
                        RectF dstrect = new RectF((large_qrcode_w - small_qrcode_w) / 2, (large_qrcode_h - small_qrcode_h) / 2,
                                (large_qrcode_w - small_qrcode_w) / 2 + small_qrcode_w, (large_qrcode_h - small_qrcode_h) / 2 + small_qrcode_h);
                        canvas.drawBitmap(resource, null, dstrect, null);
                        // The local qrcode shadows this field, hence the qualified name. Storing
                        // the field before loadData is what makes loadLocalImage stamp the web
                        // images.
                        BannerAdapter.this.qrcode = newBitmap;
                        loadData(urlList);
                        banner.setAdapter(BannerAdapter.this);
                        banner.mViewPager.setCurrentItem(currentPosition);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // On failure qrcode stays null, so the banner is still filled and
                        // attached, just without stamps.
                        loadData(urlList);
                        banner.setAdapter(BannerAdapter.this);
                        banner.mViewPager.setCurrentItem(currentPosition);
                    }
                });
    }


    private void loadData(List<String> urlList) {
        // Example: with five views and three URLs, the first three views are reloaded in place and
        // the last two are removed. Only newly inflated views get the click listener; reused views
        // keep the listener they were given.
        for (int position = 0; position < urlList.size(); position++) {
            // Existing views are reused by position and only missing ones are inflated; extra
            // views are dropped below when fewer URLs arrive.
            if (mViewList.size() > position && mViewList.get(position) != null) {
                loadLocalImage(urlList.get(position), mViewList.get(position));
            } else {
                ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(getImageViewLayoutId(), null);
                loadLocalImage(urlList.get(position), imageView);
                imageView.setOnClickListener(listener);
                mViewList.add(imageView);
            }
        }
        while (mViewList.size() > urlList.size()) {
            mViewList.remove(mViewList.size() - 1);
        }
    }

    public void update(List<String> urlList) {
        // Reloads the views and tells the pager that its count and pages may have changed.
        loadData(urlList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    /**
     * The inflated layout's root must be an ImageView, since loadData casts it.
     */
    public int getImageViewLayoutId() {
        return R.layout.banneritem;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // destroyItem leaves views in their container, so a view may still have an old parent and
        // is detached before being added. The view itself is returned as the page key, which
        // isViewFromObject compares by identity.
        ImageView imageView = mViewList.get(position);
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
