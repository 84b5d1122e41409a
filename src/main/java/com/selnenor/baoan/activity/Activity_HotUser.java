/*
 * Shows a ranked, paged list of popular users with an image slider above it, and pins the
 * logged-in user's own row as a highlighted list header. onCreate builds the views, shows a
 * non-cancellable loading dialog and asks for the first page of 8 rows and, if none are cached,
 * the slider images. Replies arrive in onKSHttpResult, which hides the dialog and passes them to
 * updateData or updateImage. Pull-to-refresh and load-more share one request, and
 * isRefreshOrLoadMore tells updateData whether to replace or append the rows. Row icons are loaded
 * only when scrolling stops, for the rows then on screen.
 */
package com.selnenor.baoan.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.LocalData;
import com.selnenor.baoan.R;
import com.selnenor.baoan.adapters.HotUserAdapter;
import com.selnenor.baoan.interfac.IKSOnImageListener;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.resphone_bean.GetAppImageReturnBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetHotUserReturnBean;
import com.selnenor.baoan.utils.ImageUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TimeUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;
import com.selnenor.baoan.view.CircleImageView;
import com.selnenor.baoan.view.SlideView;
import com.selnenor.baoan.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门靓家
 * 
 */
public class Activity_HotUser extends KSNormalActivity implements XListView.IXListViewListener,IKSOnImageListener{
	
