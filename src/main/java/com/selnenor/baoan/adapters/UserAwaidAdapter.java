/*
 * Lists award entries as rows with a labelled description, a creation time shown as received, and
 * a labelled amount followed by the currency label. The constructor replaces a null list with an
 * empty one; update stores whatever list it is given by reference, and getCount, getItem and
 * getView read that list directly. Rows are recycled through a ViewHolder kept in the row view's
 * tag.
 */
package com.selnenor.baoan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.resphone_bean.GetUserAwaidReturnBean;
import com.selnenor.baoan.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UserAwaidAdapter extends BaseAdapter {
    private Context mContext;
    private List<GetUserAwaidReturnBean> userAwaids;
    private LayoutInflater inflater;

    public UserAwaidAdapter(Context context, List<GetUserAwaidReturnBean> userAwaids) {
        mContext = context;
        this.userAwaids = userAwaids;
        inflater = LayoutInflater.from(context);
        if (userAwaids == null) {
            this.userAwaids = new ArrayList<>();
        }
    }


    //共外部调用,刷新适配器
    public void update(List<GetUserAwaidReturnBean> list) {
        // The list is held by reference, so from here on the adapter reads the caller's list as it
        // changes.
        this.userAwaids = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userAwaids.size();
    }

    @Override
    public Object getItem(int position) {
        return userAwaids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Exceptions while binding are printed, and the partly bound row is still returned.
        try {
            //1.声明一个ViewHolder
            ViewHodler hodler;
            if (convertView == null) {
                //2.创建ViewHolder
                hodler = new ViewHodler();
                //3.为convertView指定一个的布局
                convertView = inflater.inflate(R.layout.item_user_winning, null);
                //4.初始化布局中的组件View
                //5.存储组件
                hodler.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
                hodler.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                hodler.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);

                //6.存储到convertView
                convertView.setTag(hodler);
            } else {
                //7.如果本地有View,就从convertView中读取ViewHolder
                hodler = (ViewHodler) convertView.getTag();
            }
            //8为ViewHolder赋值
            GetUserAwaidReturnBean userAwaid = userAwaids.get(position);

            if (StringUtils.StringIsNotNullOrEmpty(userAwaid.getDesc())) {
                // The description is prefixed with the localized label and a full-width colon; a
                // null or empty value shows nothing.
                hodler.tvDesc.setText(StringUtils.GetResStr(R.string.view_desc) + "：" + userAwaid.getDesc());
            } else {
                hodler.tvDesc.setText("");
            }

            if(StringUtils.StringIsNotNullOrEmpty(userAwaid.getCreateTime())){
                // The time string is shown exactly as stored, with no reformatting.
                hodler.tvTime.setText(userAwaid.getCreateTime());
            }else{
                hodler.tvTime.setText("");
            }

            // The amount is formatted by DoubleByStr and joined as label, full-width colon,
            // amount, currency label; if the formatted text is null or empty, the money view is
            // not set in this call.
            String money =StringUtils.DoubleByStr(userAwaid.getAmount()); //金额
            if(StringUtils.StringIsNotNullOrEmpty(money)){
                hodler.tvMoney.setText( StringUtils.GetResStr(R.string.view_money) + "：" + money + StringUtils.GetResStr(R.string.view_rmb));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    //9.创建ViewHodler类
    class ViewHodler {
        TextView tvDesc; //描述
        TextView tvTime; //时间
        TextView tvMoney; //金额
    }
}
