/*
 * Each row binds one bill entry to five text views, recycled through a ViewHolder kept in the row
 * view's tag. A missing description or contact falls back to its label followed by "：...", a
 * missing address to a single space and a missing time to empty text, while the amount is
 * formatted and wrapped in money and currency labels. The constructor swaps a null list for an
 * empty one, and updateNotify stores its list by reference before asking the list to redraw.
 */
package com.selnenor.baoan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.resphone_bean.GetUserBillReturnBean;
import com.selnenor.baoan.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists bill entries held in userBills: description, contact, address, time and amount.
 */
public class UserBillAdapter extends BaseAdapter {
    private List<GetUserBillReturnBean> userBills;
    private LayoutInflater inflater;

    public UserBillAdapter(Context context, List<GetUserBillReturnBean> userBills) {
        this.userBills = userBills;
        inflater = LayoutInflater.from(context);
        if (userBills == null) {
            this.userBills = new ArrayList<>();
        }
    }


    //共外部调用,刷新适配器
    public void updateNotify(List<GetUserBillReturnBean> list) {
        // Held by reference; getCount, getItem and getView read this list directly.
        this.userBills = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userBills.size();
    }

    @Override
    public Object getItem(int position) {
        return userBills.get(position);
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
                convertView = inflater.inflate(R.layout.item_user_bill, null);
                //4.初始化布局中的组件View
                //5.存储组件
                hodler.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
                hodler.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                hodler.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
                hodler.tvContacts = (TextView) convertView.findViewById(R.id.tv_contacts);
                hodler.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);

                //6.存储到convertView
                convertView.setTag(hodler);
            } else {
                //7.如果本地有View,就从convertView中读取ViewHolder
                hodler = (ViewHodler) convertView.getTag();

            }
            //8为ViewHolder赋值
            GetUserBillReturnBean bill = userBills.get(position);

            // Description and contact keep their label even when the value is missing, so the row
            // reads the label, then "：...", rather than going blank.
            if (StringUtils.StringIsNotNullOrEmpty(bill.getOrder_Desc())) {
                hodler.tvDesc.setText(StringUtils.GetResStr(R.string.view_desc) + "：" + bill.getOrder_Desc());
            } else {
                hodler.tvDesc.setText(StringUtils.GetResStr(R.string.view_desc) + "：...");
            }
            if (StringUtils.StringIsNotNullOrEmpty(bill.getS_UserName())) {
                hodler.tvContacts.setText(StringUtils.GetResStr(R.string.view_contacts) + "：" + bill.getS_UserName());
            } else {
                hodler.tvContacts.setText(StringUtils.GetResStr(R.string.view_contacts) + "：...");
            }
            if (StringUtils.StringIsNotNullOrEmpty(bill.getAddress())) {
                hodler.tvAddress.setText(bill.getAddress());
            } else {
                // A single space rather than empty text is set for a missing address.
                hodler.tvAddress.setText(" ");
            }

            if (StringUtils.StringIsNotNullOrEmpty(bill.getCreateTime())) {
                // The creation time is shown exactly as stored, without reformatting.
                hodler.tvTime.setText(bill.getCreateTime());
            } else {
                hodler.tvTime.setText("");
            }

            // If DoubleByStr returns null or empty text, the money view is not set in this call.
            // An amount formatted as "8.5" shows as the money label, then "：", then "8.5", then
            // the currency label.
            String money = StringUtils.DoubleByStr(bill.getAmount()); //金额
            if (StringUtils.StringIsNotNullOrEmpty(money)) {
                hodler.tvMoney.setText(StringUtils.GetResStr(R.string.view_money) + "：" + money + StringUtils.GetResStr(R.string.view_rmb));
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
        TextView tvAddress; //地址
        TextView tvContacts; //对接人
    }
}
