/*
 * Renders text as a QR code bitmap of the requested size, optionally with a logo drawn in the
 * centre. createQrCode encodes with ZXing, paints each module black or white pixel by pixel, and
 * passes the result to overlayLogo. Null or empty content, and any exception, yield null.
 */
package com.selnenor.baoan.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo) {
        try {
            if (null == content || "".equals(content)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The highest error-correction level keeps the code readable with its centre hidden
            // under the logo; a margin of 1 leaves a quiet zone one module wide.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = null;
            try {
                bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            } catch (WriterException e) {
                e.printStackTrace();
            }
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // The index is row-major: with width 200, pixel (3, 2) sits at 2*200+3 =
                        // 403. Set modules become opaque black and the rest opaque white.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null)
                bitmap = overlayLogo(bitmap, logo);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap overlayLogo(Bitmap bitmap, Bitmap logo) {
        Bitmap bitmap2 = null;
        if (bitmap == null) {
            return null;
        }
        if (logo == null) {
            return bitmap;
        }
        int w1 = bitmap.getWidth();
        int h1 = bitmap.getHeight();
        int w2 = logo.getWidth();
        int h2 = logo.getHeight();

        if (w1 == 0 || h1 == 0) {
            return null;
        }
        if (w2 == 0 || h2 == 0) {
            return bitmap;
        }

        // Scales the logo to a fifth of the code's width: a w1 of 500 and a w2 of 200 give 0.5.
        float scaleSize = 1.0f * w1 / 5 / w2;
        bitmap2 = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
        Canvas canvas = null;
        try {
            canvas = new Canvas(bitmap2);
            canvas.drawBitmap(bitmap, 0, 0, null); // 画入主图，从0,0位置开始画，铺满整个bitmap
            // Scaling about the centre after the code is drawn leaves the code untouched. The
            // logo, drawn centred at its own size, shrinks around that centre: x from 150 to 350
            // becomes 200 to 300, a 100-pixel logo centred in 500.
            canvas.scale(scaleSize, scaleSize, w1 / 2, h1 / 2); // 绘图时缩放
            canvas.drawBitmap(logo, (w1 - w2) / 2, (h1 - h2) / 2, null); // 绘制LOGO
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // A drawing failure returns null rather than the plain code.
            bitmap2 = null;
            e.getStackTrace();
        }

        return bitmap2;

    }

}
