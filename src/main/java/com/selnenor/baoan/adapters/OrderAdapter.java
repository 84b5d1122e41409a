/*
 * Shows a user's orders as rows with an image, a description title, the distance to the order's
 * coordinates, its address, a state-dependent action label and a relative time. getView reads one
 * listOrder per row, picks both the label and the timestamp from the order's state, and loads the
 * image through the shared ImageLoader. Rows are recycled through a ViewHolder stored in the
 * view's tag. The constructor swaps a null list for an empty one, and getCount also treats a null
 * list, as updateDataNotify may store, as zero rows.
 */
package com.selnenor.baoan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnenor.baoan.R;
import com.selnenor.baoan.gdmap.GDUtils;
import com.selnenor.baoan.kshttp.resphone_bean.GetOrderByUserIndexReturnBean;
import com.selnenor.baoan.utils.ImageUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<GetOrderByUserIndexReturnBean.listOrder> allData;

    public OrderAdapter(Context context, List<GetOrderByUserIndexReturnBean.listOrder> data) {
        inflater = LayoutInflater.from(context);
        allData = data;
        if (allData == null) {
            allData = new ArrayList<>();
        }
    }

    /**
     * The list is kept by reference; null is accepted and counted as zero rows by getCount.
     */
    public void updateDataNotify(List<GetOrderByUserIndexReturnBean.listOrder> data) {
        allData = data;
        this.notifyDataSetChanged();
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
        // Exceptions while binding are printed, and the partly bound row is still returned.
        try {
            ViewHolder holder;
            //convertView  item布局view
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_order, null);
                holder = new ViewHolder();
                holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_work_item_image);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_work_item_title);
                holder.tvRange = (TextView) convertView.findViewById(R.id.tv_work_item_range);
                holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_work_item_address);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_work_item_time);
                holder.tvOperation = (TextView) convertView.findViewById(R.id.tv_work_item_operation);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            holder.ivImage.setTag(Integer.valueOf(position));

            //给holder赋值
            GetOrderByUserIndexReturnBean.listOrder bean = allData.get(position);
            // A null or empty description shows as an empty title.
            String title = "";
            if (StringUtils.StringIsNotNullOrEmpty(bean.getAlarm_Desc())) {
                title = bean.getAlarm_Desc();
            }
            holder.tvTitle.setText(title);


            // A zero longitude or latitude counts as unknown and shows "?". Otherwise
            // GDUtils.GetDistance receives the coordinates and the value 2, and FloatByStr formats
            // the float it returns.
            if (bean.getLongitude() != 0 && bean.getLatitude() != 0) {
                float distance = GDUtils.GetDistance(bean.getLongitude(), bean.getLatitude(), 2);
                holder.tvRange.setText(StringUtils.FloatByStr(distance));
            } else {
                holder.tvRange.setText("?");
            }

            if (StringUtils.StringIsNotNullOrEmpty(bean.getAddress())) {
                holder.tvAddress.setText(bean.getAddress());
            } else {
                // A missing address shows a resource text instead of a blank field.
                holder.tvAddress.setText(StringUtils.GetResStr(R.string.view_nogetaddress));
            }

            String op;
            String times;
            // State 0 shows the alarm action label with the start time; state 1 shows the detail
            // label with the start time; state 2 and any other value show the detail label with
            // the completion time. For example, an order in state 2 displays how long ago it was
            // completed.
            switch (bean.getState()) {
                case 0:
                    op = StringUtils.GetResStr(R.string.view_alarm_action);
                    times = bean.getStart_Time();
                    break;
                case 1:
                    op = StringUtils.GetResStr(R.string.view_detail);
                    times = bean.getStart_Time();
                    break;
                case 2:
                    op = StringUtils.GetResStr(R.string.view_detail);
                    times = bean.getComplete_Time();
                    break;
                default:
                    op = StringUtils.GetResStr(R.string.view_detail);
                    times = bean.getComplete_Time();
                    break;
            }
            holder.tvOperation.setText(op);

            // Times come T-separated, as the server sends them.
            String time = TimeUtils.getTimeDifferenceByCurrentTime("yyyy-MM-dd'T'HH:mm:ss", times);
            holder.tvTime.setText(time);
            // The path from getDisImageUrl is appended to a fixed host prefix and loaded into the
            // image view with the shared display options.
            ImageLoader.getInstance().displayImage("http://images.example/" + bean.getDisImageUrl(), holder.ivImage, ImageUtils.GetDisplayImageOptions());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivImage; //任务头像
        TextView tvTitle;  //标题
        TextView tvRange;  //范围
        TextView tvAddress; //地址
        TextView tvTime; //时间
        TextView tvOperation; //操作
        LinearLayout layout;
    }
}
