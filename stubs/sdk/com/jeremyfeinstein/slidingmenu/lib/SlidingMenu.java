// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib): a working replacement of the menu that
// lies behind an activity's content. toggle() slides the content aside to show the menu, leaving the
// behind offset of content in view, and back. No swipe gestures (the app sets TOUCHMODE_NONE).
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout mBehind;
    private final FrameLayout mAbove;
    private View mMenu;
    private final View mShadow;
    private int mBehindOffset;
    private boolean mMenuShowing;

    public SlidingMenu(Context context) {
        super(context);
        mBehind = new FrameLayout(context);
        mBehind.setVisibility(View.GONE);
        mAbove = new FrameLayout(context);
        mShadow = new View(context);
        mShadow.setVisibility(View.GONE);
        addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mShadow, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        mMenu = LayoutInflater.from(getContext()).inflate(layoutResId, mBehind, false);
        mBehind.removeAllViews();
        mBehind.addView(mMenu);
    }

    public View getMenu() {
        return mMenu;
    }

    public void setShadowWidthRes(int resId) {
        mShadow.getLayoutParams().width = getResources().getDimensionPixelSize(resId);
        mShadow.requestLayout();
    }

    public void setShadowDrawable(int resId) {
        mShadow.setBackgroundResource(resId);
    }

    /** The width of content that stays in view while the menu shows. */
    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        ((LayoutParams) mBehind.getLayoutParams()).rightMargin = mBehindOffset;
        mBehind.requestLayout();
    }

    public void setTouchModeAbove(int touchMode) {
    }

    public void setFadeDegree(float fadeDegree) {
    }

    public void setBehindScrollScale(float scrollScale) {
    }

    /** Moves the activity's content into this menu's content layer and puts this menu in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAbove.addView(content);
    }

    public void toggle() {
        mMenuShowing = !mMenuShowing;
        int menuWidth = Math.max(getWidth() - mBehindOffset, 0);
        mBehind.setVisibility(mMenuShowing ? View.VISIBLE : View.GONE);
        mShadow.setVisibility(mMenuShowing ? View.VISIBLE : View.GONE);
        mShadow.setTranslationX(mMenuShowing ? menuWidth - mShadow.getLayoutParams().width : 0);
        mAbove.setTranslationX(mMenuShowing ? menuWidth : 0);
    }
}
