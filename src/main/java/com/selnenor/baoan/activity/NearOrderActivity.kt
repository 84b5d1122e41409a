/*
 * Shows nearby orders in a pull-to-refresh list and lets the user complete one, either from a
 * row's detail dialog or from its button after confirming. The activity collects the user's input
 * and hands the work to NearOrderPresenter. The presenter reports back through the NearOrderView
 * callbacks: showNearOrders fills the list and stopRefresh hides the spinner. After a completed
 * order, onOrderTaken removes that order from the list and broadcasts the change. The tab strip
 * filters by appointment type, and it stays disabled from a tab selection until the next
 * showNearOrders call.
 */
package com.selnenor.baoan.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import lib.common.kotlin.ext.ActivityNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.NearOrderView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.base.MyAdapter
import com.selnenor.baoan.beans.res.GetNearOrderBean
import com.selnenor.baoan.dialog.MessageDialogs
import com.selnenor.baoan.dialog.NearOrderDialog
import com.selnenor.baoan.presenter.NearOrderPresenter
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.widgets.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_near_order.*

class NearOrderActivity : BaseActivity<NearOrderPresenter>(R.layout.activity_near_order), NearOrderView {
    // Coordinates read once from the launching intent, falling back to 0.0 when the extra is
    // absent; every load, initial or pull-to-refresh, reuses them.
    private var latitude = 0.0
    private var longitude = 0.0

    override fun createPresenter(): NearOrderPresenter {
        return NearOrderPresenter(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        latitude = intent.getDoubleExtra(AppKeys.latitude, 0.0)
        longitude = intent.getDoubleExtra(AppKeys.longitude, 0.0)
        setToolbarTitle(R.string.nearby_order_title)
        initToolbar()

        // Each row shows the true amount after a "￥ " prefix and the distance passed through
        // AppUtil.formatMoney into the distance_x_km template; only btnCompleteOrder is registered
        // for child clicks.
        mNearOrderAdapter = object : MyAdapter<GetNearOrderBean>(R.layout.item_near_order) {
            override fun convert(helper: BaseViewHolder, item: GetNearOrderBean) {
                helper
                    .setText(R.id.tvItemName, item.itemName)
                    .setText(R.id.tvOrderAmount, "￥ " + item.orderAmountTrue)
                    .setText(R.id.tvTime, item.startTime)
                    .setText(
                        R.id.tvDistance,
                        String.format(AppUtil.getString2(R.string.distance_x_km), AppUtil.formatMoney(item.distance))
                    )
                    .setText(R.id.tvAddress, item.address)
                    .addOnClickListener(R.id.btnCompleteOrder)
            }
        }
        recyclerView.addItemDecoration(SpaceItemDecoration(AppUtil.getDimensionPixelSize2(R.dimen.view_margin_little)))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mNearOrderAdapter
        // A row tap opens the order dialog, and confirming there completes the order by the id the
        // dialog supplies; the null check skips a position with no item.
        mNearOrderAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                mNearOrderAdapter.getItem(position)?.let {
                    NearOrderDialog.showNearOrder(
                        this@NearOrderActivity, it, object : NearOrderDialog.OnConfirmListener {
                            override fun onConfirm(orderId: String) {
                                presenter.completeOrder(orderId)
                            }
                        })
                }
            }
        }
        mNearOrderAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val id = view.id
                when (id) {
                    R.id.btnCompleteOrder -> {
                        // The row's item is looked up only once the user confirms, so
                        // completeOrder receives the sid of whatever sits at that position at that
                        // moment.
                        MessageDialogs.showMessageRes(
                            this@NearOrderActivity,
                            R.string.confirm_complete_order,
                            DialogInterface.OnClickListener { di, which ->
                                mNearOrderAdapter.getItem(position)?.let {
                                    presenter.completeOrder(it.sid)
                                }
                            })
                    }
                }
            }

        }

        // Any tabs from the layout are cleared and two are added whose string tags "0" and "1" map
        // to appointment types 0 and 1 below. The listener is attached after the tabs are added,
        // so the automatic selection of the first tab does not fire a filter request.
        tabLayout.removeAllTabs()
        tabLayout.addTab(
            tabLayout.newTab().setText(R.string.attribution_type_aninstant)
                .setTag("0")
        )
        tabLayout.addTab(
            tabLayout.newTab().setText(R.string.attribution_type_appoint)
                .setTag("1")
        )
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The strip is locked until showNearOrders re-enables it, so a second filter
                // cannot be started while one is pending; reselecting the current tab does
                // nothing.
                tabLayout.isEnabled = false
                val tag = tab?.tag
                if (tag == "0") {//即时
                    presenter.filterByAppointType(0)
                } else if (tag == "1") {//预约
                    presenter.filterByAppointType(1)
                }
            }
        })

        // measure first so the refresh indicator is shown on the initial load
        swipeRefreshLayout.measure(0,0)
        // The indicator stays on until stopRefresh turns it off.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.loadNearOrders(latitude, longitude)
            }
        })
        // Initial load, issued after the refresh listener and indicator are set up.
        presenter.loadNearOrders(latitude, longitude)
    }

    // Assigned in initData; touching it before then throws UninitializedPropertyAccessException.
    private lateinit var mNearOrderAdapter: MyAdapter<GetNearOrderBean>

    override fun showNearOrders(orderList: MutableList<GetNearOrderBean>) {
        tabLayout.isEnabled = true
        // An empty result clears the data and installs a freshly inflated empty view, while a
        // non-empty one replaces the rows wholesale.
        if (orderList.isNotEmpty()) {
            mNearOrderAdapter.setNewData(orderList)
        } else {
            mNearOrderAdapter.setNewData(null)
            mNearOrderAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty, null))
        }
    }

    override fun stopRefresh() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onOrderTaken(orderId: String) {
        // Only the first bean with a matching sid is removed. The break is required because the
        // loop would otherwise keep iterating a list it has just modified.
        for (bean in mNearOrderAdapter.data) {
            if (orderId == bean.sid) {
                mNearOrderAdapter.data.remove(bean)
                mNearOrderAdapter.notifyDataSetChanged()
                break
            }
        }

        // The same Intent, carrying the order id under the orderStateChangeAction action, is both
        // broadcast and handed to ActivityNavigator to open OrderProgressActivity.
        val intent = Intent(AppKeys.Action.orderStateChangeAction)
        intent.putExtra(AppKeys.orderId, orderId)
        sendBroadcast(intent)
        ActivityNavigator.startActivity(this, intent, OrderProgressActivity::class.java)
    }
}
