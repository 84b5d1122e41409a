// Stand-in for Android Image Cropper 2.x (com.theartofdev.edmodo.cropper): a working replacement of the
// crop view, without touch handles. It shows the image; the crop window is the whole image or, once
// an aspect ratio is set, the largest centred part of that ratio. The image is read at once; the
// cropped image comes to the listener on the main looper.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends FrameLayout {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {

        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** Null when the image could not be read. */
        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private final ImageView imageView;
    private Bitmap bitmap;
    private int aspectRatioX;
    private int aspectRatioY;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Fixes the crop window to this aspect ratio. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    public void setImageUriAsync(Uri uri) {
        bitmap = null;
        try (InputStream stream = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException | RuntimeException e) {
            bitmap = null;
        }
        imageView.setImageBitmap(bitmap);
    }

    public void getCroppedImageAsync() {
        final CropResult result = new CropResult(bitmap == null ? null : crop());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.onCropImageComplete(CropImageView.this, result);
                }
            }
        });
    }

    private Bitmap crop() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            return Bitmap.createBitmap(bitmap, 0, 0, width, height);
        }
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(cropWidth, 1), Math.max(cropHeight, 1));
    }
}
