/*
 * Draws a filled tab shape, with optional white text on it, whose form and sizes come from XML
 * attributes. The constructors read the attributes once through getAttrs. Each onDraw then calls
 * init for a fresh paint, path and rect, traces the outline picked by type and fills it in
 * backColor before drawing the text. Type 0 has rounded left corners and a point on the right,
 * type 1 a notch on the left and a point on the right, and type 2 a notch on the left and rounded
 * right corners.
 */
package com.selnenor.baoan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.selnenor.baoan.R;

public class GuideView extends View {
    private Context mContext;
    private Paint mPaint;
    private Path path;
    private Rect rect;
    private int backColor;
    /**
     * Horizontal depth, in pixels, of the right-hand point and of the left-hand notch.
     */
    private float angle;
    /**
     * Distance from a corner at which the rounded corner curve starts; the corner itself serves as
     * the quadratic control point.
     */
    private float fillet;
    private float textsize;
    /**
     * Selects the outline in onDraw; any value other than 0, 1 or 2 leaves the path empty, so only
     * the text shows.
     */
    private int type;
    private String text;

    public GuideView(Context context) {
        super(context);
        this.mContext = context;
        getAttrs(null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        getAttrs(attrs);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        getAttrs(attrs);
    }

    private void getAttrs(AttributeSet attrs) {
        // The dimension defaults are raw pixels.
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.GuideView);
        // The default is a resource id rather than a resolved colour, and onDraw compares
        // backColor with that same id to choose its three-line text layout.
        backColor = ta.getColor(R.styleable.GuideView_backColor, R.color.layout_bg_gray);
        angle = ta.getDimension(R.styleable.GuideView_angle, 80);
        fillet = ta.getDimension(R.styleable.GuideView_fillet, 30);
        textsize = ta.getDimension(R.styleable.GuideView_textsize, 15);
        type = ta.getInteger(R.styleable.GuideView_type, 0);
        text = ta.getString(R.styleable.GuideView_text);
    }

    /**
     * Runs on every draw, so the path starts empty and the paint colour goes back to backColor
     * after the previous frame switched it to white for the text.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(4);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(backColor);
        path = new Path();
        rect = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        init();
        switch (type) {
            case 0:
                // With width 300, height 100 and angle 80, the outline runs from (220,0) to the
                // point (300,50), back to (220,100), then along the bottom to the rounded left
                // corners.
                path.moveTo(getWidth() - angle, 0);
                path.lineTo(getWidth(), getHeight() / 2);
                path.lineTo(getWidth() - angle, getHeight());
                path.lineTo(fillet, getHeight());
                path.quadTo(0, getHeight(), 0, getHeight() - fillet);
                path.lineTo(0, fillet);
                path.quadTo(0, 0, fillet, 0);
                path.lineTo(getWidth() - angle, 0);
                break;
            case 1:
                path.moveTo(getWidth() - angle, 0);
                path.lineTo(getWidth(), getHeight() / 2);
                path.lineTo(getWidth() - angle, getHeight());
                path.lineTo(0, getHeight());
                // The notch: the left edge goes in to (angle, height/2) and back out, mirroring
                // the point on the right.
                path.lineTo(angle, getHeight() / 2);
                path.lineTo(0, 0);
                path.lineTo(getWidth() - angle, 0);
                break;
            case 2:
                // Starts fillet short of the top-right corner so the two quadTo calls round both
                // right corners.
                path.moveTo(getWidth() - fillet, 0);
                path.quadTo(getWidth(), 0, getWidth(), fillet);
                path.lineTo(getWidth(), getHeight() - fillet);
                path.quadTo(getWidth(), getHeight(), getWidth() - fillet, getHeight());
                path.lineTo(0, getHeight());
                path.lineTo(angle, getHeight() / 2);
                path.lineTo(0, 0);
                path.lineTo(getWidth() - fillet, 0);
                break;
            default:
                break;
        }

        canvas.drawPath(path, mPaint);
        // Without a text attribute (as when made in code) only the shape is drawn.
        if (text == null) return;
        mPaint.setColor(mContext.getResources().getColor(R.color.white));
        // True when backColor still holds its default id, that is when no backColor attribute was
        // given; the text is then split over three lines at 80% size.
        if (backColor == R.color.layout_bg_gray) {
            mPaint.setTextSize((float) (textsize * 0.8));
            // Needs at least three characters or substring throws: characters 1 and 2 go in the
            // centre, character 0 above them and the rest below.
            String center = text.substring(1, 3);
            mPaint.getTextBounds(center, 0, center.length(), rect);
            canvas.drawText(center, getWidth() / 2 - rect.width() / 2,
                    getHeight() / 2 + rect.height() / 2, mPaint);

            String top = text.substring(0, 1);
            mPaint.getTextBounds(top, 0, top.length(), rect);
            // The x position subtracts the full width, so this character ends at the centre line
            // rather than being centred on it.
            canvas.drawText(top, getWidth() / 2 - rect.width(),
                    getHeight() / 2 - rect.height() / 2 - 5, mPaint);

            String button = text.substring(3, text.length());
            mPaint.getTextBounds(button, 0, button.length(), rect);
            canvas.drawText(button, getWidth() / 2 - rect.width() / 2,
                    getHeight() / 2 + rect.height() + rect.height() / 2 + 5, mPaint);
        } else {
            mPaint.setTextSize(textsize);
            mPaint.getTextBounds(text, 0, text.length(), rect);
            canvas.drawText(text, getWidth() / 2 - rect.width() / 2,
                    getHeight() / 2 + rect.height() / 2, mPaint);
        }
    }
}
