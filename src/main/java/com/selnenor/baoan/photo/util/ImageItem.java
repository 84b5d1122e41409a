/*
 * Pairs an image file path with a Bitmap that is held only in memory.
 */
package com.selnenor.baoan.photo.util;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 一张待上传的图片：文件路径（名字）和图片本身
 */
public class ImageItem implements Serializable {

	private String imagePath;

	/**
	 * Transient, so serialization keeps only imagePath and a deserialized copy has a null bitmap.
	 */
	private transient Bitmap bitmap;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
