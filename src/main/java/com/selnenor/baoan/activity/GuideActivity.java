/*
 * Shows a three-page first-run guide in a ViewPager, with one indicator dot per page and an enter
 * button. Swipes and dot taps both set currentIndex, the one shared page position, and then call
 * setOvalBack to redraw the dots and the button from it. The enter button appears only on the last
 * page; tapping it opens MainActivity when the starting Intent's login-success extra is true and
 * LoginActivity otherwise, then closes the guide.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selnenor.baoan.AppKeys;
import com.selnenor.baoan.KSFragmentActivity;
import com.selnenor.baoan.R;

/**
 * 新手引导
 * */
public class GuideActivity extends KSFragmentActivity implements
		View.OnClickListener {

	private FragmentPagerAdapter fragmentPagerAdapter;
	private ViewPager viewPager;
	private int currentIndex;
	private Button btn_enter;
	/**
	 * The three page fragments, built once in onCreate; the adapter hands out these same
	 * instances.
	 */
	private Fragment[] fragmentList = null;
	/**
	 * One dot per page; setOvalBack takes its last index as the final page, so its size must match
	 * fragmentList.
	 */
	private View[] viewArray = new View[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Hands null rather than savedInstanceState up the chain, so none of the saved state is
		// passed on.
		super.onCreate(null);
		setContentView(R.layout.activity_novice_guide);
		try {
			fragmentList = new Fragment[] { new NoviceFragment0(),
					new NoviceFragment1(), new NoviceFragment2() };
			viewPager = (ViewPager) findViewById(R.id.novice_viewpager);
			btn_enter = (Button) findViewById(R.id.btn_enter);
			btn_enter.setOnClickListener(this);
			viewArray[0] = findViewById(R.id.view0);
			viewArray[1] = findViewById(R.id.view1);
			viewArray[2] = findViewById(R.id.view2);
			// Marks the first dot as selected before any page change arrives.
			viewArray[0].setSelected(true);
			for (View view : viewArray) {
				view.setOnClickListener(this);
			}
			fragmentPagerAdapter = new FragmentPagerAdapter(
					getSupportFragmentManager()) {
				@Override
				public int getItemPosition(Object object) {
					return super.getItemPosition(object);
				}

				@Override
				public int getCount() {
					return fragmentList.length;
				}

				@Override
				public Fragment getItem(int position) {
					return fragmentList[position];
				}
			};
			viewPager
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						public void onPageScrollStateChanged(int state) {
						}

						public void onPageScrolled(int position, float positionOffset,
								int positionOffsetPixels) {
						}

						public void onPageSelected(int index) {
							// A swipe lands here; the stored index drives the redraw of the dots
							// and the button.
							currentIndex = index;
							setOvalBack();
						}
					});
			viewPager.setAdapter(fragmentPagerAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.view0:
				currentIndex = 0;
				break;
			case R.id.view1:
				currentIndex = 1;
				break;
			case R.id.view2:
				currentIndex = 2;
				break;
			// The enter button goes on as WelcomeActivity's login outcome says and closes the guide.
			// The return skips the page update below.
			case R.id.btn_enter:
				startActivity(new Intent(this, getIntent().getBooleanExtra(AppKeys.instance.getLoginSuccess(), false) ? MainActivity.class : LoginActivity.class));
				onKsFinish();
				return;
			default:
				break;
			}
			// Moving the pager to another page also fires onPageSelected; the direct setOvalBack
			// call covers a tap on the dot already shown.
			viewPager.setCurrentItem(currentIndex);
			setOvalBack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据当前页更新指示点的选中状态和进入按钮的显示
	 * */
	public void setOvalBack() {
		// With three dots the last index is 2: page 2 shows the enter button, and pages 0 and 1
		// hide it.
		if (currentIndex == (viewArray.length - 1)) {
			btn_enter.setVisibility(View.VISIBLE);
		} else {
			btn_enter.setVisibility(View.GONE);
		}
		for (int i = 0; i < viewArray.length; i++) {
			if (i == currentIndex)
				viewArray[i].setSelected(true);
			else
				viewArray[i].setSelected(false);
		}
	}

	/**
	 * Static, with a public no-argument constructor, so the fragment manager can recreate it by
	 * class name.
	 */
	public static class NoviceFragment0 extends Fragment {

		private View view;

		public NoviceFragment0() {

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflated without a parent, so layout params set on the layout's root are not
			// applied.
			view = inflater.inflate(R.layout.fragment_novice0, null);
			return view;
		}
	}

	public static class NoviceFragment1 extends Fragment {
		private View view;

		public NoviceFragment1() {

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			view = inflater.inflate(R.layout.fragment_novice1, null);
			return view;
		}
	}

	public static class NoviceFragment2 extends Fragment {
		private View view;

		public NoviceFragment2() {

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			view = inflater.inflate(R.layout.fragment_novice2, null);
			return view;
		}
	}
}
