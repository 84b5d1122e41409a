/*
 * A layout holding one full-size, centre-cropped ImageView with a white square outline drawn over
 * it. clip() renders that ImageView into a bitmap of the layout's size and cuts out the same
 * square. getClipSide gives the square for both drawing and cutting, so what is outlined is what
 * is returned.
 */
package com.selnenor.baoan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 头像裁剪：图片铺满布局，中间的正方形框内即为裁剪结果
 */
public class ClipImageLayout extends RelativeLayout {

	/** 框与左右边的距离 */
	private static final int HORIZONTAL_PADDING = 20;

	/** 显示待裁剪图片的控件 */
	public ImageView mZoomImageView;

	private final Paint mBorderPaint = new Paint();

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mZoomImageView = new ImageView(context);
		mZoomImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(mZoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mBorderPaint.setColor(Color.WHITE);
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setStrokeWidth(2);
		setWillNotDraw(false);
	}

	/** 正方形框的边长 */
	private int getClipSide() {
		// For example, 400×600 gives 400 − 40 = 360, which dispatchDraw and clip place at left 20,
		// top 120.
		return Math.min(getWidth(), getHeight()) - 2 * HORIZONTAL_PADDING;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The outline is drawn after the children, so it sits above the image.
		super.dispatchDraw(canvas);
		int side = getClipSide();
		int left = (getWidth() - side) / 2;
		int top = (getHeight() - side) / 2;
		canvas.drawRect(left, top, left + side, top + side, mBorderPaint);
	}

	/**
	 * 裁剪框内的图片
	 */
	public Bitmap clip() {
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		// Only the ImageView is drawn, so the outline is not in the result.
		mZoomImageView.draw(new Canvas(bitmap));
		int side = getClipSide();
		// This needs a laid-out view with a positive side; a zero size, or a side of 0 or less,
		// makes createBitmap throw.
		return Bitmap.createBitmap(bitmap, (getWidth() - side) / 2, (getHeight() - side) / 2, side, side);
	}
}
