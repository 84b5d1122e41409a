/*
 * Shows an about screen with the app name and installed version, plus three link rows that each
 * open WebActivity with an address in the Config.URL extra. onCreate sets up the title bar and
 * then runs initView, which fills the version label and registers this activity as the click
 * listener for the three rows. onClick maps the clicked row id to its address. onKSHttpResult
 * hides the loading dialog for any message except KSHTTP_Start and shows a toast for the two error
 * codes.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.selnenor.baoan.Config;
import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.utils.MyUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.SystemUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

/**
 * About screen: shows the app name and version, and opens three fixed web pages in WebActivity
 * through the "Url" extra.
 */
public class Activity_AboutYAJ extends KSNormalActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onKsCreate receives the layout id, so the title and view setup below run only after it;
        // any exception in that setup is caught and printed, and the screen stays open.
        super.onKsCreate(savedInstanceState, R.layout.activity_about_yaj);
        try {
            initTitleLayout();
            setTitleName(StringUtils.GetResStr(R.string.view_about_tab_yaj));
            setTitleLeft(R.drawable.ks_return);
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {

    }

    private void initView() {
        TextView txt_version = (TextView) findViewById(R.id.tv_version);
        // The label joins the app name, a literal "V" and the versionName read from this package's
        // info, with no spaces between them.
        txt_version.setText(StringUtils.GetResStr(R.string.app_name) + "V" + SystemUtils.getPackageInfo(this).versionName);
        findViewById(R.id.tv_yaj_kszhj_com).setOnClickListener(this);
        findViewById(R.id.tv_user_prevacy).setOnClickListener(this);
        findViewById(R.id.tv_service_agreement).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(this, WebActivity.class);
            // One intent is built for every click, but only the three listed ids put an address
            // into it and start it; any other id leaves it unused.
            switch (v.getId()) {
                case R.id.tv_yaj_kszhj_com:
                    intent.putExtra(Config.URL,"http://www.vendor.example"
);
                    startActivity(intent);
                    break;
                case R.id.tv_user_prevacy:
                    // The lan query is "cn" when MyUtils.isChineseSetting() is true and "en"
                    // otherwise.
                    intent.putExtra(Config.URL, "http://sx.service.example/User/UserView/UserPrevacy?lan=" + (MyUtils.isChineseSetting() ? "cn" : "en"));
                    startActivity(intent);
                    break;
                case R.id.tv_service_agreement:
                    // Uses the same language rule as the privacy row above; only the path differs.
                    intent.putExtra(Config.URL, "http://sx.service.example/User/UserView/SecUserPrevacy?lan=" + (MyUtils.isChineseSetting() ? "cn" : "en"));
                    startActivity(intent);
                    break;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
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
        // KSHTTP_Start leaves the dialog showing, and every later message for a request closes it
        // before its code is handled.
        if (msg.what != HttpHandler.KSHTTP_Start) {
         DialogUtil.HiddenDialog();
        }
        switch (msg.what) {
            case HttpHandler.KSHTTP_HTTP_ERROR:
                TranceUtil.ShowToast(msg.getData().getString("Data"));
                break;
            case HttpHandler.KSHTTP_SERVICE_ERROR:
                TranceUtil.ShowToast(msg.getData().getString("Data"));
                break;
        }
        // Returns the message code unchanged, whichever branch ran.
        return msg.what;
    }


}
