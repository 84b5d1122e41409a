/*
 * Base Activity combining the same start-up and double-press exit as the fragment activity with a
 * built-in title bar. A subclass calls onKsCreate with its layout id, then initTitleLayout, then
 * the title setters, which depend on the fields initTitleLayout assigns. Registration with
 * KSActivity and HttpHandler happens in onResume, so the activity in front receives results;
 * onDestroy hides any dialog through DialogUtil and drops the activity from KSActivity's list.
 * Left and right title taps reach the subclass's onClickLeft and onClickRight without any
 * exception handling.
 */
package com.selnenor.baoan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnenor.baoan.interfac.IKSAcitivityListener;
import com.selnenor.baoan.interfac.IKSHttpResult;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.utils.StringUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.selnenor.baoan.utils.SystemUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

public abstract class KSNormalActivity extends Activity implements IKSAcitivityListener,IKSHttpResult {


    private TextView titleName;
    private ImageView ivRight,ivLeft;
    private FrameLayout rightLayout;
    private RelativeLayout leftLayout;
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
        // The layout must be set first, because initTitleLayout searches it with findViewById.
        setContentView(ViewId);
        KSActivity.getInstance().setCurrentActivty(this);
        HttpHandler.setiKSHttpResult(this);
        //在4.4系统上状态栏变色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status is set before the tint, so the colour only appears on KitKat and
            // later.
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
            // Bit operations leave every other window flag as it was; setAttributes applies the
            // change.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * 初始化标题内容
     */
    protected void initTitleLayout() {
        // Looks views up in the activity's own content, so it only works after onKsCreate has set
        // the layout.
        ivLeft = (ImageView) findViewById(R.id.iv_top_title_left);
        ivRight = (ImageView) findViewById(R.id.iv_top_title_right);
        titleName = (TextView)findViewById(R.id.tv_top_title_name);
        leftLayout = (RelativeLayout)findViewById(R.id.rl_left_layout);
        rightLayout = (FrameLayout)findViewById(R.id.fl_right_layout);
        leftLayout.setOnClickListener(listener);
        rightLayout.setOnClickListener(listener);
    }

    /**
     * 设置标题的名字
     */
    protected void setTitleName(String title){
        if (StringUtils.StringIsNotNullOrEmpty(title))
            titleName.setText(title);
    }

    /**
     * 设置标题的右边字符内容
     */
    protected void setTitleRightText(String rightText){
        if (StringUtils.StringIsNotNullOrEmpty(rightText)){
            // The text views are looked up on each call rather than kept in fields; unlike the
            // fragment base, showing text here does not hide the icon.
            TextView tvRight = (TextView)findViewById(R.id.tv_top_title_right);
            tvRight.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.VISIBLE);
            tvRight.setText(rightText);
        }
    }
    protected void setTitleLeftText(String leftText){
        if (StringUtils.StringIsNotNullOrEmpty(leftText)){
            TextView tvLeft = (TextView)findViewById(R.id.tv_top_title_left);
            tvLeft.setVisibility(View.VISIBLE);
            leftLayout.setVisibility(View.VISIBLE);
            tvLeft.setText(leftText);
        }
    }


    /**
     * Makes the left area visible but leaves the left icon's own visibility as the layout set it.
     */
    protected void setTitleLeft(int id) {
       leftLayout.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(id);
    }

    protected void setTitleRight(int id) {
        rightLayout.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(id);
    }

    protected View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No try/catch here, so an exception from a subclass handler propagates out of the
            // click callback.
            switch (v.getId()) {

                case R.id.rl_left_layout:
                    onClickLeft();
                    break;

                case R.id.fl_right_layout:
                    onClickRight();
                    break;

            }
        }

    };

    /**
     * 右边点击
     */
    protected abstract void onClickRight();

    /**
     * 左边点击
     */
    protected abstract void onClickLeft();

    /**
     * Activity重新开始
     */
    @Override
    public void onKsResume() {
        super.onResume();
    }


    /**
     * 活动结束后执行事件
     */
    @Override
    public void onKsFinish() {
        // Does not touch KSActivity's list itself; removal happens later in onDestroy.
        this.finish();
    }

    @Override
    protected void onResume() {
        // Registration runs before super.onResume, so this activity is current in KSActivity by
        // the time resume completes.
        KSActivity.getInstance().setCurrentActivty(this);
        HttpHandler.setiKSHttpResult(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        DialogUtil.HiddenDialog();
        // Every destroy passes here, so an activity finished by any route leaves the list used by
        // exit().
        KSActivity.getInstance().removeActivity(this);
        super.onDestroy();
    }


    /**
     * Same double-press exit as the fragment base. The first back press is swallowed with a toast.
     * A second press within 3000 ms calls exit(). Example: presses at 10000 and 13500 give 3500 >
     * 3000, so the count restarts.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDowm;
        if (cancelAffirm) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (backKeyTimer == 0) {
                    backKeyTimer = System.currentTimeMillis();
                    TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_exit_comfirm));
                    return false;
                }
                long timer = System.currentTimeMillis();
                //超时，重新再来
                if (timer - backKeyTimer > 3000) {
                    backKeyTimer = 0;
                    // The recursive call finds backKeyTimer at 0, so it stores the new press time
                    // and returns false, as for a first press.
                    return onKeyDown(keyCode, event);
                } else {
                    //退出
                    KSActivity.getInstance().exit();
                }

            }
            // Reached for non-back keys, and also after exit() has run for the second back press.
            isKeyDowm = super.onKeyDown(keyCode, event);
        } else {
            isKeyDowm = super.onKeyDown(keyCode, event);
        }
        return isKeyDowm;
    }

    @Override
    public int onKSHttpResult(Message msg) {
        // Returns 0 and ignores the message unless a subclass overrides it.
        return 0;
    }

    @Override
    public void setCancelAffirm(boolean affirm) {
        // While false, which is the default, the back key gets only the default handling.
        cancelAffirm = affirm;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) { // 获取触摸事件
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // The focused view and its window token are both checked for null before the keyboard
            // is hidden.
            if (KSNormalActivity.this.getCurrentFocus() != null) // 判断当前页面是否存在焦点
                if(KSNormalActivity.this.getCurrentFocus().getWindowToken() != null) // 获取当前页面焦点
                SystemUtils.hintKeyboard(this,KSNormalActivity.this.getCurrentFocus().getWindowToken()); // 点击任意位置关闭软键盘
        }
        return super.onTouchEvent(event);
    }
}
