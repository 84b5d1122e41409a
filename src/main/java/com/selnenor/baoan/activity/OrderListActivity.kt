/*
 * Shows orders in swipeable tabs, one OrderListFragment per order-state code, with a
 * MagicIndicator title strip bound to the same ViewPager. Both the pager adapter and the navigator
 * adapter take their count from mOrderStates. Titles come from mOrderStateTitle at the same index,
 * so the two lists must keep the same length and order. Each fragment gets its state code in its
 * arguments under orderStateKey.
 */
package com.selnenor.baoan.activity

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.View

import com.selnenor.baoan.Constant
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.OrderTabsView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.presenter.OrderTabsPresenter
import com.selnenor.baoan.fragment.OrderListFragment
import com.selnenor.baoan.util.AppUtil

import kotlinx.android.synthetic.main.activity_order_list.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class OrderListActivity : BaseActivity<OrderTabsPresenter>(R.layout.activity_order_list), OrderTabsView {

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle(R.string.orderList)
        initToolbar()

        // The property lists are filled at construction, before initData runs, so both adapters
        // can use them here.
        orderViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return mOrderStates.size
            }

            // The fragment at page i gets mOrderStates[i]. For example, page 0 gets -1 and page 5
            // gets 6.
            override fun getItem(position: Int): Fragment {
               val orderListFragment = OrderListFragment()
                val bundle = Bundle()
                bundle.putInt(Constant.orderStateKey(), mOrderStates[position])
                orderListFragment.arguments = bundle

                return orderListFragment
            }

        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isSkimOver = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Returning null means no indicator is drawn; the selected tab is shown only by the
            // title's clip color.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {

                val clipPagerTitleView = ClipPagerTitleView(context)
                // Title i pairs with state i. For example, index 0 shows backArrears for state -1.
                clipPagerTitleView.text = AppUtil.instance.getString2(mOrderStateTitle[index])
                clipPagerTitleView.setTextColor(AppUtil.instance.getColor(R.color.gray2))
                clipPagerTitleView.setClipColor(AppUtil.instance.getColor(R.color.black))
                // The sp dimension resource is read as pixels and passed as a float.
                clipPagerTitleView.setTextSize(AppUtil.instance.getDimensionPixelSize(R.dimen.font_size_14sp).toFloat())
                clipPagerTitleView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(view: View?) {
                        // Tapping a title changes the page. The bind call below keeps the strip in
                        // step when the user swipes instead.
                        orderViewPager.setCurrentItem(index);
                    }

                })
                return clipPagerTitleView
            }


            override fun getCount(): Int {
                return mOrderStates.size
            }
        }
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, orderViewPager)

    }

    // order state codes, one per tab
    private val mOrderStates = arrayListOf(
            -1,
            1,
            2,
            3,
            4,
            6)
    /**
     * Title resources kept parallel to mOrderStates, so entry i names state mOrderStates[i].
     */
    private val mOrderStateTitle = arrayListOf(
            R.string.backArrears,
            R.string.committed,
            R.string.workBegan,
            R.string.backFile,
            R.string.completed,
            R.string.finish
    )
    override fun createPresenter(): OrderTabsPresenter {
        return OrderTabsPresenter(this)
    }

}