	private HotUserAdapter adapter;
	/**
	 * 0 makes the next reply replace allData and 1 makes it append. onRefresh and onLoadMore set
	 * it before each request, and the first load replaces because it starts at 0.
	 */
	private int isRefreshOrLoadMore =0;    //表示是否刷新或点击加载更多
	public static boolean isInit = true;
	/**
	 * Holds the rows for the adapter and the icon loader. A refresh swaps in the reply list
	 * itself, so this reference changes and the adapter is handed the new one.
	 */
	private List<GetHotUserReturnBean> allData = new ArrayList<GetHotUserReturnBean>();
	private XListView mListView;
	private int start_index;     //用于存列表的第一个可见view
	private int end_index;     //用于存列表的最后一个可见view
	private View headerView;
	private SlideView slideView;
	/**
	 * Logged-in user's name, used to find that user's row for the pinned header; it stays null
	 * when no user info is stored.
	 */
	private String userName;
	@Override
	protected void onCreate(Bundle  savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState,R.layout.activity_hot_user);
		initTitleLayout();
		setTitleName(StringUtils.GetResStr(R.string.view_hot));
		setTitleLeft(R.drawable.ks_return);
		initView();
		initData();
	}
	
	@Override
	protected void onClickLeft() {
		onKsFinish();
	}

	@Override
	protected void onClickRight() {
	}

	/**
	 * 初始化Widget控件
	 */
	private void initView() {
		
		slideView = (SlideView) findViewById(R.id.slideView);
		slideView.setImageOnClickListener(this);
		mListView = (XListView)findViewById(R.id.xlv_is_hand_fragment);
		// A transparent selector, so rows show no selection highlight.
		mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mListView.setPullLoadEnable(true);
		adapter = new HotUserAdapter(this , allData);
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);		
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
					
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						// Any scroll state change clears this public static flag; onRefresh sets
						// it again.
						isInit = false;
						switch (scrollState) {
							// Only when scrolling stops are icons loaded for the rows between
							// start_index and end_index, which onScroll keeps current.
							case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
								try {
									// start_index is advanced in place, so a second idle with no
									// scroll in between loads nothing. If end_index runs past the
									// data, get throws and the catch ends the loop.
									while (start_index < end_index) {
										String imageUrl = allData.get(start_index).getUser_Header();
										if (StringUtils.StringIsNotNullOrEmpty(imageUrl)) {
											// The row's ImageView is found by a tag equal to its
											// data index; rows that are not found yield null.
											ImageView ivImage = (ImageView) mListView.findViewWithTag(start_index);
							    				ImageLoader.getInstance().displayImage("http://service.example/" + imageUrl, ivImage, ImageUtils.GetDisplayImageOptions());
							    		}
							    		start_index++;
							    	}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						}
					}
					
					@Override
					public void onScroll(AbsListView view, int start, int visible, int total) {
						// end_index is exclusive. The list's positions count its header rows
						// first, so they are taken off to get the rows of allData on screen.
						start_index = Math.max(0, start - mListView.getHeaderViewsCount());
						end_index = start + visible - mListView.getHeaderViewsCount();
					}
				});	
	}
	/**
	 * 初始化要显示的内容
	 */
	private void initData() {
		// The dialog cannot be dismissed by the user; onKSHttpResult hides it on the first reply
		// that is not a start message.
		DialogUtil.setCancelAble(false);
		DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_loaddata));
		// Both levels are checked because either may be missing when no user is logged in, and
		// then no header is pinned.
		if(LocalData.getInstance().getSecUserInfo()!=null&&LocalData.getInstance().getSecUserInfo().getUserInfomation()!=null ){
			userName = LocalData.getInstance().getSecUserInfo().getUserInfomation().getUser_Name();
		}
		// The first argument is the number of rows already held. The first page therefore starts
		// at 0, and onLoadMore passes the current count.
		KSHttpAction.GetHotUser(0,8);
		// Slider images cached in LocalData are reused, so they are fetched only once per cache
		// lifetime.
		if(LocalData.getInstance().getAppImages()==null){
			KSHttpAction.GetAppImage(1);   
		}else{
			updateImage();
		}
	}
	
	/**
	 * 更新APP要显示的图片
	 */
	public void updateImage(){
		try {
			List<GetAppImageReturnBean> images = LocalData.getInstance().getAppImages();
			// An empty or missing list leaves the slider unstarted.
			if(images!=null&&images.size()>0){
				slideView.init(images);
				slideView.startPlay();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 更新显示数据
	 */
	public void updateData(List<GetHotUserReturnBean> datas){
		try {
			// A null reply changes nothing, but onLoad still runs so the list's pull and load
			// indicators stop.
			if(datas!=null){
				if(isRefreshOrLoadMore ==1){
					allData.addAll(datas);
				}else if(isRefreshOrLoadMore ==0){	
					allData = datas;
				}
				// Only the first row whose name matches the logged-in user is pinned. If no row
				// matches, any earlier header is left in place.
				if(!TextUtils.isEmpty(userName)){
					for (int i = 0; i < allData.size(); i++) {
						String name = allData.get(i).getUser_Name();
						if(!TextUtils.isEmpty(name)&&userName.equals(name)){
							addLVHeader(allData.get(i),i);
							break;
						}
					}
				}
				// Runs after the header is added, so the adapter redraws with the final list.
				adapter.updateDataNotify(allData);
			}
			onLoad();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 如果刷新了就把登陆用户的信息显示到头部
	 * @param hotData
	 * @param position
	 */
	public void addLVHeader(GetHotUserReturnBean hotData,int position){
		// The previous header is removed first so repeated refreshes replace it rather than
		// stacking several headers.
		mListView.removeHeaderView(headerView);
		headerView = LayoutInflater.from(this).inflate(R.layout.item_hot_user, null);
		headerView.setBackgroundColor(getResources().getColor(R.color.bg_blue_translucent));
		TextView tvNum  = (TextView)headerView.findViewById(R.id.tv_num);
		// The rank is 1-based: the row at index 0 shows "1".
		tvNum.setText(""+(position+1));
		// Falls back to the other name field and then to "xxx" when both names are empty.
		String userName = "xxx";
		if(StringUtils.StringIsNotNullOrEmpty(hotData.getUser_Name())){
			userName = hotData.getUser_Name();
		}else if (StringUtils.StringIsNotNullOrEmpty(hotData.getS_UserName())) {
			userName = hotData.getS_UserName();
		}
		TextView tvName = (TextView)headerView.findViewById(R.id.tv_name);
		tvName.setText(userName);
		
		TextView tvOrderNum   = (TextView)headerView.findViewById(R.id.tv_fatalism);
		String tvOrderCount = StringUtils.GetResStr(R.string.view_ordercount);
		// Each "0" character in the resource text is replaced by the count; the same replace is
		// used for the award and the level below.
		tvOrderCount = tvOrderCount.replace("0", hotData.getOrderCount()+"");
		tvOrderNum.setText(tvOrderCount);
		TextView tvReward   = (TextView)headerView.findViewById(R.id.tv_reward);
		String tvawardStr = StringUtils.GetResStr(R.string.view_monthReward);
		tvawardStr = tvawardStr.replace("0", hotData.getAward()+"");
		tvReward.setText(tvawardStr);
		TextView tvIncome   = (TextView)headerView.findViewById(R.id.tv_income);
		// Built as label, ":", the balance formatted by DoubleByStr, and then the currency
		// resource.
		String income = StringUtils.GetResStr(R.string.view_income)+":"+StringUtils.DoubleByStr(hotData.getBalance())+StringUtils.GetResStr(R.string.view_rmb);
		tvIncome.setText(income);
		TextView tvLevle   = (TextView)headerView.findViewById(R.id.tv_grade);
		String level = StringUtils.GetResStr(R.string.view_levels);
		level = level.replace("0", hotData.getLevel()+"");
		tvLevle.setText(level);
		
		CircleImageView ibUserIcon = (CircleImageView)headerView.findViewById(R.id.iv_user_icon);
		ImageLoader.getInstance().displayImage("http://service.example/"+hotData.getUser_Header(), ibUserIcon,ImageUtils.GetDisplayImageOptions());
		headerView.findViewById(R.id.rl_itemHotLayout).setBackgroundResource(R.drawable.ks_shape_frame);
		mListView.addHeaderView(headerView);
	}
	
	@Override
	public int onKSHttpResult(Message msg) {
		
		// Every message except the start notice closes the loading dialog, errors included.
		if(msg.what!=HttpHandler.KSHTTP_Start){
			DialogUtil.HiddenDialog();
		}
		switch (msg.what) {
		case HttpHandler.KSHTTP_GET_HOT_USER:
			try {
				// The reply list is read from the "Data" bundle entry; a bad cast is caught and
				// only logged.
				List<GetHotUserReturnBean> hotData = (List<GetHotUserReturnBean>)msg.getData().getSerializable("Data");
				if(hotData!=null){
					updateData(hotData);
				} else {
					onLoad();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case HttpHandler.KSHTTP_HTTP_ERROR:
		case HttpHandler.KSHTTP_SERVICE_ERROR:
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			// Stops the refresh and load-more indicators so the list does not stay spinning after
			// a failure.
			onLoad();
			break;
		case HttpHandler.KSHTTP_GET_APP_IMAGE:
			try {
				List<GetAppImageReturnBean> images = (List<GetAppImageReturnBean>)msg.getData().getSerializable("Data");
				if(images!=null&&images.size()>0){
					// Caches the images so initData can skip this request next time.
					LocalData.getInstance().setAppImages(images);
					updateImage();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return msg.what;
	}
	
	
	/**
	 * Ends both pull states, whichever was active, and stamps the refresh time as HH:mm:ss.
	 */
	public void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(TimeUtils.getCurrentTimeByStr("HH:mm:ss"));
	}

	@Override
	public void onRefresh() {
		// Resets to page 0 in replace mode; the reply then rebuilds allData and the pinned header.
		isInit = true;
		isRefreshOrLoadMore = 0;
		KSHttpAction.GetHotUser(0,8);
	}

	/**
	 * 点击加载更多
	 */
	@Override
	public void onLoadMore() {
		// Append mode; with 16 rows held the request is GetHotUser(16,8).
		isRefreshOrLoadMore = 1;
		int count=0;
		if(allData!=null){
			count = allData.size();
		}
		KSHttpAction.GetHotUser(count,8);
	}

	@Override
	public void OnImageClick(int position) {
		
	}
}
