/*
 * Base FragmentActivity that subclasses start through onKsCreate with a layout id instead of
 * calling setContentView themselves. onKsCreate, onResume and onNewIntent all register the
 * activity as current in KSActivity and as the receiver through HttpHandler's static setter, so
 * the screen in front takes results again after another screen set itself. When
 * setCancelAffirm(true) is in effect, the back key needs two presses within 3000 ms to end the app
 * through KSActivity.exit(). A touch-down that no view consumes hides the soft keyboard.
 */
package com.selnenor.baoan;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.selnenor.baoan.interfac.IKSAcitivityListener;
import com.selnenor.baoan.interfac.IKSHttpResult;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.utils.StringUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.selnenor.baoan.utils.SystemUtils;
import com.selnenor.baoan.utils.TranceUtil;

public class KSFragmentActivity extends FragmentActivity implements IKSAcitivityListener,IKSHttpResult {
    //是否确认取消
    private boolean cancelAffirm = false;
    //计时
    private long backKeyTimer = 0;

    /**
     * @param savedInstanceState 保存的数据
     * @param ViewId             s视图id
     */
    @Override
    public void onKsCreate(Bundle savedInstanceState, int ViewId) {
        setContentView(ViewId);
        KSActivity.getInstance().setCurrentActivty(this);
        // Repeated in onKsResume; whichever activity called this last is the one registered.
        HttpHandler.setiKSHttpResult(this);
        //在4.4系统上状态栏变色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The status bar is made translucent before the tint manager colours it, so the tint
            // shows on KitKat and later only.
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.bg_blue);//通知栏所需颜色
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR and AND-NOT change just the translucent bit and keep every other window flag;
            // setAttributes then applies the copy.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Activity重新开始
     */
    @Override
    public void onKsResume() {
        // setCurrentActivty also adds the activity to KSActivity's list when absent, so a resumed
        // screen is tracked again after a removal.
        KSActivity.getInstance().setCurrentActivty(this);
        HttpHandler.setiKSHttpResult(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        onKsResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An existing instance brought back with a new intent does not pass through onKsCreate, so
        // it registers here.
        onKsResume();
    }

    @Override
    public void onKsFinish() {
        // Also drops the activity from the KSActivity list so exit() does not finish it a second
        // time.
        this.finish();
        KSActivity.getInstance().removeActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, including ones not started by onKsFinish, so the list never keeps
        // a destroyed activity.
        KSActivity.getInstance().removeActivity(this);
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDowm;
        if (cancelAffirm) {
            //如果是返回键
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Example: first back press at 10000 stores 10000, shows the toast and returns
                // false; a second press at 11200 gives 1200, which is within 3000, so exit() runs.
                if (backKeyTimer == 0) {
                    backKeyTimer = System.currentTimeMillis();
                    TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_exit_comfirm));
                    return false;
                }
                long timer = System.currentTimeMillis();
                //超时，重新再来
                if (timer - backKeyTimer > 3000) {
                    backKeyTimer = 0;
                    // With the timer reset, the recursive call takes the first-press branch,
                    // stores the new time and returns false.
                    return onKeyDown(keyCode, event);
                } else {
                    //退出
                    KSActivity.getInstance().exit();
                }

            }
            // Non-back keys, and the back press that just called exit(), still get the default
            // handling.
            isKeyDowm = super.onKeyDown(keyCode, event);
        } else {
            isKeyDowm = super.onKeyDown(keyCode, event);
        }
        return isKeyDowm;
    }

    @Override
    public int onKSHttpResult(Message msg) {
        // Default returns 0 and ignores the message; subclasses override to handle HTTP results.
        return 0;
    }

    @Override
    public void setCancelAffirm(boolean affirm) {
        // Off by default; while false, back presses go straight to default handling.
        cancelAffirm = affirm;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) { // 获取触摸事件
        // Only the down event is handled, and both the focused view and its window token are
        // checked for null before the keyboard is hidden.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if (KSFragmentActivity.this.getCurrentFocus() != null) // 判断当前页面是否存在焦点
                if(KSFragmentActivity.this.getCurrentFocus().getWindowToken() != null) // 获取当前页面焦点
                SystemUtils.hintKeyboard(this,KSFragmentActivity.this.getCurrentFocus().getWindowToken()); // 点击任意位置关闭软键盘
        }
        return super.onTouchEvent(event);
    }
}
