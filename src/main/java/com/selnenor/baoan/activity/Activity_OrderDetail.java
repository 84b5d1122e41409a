/*
 * Shows the handling result of an order, taken from a GetOrderDetailReturnBean passed in the
 * launching intent under "Data". It fills in the stored user name, the completion description, the
 * completion time shown relative to now, a grid of result images, and an evaluation block when one
 * exists. onCreate pulls out the bean and its Order before initView reads them. initView then
 * sizes the grid with setGridViewHeightBasedOnChildren so every row shows at full height, and
 * ImageAdapter loads each image path after a fixed server base. Any setup exception is printed,
 * and the screen keeps whatever was filled in before it.
 */
package com.selnenor.baoan.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.resphone_bean.GetOrderDetailReturnBean;
import com.selnenor.baoan.utils.ImageUtils;
import com.selnenor.baoan.utils.SPUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TimeUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

import java.lang.reflect.Field;

/**
 * 订单详情
 */
public class Activity_OrderDetail extends KSNormalActivity implements View.OnClickListener {

    private ImageAdapter adapter;
    /**
     * Whole response bean; its image array drives both the grid adapter and the tap-to-enlarge
     * dialog, so both use the same positions.
     */
    private GetOrderDetailReturnBean orderDetail;
    /**
     * Inner order taken from orderDetail in onCreate; initView dereferences it, so it must be set
     * first.
     */
    private GetOrderDetailReturnBean.Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content layout; it must run before initView, whose findViewById calls depend on
        // it.
        super.onKsCreate(savedInstanceState, R.layout.activity_order_result);

