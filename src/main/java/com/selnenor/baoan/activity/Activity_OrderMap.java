/*
 * Shows where the current pushed alarm (LocalData.currentPushAlarm) is, with its image, address
 * and description, and draws a driving or walking route to it in an embedded web map page.
 * setWebView loads the page with the stored access code and exposes this activity to page script
 * as "android". Whenever the page reports 100% progress, getRoute passes the start position
 * (stored latitude/longitude) and the destination (alarm coordinates) to the page's GetRouteJson
 * function. NotifyRoute, called from page script, fills in distance and time. Changing the mode
 * sets mCurrentType and reloads the page, so the next load draws that route. Other controls open
 * external map apps, call the alarm's phone number, open help, or start the handling screen, whose
 * OK result closes this one.
 */
package com.selnenor.baoan.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnenor.baoan.KSFragmentActivity;
import com.selnenor.baoan.LocalData;
import com.selnenor.baoan.R;
import com.selnenor.baoan.gdmap.GDUtils;
import com.selnenor.baoan.interfac.IKSOnClickListener;
import com.selnenor.baoan.kshttp.map.GetRoute;
import com.selnenor.baoan.photo.MainActivity;
import com.selnenor.baoan.utils.ImageUtils;
import com.selnenor.baoan.utils.JsonUtils;
import com.selnenor.baoan.utils.MyMapUtils;
import com.selnenor.baoan.utils.SPUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;
import com.selnenor.baoan.view.DragTopLayout;

/**
 * 显示告警地图及路线信息
 */
public class Activity_OrderMap extends KSFragmentActivity implements View.OnClickListener {
    /**
     * Request code for the handling screen; an OK result with this code finishes this activity in
     * onActivityResult.
     */
    private final int INTENT_FINISH_RESULT = 20;
    private LayoutInflater inflater;
    private DragTopLayout dragTopLayout;
    private Button btnDrive;
    private Button btnWalk;
    private ImageView image;
    private TextView tvDesc;
    private TextView tvDstance;
    private TextView tvTime;
    private TextView endPosition;

