/*
 * Full-screen viewer that pages through images given as names appended to a fixed base address,
 * starting at the chosen position and showing a current/total counter. The ViewPager asks the
 * adapter for each page; the adapter makes an ImageView and hands it to the image loader, and one
 * shared loading listener hides the single progress bar once an image finishes. A tap with little
 * sideways movement closes the dialog, while a swipe is left to the pager.
 */
package com.selnenor.baoan.utils.dialog_utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selnenor.baoan.R;
import com.selnenor.baoan.utils.ImageUtils;

/**
 * 放大图片提示框
 *
 */
public class ImageDialog extends Dialog {

    private View view;
    private Context context;
    private LayoutInflater inflater;

    private ProgressBar pb_loading;

    private ViewPager viewPager;
    private String[] url;
    private int currentPosition;
    private TextView tvCount;

    public ImageDialog(Context context, String[] url, int position) {
        super(context, android.R.style.Theme);
        // The context has to be an Activity, or this cast throws ClassCastException.
        setOwnerActivity((Activity) context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.url = url;
        this.currentPosition = position;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.dialog_image, null);

        setupViewPager();

        setContentView(view);
    }

    private void setupViewPager() {
        pb_loading = (ProgressBar)view.findViewById(R.id.pb_loading);
        tvCount = (TextView)view.findViewById(R.id.tv_count);
        // Positions are zero-based, so position 0 of 5 images shows 1/5; url must be non-null.
        tvCount.setText((currentPosition + 1) + "/" + url.length);

        viewPager = (ViewPager)view.findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvCount.setText((position + 1) + "/" + url.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private PagerAdapter adapter = new PagerAdapter() {

        // Last ACTION_DOWN x position, shared by every page the adapter creates.
        private float down = 0;

        @Override
        public boolean isViewFromObject(View v, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // match.
            return v == object;
        }

        @Override
        public int getCount() {
            return url.length;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            // Every page uses the same listener, so the progress bar hides when the first image
            // completes, not per page.
            ImageLoader.getInstance().displayImage("http://img.example/" + url[position], imageView,
                    ImageUtils.GetDisplayImageOptions(), loadingListener);
            container.addView(imageView);

            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN :
                            down = event.getX();
                            // Consuming the down event is what makes this view receive the
                            // matching ACTION_UP.
                            return true;

                        case MotionEvent.ACTION_UP :
                            // 位移很小时视为点击，关闭弹窗
                            float xUP = down - event.getX();
                            // Movement strictly under 10 px either way counts as a tap: down at
                            // 200 and up at 195 gives 5 and closes; up at 100 gives 100, returns
                            // false and leaves the gesture to the pager.
                            if (xUP < 10 && xUP > -10) {
                                ImageDialog.this.dismiss();
                                return true;
                            }
                            return false;
                    }
                    return false;
                }
            });
            return imageView;
        }
    };


    private ImageLoadingListener loadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // The bar is only hidden here, never shown again, so it stays gone for later pages.
            pb_loading.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    };

}
