/*
 * Shows an incoming alarm as a centred popup with a countdown, a route map in a WebView and a
 * button to take the order. onCreate registers this activity as the HTTP result receiver, starts
 * speech, fills the text views from LocalData.currentPushAlarm, loads the map page and starts a
 * one-second countdown run by handler and startTiming. Each time the page finishes loading,
 * getRoute asks the page's script for a route, and the page reports back through NotifyRoute.
 * Taking the order calls KSHttpAction.CreaterOrder, and onKSHttpResult opens Activity_OrderMap on
 * success. onDestroy promotes LocalData.nextPushAlarm and opens a fresh window for it.
 */
package com.selnenor.baoan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.selnenor.baoan.KSActivity;
import com.selnenor.baoan.LocalData;
import com.selnenor.baoan.R;
import com.selnenor.baoan.gdmap.GDUtils;
import com.selnenor.baoan.gdmap.TTSController;
import com.selnenor.baoan.interfac.IKSHttpResult;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.map.GetRoute;
import com.selnenor.baoan.utils.JsonUtils;
import com.selnenor.baoan.utils.SPUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class Activity_OrderWindow extends Activity implements IKSHttpResult,
		View.OnClickListener {
	private Button btnReceive, btnDrive, btnWalk;
	private TextView tv_distance, tv_event, tv_endPosition;
	private TTSController ttsController;
	// Seconds left before the popup closes itself; handler lowers it once per tick, so the window
	// lasts about 30 seconds unless closed or accepted.
	private int count = 30;
	private WebView mWebView;
	// 是否播放语音
	private boolean isPlayTTS = true;
	private int mCurrentType; // 线路类型,0表示驾车，1表示步行
	private View orderContextLayout;
	// Set by closeActivity and onKSHttpResult; the pending tick checks it, so no further countdown
	// message is sent once the window is closing.
	private boolean isStop;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Keeps the dialog-styled window open on outside touches, so only the close button,
			// the countdown or a server reply ends it.
			setFinishOnTouchOutside(false); // 在窗口外面触摸 是否finish
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_order_window);
			// Registering as the HttpHandler receiver routes the CreaterOrder reply to
			// onKSHttpResult; onResume repeats this after another screen has taken it over.
			KSActivity.getInstance().setCurrentActivty(this);
			HttpHandler.setiKSHttpResult(this);
			if (LocalData.currentPushAlarm == null) {
				finish();
			}
			// Speech is started here because NotifyRoute may call playText as soon as the page
			// reports a route.
			ttsController = TTSController.getInstance(this);
			ttsController.init();
			ttsController.startSpeaking();
			initView();
			settingView();
			setWebView();
			// Schedules only the first tick; each tick schedules the next one.
			startTiming();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setWebView() {
		mWebView = (WebView) findViewById(R.id.web_view);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		realiseWebViewSetup(mWebView);
		// The stored access code is appended as a query parameter, so the map page is requested
		// for the logged-in account.
		String urlStr = "https://app.example/Home/map"
				+ "?Accesscode="
				+ SPUtils.getInstance().GetPreStringValue(
						SPUtils.SP_ACCESSCODE) + "&showCenter=false";
		mWebView.loadUrl(urlStr);
		// Exposes this activity to the page's script under the name "android", which is how the
		// page reaches NotifyRoute.
		mWebView.addJavascriptInterface(Activity_OrderWindow.this, "android");// js中通过android对象调用

		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Progress reaches 100 again after every reload from the drive and walk buttons,
				// so the route is requested with whatever mCurrentType holds then.
				if (newProgress == 100) {
					getRoute(mCurrentType);
				}
			}
		});
	}

	// Builds a GetRoute from the stored current position and the alarm's position, serialises it
	// with JsonUtils and runs GetRouteJson(json) in the page; type 0 is driving and 1 walking. The
	// destination falls back to 0,0 once the alarm has been cleared. evaluateJavascript needs
	// KitKat, so older devices send no route request and leave the buttons unchanged.
	public void getRoute(final int type) {
		final double slat = SPUtils.getInstance().GetPreFloatValue(
				SPUtils.SP_LAT);
		final double slng = SPUtils.getInstance().GetPreFloatValue(
				SPUtils.SP_LON);
		GetRoute getRoute = new GetRoute();
		getRoute.setSlat(slat);
		getRoute.setSlng(slng);
		getRoute
				.setDlat(LocalData.currentPushAlarm != null ? LocalData.currentPushAlarm
						.getLatitude() : 0);
		getRoute
				.setDlng(LocalData.currentPushAlarm != null ? LocalData.currentPushAlarm
						.getLongitude() : 0);
		getRoute.setType(type);
		final String url = "GetRouteJson (" + JsonUtils.GsonString(getRoute)
				+ ")";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mWebView.evaluateJavascript(url, new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
					// Runs after the script returns and marks only the matching button, e.g. type
					// 1 selects walk and deselects drive.
					btnDrive.setSelected(type == 0);
					btnWalk.setSelected(type == 1);
				}
			});
		}
	}

	// Handles each tick on the main thread: the accept button shows its label, a newline and the
	// seconds left, e.g. 29 after the first tick. At 0 it closes the window, otherwise it
	// schedules the next tick.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			count--;
			btnReceive.setText(StringUtils.GetResStr(R.string.view_receive)
					+ "\n" + count);
			if (count == 0) {
				closeActivity();
			} else {
				startTiming();
			}
		}
	};

	private void startTiming() {
		// The one-second delay is checked against isStop only when it fires, so a close stops the
		// chain at the next pending tick.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!isStop) {
					handler.sendEmptyMessage(0);
				}
			}
		}, 1000);
	}

	private void realiseWebViewSetup(WebView webView) {
		WebSettings mWebSettings = webView.getSettings();
		// JavaScript must be on for GetRouteJson and for the "android" interface to work.
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(false);
		mWebSettings.setSupportZoom(true);
		mWebSettings.setBuiltInZoomControls(false);
		mWebSettings.setDisplayZoomControls(true);
		// Uses a cached copy of the page whenever one exists and only goes to the network when
		// none does.
		mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		mWebSettings.setAllowFileAccess(true);
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mWebSettings.setLoadsImagesAutomatically(true);
		mWebSettings.setDefaultTextEncodingName("utf-8");

	}

	// Fills the panel from the current alarm before any route exists: the distance comes from
	// GDUtils.GetDistance with the alarm's coordinates, is formatted by StringUtils.FloatByStr and
	// wrapped in label and unit strings. NotifyRoute later replaces that text. A missing
	// description or address shows as empty text.
	private void settingView() {
		String smallPoint = StringUtils.FloatByStr(GDUtils
				.GetDistance(LocalData.currentPushAlarm.getLongitude(),
						LocalData.currentPushAlarm.getLatitude(), 2));
		tv_distance.setText(StringUtils.GetResStr(R.string.view_distance)
				+ smallPoint + StringUtils.GetResStr(R.string.view_mice));
		tv_event.setText(LocalData.currentPushAlarm.getAlarm_Desc() == null ? ""
				: LocalData.currentPushAlarm.getAlarm_Desc());
		tv_endPosition
				.setText(LocalData.currentPushAlarm.getAddress() == null ? ""
						: LocalData.currentPushAlarm.getAddress());

	}

	// Called from the page's script, which runs off the UI thread, so the view update goes through
	// runOnUiThread. The distance is cut to an int before formatting; type and time are not used.
	// isPlayTTS is cleared on the first call, so the distance is spoken once and later routes from
	// the drive or walk buttons only update the text.
	@JavascriptInterface
	public void NotifyRoute(final int type, final double distance,
			final double time) {
		runOnUiThread(new Runnable() {
			@SuppressLint("NewApi")
			public void run() {
				String dstance = StringUtils
						.GetResStr(R.string.view_omnidistance)
						+ "："
						+ GDUtils.getFriendlyLength((int) distance);
				tv_distance.setText(dstance);
				if (isPlayTTS) {
					isPlayTTS = false;
					ttsController
							.playText(StringUtils.GetResStr(R.string.from_you)
									+ GDUtils.getFriendlyLength((int) distance)
									+ StringUtils.GetResStr(R.string.tts));
				}
			}
		});
	}

	// Must run before settingView and getRoute, which use the views bound here.
	private void initView() {
		findViewById(R.id.iv_close).setOnClickListener(this);
		btnReceive = (Button) findViewById(R.id.btn_receiveOrder);
		btnReceive.setOnClickListener(this);

		tv_distance = (TextView) findViewById(R.id.tv_distance);
		tv_event = (TextView) findViewById(R.id.tv_event);
		tv_endPosition = (TextView) findViewById(R.id.tv_endPosition);

		btnDrive = (Button) findViewById(R.id.btn_drive);
		btnDrive.setOnClickListener(this);
		btnWalk = (Button) findViewById(R.id.btn_walk);
		btnWalk.setOnClickListener(this);
		orderContextLayout = findViewById(R.id.orderContextLayout);
		findViewById(R.id.iv_down).setOnClickListener(this);
		findViewById(R.id.tv_onQueryMap).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		try {
			// Drive and walk only store the type and reload; the route request and button
			// highlighting follow through onProgressChanged and getRoute. Accepting shows a
			// loading dialog that cannot be cancelled; onKSHttpResult hides it.
			switch (v.getId()) {
			case R.id.iv_close:
				closeActivity();
				break;
			case R.id.btn_receiveOrder:
				DialogUtil.setCancelAble(false);
				DialogUtil
						.showLoadingDialog(StringUtils
								.GetResStr(R.string.dialog_title_in_operation));
				KSHttpAction.CreaterOrder(LocalData.currentPushAlarm
						.getAlarmSid());
				break;
			case R.id.btn_drive:
				mCurrentType = 0;
				mWebView.reload();
				break;
			case R.id.btn_walk:
				mCurrentType = 1;
				mWebView.reload();
				break;
			case R.id.iv_down:
				changeOrderContextLayout(true);
				break;
			case R.id.tv_onQueryMap:
				changeOrderContextLayout(false);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The new visibility is applied only in onAnimationEnd, so the panel keeps its old state while
	// top_in or top_out plays; iv_down opens it and tv_onQueryMap closes it.
	private void changeOrderContextLayout(final boolean isOpen) {
		int animId;
		if (isOpen) {
			animId = R.anim.top_in;
		} else {
			animId = R.anim.top_out;
		}
		Animation anim = AnimationUtils.loadAnimation(this, animId);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (isOpen) {
					orderContextLayout.setVisibility(View.VISIBLE);
				} else {
					orderContextLayout.setVisibility(View.GONE);
				}
			}
		});
		orderContextLayout.startAnimation(anim);
	}

	private void closeActivity() {
		// Clearing the shared alarm before finishing leaves getRoute with no destination.
		isStop = true; // 停止倒计时
		LocalData.currentPushAlarm = null; // 置空
		finish();
	}

	// The first switch hides the loading dialog for every message except KSHTTP_Start. On a
	// service error the server text is shown, the countdown stops, the alarm is dropped and the
	// window closes. On a created order, clearing nextPushAlarm keeps onDestroy from reopening
	// this window, then Activity_OrderMap is started. msg.what is returned unchanged.
	@Override
	public int onKSHttpResult(Message msg) {
		switch (msg.what) {
		case HttpHandler.KSHTTP_Start:
			break;
		default:
			DialogUtil.HiddenDialog();
			break;
		}
		switch (msg.what) {
		case HttpHandler.KSHTTP_SERVICE_ERROR:
			String data = msg.getData().getString("Data");
			TranceUtil.ShowToast(data);
			isStop = true;
			LocalData.currentPushAlarm = null; // 置空
			finish();
			break;
		case HttpHandler.KSHTTP_CREATE_ORDER:
			isStop = true;
			TranceUtil.ShowToast(StringUtils
					.GetResStr(R.string.info_create_order_success));
			LocalData.nextPushAlarm = null; // 如果为空时 当前Activity被销毁了不再开启New一个
			LocalData.isReceiverOrder = true;
			LocalData.isPushMsgToApp = false; // 不调之后的弹窗
			Intent intent = new Intent(this, Activity_OrderMap.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
			break;
		}
		return msg.what;
	}

	@Override
	protected void onResume() {
		super.onResume();
		KSActivity.getInstance().setCurrentActivty(this);
		HttpHandler.setiKSHttpResult(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ttsController.stopSpeaking();
		DialogUtil.HiddenDialog();
		KSActivity.getInstance().removeActivity(this);
		if (LocalData.nextPushAlarm != null) {
			LocalData.currentPushAlarm = LocalData.nextPushAlarm;
			LocalData.nextPushAlarm = null; // 置空
			Intent currentIntent = new Intent(this,
					Activity_OrderWindow.class);
			startActivity(currentIntent);
		}
	}

	// Sizes the window to 80% of the display in each direction, centred; multiplying before
	// dividing keeps integer precision, e.g. 1080 x 1920 gives 864 x 1536.
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		View v = getWindow().getDecorView();
		WindowManager.LayoutParams l = (WindowManager.LayoutParams) v
				.getLayoutParams();
		l.gravity = Gravity.CENTER;// 居中
		l.width = dm.widthPixels * 8 / 10;// 80%
		l.height = dm.heightPixels * 8 / 10;

		getWindowManager().updateViewLayout(v, l);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 背景透明
	}

}
