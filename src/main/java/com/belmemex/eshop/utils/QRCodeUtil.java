/*
 * Renders ZXing bit matrices into black-and-white bitmaps: qr_code_2 and creatBarcode set encode
 * hints and hand off to encode, which rasterises the matrix pixel by pixel. creatBarcode can
 * extend the result with a caption band, and mixImage builds one QR code from a QrCodeBean and
 * stamps it onto each image file in place. Invalid input or an encoder failure yields null rather
 * than an exception.
 */
package com.belmemex.eshop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.brilelia.lib.business.share.QrCodeBean;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二维码、条形码生成，以及把二维码画到分享图上
 */
public class QRCodeUtil {

    /**
     * 二维码
     *
     * @param margin 白边（模块数）
     */
    public static Bitmap qr_code_2(String content, int width, int height, int margin) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII content encode; MARGIN is the quiet zone in modules, handed
        // straight to ZXing.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, margin);
        return encode(content, BarcodeFormat.QR_CODE, width, height, hints);
    }

    /**
     * 条形码（Code 128）
     *
     * @param displayCode 是否在条码下方显示内容
     */
    public static Bitmap creatBarcode(Context context, String content, int width, int height, boolean displayCode) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // No quiet zone, so the bars span the full requested width.
        hints.put(EncodeHintType.MARGIN, 0);
        Bitmap barcode = encode(content, BarcodeFormat.CODE_128, width, height, hints);
        if (barcode == null || !displayCode) {
            return barcode;
        }
        // The text size doubles as the band height unit.
        int textSize = dip2px(context, 14);
        // Adds a band of twice the text size below the bars; with 14dp text that is 28dp of extra
        // height.
        Bitmap result = Bitmap.createBitmap(width, height + textSize * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(barcode, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits 1.5 text sizes below the bars and is centred horizontally because the
        // paint aligns CENTER; content wider than the bitmap is clipped at both edges.
        canvas.drawText(content, width / 2f, height + textSize * 1.5f, paint);
        return result;
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height, Map<EncodeHintType, Object> hints) {
        // Empty content or a non-positive size returns null before ZXing is called.
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
            return null;
        }
        try {
            // For QR codes the matrix can come out larger than requested, so w and h are read back
            // from it instead of reusing width and height.
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row-major index, pixel (x, y) at y * w + x; set modules become black, the
                    // rest white.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            // Any encoder exception, such as content the format cannot hold, is logged and turned
            // into null.
            L.e("QRCodeUtil", "encode " + e);
            return null;
        }
    }

    public static int dip2px(Context context, int dp) {
        return AndroidUtil.dpToPx(dp, context);
    }

    /**
     * 把二维码画到每张本地图片上（右下角坐标、宽高取自 qrCodeBean），覆盖原文件
     */
    public static void mixImage(List<String> imagePaths, Context context, QrCodeBean qrCodeBean) {
        if (imagePaths == null || qrCodeBean == null) {
            return;
        }
        Integer[] size = qrCodeBean.getQcode_width_height();
        Integer[] bottomRight = qrCodeBean.getQcode_bottom_right();
        // Each array needs at least two entries: index 0 is x or width, index 1 is y or height.
        if (size == null || size.length < 2 || bottomRight == null || bottomRight.length < 2) {
            return;
        }
        // The QR code is encoded once and reused for every image.
        Bitmap qrCode = qr_code_2(qrCodeBean.getQcode_url(), size[0], size[1], qrCodeBean.getQcode_white_padding());
        if (qrCode == null) {
            return;
        }
        for (String path : imagePaths) {
            // Paths that cannot be decoded are skipped and left unchanged.
            Bitmap source = BitmapFactory.decodeFile(path);
            if (source == null) {
                continue;
            }
            // decodeFile returns an immutable bitmap by default, so a mutable ARGB copy is the one
            // drawn on.
            Bitmap mixed = source.copy(Bitmap.Config.ARGB_8888, true);
            // The stored point is the QR code's bottom-right corner, so subtracting the size gives
            // its top-left: bottom right (700, 900) with size 200x200 draws at (500, 700).
            new Canvas(mixed).drawBitmap(qrCode, bottomRight[0] - size[0], bottomRight[1] - size[1], null);
            FileOutputStream out = null;
            try {
                // Overwrites the original file, always as JPEG at quality 100 whatever its
                // original format.
                out = new FileOutputStream(path);
                mixed.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                L.e("QRCodeUtil", "mixImage " + e);
            } finally {
                // Closes the stream even after a write failure.
                FileUtil.close(out);
            }
        }
    }
}
