/*
 * Shrinks a bitmap. scaleAndCompress lowers JPEG quality for large images, downsamples the longer
 * side toward 800 pixels, and hands the result to compressToSize, which steps JPEG quality down
 * until the encoding fits a size in kilobytes.
 */
package com.selnenor.baoan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static Bitmap scaleAndCompress(Bitmap bitmap) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        //超过1M的图片 先进行压缩
        if (bos.toByteArray().length / 1024 > 1024) {

            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
        }

        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, options);

        options.inJustDecodeBounds = false;
        int inSampleSize = 1;
        int w = options.outWidth;
        int h = options.outHeight;
        //以长边比较
        if (w > h && w > 800) {//宽度比较大的情况
            // The sample size is the longer side divided by 800, truncated: 3000x2000 gives 3,
            // which the decoder may round down to a power of two.
            inSampleSize = (int) (options.outWidth / 800f);
        } else if (w < h && h > 800) {//高度比较大的情况
            inSampleSize = (int) (options.outHeight / 800f);
        }
        if (inSampleSize <= 0) inSampleSize = 1;
        options.inSampleSize = inSampleSize;

        ByteArrayInputStream ism = new ByteArrayInputStream(bos.toByteArray());
        bitmap = BitmapFactory.decodeStream(ism, null, options);

        //对宽高缩小后的图片进行压缩
        return compressToSize(bitmap, 100);
    }


    public static Bitmap compressToSize(Bitmap bitmap, int kbSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 90;

        // Quality goes 90, 80, ... down to 0, and the loop ends after 0 even if the encoding is
        // still over kbSize. Sizes count whole kilobytes, so 103,000 bytes counts as 100 KB and
        // passes a limit of 100.
        while (baos.toByteArray().length / 1024 > kbSize && options >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        // The limit applies to the encoded JPEG, not to the decoded bitmap returned here.
        return BitmapFactory.decodeStream(bais, null, null);
    }


}
