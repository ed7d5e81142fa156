/*
 * Builds a poster image from three remote pictures and lets the user save or share it. start
 * checks the placard data and opens the screen, then createPic starts three Glide loads:
 * background, QR code and small image. Each load callback stores its bitmap and calls
 * mergeAllBitmap, which draws only once all three exist: the QR code sits in the bottom-right
 * corner at the given margins, the small image is centred on it, and a white strip with an
 * optional caption goes below. The save and share buttons are debounced and request storage
 * permission, then saveImage writes the stored result as a JPEG.
 */
package com.belmemex.eshop.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brilelia.lib.business.share.MKShareCenter;
import com.brilelia.lib.business.user.MKPlacardMain;
import com.belmemex.eshop.R;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.BitmapUtil;
import com.belmemex.eshop.utils.FileUtil;
import com.belmemex.eshop.utils.ShareToWXUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * @Description 图片合成
 */
public class PosterActivity extends BaseFragmentActivity {

    //最小点击间隔
    private final static int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so the debounce time is shared by every instance of this screen and carries over
     * when it is reopened.
     */
    private static long lastClickTime = 0;

    @BindView(R.id.iv_main)
    ImageView iv_main;
    @BindView(R.id.tv_recommend_content)
    TextView tvRecommendContent;
    @BindView(R.id.tv_save)
    TextView tv_save;


    //原始数据
    private MKPlacardMain posterInfo;
    /**
     * Background, QR code and small image respectively; each stays null until its own Glide load
     * delivers.
     */
    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private Bitmap bitmap3;
    /**
     * Composed poster; stays null until a merge succeeds, which saveImage checks before writing.
     */
    private Bitmap bitmapFinal;