        try {
            initTitleLayout();
            setTitleName(StringUtils.GetResStr(R.string.view_handle_result));
            setTitleLeft(R.drawable.ks_return);

            // The caller must put the bean under "Data"; if it is missing, the next line throws
            // and the catch below leaves the page unfilled.
            orderDetail = (GetOrderDetailReturnBean) getIntent().getSerializableExtra("Data");
            order = orderDetail.getOrder();

            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() throws Exception {

        // The name is set only when the stored value is non-empty; otherwise the layout's own text
        // stays.
        String user = SPUtils.getInstance().GetPreStringValue(SPUtils.SP_USERNAME);
        if (StringUtils.StringIsNotNullOrEmpty(user)) {
            TextView tv_name = (TextView) findViewById(R.id.tv_user_name);
            tv_name.setText(user);
        }

        String strContext = order.getComplete_Desc();
        if (StringUtils.StringIsNotNullOrEmpty(strContext)) {
            TextView tv_content = (TextView) findViewById(R.id.tv_text);
            tv_content.setText(strContext);
        }

        GridView gv = (GridView) findViewById(R.id.gv_image);
        // A transparent selector removes the default highlight when a cell is tapped.
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // A null or empty image array hides the grid entirely instead of leaving an empty block.
        if (orderDetail.getListImage() != null && orderDetail.getListImage().length > 0) {
            adapter = new ImageAdapter(this, orderDetail.getListImage());
            gv.setAdapter(adapter);
            // Must follow setAdapter, because the sizing method reads the adapter back from the
            // grid.
            setGridViewHeightBasedOnChildren(gv);
        } else {
            gv.setVisibility(View.GONE);
        }

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the same array the adapter shows, so the dialog
                // opens on the image that was touched.
                DialogUtil.showImageDialog(Activity_OrderDetail.this, orderDetail.getListImage(), position);
            }
        });

        if (StringUtils.StringIsNotNullOrEmpty(order.getComplete_Time())) {
            TextView tvTime = (TextView) findViewById(R.id.tv_time);
            // The completion time is parsed with a zone-less ISO-style pattern and shown as its
            // difference from the current time.
            String strTime = TimeUtils.getTimeDifferenceByCurrentTime("yyyy-MM-dd'T'HH:mm:ss", order.getComplete_Time());
            tvTime.setText(strTime);
        }

        // The evaluation block is visible only when an evaluation object is present; its text is
        // set only if the content is non-empty.
        if (orderDetail.getCommplete() != null) {
            findViewById(R.id.ll_evaluateLayout).setVisibility(View.VISIBLE);
            if (StringUtils.StringIsNotNullOrEmpty(orderDetail.getCommplete().getContent())) {
                ((TextView) findViewById(R.id.tv_evaluateContent)).setText(orderDetail.getCommplete().getContent());
            }
        } else {
            findViewById(R.id.ll_evaluateLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Sets the grid's layout height to the sum of its row heights plus the spacing between rows,
     * so the grid shows all rows instead of scrolling within itself.
     */
    public void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter != null) {

            int columns = 0;
            int verticalBorderHeight = 0;

            // column count and vertical spacing are read from GridView's private fields
            Class<?> clazz = gridView.getClass();
            try {
                // GridView does not expose these values through public getters here, so the
                // private fields are read by reflection; on failure the exception is printed and
                // both values stay 0.
                Field column = clazz.getDeclaredField("mRequestedNumColumns");
                column.setAccessible(true);
                columns = (Integer) column.get(gridView);

                Field verticalSpacing = clazz.getDeclaredField("mVerticalSpacing");
                verticalSpacing.setAccessible(true);
                verticalBorderHeight = (Integer) verticalSpacing.get(gridView);

            } catch (Exception e) {
                e.printStackTrace();
            }

            int rows;
            // Ceiling division of item count by column count: 7 images in 3 columns gives 7 % 3 =
            // 1, so 7 / 3 + 1 = 3 rows; 6 images give exactly 2.
            if (listAdapter.getCount() % columns > 0) {
                rows = listAdapter.getCount() / columns + 1;
            } else {
                rows = listAdapter.getCount() / columns;
            }
            int totalHeight = 0;
            // Measures the items at positions 0 to rows-1, one per row, each freshly inflated
            // (convertView null) with an unspecified measure spec.
            for (int i = 0; i < rows; i++) {
                View listItem = listAdapter.getView(i, null, gridView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // Example: 3 rows measuring 100px each with 10px vertical spacing gives 300 + 10 * 2 =
            // 320px.
            params.height = totalHeight + verticalBorderHeight * (rows - 1);
            gridView.setLayoutParams(params);
        }
    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onClickLeft() {
        // The left title button closes the screen through the base class's finish routine.
        onKsFinish();
    }

    @Override
    protected void onClickRight() {

    }

    /**
     * Grid adapter with one cell per image path; getItem returns the raw path string and the item
     * id is the position.
     */
    class ImageAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private String[] imageUrl;
        private DisplayImageOptions options;

        public ImageAdapter(Context context, String[] imageUrl) {
            this.imageUrl = imageUrl;
            inflater = LayoutInflater.from(context);
            options = ImageUtils.GetDisplayImageOptions();
        }

        @Override
        public int getCount() {
            return imageUrl.length;
        }

        @Override
        public Object getItem(int position) {
            return imageUrl[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            try {
                ImageAdapter.ViewHolder holder;
                // A fresh cell is inflated only when no recycled view is given; recycled cells
                // reuse the holder stored in their tag, which avoids repeated findViewById calls.
                if (convertView == null) {
                    holder = new ImageAdapter.ViewHolder();
                    convertView = inflater.inflate(R.layout.item_image, null);
                    holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
                    convertView.setTag(holder);
                } else {
                    holder = (ImageAdapter.ViewHolder) convertView.getTag();
                }

                String url = imageUrl[position];
                // The relative path is appended to a fixed base URL, and the shared display
                // options from ImageUtils control caching and placeholders.
                ImageLoader.getInstance().displayImage("http://app.example/" + url, holder.image, options);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            ImageView image;
        }
    }

    @Override
    public int onKSHttpResult(Message msg) {
        // Only HTTP and service errors produce feedback, a toast of the "Data" string from the
        // message bundle; start, end and local errors are ignored, and msg.what is returned
        // unchanged.
        switch (msg.what) {
            case HttpHandler.KSHTTP_Start:
                break;
            case HttpHandler.KSHTTP_LOCAL_ERROR:
                break;
            case HttpHandler.KSHTTP_END:
                break;
            case HttpHandler.KSHTTP_HTTP_ERROR:
                TranceUtil.ShowToast(msg.getData().getString("Data"));
                break;
            case HttpHandler.KSHTTP_SERVICE_ERROR:
                TranceUtil.ShowToast(msg.getData().getString("Data"));
                break;
        }
        return msg.what;
    }
}