    private AlertDialog mAlertDialog;
    private WebView mWebView;
    /**
     * Route mode passed to the page: 0 means drive and 1 means walk. It defaults to 0, so the
     * first load draws a driving route.
     */
    private int mCurrentType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onKsCreate(savedInstanceState, R.layout.fragment_order_map);
        super.setCancelAffirm(true);
        try {
            // Kept for showMenu, which inflates the navigation menu layout each time it opens.
            inflater = LayoutInflater.from(this);
            // initView runs first because the page-load callback ends in getRoute, which updates
            // the drive and walk buttons assigned there.
            initView();
            setWebView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setWebView() {
        mWebView = (WebView) findViewById(R.id.web_view);
        // Remote debugging of the page is enabled on Android 4.4 and later, the same level that
        // evaluateJavascript needs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Cached page content is used when available, and the network only otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        String accesscode = SPUtils.getInstance().GetPreStringValue(SPUtils.SP_ACCESSCODE);
        String url = "https://app.example/Home/map?Accesscode=" + accesscode + "&showCenter=false";
        mWebView.loadUrl(url);
        // Exposes this activity's @JavascriptInterface methods, such as NotifyRoute, to page
        // script under the name "android".
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Route drawing waits for a full load because GetRouteJson exists only once the
                // page script has run; a reload from the mode buttons comes back here with the new
                // mode.
                if (newProgress == 100) {
                    try {
                        getRoute(mCurrentType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds a GetRoute with the start point from stored float preferences (widened to double) and
     * the destination from the current alarm, serializes it with Gson, and evaluates "GetRouteJson
     * (<json>)" in the page. Before Android 4.4 nothing is evaluated.
     */
    public void getRoute(final int type) {
        double slat = SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LAT);
        double slng = SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LON);

        GetRoute getRoute = new GetRoute();
        getRoute.setSlat(slat);
        getRoute.setSlng(slng);
        getRoute.setDlat(LocalData.currentPushAlarm.getLatitude());
        getRoute.setDlng(LocalData.currentPushAlarm.getLongitude());
        getRoute.setType(type);
        String url = "GetRouteJson (" + JsonUtils.GsonString(getRoute) + ")";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // The button highlight follows the requested mode only after the script has
                    // been evaluated: type 0 selects drive and type 1 selects walk.
                    btnDrive.setSelected(type == 0);
                    btnWalk.setSelected(type == 1);
                }
            });
        }
    }

    private void initView() {
        btnDrive = (Button) findViewById(R.id.btn_drive);
        btnDrive.setOnClickListener(this);
        btnWalk = (Button) findViewById(R.id.btn_walk);
        btnWalk.setOnClickListener(this);
        dragTopLayout = (DragTopLayout) findViewById(R.id.dragTop);
        image = (ImageView) findViewById(R.id.iv_image);
        // The alarm image loads only when its path is non-empty, using the same fixed base URL as
        // elsewhere.
        if (StringUtils.StringIsNotNullOrEmpty(LocalData.currentPushAlarm.getAlarm_ImageUrl()))
            ImageLoader.getInstance().displayImage("http://app.example/" + LocalData.currentPushAlarm.getAlarm_ImageUrl(), image, ImageUtils.GetDisplayImageOptions());
        endPosition = (TextView) findViewById(R.id.tv_endPosition);
        // A missing address or description shows as an empty string rather than leaving earlier
        // text in place.
        endPosition.setText(StringUtils.StringIsNotNullOrEmpty(LocalData.currentPushAlarm.getAddress()) ? LocalData.currentPushAlarm.getAddress() : "");
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvDesc.setText(StringUtils.StringIsNotNullOrEmpty(LocalData.currentPushAlarm.getAlarm_Desc()) ? LocalData.currentPushAlarm.getAlarm_Desc() : "");
        tvDstance = (TextView) findViewById(R.id.tv_distance);
        tvTime = (TextView) findViewById(R.id.tv_time);

        findViewById(R.id.iv_dial).setOnClickListener(this);
        findViewById(R.id.tv_appeal).setOnClickListener(this);
        findViewById(R.id.iv_nav).setOnClickListener(this);
        findViewById(R.id.btn_handle).setOnClickListener(this);
        findViewById(R.id.iv_leftMenu).setOnClickListener(this);
        findViewById(R.id.iv_drag).setOnClickListener(this);
    }

    /**
     * Builds a new navigation-choice dialog each time; mAlertDialog keeps the latest one so the
     * map and cancel handlers can dismiss it.
     */
    private void showMenu() {
        View menuView = inflater.inflate(R.layout.menu_nav, null);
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

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_drive:
                    // The mode is changed and the whole page reloaded, instead of calling getRoute
                    // directly; the load-complete callback then requests the route.
                    mCurrentType = 0;
                    mWebView.reload();
                    break;
                case R.id.btn_walk:
                    mCurrentType = 1;
                    mWebView.reload();
                    break;
                case R.id.iv_nav:
                    showMenu();
                    break;
                case R.id.btn_handle:
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("AlarmSid", LocalData.currentPushAlarm.getAlarmSid());
                    // Passes the alarm id to the handling screen and waits for its result, so a
                    // successful handling also closes this map.
                    startActivityForResult(intent, INTENT_FINISH_RESULT);
                    break;
                case R.id.iv_drag:
                    dragTopLayout.toggleTopView();
                    break;
                case R.id.tv_appeal:
                    startActivity(new Intent(this, Activity_Help.class));
                    break;
                case R.id.iv_dial:
                    DialogUtil.showHintDialog(StringUtils.GetResStr(R.string.dialog_isDialOwnerPhone), "", true, new IKSOnClickListener() {
                        @Override
                        public void onConfirm() {
                            // Dials only when an alarm exists and both the phone code and number
                            // are non-empty; they are joined as "tel:" + code + number, and
                            // ACTION_CALL places the call without the dialer step.
                            if (LocalData.currentPushAlarm != null && StringUtils.StringIsNotNullOrEmpty(LocalData.currentPushAlarm.getPhoneNumber())
                                    && StringUtils.StringIsNotNullOrEmpty(LocalData.currentPushAlarm.getPhoneCode())) {
                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                                + LocalData.currentPushAlarm.getPhoneCode()
                                                + LocalData.currentPushAlarm.getPhoneNumber())
                                ));
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    break;
                case R.id.tv_gdmap:
                    // Each map choice first dismisses the menu, then hands the alarm coordinates
                    // to the matching external map app.
                    if (mAlertDialog != null)
                        mAlertDialog.dismiss();
                    MyMapUtils.openAMap(this, LocalData.currentPushAlarm.getLatitude(), LocalData.currentPushAlarm.getLongitude());
                    break;
                case R.id.tv_googlemap:
                    if (mAlertDialog != null)
                        mAlertDialog.dismiss();
                    MyMapUtils.openGoogleMap(this, LocalData.currentPushAlarm.getLatitude(), LocalData.currentPushAlarm.getLongitude());
                    break;
                case R.id.tv_baidumap:
                    if (mAlertDialog != null)
                        mAlertDialog.dismiss();
                    MyMapUtils.openBaiDuMap(this, LocalData.currentPushAlarm.getLatitude(), LocalData.currentPushAlarm.getLongitude());
                    break;
                case R.id.tv_cancel:
                    if (mAlertDialog != null)
                        mAlertDialog.dismiss();
                    break;
            }
        } catch (Exception e) {
            // Any exception thrown while handling a click is printed and not passed on, so a
            // failed action leaves the screen open.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled; a cancelled handling screen leaves this map open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case INTENT_FINISH_RESULT:
                    onKsFinish();
                    break;
            }
        }
    }

    @JavascriptInterface
    public void NotifyRoute(final int type, final double distance, final double time) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String dstance = StringUtils.GetResStr(R.string.view_omnidistance) + "：" + GDUtils.getFriendlyLength((int) distance);
                tvDstance.setText(dstance);

                String stime = StringUtils.GetResStr(R.string.view_predict_time) + "：" + GDUtils.getFriendlyTime((int) time);
                tvTime.setText(stime);
            }
        });
    }

    /**
     * Calls the page's removeAllMarker with the given type and ignores the returned value; on
     * devices before Android 4.4 nothing happens.
     */
    public void removeAllMarker(final int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("removeAllMarker(" + type + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }
}
