/*
 * On every scroll, the list finds the nearest section row at or above the first visible row,
 * builds a separate copy of it from the adapter and lays it out. dispatchDraw then paints that
 * copy over the top of the list. The copy is rebuilt only when the section changes, and
 * pinnedPosition records which section it shows.
 */
package com.selnenor.baoan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose section rows (the view types the adapter names pinned) stay drawn at the top while
 * the rows of their section scroll under them.
 */
public class PinnedSectionListView extends ListView implements AbsListView.OnScrollListener {

    /** The adapter tells which of its view types are section rows. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private View pinnedView;
    /**
     * -1 means no section is pinned.
     */
    private int pinnedPosition = -1;

    public PinnedSectionListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ListAdapter adapter = getAdapter();
        int section = -1;
        if (adapter instanceof PinnedSectionListAdapter && visibleItemCount > 0) {
            // Scans backwards: with section rows at 0 and 5 and row 7 first, it checks 7, 6, then
            // 5 and stops.
            for (int position = firstVisibleItem; position >= 0 && section < 0; position--) {
                if (((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position)))
                    section = position;
            }
        }
        if (section != pinnedPosition) {
            pinnedPosition = section;
            // A fresh view with no convertView, kept outside the list's children; a non-section
            // adapter or an empty screen leaves it null.
            pinnedView = section < 0 ? null : adapter.getView(section, null, this);
            if (pinnedView != null) {
                // The width is exactly the list's content width; the height is whatever the row
                // asks for.
                pinnedView.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            }
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // When the section row itself is first visible, the real row is already at the top, so the
        // copy is skipped.
        if (pinnedView != null && getFirstVisiblePosition() != pinnedPosition) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            drawChild(canvas, pinnedView, getDrawingTime());
            canvas.restore();
        }
    }
}
