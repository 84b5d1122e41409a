/*
 * Binds push-notice records to list rows that show the message text, an unread red dot and how
 * long ago each notice was created. The constructor and updateDateNotify both turn a null list
 * into an empty one, so data is never null and getCount, getItem and getView read it without
 * checks. Row views are recycled through a ViewHolder kept in the row view's tag.
 */
package com.selnenor.baoan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.resphone_bean.GetPushLogByDateReturnBean;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    //获得布局填充器
    private LayoutInflater inflater;
    private List<GetPushLogByDateReturnBean> data;

    public NoticeAdapter(Context context, List<GetPushLogByDateReturnBean> data) {
        this.data = data;
        if (this.data == null) {
            this.data = new ArrayList<GetPushLogByDateReturnBean>();
        }
        inflater = LayoutInflater.from(context);
    }

    //共外部调用,刷新适配器
    public void updateDateNotify(List<GetPushLogByDateReturnBean> list) {
        // The replacement list is held by reference; a null list becomes empty, as in the constructor.
        this.data = list;
        if (this.data == null) {
            this.data = new ArrayList<GetPushLogByDateReturnBean>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Since data is never null and a size is never negative, this always equals data.size().
        return data.size() <= 0 ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Exceptions while binding are printed, and the partly bound row is still returned.
        try {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_push_alarm, null);
                holder.state = (ImageView) convertView.findViewById(R.id.iv_state); //通知状态
                holder.content = (TextView) convertView.findViewById(R.id.tv_content); //内容
                holder.time = (TextView) convertView.findViewById(R.id.tv_create_time);//发布日期
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GetPushLogByDateReturnBean info = data.get(position);
            // Each of the three views is set on both branches, so a recycled row is fully
            // overwritten with the current notice.
            if (StringUtils.StringIsNotNullOrEmpty(info.getP_Content())) {
                holder.content.setText(info.getP_Content());
            } else {
                holder.content.setText("");
            }
            //1 為已讀
            if (info.getP_State() == 1) {
                // Visibility is set on both branches because a recycled row may still carry the
                // previous notice's dot.
                holder.state.setVisibility(View.GONE);
            } else { //其餘為未讀
                holder.state.setVisibility(View.VISIBLE);
            }

            if (StringUtils.StringIsNotNullOrEmpty(info.getP_CreateTime())) {
                // The creation time is parsed with the T-separated pattern and turned by TimeUtils
                // into a difference from the current time; a null or empty value clears the field
                // instead.
                String times = TimeUtils.getTimeDifferenceByCurrentTime("yyyy-MM-dd'T'HH:mm:ss", info.getP_CreateTime());
                holder.time.setText(times);
            } else {
                holder.time.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        ImageView state; // 是否是新通知,红点
        TextView content; //内容
        TextView time;  //日期
    }

}
