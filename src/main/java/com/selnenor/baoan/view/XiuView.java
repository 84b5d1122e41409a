/*
 * Draws a round button near the bottom of the view, with a label or a bitmap, and while running,
 * rings that grow out from it and fade. init(String, String, String) must run before start, stop
 * or pause, since it creates the paints, rect and labels they use. start sets currentState, adds a
 * ring and begins a handler chain that grows the rings and redraws every 32 ms or so. stop and
 * pause only clear the state and change the label and colour, so the rings already out keep
 * growing until the list empties and the chain ends.
 */
package com.selnenor.baoan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selnenor.baoan.KSApplication;
import com.selnenor.baoan.R;

import java.util.ArrayList;
import java.util.List;

public class XiuView extends View {
    private Context context;

    private Paint mPaint;
    private Paint mPaint2;
    private Bitmap mBitmap;

    /**
     * Button radius in pixels; every new ring also starts at this size.
     */
    private int radius;
    private int alpha;
    /**
     * Current ring radii, oldest first; onDraw, the handler and start all share this list.
     */
    private List<Integer> radiuss;
    private int centerX;
    private int centerY;

    private Paint txtPaint;
    private Rect rect;
    private String txt;
    private String startTxt;
    private String endTxt;
    private String pauseTxt;

    private int textSize;
    private boolean currentState;//是否处于开启状态

    public XiuView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor reads radius and textSize from attributes and creates the ring list;
     * with the other constructors, init(int) must create the list before start.
     */
    public XiuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XiuView);
        radius = (int) array.getDimension(R.styleable.XiuView_radius, 100);
        textSize = (int) array.getDimension(R.styleable.XiuView_textSize, 40);
        radiuss = new ArrayList<Integer>();
    }

    public XiuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public interface OnXiuViewListener {
        void onXiuView(boolean currentState);
    }

    //成员变量
    private OnXiuViewListener onXiuViewListener;

    //提供setter
    public void setOnXiuViewListener(
            OnXiuViewListener onXiuViewListener) {
        this.onXiuViewListener = onXiuViewListener;
    }

    public boolean isCurrentState() {
        return currentState;
    }

    /**
     * Changes only the state; onTouchEvent never calls this, so the listener decides whether to
     * toggle.
     */
    public void toggle(boolean isOpen) {
        if (isOpen) {
            start();
        } else {
            stop();
        }
    }

    /**
     * Switches to bitmap mode: radius becomes half the bitmap width, replacing the attribute
     * value, and the list restarts with one ring of that size.
     */
    public void init(int imgResource) {
        mBitmap = BitmapFactory.decodeResource(getResources(), imgResource);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#41A4E3"));
        radius = mBitmap.getWidth() / 2;
        radiuss = new ArrayList<Integer>();
        radiuss.add(radius);
    }

    public void init(String start, String end, String pause) {
        startTxt = start;
        endTxt = end;
        pauseTxt = pause;
        txt = end;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(
                KSApplication.getInstance().getResources().getColor(R.color.bg_blue));

        mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint2.setColor(
                KSApplication.getInstance().getResources().getColor(R.color.text_gray));

        txtPaint = new Paint();
        txtPaint.setStrokeWidth(2);
        txtPaint.setColor(Color.WHITE);
        txtPaint.setTextSize(textSize);

        rect = new Rect();
        // Bounds are measured here and again on every label change, because onDraw centres the
        // text from rect.
        txtPaint.getTextBounds(txt, 0, txt.length(), rect);
    }

    public void start() {
        // Ignored while already running, so repeated calls add no extra rings.
        if (!currentState) {
            currentState = true;
            txt = startTxt;
            // Adds a ring at once instead of waiting for the spacing check in the tick.
            radiuss.add(radius);
            txtPaint.getTextBounds(txt, 0, txt.length(), rect);
            mPaint2.setColor(
                    KSApplication.getInstance().getResources().getColor(R.color.ks_txt_orange));
            // A chain still running since the last stop is ended, so one chain ticks.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(0);
        }
    }

    public void stop() {
        txt = endTxt;
        txtPaint.getTextBounds(txt, 0, txt.length(), rect);
        mPaint2.setColor(
                KSApplication.getInstance().getResources().getColor(R.color.text_gray));
        currentState = false;
    }

    /**
     * Same as stop except for the label; currentState alone cannot tell the two apart.
     */
    public void pause() {
        txt = pauseTxt;
        txtPaint.getTextBounds(txt, 0, txt.length(), rect);
        mPaint2.setColor(
                KSApplication.getInstance().getResources().getColor(R.color.text_gray));
        currentState = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i("XiuView", "onMeasure");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.i("XiuView", "onLayout");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The tick chain holds the view: it ends with the window.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for a hit ACTION_DOWN is what makes the view receive the matching
        // ACTION_UP.
        boolean isOn = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // centerX and centerY hold the circle centre from the last onDraw. The hit area is
                // the square of side 2*radius around it, not the circle.
                if (Math.abs(centerX - event.getX()) <= radius
                        && Math.abs(centerY - event.getY()) <= radius) {
                    isOn = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(centerX - event.getX()) <= radius
                        && Math.abs(centerY - event.getY()) <= radius) {
                    // Reports the state before any change; the listener can call toggle with the
                    // new state.
                    if (onXiuViewListener != null) onXiuViewListener.onXiuView(currentState);
                    isOn = true;
                }
                break;
        }
        return isOn;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centerX = this.getWidth() / 2;
        // The centre sits at 80% of the height, and rings are removed once they reach half the
        // view width.
        centerY = (int) (this.getHeight() * 0.8);
        for (Integer r : radiuss) {
            // Alpha falls linearly from 100 at the button edge to 0 at half the view width. For
            // example, radius 100, centerX 300 and a ring of 200 give 100 - 100*100/200 = 50.
            alpha = centerX == radius ? 0 : 100 - (r - radius) * 100 / (centerX - radius);
            mPaint.setAlpha(alpha);
            canvas.drawCircle(centerX, centerY, r, mPaint);
        }

        // Text mode needs a positive radius and a non-empty label; otherwise the bitmap from
        // init(int) is drawn with its top-left corner at the centre minus radius.
        if (radius > 0 && !TextUtils.isEmpty(txt)) {
            canvas.drawCircle(centerX, centerY, radius, mPaint2);
            canvas.drawText(txt, centerX - rect.width() / 2, centerY + rect.height() / 3, txtPaint);
        } else if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, centerX - radius, centerY - radius, null);
        }
    }

    /**
     * Created with the looper of the thread that builds the view, so messages and posted runnables
     * run there one at a time.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
            synchronized (radiuss) {
                for (int i = 0; i < radiuss.size(); i++) {
                    radiuss.set(i, radiuss.get(i) + 4);

                    // A ring is dropped once it reaches half the width; the centerX > 0 check
                    // keeps the rings until the first onDraw has set the centre.
                    if (centerX > 0 && radiuss.get(i) >= centerX) {
                        radiuss.remove(i);
                    }
                }
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentState) {
                        synchronized (radiuss) {
                            // A new ring starts once the newest ring is more than radius*2+90 out;
                            // with radius 100 that means above 290, about 48 ticks of 4 px after
                            // it appeared.
                            if (radiuss.isEmpty() || radiuss.get(radiuss.size() - 1) > radius * 2 + 90)
                                radiuss.add(radius);
                        }
                    }

                    // The chain carries on after stop while rings remain, so they finish
                    // expanding; an empty list ends it.
                    if (radiuss.size() > 0) mHandler.sendEmptyMessage(0);
                }
            }, 32);
        }
    };

}
