// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles): a
// working replacement of the title whose text takes the clip colour while it is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends FrameLayout implements IPagerTitleView {

    private final TextView mTextView;
    private int mTextColor;
    private int mClipColor;
    private boolean mSelected;

    public ClipPagerTitleView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);
        setPadding(padding, 0, padding, 0);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setSingleLine();
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setTextSize(16 * density);
    }

    public String getText() {
        return mTextView.getText().toString();
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        showColor();
    }

    public int getClipColor() {
        return mClipColor;
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        showColor();
    }

    /** In pixels. */
    public float getTextSize() {
        return mTextView.getTextSize();
    }

    /** In pixels. */
    public void setTextSize(float textSize) {
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * The library's ClipPagerTitleView leaves onSelected and onDeselected empty and, through
     * onEnter and onLeave, covers part of the text in the clip colour as pages scroll. This stub
     * recolours the whole text at once on selection.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        mSelected = true;
        showColor();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mSelected = false;
        showColor();
    }

    private void showColor() {
        mTextView.setTextColor(mSelected ? mClipColor : mTextColor);
    }
}
