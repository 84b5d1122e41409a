/*
 * Shows the details of one pushed alarm and the actions its order state allows, read from the
 * "OrderState" extra (default 0) and the "Data" extra. initView chooses which buttons appear:
 * accept for state 0, help and handle for 1, and result for 2. Accepting sends
 * KSHttpAction.CreaterOrder, and handling opens MainActivity for a result. Replies arrive in
 * onKSHttpResult, which hides the loading dialog, shows errors, finishes after a successful create
 * and opens the order detail screen. A dialog field holds the navigation menu so that its rows can
 * close it from onClick.
 */
package com.selnenor.baoan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.LocalData;
import com.selnenor.baoan.R;
import com.selnenor.baoan.interfac.IKSOnClickListener;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.push_bean.PushAlarmBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetOrderByUserIndexReturnBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetOrderDetailReturnBean;
import com.selnenor.baoan.photo.MainActivity;
import com.selnenor.baoan.utils.MyMapUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

public class Activity_AlarmAction extends KSNormalActivity implements View.OnClickListener {
    private TextView  txt_state, txt_event, txt_common, txt_address, txt_level;
    /**
     * This is the alarm passed in the "Data" extra; every label, the call number, the coordinates
     * and the AlarmSid sent in requests come from it.
     */
    private PushAlarmBean pb;
    /**
     * Request code for the handle screen; onActivityResult finishes this screen only when this
     * code comes back with RESULT_OK.
     */
    private int INTENT_CODE_HANDLER_RESULT = 1;
    /**
     * Expected to be 0, 1 or 2; any other value shows no action button and leaves the state label
     * empty.
     */
    private int orderState;
    /**
     * Only the buttons for the current state are looked up, so the others stay null.
     */
    private Button btn_receive_alarm, btn_help, btn_handle, btn_handle_result;
    /**
     * Holds the navigation menu built by showMenu; it is null until the first tap on the
     * navigation button and is replaced on each later tap.
     */
    private AlertDialog mAlertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onKsCreate(savedInstanceState, R.layout.activity_work_detail);
        initTitleLayout();
        setTitleName(StringUtils.GetResStr(R.string.view_work_detail));
        setTitleLeft(R.drawable.ks_return);
        orderState = getIntent().getIntExtra("OrderState", 0);
        // The extra is cast without a check, and initView reads it straight away, so the screen
        // needs a PushAlarmBean under "Data".
        pb = (PushAlarmBean) getIntent().getSerializableExtra("Data");
        initView();
    }

    private void initView() {
        txt_state = (TextView) findViewById(R.id.txt_state);
        txt_event = (TextView) findViewById(R.id.txt_event);
        txt_common = (TextView) findViewById(R.id.txt_common);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_level = (TextView) findViewById(R.id.txt_level);
        findViewById(R.id.btn_nav).setOnClickListener(this);
        findViewById(R.id.btn_callphone).setOnClickListener(this);
        // Stays empty when orderState matches no case, so the state label is then set to an empty
        // string.
        String strState = "";
        switch (orderState) {
            case 0://带接警
                strState = StringUtils.GetResStr(R.string.view_wait_police);
                btn_receive_alarm = (Button) findViewById(R.id.btn_receive_alarm);
                btn_receive_alarm.setVisibility(View.VISIBLE);
                btn_receive_alarm.setOnClickListener(this);
                break;
            case 1://处理中
                btn_help = (Button) findViewById(R.id.btn_help);
                btn_help.setOnClickListener(this);
                btn_help.setVisibility(View.VISIBLE);
                btn_handle = (Button) findViewById(R.id.btn_handle);
                btn_handle.setOnClickListener(this);
                btn_handle.setVisibility(View.VISIBLE);
                strState = StringUtils.GetResStr(R.string.view_is_handle);
                break;
            case 2://处理完了
                strState = StringUtils.GetResStr(R.string.view_finish);
                btn_handle_result = (Button) findViewById(R.id.btn_handle_result);
                btn_handle_result.setVisibility(View.VISIBLE);
                btn_handle_result.setOnClickListener(this);
                break;
        }
        txt_state.setText(strState);
        // Each field is set only when its value is non-empty; otherwise the label keeps the text
        // from the layout.
        if (StringUtils.StringIsNotNullOrEmpty(pb.getAlarm_Desc())) {
            txt_event.setText(pb.getAlarm_Desc());
        }
        if (StringUtils.StringIsNotNullOrEmpty(pb.getAddress())) {
            txt_address.setText(pb.getAddress());
        }
        // The level label always gets this same literal and is never taken from the alarm.
        txt_level.setText("高");
        if (StringUtils.StringIsNotNullOrEmpty(pb.getPhoneNumber())) {
            txt_common.setText(pb.getPhoneNumber());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the handle screen closes this one; a cancelled return
        // keeps it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == INTENT_CODE_HANDLER_RESULT) {
                onKsFinish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_receive_alarm:
                    // Asks for confirmation first; only onConfirm makes the loading dialog
                    // non-cancellable and sends the create-order request, whose reply is handled
                    // in onKSHttpResult.
                    DialogUtil.showHintDialog(StringUtils.GetResStr(R.string.dialog_sureYouPolice), "", true, new IKSOnClickListener() {
                        @Override
                        public void onConfirm() {
                            DialogUtil.setCancelAble(false);
                            DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_in_operation));
                            KSHttpAction.CreaterOrder(pb.getAlarmSid());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    break;
                case R.id.btn_callphone:
                    // The number shown in the contact label gets the alarm's phone code in front
                    // to form the tel: URI; ACTION_CALL places the call directly instead of
                    // opening the dialer.
                    if(StringUtils.StringIsNotNullOrEmpty(txt_common.getText().toString())){
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+pb.getPhoneCode() + txt_common.getText().toString()));
                        startActivity(intent);
                    }
                    break;
                case R.id.btn_handle_result:
                    DialogUtil.setCancelAble(false);
                    DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_loaddata));
                    // Loads the order detail; a non-null reply makes onKSHttpResult open
                    // Activity_OrderDetail with it.
                    KSHttpAction.GetOrderDetaiBySid(pb.getAlarmSid());
                    break;
                case R.id.btn_handle:
                    Intent intentHandle = new Intent(this, MainActivity.class);
                    intentHandle.putExtra("AlarmSid", pb.getAlarmSid());
                    // Started for a result so that when the handle screen finishes with RESULT_OK,
                    // this screen closes too.
                    startActivityForResult(intentHandle, INTENT_CODE_HANDLER_RESULT);
                    break;
                case R.id.btn_help:
                    startActivity(new Intent(this, Activity_Help.class));
                    break;
                case R.id.btn_nav:
                    showMenu();
                    break;
                // The cancel row of the navigation menu closes the menu without opening a map.
                case R.id.tv_cancel:
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                    }
                    return;
                // Each map choice closes the menu first. It then opens the map at this alarm's
                // coordinates.
                case R.id.tv_baidumap:
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                    }
                    MyMapUtils.openBaiDuMap(this,pb.getLatitude(), pb.getLongitude());
                    break;
                case R.id.tv_gdmap:
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                    }
                    MyMapUtils.openAMap(this,pb.getLatitude(), pb.getLongitude());
                    break;
                case R.id.tv_googlemap:
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                    }
                    MyMapUtils.openGoogleMap(this,pb.getLatitude(), pb.getLongitude());
                    break;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int onKSHttpResult(Message msg) {
        // KSHTTP_Start keeps the loading dialog up; every other message closes it first.
        if(msg.what!=HttpHandler.KSHTTP_Start)
            DialogUtil.HiddenDialog();
        switch (msg.what) {
            case HttpHandler.KSHTTP_HTTP_ERROR:
                TranceUtil.ShowToast(msg.getData().getString("Data"));
                break;
            case HttpHandler.KSHTTP_SERVICE_ERROR:
                TranceUtil.ShowToast(msg.getData().getString("Data"));
                break;
            // For this code the service puts an int status under "Data"; only 8003 shows a dialog,
            // and any other status is ignored.
            case HttpHandler.KSHTTP_SERVICE_ERROR_CODE:
                Bundle data = msg.getData();
                int status = data.getInt("Data");
                switch (status) {
                    case 8003://报警已经受理
                        DialogUtil.showHintDialog(StringUtils.GetResStr(R.string.dialog_title_order_create_fail), "", false, null);
                        break;
                }
                break;
            case HttpHandler.KSHTTP_GET_ORDER:
                GetOrderByUserIndexReturnBean order = (GetOrderByUserIndexReturnBean) msg.getData().getSerializable("Data");
                if (order != null) {
                    // Only the first order of a non-empty list is stored as the unfinished order;
                    // the screen finishes whether or not one was found.
                    if (order != null && order.getListOrder() != null && order.getListOrder().size() > 0) {
                        LocalData.getInstance().setNoFinishOrder(order.getListOrder().get(0));
                    }
                }
                onKsFinish();
                break;
            case HttpHandler.KSHTTP_CREATE_ORDER:
                TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_create_order_success));
                // After a successful create, the stored unfinished order is cleared and then the
                // screen closes.
                LocalData.getInstance().setNoFinishOrder(null);
                onKsFinish();
                break;
            case HttpHandler.KSHTTP_GET_ORDER_DETAIL_BY_SID:
                // A failed cast is caught here, so a bad payload only skips opening the detail
                // screen.
                try {
                    GetOrderDetailReturnBean bean = (GetOrderDetailReturnBean) msg.getData().getSerializable("Data");
                    if (bean != null) {
                        Intent intentOrderDetai = new Intent(this, Activity_OrderDetail.class);
                        intentOrderDetai.putExtra("Data", bean);
                        startActivity(intentOrderDetai);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
        // The code is handed to the base class's onKSHttpResult, which supplies the return value.
        return super.onKSHttpResult(msg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onClickLeft() {
        // The title bar's back button takes the same path as the system back key.
        onBackPressed();
    }

    @Override
    protected void onClickRight() {

    }

    /**
     * Builds a new cancelable dialog from the menu_nav layout each time, with this activity
     * listening to all four rows; storing it in mAlertDialog lets onClick dismiss it.
     */
    private void showMenu() {
        View menuView = LayoutInflater.from(this).inflate(R.layout.menu_nav, null);
        menuView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        menuView.findViewById(R.id.tv_googlemap).setOnClickListener(this);
        menuView.findViewById(R.id.tv_baidumap).setOnClickListener(this);
        menuView.findViewById(R.id.tv_gdmap).setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ksStyle_Dialog);
        builder.setCancelable(true);
        builder.setView(menuView);
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

}
