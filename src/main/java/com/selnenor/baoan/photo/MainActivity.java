/*
 * Screen for handling one alarm, named by the AlarmSid extra: the user types a description, adds
 * camera photos shown in a grid, and either completes or, after confirming, abandons the order.
 * Both actions show a loading dialog that cannot be cancelled and pass the sid, text and photo
 * list to KSHttpAction. onKSHttpResult closes the dialog on any message but the start signal,
 * shows errors as toasts, and on either success clears the matching pushed alarm from LocalData,
 * sets RESULT_OK and finishes.
 */
package com.selnenor.baoan.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.LocalData;
import com.selnenor.baoan.R;
import com.selnenor.baoan.interfac.IKSOnClickListener;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.photo.util.ImageItem;
import com.selnenor.baoan.photo.util.PublicWay;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

import java.util.ArrayList;

/**
 * 处理告警：写处理说明、拍照（最多 PublicWay.num 张），完成订单或放弃订单后以 RESULT_OK 返回
 */
public class MainActivity extends KSNormalActivity implements View.OnClickListener {
    /**
     * Request code that ties the camera intent to its branch in onActivityResult.
     */
    private static final int INTENT_CODE_PHOTO = 101;
    private String alarmSid;
    private EditText etDesc;
    /**
     * Photos in the order taken; the grid adapter reads this list directly, so every change must
     * be followed by notifyDataSetChanged.
     */
    private ArrayList<ImageItem> photos = new ArrayList<ImageItem>();
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onKsCreate(savedInstanceState, R.layout.activity_handle_order);
        initTitleLayout();
        setTitleName(StringUtils.GetResStr(R.string.alarm_handle_title));
        setTitleLeft(R.drawable.ks_return);
        // Null when the extra is missing; the result handler checks for null before comparing it.
        alarmSid = getIntent().getStringExtra("AlarmSid");
        etDesc = (EditText) findViewById(R.id.et_desc);
        GridView gvImage = (GridView) findViewById(R.id.gv_image);
        adapter = new PhotoAdapter();
        gvImage.setAdapter(adapter);
        findViewById(R.id.btn_add_photo).setOnClickListener(this);
        findViewById(R.id.btn_complete).setOnClickListener(this);
        findViewById(R.id.btn_abandon).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_photo:
                // Once the list reaches PublicWay.num the button does nothing; with a limit of 3
                // and 3 photos, no camera opens.
                if (photos.size() < PublicWay.num) {
                    // No output URI is given, so the camera app returns a small bitmap in the
                    // "data" extra, which the else-branch of onActivityResult reads.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), INTENT_CODE_PHOTO);
                }
                break;
            case R.id.btn_complete:
                // The dialog cannot be dismissed by the user; it stays until onKSHttpResult hides
                // it on the reply.
                DialogUtil.setCancelAble(false);
                DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_in_operation));
                // Text and photos are sent as they stand; an empty description or an empty photo
                // list is not checked here.
                KSHttpAction.CompleteOrder(alarmSid, etDesc.getText().toString(), photos);
                break;
            case R.id.btn_abandon:
                // Abandoning asks first: only onConfirm sends the request, and cancelling leaves
                // the screen unchanged.
                DialogUtil.showHintDialog(StringUtils.GetResStr(R.string.alarm_abandon), "", true, new IKSOnClickListener() {
                    @Override
                    public void onConfirm() {
                        DialogUtil.setCancelAble(false);
                        DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_in_operation));
                        KSHttpAction.AbandonOrder(alarmSid, etDesc.getText().toString(), photos);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, another request code or a null intent adds no photo.
        if (requestCode == INTENT_CODE_PHOTO && resultCode == RESULT_OK && data != null) {
            try {
                Bitmap bitmap;
                // Some camera apps return a content URI and others only the bitmap extra; both
                // paths end in a Bitmap.
                if (data.getData() != null) {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                } else {
                    bitmap = (Bitmap) data.getExtras().get("data");
                }
                // The path is only a name made of the current time in milliseconds plus .jpeg; no
                // file is written here, the Bitmap itself is kept.
                ImageItem item = new ImageItem();
                item.setImagePath(System.currentTimeMillis() + ".jpeg");
                item.setBitmap(bitmap);
                photos.add(item);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                // A failed read, including a missing extras bundle, only prints the trace and
                // leaves the photo list unchanged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int onKSHttpResult(Message msg) {
        // Every message except the start signal ends the loading dialog, including ones this
        // screen does not handle.
        if (msg.what != HttpHandler.KSHTTP_Start)
            DialogUtil.HiddenDialog();
        switch (msg.what) {
            case HttpHandler.KSHTTP_HTTP_ERROR:
            case HttpHandler.KSHTTP_SERVICE_ERROR:
                // Error messages carry their text under the "Data" key of the message bundle.
                TranceUtil.ShowToast(msg.getData().getString("Data"));
                break;
            case HttpHandler.KSHTTP_ABANDON_ORDER_IMAGE: // 放弃订单
            case HttpHandler.KSHTTP_COMPLETED_ORDER_IMAGE: // 完成订单
                // 这个告警处理完了，不再是当前告警
                if (LocalData.currentPushAlarm != null && alarmSid != null && alarmSid.equals(LocalData.currentPushAlarm.getAlarmSid())) {
                    LocalData.currentPushAlarm = null;
                    LocalData.isReceiverOrder = false;
                }
                // RESULT_OK tells the caller the order is done; leaving through onClickLeft
                // finishes without setting it.
                setResult(RESULT_OK);
                onKsFinish();
                break;
            default:
                break;
        }
        // Returns the code it was given, whether or not this screen handled it.
        return msg.what;
    }

    @Override
    protected void onClickLeft() {
        onKsFinish();
    }

    @Override
    protected void onClickRight() {
    }

    /**
     * Grid adapter over photos: one cell per photo, with the position as its id.
     */
    class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused; only a missing one is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_image, parent, false);
            }
            ((ImageView) convertView.findViewById(R.id.iv_image)).setImageBitmap(photos.get(position).getBitmap());
            return convertView;
        }
    }
}
