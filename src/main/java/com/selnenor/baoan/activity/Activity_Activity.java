/*
 * Shows an activity screen that sets up only its layout, title and back button; its view setup,
 * data setup and click handler have empty bodies. Back finishes the screen through onKsFinish.
 * HTTP results only show the error text for the two error codes.
 */
package com.selnenor.baoan.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;

public class Activity_Activity extends KSNormalActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title setup runs after onKsCreate has been given the layout, and no exception from
        // it is caught here.
        super.onKsCreate(savedInstanceState, R.layout.activity_activity);
        initTitleLayout();
        setTitleName(StringUtils.GetResStr(R.string.view_activity));
        setTitleLeft(R.drawable.ks_return);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onClickLeft() {
        onKsFinish();
    }

    @Override
    protected void onClickRight() {
    }

    @Override
    public int onKSHttpResult(Message msg) {
        // Both error codes carry their text as a string under "Data" in the message bundle, which
        // is shown as a toast; the code is returned as received, and no loading dialog is closed
        // here.
        switch (msg.what) {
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