    /**
     * Each of the three size and offset lists must hold exactly two entries because mergeAllBitmap
     * reads get(0) and get(1); otherwise a toast ending in -1 or -2 is shown and nothing starts.
     */
    public static void start(Activity context, MKPlacardMain posterInfo) {
        if (posterInfo == null) {
            UIUtil.toast(context, "未获取到数据 -1");
        } else if (posterInfo.getMin_width_height() == null || posterInfo.getMin_width_height().size() != 2 // 小图比例无
                || posterInfo.getQcode_bottom_right() == null || posterInfo.getQcode_bottom_right().size() != 2
                || posterInfo.getQcode_width_height() == null || posterInfo.getQcode_width_height().size() != 2) {
            UIUtil.toast(context, "未获取到数据 -2");
        } else {
            Intent intent = new Intent(context, PosterActivity.class);
            intent.putExtra("posterInfo", posterInfo);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        ButterKnife.bind(this);
        createPic();
    }

    // 设值
    private void createPic() {

        // Extra written by start; if it is absent nothing loads and bitmapFinal stays null.
        posterInfo = (MKPlacardMain) getIntent().getSerializableExtra("posterInfo");

        if (posterInfo != null) {
            tvRecommendContent.setText(posterInfo.getPlacardNote());

            // 主图
            String imageBottom = posterInfo.getBg_src();
            // 二维码
            String imageMiddle = posterInfo.getQcode_src();
            // 小图
            String imageTop = posterInfo.getMin_src();

            // The three loads finish in any order and each triggers a merge; only the last arrival
            // gets a non-null result, and earlier null results are ignored by setImage.
            Glide.with(this).load(imageBottom).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    bitmap1 = resource;
                    setImage(mergeAllBitmap());
                }
            });
            Glide.with(this).load(imageMiddle).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    bitmap2 = resource;
                    setImage(mergeAllBitmap());
                }
            });
            Glide.with(this).load(imageTop).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    bitmap3 = resource;
                    setImage(mergeAllBitmap());
                }
            });
        }
    }

    // 显示
    private void setImage(Bitmap bitmap) {
        // A null merge result leaves whatever image is already displayed.
        if (bitmap != null) {
            bitmapFinal = bitmap;
            iv_main.setImageBitmap(bitmap);
        }
    }


    /**
     * 主图层叠加
     */
    private synchronized Bitmap mergeAllBitmap() {

        // Remains null, and is returned as null, while any of the three bitmaps is missing.
        Bitmap result = null;

        // 确认所有图片都获取到才合并
        if (bitmap1 != null && bitmap2 != null && bitmap3 != null) {

            //合成二维码
            List<Integer> qcode_width_height = posterInfo.getQcode_width_height();
            List<Integer> qcode_bottom_right = posterInfo.getQcode_bottom_right();

            // Canvas matches the background's size and config; the white fill shows through where
            // the background has transparency, and the background is drawn unscaled at the origin.
            result = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());
            Canvas canvas1 = new Canvas(result);
            canvas1.drawColor(getResources().getColor(R.color.white));
            canvas1.drawBitmap(bitmap1, new Matrix(), null);

            // 主图大小
            float w1 = bitmap1.getWidth();
            float h1 = bitmap1.getHeight();

            // 二维码大小
            float w2 = qcode_width_height.get(0);
            float h2 = qcode_width_height.get(1);

            // 二维码底部右侧边距偏移
            float in1 = qcode_bottom_right.get(0);
            float in2 = qcode_bottom_right.get(1);

            // 生成二维码框
            float l = w1 - w2 - in2;
            float t = h1 - h2 - in1;
            float r = w1 - in2;
            float b = h1 - in1;
            // A null source rect scales the whole QR bitmap into the box, whatever its pixel size.
            canvas1.drawBitmap(bitmap2, null, new RectF(l, t, r, b), null);


            List<Integer> min_width_height = posterInfo.getMin_width_height();
            // 小图大小
            float w3 = min_width_height.get(0);
            float h3 = min_width_height.get(1);

            // 生成小图
            float l2 = l + (w2 - w3) / 2;
            float t2 = t + (h2 - h3) / 2;
            float r2 = r - (w2 - w3) / 2;
            float b2 = b - (h2 - h3) / 2;
            canvas1.drawBitmap(bitmap3, null, new RectF(l2, t2, r2, b2), null);


            // 二维码下方的白色文字背景
            float start = b;
            // The strip spans the QR box's width, from its bottom edge down by font_height;
            // anything past the bitmap's bottom edge is clipped by the canvas.
            float stop = posterInfo.getFont_height();
            Paint p = new Paint();
            p.setColor(Color.WHITE);
            canvas1.drawRect(new RectF(l, start, r, start + stop), p);


            //生活二维码下方的文字
            if (!StringUtil.isBlank(posterInfo.getQcode_desc())) {
                // Caption is drawn only when qcode_desc is not blank.
                Paint mPaint = new Paint();
                mPaint.setAntiAlias(true);
                mPaint.setTextSize((float) (posterInfo.getFont_size())); //字号
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse.
                mPaint.setColor(Color.parseColor(posterInfo.getFont_color()));//字体颜色
                mPaint.setTextAlign(Paint.Align.CENTER);//居中
                mPaint.setTypeface(Typeface.SERIF);

                // With CENTER alignment x is the text's horizontal centre; y is the baseline,
                // placed half a font_height below the QR box, e.g. 1294 + 40/2 = 1314.
                canvas1.drawText(posterInfo.getQcode_desc(), l2 + in2 / 2 + 2, posterInfo.getFont_height() / 2 + b, mPaint);
            }
        }
        return result;
    }

    @OnClick({R.id.tv_one_key_share, R.id.tv_save})
    public void onClick(View view) {
        // A click is accepted only if more than 1000 ms passed since the last accepted one;
        // exactly 1000 ms is still rejected.
        long curClickTime = System.currentTimeMillis();
        // 防重复点击
        if ((curClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            // 重置最后一次点击的时间
            lastClickTime = curClickTime;
        } else {
            return;
        }
        // Both buttons ask for the same permissions; only the request code differs, and
        // onPermissionsGranted uses it to choose save or save-and-share.
        switch (view.getId()) {
            case R.id.tv_save:
                requestPermission(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE_CODE);
                break;
            case R.id.tv_one_key_share:
                requestPermission(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_ONE_KEY_SHARE_CODE);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        if (requestCode == PERMISSION_STORAGE_CODE) {
            saveImage(false);
        } else if (requestCode == PERMISSION_ONE_KEY_SHARE_CODE) {
            saveImage(true);
        }
    }

    /**
     * 保存图片
     */
    private void saveImage(boolean share) {

        // Guards against saving before all three images have been merged.
        if (bitmapFinal == null) {
            UIUtil.toast(this, "图片未加载完成");
            return;
        }

        //显示加载条
        boolean readDefaultId = false;
        showLoading(readDefaultId);

        //保存记录
        if (posterInfo != null) {
            // The record call is made before the file is written, and the listener subclass adds
            // no behaviour of its own.
            MKShareCenter.placardNote(
                    posterInfo.getPlacard_id(),
                    new BusinessListener(this) {
                    });
        }

        //保存到SD卡
        String SUB_PATH = FileUtil.getSavePath(Environment.DIRECTORY_DOWNLOADS);
        // A millisecond timestamp name, so each save creates a new file rather than overwriting.
        String fileName = System.currentTimeMillis() + ".jpg";
        // bitmapFinal stays null until all three images have been merged, so saving returns
        // early before then.
        BitmapUtil.saveBitmap(bitmapFinal, SUB_PATH, fileName, 100);
        // The toast shows only the directory, not the file name.
        UIUtil.toast(this, "图片已保存到" + SUB_PATH);
        // The media scanner broadcast uses the same directory and name passed to saveBitmap, so
        // the new file can show up in gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(SUB_PATH + File.separator + fileName));
        intent.setData(uri);
        sendBroadcast(intent);

        // 隐藏加载条
        hideLoading();

        // 微信分享
        if (share && posterInfo != null) {
            // Shares the file just saved, along with the placard note text.
            List<String> paths = new ArrayList<>();
            paths.add(SUB_PATH + File.separator + fileName);
            ShareToWXUtil.send((Activity) mContext, posterInfo.getPlacardNote(), paths);
        }
    }

}
