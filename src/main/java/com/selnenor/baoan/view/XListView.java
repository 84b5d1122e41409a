/*
 * A ListView with a text header and a text footer that act as pull-to-refresh and load-more
 * triggers. onTouchEvent compares the finger's travel between down and up with mPullDistance and,
 * at the top or bottom of the list, calls startRefresh or startLoadMore; a footer tap also loads
 * more. Each start sets a busy flag and updates the text, and the caller must end it with
 * stopRefresh or stopLoadMore before the same action can fire again. The view registers itself as
 * its own scroll listener and forwards events to any listener set from outside.
 */
package com.selnenor.baoan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selnenor.baoan.R;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的 ListView。列表头部占一行，所以 item 的位置比 adapter 的位置大 1。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener mListViewListener;
    /**
     * The outside listener; this view stays registered as the real one.
     */
    private OnScrollListener mScrollListener;
    private TextView mHeaderView;
    private TextView mFooterView;
    private String mRefreshTime;
    private boolean mEnablePullLoad;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private boolean mFooterAdded;
    private float mDownY = -1;
    /**
     * The last totalItemCount from onScroll, header and footer included, so its last position is
     * the footer.
     */
    private int mTotalItemCount;
    /**
     * The drag needed, in pixels, to trigger either action.
     */
    private int mPullDistance;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // super is called directly because the override below only stores an outside listener.
        super.setOnScrollListener(this);
        // 60 dp in pixels: at density 2 this is 120 px, and the padding below is 30 px.
        mPullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        int padding = mPullDistance / 4;
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setPadding(0, padding, 0, padding);
        // Added as non-selectable with no data object.
        addHeaderView(mHeaderView, null, false);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        updateHeader();
        // Runs after setOnClickListener, which makes the footer clickable, so a disabled load-more
        // starts with an unclickable footer.
        updateFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部只加一次
        if (!mFooterAdded) {
            mFooterAdded = true;
            // Added before super.setAdapter, so the list wraps the adapter with the footer already
            // in place.
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        updateFooter();
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        updateHeader();
    }

    public void stopLoadMore() {
        mPullLoading = false;
        updateFooter();
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
        updateHeader();
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Only stored; scroll events still reach this view first.
        mScrollListener = listener;
    }

    private void updateHeader() {
        String text = getContext().getString(mPullRefreshing ? R.string.xlistview_loading : R.string.xlistview_header_hint);
        if (mRefreshTime != null) {
            // The time goes on a second line, after its label.
            text += "\n" + getContext().getString(R.string.xlistview_header_last_time) + mRefreshTime;
        }
        mHeaderView.setText(text);
    }

    private void updateFooter() {
        // A disabled load-more shows an empty footer and ignores taps.
        mFooterView.setText(!mEnablePullLoad ? "" : getContext().getString(mPullLoading ? R.string.xlistview_loading : R.string.xlistview_footer_hint));
        mFooterView.setClickable(mEnablePullLoad);
    }

    private void startRefresh() {
        // A refresh already running is not restarted until stopRefresh clears the flag.
        if (mPullRefreshing) return;
        mPullRefreshing = true;
        updateHeader();
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Both the disabled state and the busy state block it, for drags and footer taps alike.
        if (!mEnablePullLoad || mPullLoading) return;
        mPullLoading = true;
        updateFooter();
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // -1 marks that no down was recorded, so an up without a down is ignored.
                if (mDownY != -1) {
                    float deltaY = ev.getRawY() - mDownY;
                    // A pull down at the top: pressing at y 300 and lifting at 450 gives 150,
                    // which beats 120 px, so the list refreshes.
                    if (getFirstVisiblePosition() == 0 && deltaY > mPullDistance) {
                        startRefresh();
                    } else if (getLastVisiblePosition() == mTotalItemCount - 1 && deltaY < -mPullDistance) {
                        // Reached only when the last visible row is the footer and the finger
                        // moved up more than the same distance.
                        startLoadMore();
                    }
                }
                mDownY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                break;
            default:
                break;
        }
        // The gesture still goes to ListView, so the list scrolls as usual.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored for the bottom check in onTouchEvent before the event is forwarded.
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
