package com.selnenor.baoan.utils;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selnenor.baoan.R;
import com.selnenor.baoan.util.QrCodeUtils;

/**
 * Image helpers of the older screens: the image loader's display options and QR code pictures.
 */
public class ImageUtils {

	/** Options of the images the older screens load: cached, with the logo while loading or on failure. */
	public static DisplayImageOptions GetDisplayImageOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ks_logo)
				.showImageOnFail(R.drawable.ks_logo)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/** A square QR code of the text, size pixels wide. */
	public static Bitmap Create2DCode(String text, int size) throws WriterException {
		return QrCodeUtils.createQrCode(text, size, size, null);
	}
}
