/*
 * Base fragment that owns a title bar with a left and a right area, each able to show either text
 * or an icon. A subclass must call initTitleLayout with its inflated view before any setter,
 * because every setter uses the view fields assigned there and would hit null otherwise. Taps on
 * the two areas go through the shared listener to the subclass's onClickLeft or onClickRight.
 */
package com.selnenor.baoan;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnenor.baoan.utils.StringUtils;

public abstract class KSBaseFragment extends Fragment {
    private TextView tv_titleName,tv_rightName,tv_leftName;
    private ImageView iv_right,iv_left;
    //标题左边和右边的布局
    private RelativeLayout leftLayout;
    private FrameLayout rightLayout;

    protected View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Only the two title areas have this listener attached in initTitleLayout, so
                // other ids fall through and do nothing.
                switch (v.getId()) {

                    case R.id.rl_left_layout:
                        onClickLeft();
                        break;

                    case R.id.fl_right_layout:
                        onClickRight();
                        break;

                }
            } catch (Exception e) {
                // Exceptions thrown by the subclass handlers are printed and swallowed here, so a
                // failing handler does not propagate out of the click callback.
                e.printStackTrace();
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
     * 初始化标题栏布局
     */
    protected void initTitleLayout( View view) {
        iv_left = (ImageView) view.findViewById(R.id.iv_top_title_left);
        iv_right = (ImageView) view.findViewById(R.id.iv_top_title_right);
        tv_titleName = (TextView) view.findViewById(R.id.tv_top_title_name);
        tv_rightName = (TextView) view.findViewById(R.id.tv_top_title_right);
        tv_leftName = (TextView) view.findViewById(R.id.tv_top_title_left);
        leftLayout = (RelativeLayout)view.findViewById(R.id.rl_left_layout);
        rightLayout = (FrameLayout)view.findViewById(R.id.fl_right_layout);
        leftLayout.setOnClickListener(listener);
        rightLayout.setOnClickListener(listener);
    }

    /**
     * 设置标题的名字
     */
    protected void setTitleName(String title){
        // A null or empty title is ignored and the previous text stays; the same guard means the
        // title can't be cleared through this method.
        if (StringUtils.StringIsNotNullOrEmpty(title))
            tv_titleName.setText(title);
    }

    /**
     * 设置标题的右边字符内容
     */
    protected void setTitleRightText(String rightText){
        // Text and icon share the right area: showing text hides the icon, and setRightIcon does
        // the reverse.
        if (StringUtils.StringIsNotNullOrEmpty(rightText)){
            tv_rightName.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.GONE);
            tv_rightName.setText(rightText);
        }
    }
    protected void setTitleLeftText(String leftText){
        if (StringUtils.StringIsNotNullOrEmpty(leftText)){
            tv_leftName.setVisibility(View.VISIBLE);
            leftLayout.setVisibility(View.VISIBLE);
            iv_left.setVisibility(View.GONE);
            tv_leftName.setText(leftText);
        }
    }

    /**
     * 设置标题栏左边图标
     */
    protected void setLeftIcon(int id){
        // Unlike setRightIcon, this does not hide the left text view, so text set earlier by
        // setTitleLeftText stays visible beside the icon.
        leftLayout.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        iv_left.setImageResource(id);
    }

    /**
     * 设置标题栏右边图标
     */
    protected void setRightIcon(int id){
        rightLayout.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(id);
        tv_rightName.setVisibility(View.GONE);
    }
}
