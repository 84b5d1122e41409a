/*
 * Runs the guard's home screen: a map web page in a WebView, a sliding side menu, a photo-source
 * popup for changing the avatar, and an on-duty toggle. Once the page has loaded, the own marker
 * is drawn and periodic location updates start. Each successful fix moves that marker, reports the
 * position, may push an arrival message, and at most every 30 seconds asks the server for nearby
 * guards, whose reply redraws all markers. Server replies arrive through onKSHttpResult, which
 * also applies duty changes confirmed in UpdateUGT and opens the order map when a pending order
 * exists.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.igexin.sdk.PushManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnenor.baoan.Config;
import com.selnenor.baoan.KSApplication;
import com.selnenor.baoan.KSFragmentActivity;
import com.selnenor.baoan.LocalData;
import com.selnenor.baoan.R;
import com.selnenor.baoan.gdmap.GDUtils;
import com.selnenor.baoan.interfac.IKSOnClickListener;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.map.AddMark;
import com.selnenor.baoan.kshttp.map.MoveMarker;
import com.selnenor.baoan.kshttp.map.SetCenter;
import com.selnenor.baoan.kshttp.push_bean.PushAlarmBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetNearSecByPosReturnBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetOrderByUserIndexReturnBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetSecUserInfoReturnBean;
import com.selnenor.baoan.service.PushService;
import com.selnenor.baoan.services.PushIntentService;
import com.selnenor.baoan.utils.ImageUtils;
import com.selnenor.baoan.utils.JsonUtils;
import com.selnenor.baoan.utils.SPUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.SystemUtils;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;
import com.selnenor.baoan.view.XiuView;

import java.util.List;
import java.util.UUID;

public class Activity_Home extends KSFragmentActivity implements View.OnClickListener, AMapLocationListener {

    private SlidingMenu slidingMenu;
    private View menuView;
    private LinearLayout ll_popup;
    private PopupWindow pop;
    private WebView mWebView;
    /**
     * Nearby guards from the last KSHTTP_GET_NEAR_SEC_BY_POS reply; when the reply carries no list
     * it stays null and only the own marker is redrawn.
     */
    private List<GetNearSecByPosReturnBean> mSecList;

    private TextView tvUserName;
    private ImageView ivUserIcon;
    private GetSecUserInfoReturnBean mUserInfoBean;

    private XiuView xiuView;
    /**
     * Duty state mirrored from the user info: 0 means on duty and starts xiuView, any other value
     * is off duty. It starts at 1, so xiuView stays stopped until user info says otherwise.
     */
    private int status = 1;
    /**
     * Cleared after the first successful fix, so the map is centered on the user only once; later
     * fixes only move the marker.
     */
    private boolean isSetMapCenter = true;
    private AMapLocationClient mLocationClient;
    /**
     * Set once the location-failure dialog has been shown, so repeated failed fixes in this
     * activity show it only once.
     */
    private boolean isHintLocationFail;
    /**
     * Time of the last nearby-guard query in milliseconds; starting at 0 makes the first
     * successful fix always send a query.
     */
    private long mUsedTime;
    /**
     * A new random id for each activity instance, used both to add and to move the own marker so
     * the page can match the two calls.
     */
    private final String ownMarkId = UUID.randomUUID().toString(); // 自己标记的设备序列号
    /**
     * Written when the user confirms the duty dialog and copied into status only when the
     * KSHTTP_UPDATE_UGT result is handled.
     */
    private int requestStatus; // 请求服务器改成的状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initMenu must run before settingView, because settingView writes into
        // tvUserName and ivUserIcon, which are found in the menu layout. Any exception during
        // setup is caught and printed instead of ending the activity.
        try {
            super.onCreate(savedInstanceState);
            super.onKsCreate(savedInstanceState, R.layout.activity_home);
            super.setCancelAffirm(true);
            // The push SDK is set up with the application context and the app's push and intent
            // services before any views are built.
            PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
            PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
            initView();
            initMenu();
            initPopupWindow();
            setWebView();
            settingView();
            // The reply is handled in the KSHTTP_GET_ORDER case, which opens the order map when
            // the returned list is not empty.
            KSHttpAction.GetOrder(0, 1, 1); //  提前询问服务器是否有待服务的订单
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the location client with this activity as its listener. The page-load callback only
     * calls this while mLocationClient is null, and this method assigns it, so that path creates
     * one client.
     */
    public void startLocation() {
        mLocationClient = new AMapLocationClient(KSApplication.getInstance());
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 获取地图刷新时长
        long freshTime = SPUtils.getInstance().GetPreLongValue(SPUtils.SP_MAP_TIMER);
        // A stored interval of 0 or below falls back to 300000 ms, one fix every five minutes; a
        // stored 60000 would give one fix per minute.
        if (freshTime <= 0) {
            freshTime = 300000L;
        }
        mLocationOption.setInterval(freshTime);
        mLocationOption.setGpsFirst(false); // 不需要GPS强制定位
        mLocationOption.setNeedAddress(true); // 需要地址信息
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @SuppressWarnings("deprecation")
    private void setWebView() {
        // JavaScript has to be enabled, because every marker and centering action is a JavaScript
        // call evaluated in this page.
        mWebView = (WebView) findViewById(R.id.web_view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持JS脚本
        webSettings.setUseWideViewPort(true);// 将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(false); // 不缩放至屏幕大小
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(false); // 不使用内置的缩放控件
        webSettings.setDisplayZoomControls(true); // 显示原生的缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        String url = "https://baoan.example/Home/map?Accesscode=" + SPUtils.getInstance().GetPreStringValue(SPUtils.SP_ACCESSCODE) + "&showCenter=false";
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress reaches 100 when the page has loaded. The null check makes this run
                // only the first time, because startLocation assigns the client. The own marker is
                // added first, so later fixes have a marker to move.
                if (newProgress == 100 && mLocationClient == null) {
                    addOwnMark();
                    startLocation();
                }
            }
        });
    }

    /**
     * Draws the own marker as type 0 at the position stored in preferences, not at a live fix,
     * labelled with the stored user name and keyed by ownMarkId. It is also called after every
     * nearby-guard reply.
     */
    private void addOwnMark() {
        double lat = SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LAT);
        double lng = SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LON);
        addMark(lat, lng, 0, SPUtils.getInstance().GetPreStringValue(SPUtils.SP_USERNAME), ownMarkId);
    }

    /**
     * 给地图添加标记
     *
     * @param lat          位置的纬度
     * @param lng          位置的经度
     * @param type         标记的类型
     * @param address      标记的名字
     * @param deviceSerial 标记的设备序列号
     */
    private void addMark(double lat, double lng, int type, String address, String deviceSerial) {
        // Skipped while the WebView is not set up; before KitKat no call is made, because
        // evaluateJavascript is only called on KitKat or later.
        if (mWebView != null) {
            AddMark mark = new AddMark();
            mark.setLat(lat);
            mark.setLng(lng);
            mark.setType(type);
            mark.setAddress(address);
            mark.setDeviceSerial(deviceSerial);
            // Builds a call such as AddMarkJson({...}) with the bean's Gson JSON as its only
            // argument; the function name must match the one defined by the page.
            String url = "AddMarkJson(" + JsonUtils.GsonString(mark) + ")";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Whatever the page function returns is ignored.
                mWebView.evaluateJavascript(url, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        }
    }

    /**
     * 移动标记的位置
     *
     * @param deviceSerial 标记的设备序列号
     * @param lat          新位置的纬度
     * @param lng          新位置的经度
     */
    public void moveMark(String deviceSerial, double lat, double lng) {
        // Moves the marker whose serial matches; with ownMarkId it follows the user after each
        // fix. There is no null check here, so mWebView must already be set.
        MoveMarker marker = new MoveMarker();
        marker.setDeviceSerial(deviceSerial);
        marker.setLat(lat);
        marker.setLng(lng);
        String url = "MoveMarkerJson(" + JsonUtils.GsonString(marker) + ")";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    /**
     * 地图的可视中心位置的设置
     */
    public void setCenter(double lat, double lng) {
        // Called once on the first successful fix and whenever the locate button is tapped; it
        // needs mWebView to be set.
        SetCenter ben = new SetCenter();
        ben.setLat(lat);
        ben.setLng(lng);
        String url = "SetCenterJson(" + JsonUtils.GsonString(ben) + ")";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    /**
     * 删除所有标记
     *
     * @param type 标记类型 -1=全部删除， 0=删除自己标记， 1=删除其他人标记
     */
    public void removeAllMarker(int type) {
        // The type is written straight into the script, for example RemoveAllMarker(-1), which
        // clears everything before the nearby list is redrawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("RemoveAllMarker(" + type + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

    /**
     * Sets the title, shows the left header area as the menu toggle and wires the locate button;
     * both clicks are handled in onClick.
     */
    private void initView() {
        ((TextView) findViewById(R.id.tv_top_title_name)).setText(StringUtils.GetResStr(R.string.app_name));
        ((ImageView) findViewById(R.id.iv_top_title_left)).setImageResource(R.drawable.ks_ic_user);
        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.rl_left_layout);
        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this);
        findViewById(R.id.iv_location).setOnClickListener(this);
    }

    /**
     * Runs at startup, after user info is fetched and after a new avatar is saved. Without cached
     * info it shows a loading dialog that can't be cancelled and requests the info. The
     * KSHTTP_GET_SEC_USER_INFO result caches the bean and calls this method again, which then
     * takes the else branch.
     */
    public void settingView() {
        setXiuView();  // 设置上班打卡
        mUserInfoBean = LocalData.getInstance().getSecUserInfo();
        if (mUserInfoBean == null) {
            DialogUtil.setCancelAble(false);
            DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_loaddata));
            KSHttpAction.GetSecUserInfo();
        } else {
            // Duty state is taken from the cached bean, and state 0 starts xiuView.
            status = mUserInfoBean.getState();
            if (status == 0) { // 0 = 在岗
                xiuView.start();
            }
            if (mUserInfoBean.getUserInfomation() != null) {
                if (StringUtils.StringIsNotNullOrEmpty(mUserInfoBean.getUserInfomation().getUser_Header())) {
                    // The avatar path from the user info is appended to the site base address and
                    // loaded into the menu icon by the image loader.
                    ImageLoader.getInstance().displayImage("http://baoan.example/" + mUserInfoBean.getUserInfomation().getUser_Header(), ivUserIcon, ImageUtils.GetDisplayImageOptions());
                }
                // The name falls back from the profile user name to the account user name, and
                // stays "..." when both are empty.
                String name = "...";
                String state = "";
                // Audit states 0 to 3 map to their labels; state 2, for example, shows the
                // audit-passed label. Any other value leaves the label empty, which shows the name
                // followed by "()".
                switch (mUserInfoBean.getUserInfomation().getState()) {
                    case 0:
                        state = StringUtils.GetResStr(R.string.view_noAudit);
                        break;
                    case 1:
                        state = StringUtils.GetResStr(R.string.view_audit);
                        break;
                    case 2:
                        state = StringUtils.GetResStr(R.string.view_auditPass);
                        break;
                    case 3:
                        state = StringUtils.GetResStr(R.string.view_auditReject);
                        break;
                    default:
                        break;
                }
                if (StringUtils.StringIsNotNullOrEmpty(mUserInfoBean.getUserInfomation().getUser_Name())) {
                    name = mUserInfoBean.getUserInfomation().getUser_Name();
                } else if (StringUtils.StringIsNotNullOrEmpty(mUserInfoBean.getS_UserName())) {
                    name = mUserInfoBean.getS_UserName();
                }
                tvUserName.setText(name + "(" + state + ")");
            }
        }
    }

    /**
     * Makes the view a square whose side is the window width. It runs on every settingView call,
     * so the view is initialized and its listener set again each time.
     */
    private void setXiuView() {
        xiuView = ((XiuView) findViewById(R.id.xiuView));
        ViewGroup.LayoutParams lp = xiuView.getLayoutParams();
        lp.width = SystemUtils.getWindowWidth(this);
        lp.height = lp.width;
        xiuView.init(StringUtils.GetResStr(R.string.view_isReceive), StringUtils.GetResStr(R.string.view_stopWork), StringUtils.GetResStr(R.string.view_pause));
        // On the first call status still holds its initial 1, so this start only matters on later
        // calls; settingView then starts the view again from the bean's state.
        if (status == 0) { // 0 = 在岗
            xiuView.start();
        }
        xiuView.setOnXiuViewListener(new XiuView.OnXiuViewListener() {
            @Override
            public void onXiuView(boolean state) {
                // The listener's argument is ignored. The requested state is the opposite of the
                // current one, so on duty (0) requests 1 and off duty requests 0.
                UpdateUGT(status == 0 ? 1 : 0);
            }
        });
    }

    /**
     * Attaches the side menu to the content and registers this activity for its entries. It also
     * finds ivUserIcon and tvUserName, which settingView fills later.
     */
    private void initMenu() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMenu(R.layout.menu_home);
        slidingMenu.setShadowWidthRes(R.dimen.ap_base_menu_shadow_width);
        slidingMenu.setBehindOffsetRes(R.dimen.ap_base_menu_shadow_offset);
        slidingMenu.setShadowDrawable(R.drawable.ap_base_menu_shadow);
        slidingMenu.setTouchModeAbove(2);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setBehindScrollScale(0.5f);
        menuView = slidingMenu.getMenu();
        menuView.findViewById(R.id.iv_QRcode).setOnClickListener(this);
        menuView.findViewById(R.id.tv_personal_data).setOnClickListener(this);
        menuView.findViewById(R.id.tv_order).setOnClickListener(this);
        menuView.findViewById(R.id.tv_hot).setOnClickListener(this);
        menuView.findViewById(R.id.tv_winning).setOnClickListener(this);
        menuView.findViewById(R.id.tv_income).setOnClickListener(this);
        menuView.findViewById(R.id.tv_msg).setOnClickListener(this);
        menuView.findViewById(R.id.tv_setting).setOnClickListener(this);
        ivUserIcon = (ImageView) menuView.findViewById(R.id.iv_user_icon);
        ivUserIcon.setOnClickListener(this);
        tvUserName = (TextView) menuView.findViewById(R.id.tv_name);
        tvUserName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_attendance:
                    UpdateUGT(0);
                    break;
                case R.id.btn_closeAttendance:
                    UpdateUGT(1);
                    break;
                case R.id.item_popupwindows_Photo:
                    // The gallery and camera results both go to onActivityResult, which passes the
                    // image to the cropper. The popup is dismissed and its slide-in animation
                    // cleared first.
                    Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    galleryIntent.setType("image/*");
                    startActivityForResult(galleryIntent, Config.CODE_RESULT_SELECT_IMAGE);
                    pop.dismiss();
                    ll_popup.clearAnimation();
                    break;
                case R.id.item_popupwindows_camera:
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(openCameraIntent, Config.CODE_RESULT_PHOTOGRAPH);
                    pop.dismiss();
                    ll_popup.clearAnimation();
                    break;
                case R.id.item_popupwindows_cancel:
                case R.id.parent:
                    pop.dismiss();
                    ll_popup.clearAnimation();
                    break;
                case R.id.iv_QRcode:
                    startActivity(new Intent(this, Activity_MyQRCode.class));
                    break;
                case R.id.iv_location:
                    // Recenters on the position stored in preferences, not on a fresh fix.
                    setCenter(SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LAT), SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LON));
                    break;
                case R.id.iv_user_icon:
                    // Tapping the avatar slides the photo-source sheet in from the bottom.
                    ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
                    pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.rl_left_layout:
                    slidingMenu.toggle();
                    break;
                case R.id.tv_hot:
                    startActivity(new Intent(this, Activity_HotUser.class));
                    break;
                case R.id.tv_income:
                    slidingMenu.toggle();
                    Intent intent = new Intent(this, Activity_MyBill.class);
                    // The balance from the cached user info is passed under the key Data.
                    intent.putExtra("Data", mUserInfoBean.getBalance());
                    startActivity(intent);
                    break;
                case R.id.tv_msg:
                    slidingMenu.toggle();
                    startActivity(new Intent(this, Activity_Notice.class));
                    break;
                case R.id.tv_name:
                case R.id.tv_personal_data:
                    slidingMenu.toggle();
                    startActivity(new Intent(this, Activity_Mcse.class));
                    break;
                case R.id.tv_order:
                    slidingMenu.toggle();
                    startActivity(new Intent(this, Activity_MyOrder.class));
                    break;
                case R.id.tv_setting:
                    slidingMenu.toggle();
                    startActivity(new Intent(this, Activity_Setup.class));
                    break;
                case R.id.tv_winning:
                    slidingMenu.toggle();
                    startActivity(new Intent(this, Activity_MyWinning.class));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPopupWindow() {
        // The background drawable, together with focusable and outside-touchable, lets a tap
        // outside the popup dismiss it; the parent area also dismisses it through onClick.
        pop = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        view.findViewById(R.id.parent).setOnClickListener(this);
        view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(this);
        view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(this);
        view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(this);
    }

    @Override
    public int onKSHttpResult(Message msg) {
        if (msg.what != HttpHandler.KSHTTP_Start)
            DialogUtil.HiddenDialog();
        switch (msg.what) {
            case HttpHandler.KSHTTP_GET_SEC_USER_INFO:
                mUserInfoBean = (GetSecUserInfoReturnBean) msg.getData().getSerializable("Data");
                if (mUserInfoBean != null) {
                    LocalData.getInstance().setSecUserInfo(mUserInfoBean);
                    settingView();
                }
                break;
            case HttpHandler.KSHTTP_UPDATE_UGT:
                // Applies the state confirmed in UpdateUGT to the field, the cached bean and the
                // view; state 0 (on duty) calls toggle(true). mUserInfoBean must be set by now.
                status = requestStatus;
                mUserInfoBean.setState(status);
                xiuView.toggle(status == 0);
                break;
            case HttpHandler.KSHTTP_GET_NEAR_SEC_BY_POS:
                // Markers are rebuilt from scratch: all are removed (-1), the own marker is added
                // again from the stored position, then one type 1 marker per nearby guard, keyed
                // by its device serial.
                mSecList = (List<GetNearSecByPosReturnBean>) msg.getData().getSerializable("Data");
                removeAllMarker(-1);  // 删除所有的标记
                addOwnMark();  // 重新添加自己的标记
                if (mWebView != null && mSecList != null) {
                    for (GetNearSecByPosReturnBean ben : mSecList) {
                        addMark(ben.getLatitude(), ben.getLongitude(), 1, ben.getAddress(), ben.getDeviceSerialNo());
                    }
                }
                break;
            case HttpHandler.KSHTTP_GET_ORDER:
                GetOrderByUserIndexReturnBean order = (GetOrderByUserIndexReturnBean) msg.getData().getSerializable("Data");
                // Only the first listed order is used. It becomes the current push alarm and marks
                // an order as being received, and PushMsgToApp checks both.
                if (order != null && order.getListOrder() != null && order.getListOrder().size() > 0) {
                    LocalData.currentPushAlarm = PushAlarmBean.orderBeanByPushAlarmBean(order.getListOrder().get(0));
                    LocalData.isReceiverOrder = true;
                    Log.i("currentPushAlarm", LocalData.currentPushAlarm.toString());
                    // 提前跳转到地图页面
                    startActivity(new Intent(this, Activity_OrderMap.class));
                }
                break;
            default:
                break;
        }
        return msg.what;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case Config.CODE_RESULT_PHOTOGRAPH:// 拍照修改头像
                case Config.CODE_RESULT_SELECT_IMAGE:// 本地相册修改头像
                    Uri uri;
                    // A gallery pick returns a content URI. The camera, started without an output
                    // URI, returns a bitmap in the data extra instead; that bitmap is inserted
                    // into the media store to get a URI and then recycled.
                    if (data.getData() != null) {
                        uri = data.getData();
                    } else {
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                        bitmap.recycle();
                    }
                    showTailorDialog(uri.toString());
                    break;
                case Config.CODE_RESULT_IMAGE_TAILOR:// 修改头像成功返回
                    // Clearing the cached user info makes settingView fetch it again from the
                    // server, so the new avatar path is shown.
                    LocalData.getInstance().setSecUserInfo(null);
                    settingView();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passes the image URI as a string under the key Uri; the cropper's OK result comes back as
     * CODE_RESULT_IMAGE_TAILOR.
     */
    private void showTailorDialog(String uri) {
        Intent intent = new Intent(this, Activity_ImageTailor.class);
        intent.putExtra("Uri", uri);
        startActivityForResult(intent, Config.CODE_RESULT_IMAGE_TAILOR);
    }

    /**
     * Asks for confirmation with a title that matches the requested state: 1 ends duty, 0 starts
     * it. The request is sent only on confirm, under a loading dialog that can't be cancelled, and
     * status changes only when the reply is handled.
     */
    private void UpdateUGT(final int state) {
        String title;
        if (state == 1) {
            title = StringUtils.GetResStr(R.string.info_is_close_attendance);
        } else {
            title = StringUtils.GetResStr(R.string.info_is_attendance);
        }
        DialogUtil.showHintDialog(title, "", true, new IKSOnClickListener() {
            @Override
            public void onConfirm() {
                requestStatus = state;
                DialogUtil.setCancelAble(false);
                DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_in_operation));
                KSHttpAction.UpDateUGT(state);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (xiuView != null) {
            xiuView.setVisibility(View.GONE);
            if (status == 0) {
                xiuView.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (xiuView != null) {
            xiuView.setVisibility(View.VISIBLE);
            if (status == 0) {
                xiuView.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped and destroyed before the activity goes away, so no
        // further fixes reach this listener.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means a successful fix; any other code leads to the failure dialog, shown
        // once.
        if (aMapLocation != null) {
            String detail = GDUtils.getLocationStr(aMapLocation);
            if (aMapLocation.getErrorCode() == 0) {
                Log.e("Gps", detail);
                if (isSetMapCenter) {
                    setCenter(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    isSetMapCenter = false;
                }
                // Each successful fix reports the position, checks whether the arrival message
                // should be pushed, and moves the own marker.
                KSHttpAction.UpdateUPosition();
                PushMsgToApp();
                moveMark(ownMarkId, aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Nearby guards are queried at most once per 30 s. With fixes every five minutes
                // each fix queries; with fixes every 10 s the fixes at 0 s and 30 s query, so
                // about every third fix. Longitude is passed before latitude, and the radius comes
                // from preferences.
                if (System.currentTimeMillis() - mUsedTime >= 30000L) {
                    mUsedTime = System.currentTimeMillis();
                    int rad = SPUtils.getInstance().GetPreIntValue(SPUtils.SP_DEVICE_DISTANCE);
                    KSHttpAction.GetNearSecByPos(aMapLocation.getLongitude(), aMapLocation.getLatitude(), rad, 2);
                }
            } else {
                if (!isHintLocationFail) {
                    DialogUtil.showHintDialog(StringUtils.GetResStr(R.string.error_location_fail), StringUtils.GetResStr(R.string.error_location_fail_hint), true, new IKSOnClickListener() {
                        @Override
                        public void onConfirm() {
                            // Confirm opens this app's system details settings page, where
                            // location permission can be changed.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    isHintLocationFail = true;
                }
            }
        }
    }

    /**
     * Pushes a single message to the alarm's phone number once the guard is close to the current
     * alarm. It requires that nothing has been pushed yet, an order is being received, a current
     * alarm exists and user info is cached. Setting isPushMsgToApp afterwards stops later fixes
     * from sending it again while the flag stays true.
     */
    private void PushMsgToApp() {
        if (!LocalData.isPushMsgToApp && LocalData.isReceiverOrder && (LocalData.currentPushAlarm != null) && LocalData.getInstance().getSecUserInfo() != null) {
            float lat = SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LAT);
            float lon = SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LON);
            // Compares the stored position with the alarm position. Only a distance below 200
            // triggers the push, and that distance is formatted into the message text.
            float distances = GDUtils.distance(lat, lon, LocalData.currentPushAlarm.getLatitude(), LocalData.currentPushAlarm.getLongitude());
            if (distances < 200) {
                String name = LocalData.getInstance().getSecUserInfo().getS_UserName();
                // The sender name falls back to the user's phone number when the user name is
                // empty.
                if (TextUtils.isEmpty(name)) {
                    name = LocalData.getInstance().getSecUserInfo().getS_UserPhone();
                }
                String[] phone = {LocalData.currentPushAlarm.getPhoneNumber()};
                KSHttpAction.PushToApp(StringUtils.GetResStr(R.string.push_msg_title), 1, name, String.format(StringUtils.GetResStr(R.string.push_msg_content), distances), phone);
                LocalData.isPushMsgToApp = true;
            }
        }
    }
}
