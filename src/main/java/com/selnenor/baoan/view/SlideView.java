/*
 * A ViewPager filled by init with one ImageView per image, each loaded through ImageLoader.
 * startPlay posts a Runnable on a Handler that advances the page every PLAY_INTERVAL and then
 * posts itself again. The loop runs until the view is detached, where the callback is removed and
 * isPlaying cleared, so startPlay must be called again after a re-attach.
 */
package com.selnenor.baoan.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnenor.baoan.interfac.IKSOnImageListener;
import com.selnenor.baoan.kshttp.resphone_bean.GetAppImageReturnBean;
import com.selnenor.baoan.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：一页一张图，startPlay 之后每 3 秒翻到下一张；点击图片把它的位置交给 IKSOnImageListener
 */
public class SlideView extends FrameLayout {
    /**
     * Milliseconds between page changes.
     */
    private static final long PLAY_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final List<ImageView> imageViews = new ArrayList<ImageView>();
    /**
     * Bound to the constructing thread's looper, so the page flips run on that thread.
     */
    private final Handler handler = new Handler();
    private IKSOnImageListener imageListener;
    private boolean isPlaying;

    private final Runnable nextImage = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page: with 3 images on page 2, (2 + 1) % 3 gives 0. With no
            // images nothing moves, but the loop keeps posting.
            if (imageViews.size() > 0) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
            }
            handler.postDelayed(this, PLAY_INTERVAL);
        }
    };

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageOnClickListener(IKSOnImageListener listener) {
        imageListener = listener;
    }

    /**
     * Rebuilds the pages from scratch and replaces the adapter on each call, so repeated calls do
     * not append.
     */
    public void init(List<GetAppImageReturnBean> images) {
        imageViews.clear();
        for (int i = 0; i < images.size(); i++) {
            // Captured so each click reports the index of its own image in the list passed in.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(images.get(i).getImageUrl(), imageView, ImageUtils.GetDisplayImageOptions());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageListener != null) {
                        imageListener.OnImageClick(position);
                    }
                }
            });
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the stored view and returns it as the page key, which the identity check in
                // isViewFromObject then matches.
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view only from the container; it stays in imageViews and is added
                // again when the page returns.
                container.removeView((View) object);
            }
        });
    }

    public void startPlay() {
        // The flag stops a second call from starting a second loop, which would flip pages twice
        // as often.
        if (!isPlaying) {
            isPlaying = true;
            handler.postDelayed(nextImage, PLAY_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(nextImage);
        isPlaying = false;
    }
}
