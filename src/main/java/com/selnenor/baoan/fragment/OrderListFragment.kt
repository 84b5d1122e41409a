/*
 * Shows a paged list of orders for one order state in a pull-to-refresh list, with paging handled
 * by OrderListPresenter. initData reads the state from the arguments, builds the adapter and
 * requests the first page at offset 0. The presenter answers through showOrders, setRefreshing and
 * clearOrders. Scrolling to the end calls onLoadMoreRequested, which asks for the next page
 * starting at the current item count. Tapping a row opens the order's progress screen.
 */
package com.selnenor.baoan.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View

import lib.common.kotlin.ext.ActivityNavigator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.OrderProgressActivity
import com.selnenor.baoan.base.BaseFragment
import com.selnenor.baoan.beans.result.OrderBean
import com.selnenor.baoan.fragment.order.OrderListView
import com.selnenor.baoan.presenter.OrderListPresenter
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.widgets.SpaceItemDecoration

import kotlinx.android.synthetic.main.fragment_user_order_list.*

class OrderListFragment : BaseFragment<OrderListPresenter>(R.layout.fragment_user_order_list),
        OrderListView,
        BaseQuickAdapter.RequestLoadMoreListener {

    // Taken from the fragment arguments in initData and sent with every load; it stays 0 when no
    // arguments are set.
    private var orderState = 0
    // Set only in initData, so the view callbacks below must not run before it.
    private lateinit var mOrderListAdapter: BaseQuickAdapter<OrderBean, BaseViewHolder>

    override fun createPresenter(): OrderListPresenter {
        return OrderListPresenter(this)
    }

    override fun showOrders(orderList: MutableList<OrderBean>, isRefresh: Boolean, total: Int) {
        // A refresh replaces all rows, while a later page is appended.
        if (isRefresh) {
            mOrderListAdapter.setNewData(orderList)
            swipeRefreshLayout
                    ?.setRefreshing(false)

        } else {
            mOrderListAdapter.addData(orderList)
            // For example, with total 25, a page that brings the list to 20 rows keeps load-more
            // open, and one that brings it to 25 ends it.
            if (mOrderListAdapter.data.size < total) {
                mOrderListAdapter.loadMoreComplete()

            } else {
                mOrderListAdapter.loadMoreEnd()

            }


        }
    }

    override fun setRefreshing(isRefresh: Boolean) {
        if (isRefresh) {
            // On refresh, a loading layout becomes the empty view. Otherwise load-more is closed.
            mOrderListAdapter.setEmptyView(LayoutInflater.from(hostContext).inflate(R.layout.view_loading_ml, null))
            swipeRefreshLayout
                    ?.setRefreshing(false)

        } else {
            mOrderListAdapter.loadMoreEnd()

        }
    }

    override fun clearOrders() {
        swipeRefreshLayout
                ?.setRefreshing(false)

    }

    override fun initData(savedInstanceState: Bundle?) {
        orderState = arguments?.getInt(AppKeys.orderStateKey) ?: 0
        swipeRefreshLayout
                ?.setColorSchemeResources(R.color.colorPrimary)

        swipeRefreshLayout
                ?.setOnRefreshListener { presenter.loadOrders(orderState, 0, true) }


        mOrderListAdapter = object : BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_user_order, null) {

            override fun convert(helper: BaseViewHolder?, item: OrderBean?) {
                helper?.setText(R.id.tv_title, item?.serverName)
                        ?.setText(R.id.tv_time, item?.startTime)
                        ?.setText(R.id.tv_price, "\uffe5 " + AppUtil.formatMoney(item?.price!!))
                        ?.setText(R.id.tv_status, AppUtil.getStatusString(item?.state))
                        ?.setTextColor(R.id.tv_status, AppUtil.getStatusColor(item?.state))

            }
        }
        mOrderListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT)
        mOrderListAdapter.setOnLoadMoreListener(this, recyclerView)
        mOrderListAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val intent = Intent()
                // The order's sid goes to OrderProgressActivity as an extra.
                intent.putExtra(AppKeys.sidKey, mOrderListAdapter.getItem(position)?.sid)
                ActivityNavigator.startActivity(hostContext, intent, OrderProgressActivity::class.java)
            }

        }

        recyclerView.layoutManager = LinearLayoutManager(hostContext)
        mOrderListAdapter.disableLoadMoreIfNotFullPage()
        recyclerView.addItemDecoration(SpaceItemDecoration(AppUtil.getDimensionPixelSize2(R.dimen.setting_space)))

        recyclerView.adapter = mOrderListAdapter

        swipeRefreshLayout
                ?.measure(0, 0)

        swipeRefreshLayout
                ?.setRefreshing(true)

        // The first page is requested only after the adapter is attached, so the reply can fill
        // it.
        presenter.loadOrders(orderState, 0, true)

    }

    override fun onLoadMoreRequested() {
        // The offset is the number of rows already shown, so 20 loaded rows request the page
        // starting at 20.
        presenter.loadOrders(orderState, mOrderListAdapter.data.size, false)

    }

}
