/*
 * A vertical LinearLayout whose first child is shown or hidden by toggleTopView. GONE frees that
 * child's space, so the content below takes it.
 */
package com.selnenor.baoan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 上下两部分的布局：第一个子视图是可收起的顶部面板，第二个是内容。toggleTopView 展开或收起顶部面板。
 */
public class DragTopLayout extends LinearLayout {

    public DragTopLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void toggleTopView() {
        View topView = getChildAt(0);
        // INVISIBLE counts as not visible and turns VISIBLE; with no child, getChildAt returns
        // null and this throws.
        topView.setVisibility(topView.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
