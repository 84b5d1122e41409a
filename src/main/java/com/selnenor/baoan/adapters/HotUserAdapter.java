/*
 * Feeds a list view with ranked user rows, each showing an avatar, a display name, income, level,
 * order count, monthly reward and a one-based rank. The label templates are read from string
 * resources once, when the adapter is built, and getView fills a fresh copy of each template per
 * row by swapping in that user's numbers. Rows are recycled through a ViewHolder stored as the row
 * view's tag, and updateDataNotify swaps in a new list by reference and then asks the list to
 * redraw.
 */
package com.selnenor.baoan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnenor.baoan.R;
import com.selnenor.baoan.activity.Activity_HotUser;
import com.selnenor.baoan.kshttp.resphone_bean.GetHotUserReturnBean;
import com.selnenor.baoan.utils.ImageUtils;
import com.selnenor.baoan.utils.StringUtils;

import java.util.List;

public class HotUserAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports zero rows.
     */
    private List<GetHotUserReturnBean> allData;
    private LayoutInflater inflater;
    /**
     * These templates are resolved once, during construction, and never changed; getView works on
     * the new strings returned by replace, so one row's numbers cannot leak into the next.
     */
    private String rmb = StringUtils.GetResStr(R.string.view_rmb);
    private String income = StringUtils.GetResStr(R.string.view_income);
    private String level = StringUtils.GetResStr(R.string.view_levels);
    private String ordercount = StringUtils.GetResStr(R.string.view_ordercount);
    private String monthReward = StringUtils.GetResStr(R.string.view_monthReward);

    public HotUserAdapter(Context context, List<GetHotUserReturnBean> allData) {
        this.allData = allData;
        inflater = LayoutInflater.from(context);
    }

    //共外部调用,刷新适配器
    public void updateDataNotify(List<GetHotUserReturnBean> list) {
        // The caller's list is kept by reference; a null list is accepted and counted as zero
        // rows.
        this.allData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return allData == null ? 0 : allData.size();
    }

    @Override
    public Object getItem(int position) {
        return allData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding is printed and swallowed, and the row is returned with
        // whatever was set before the failure.
        try {
            //1.声明一个ViewHolder
            ViewHolder holder;
            if (convertView == null) {
                //2.创建ViewHolder
                holder = new ViewHolder();
                //3.为convertView指定一个的布局
                convertView = inflater.inflate(R.layout.item_hot_user, null);
                //4.初始化布局中的组件View
                //5.存储组件
                holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_user_icon);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvIncome = (TextView) convertView.findViewById(R.id.tv_income);
                holder.tvGrade = (TextView) convertView.findViewById(R.id.tv_grade);
                holder.tvFatalism = (TextView) convertView.findViewById(R.id.tv_fatalism);
                holder.tvReward = (TextView) convertView.findViewById(R.id.tv_reward);
                holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
                //6.存储到convertView
                convertView.setTag(holder);
            } else {
                //7.如果本地有View,就从convertView中读取ViewHolder
                holder = (ViewHolder) convertView.getTag();

                //复用时先恢复默认头像
                holder.ivIcon.setImageResource(R.drawable.ks_logo);
            }
            //8为ViewHolder赋值
            GetHotUserReturnBean user = allData.get(position);

            // The avatar is fetched only while the static isInit flag on Activity_HotUser is true;
            // otherwise the icon keeps the layout's image, or on a recycled row the default logo
            // set just above.
            if (Activity_HotUser.isInit) {
                ImageLoader.getInstance().displayImage("http://images.example/" + user.getUser_Header(), holder.ivIcon, ImageUtils.GetDisplayImageOptions());
            }
            holder.ivIcon.setTag(Integer.valueOf(position));
            // The name falls back from User_Name to S_UserName, and to the literal "xxx" when both
            // are null or empty.
            String name = "xxx";
            if (StringUtils.StringIsNotNullOrEmpty(user.getUser_Name())) {
                name = user.getUser_Name();
            } else if (StringUtils.StringIsNotNullOrEmpty(user.getS_UserName())) {
                name = user.getS_UserName();
            }
            holder.tvName.setText(name);

            // String.replace substitutes every "0" in the assembled text, including any inside the
            // income or currency labels, with the formatted balance. With labels "Income" and
            // "RMB" the text starts as "Income:0RMB"; a balance of zero or less leaves that "0" in
            // place.
            String in = income + ":" + "0" + rmb;
            if (user.getBalance() > 0) {
                in = in.replace("0", StringUtils.DoubleByStr(user.getBalance()));
            }
            holder.tvIncome.setText(in);
//            value 等級
            String level = this.level;
            if (user.getLevel() > 0) {
                level = level.replace("0", user.getLevel() + "");
            }
            holder.tvGrade.setText(level);
//             订 单 数
            String order = ordercount;
            // Same rule as level: an order count of 12 replaces every "0" in the template with
            // "12", and a count of 0 or below leaves the template as it is.
            if (user.getOrderCount() > 0) {
                order = order.replace("0", user.getOrderCount() + "");
            }
            holder.tvFatalism.setText(order);
//             奖励
            String reward = monthReward;
            // The reward follows the same template swap, with the amount formatted by DoubleByStr
            // before it is substituted.
            if (user.getAward() > 0) {
                reward = reward.replace("0", StringUtils.DoubleByStr(user.getAward()));
            }
            holder.tvReward.setText(reward);
            //位置
            holder.tvNum.setText(position + 1 + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    //9.创建ViewHolder类
    public class ViewHolder {
        ImageView ivIcon;//头像
        TextView tvName;//用户名
        TextView tvIncome;//收益
        TextView tvGrade;//等级
        TextView tvFatalism;//订单数
        TextView tvReward;//月奖励额
        TextView tvNum;//排列
    }
}
