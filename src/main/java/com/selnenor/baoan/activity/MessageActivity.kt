/*
 * Shows a paged message list with a clickable header that opens MessageSystemActivity. initData
 * builds the adapter, wires pull-to-refresh and load-more, and starts the first load. The
 * presenter then calls back through the MessageView methods to replace or append rows, to finish
 * or end a load-more round, and to stop the refresh spinner. Refresh and load-more both go through
 * presenter.loadMessages and differ only in the offset and the last flag.
 */
package com.selnenor.baoan.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selnenor.baoan.AppConfig
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.MessageView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.result.GetMsgDataBean
import com.selnenor.baoan.presenter.MessagePresenter
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.widgets.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_message.*
import lib.common.kotlin.ext.ActivityNavigator

class MessageActivity : BaseActivity<MessagePresenter>(R.layout.activity_message), MessageView, BaseQuickAdapter.RequestLoadMoreListener {

    private lateinit var mMessageAdapter: BaseQuickAdapter<GetMsgDataBean, BaseViewHolder>
    private var headerView: View? = null  // 头部布局
    /**
     * Never changed here; it is sent as the first argument of every loadMessages call, where
     * MessageSystemActivity sends 1.
     */
    private var page = 0

    override fun clearMessages() {
        // Passing true hides the load-more footer entirely instead of showing an end-of-list
        // footer, and no further load-more requests are made.
        mMessageAdapter.loadMoreEnd(true)
    }

    override fun markRead() {
        // Ends the current load-more round so that scrolling to the bottom can trigger the next
        // one.
        mMessageAdapter.loadMoreComplete()
    }

    override fun showMessages(result: List<GetMsgDataBean>) {
        mMessageAdapter.setNewData(result)
    }

    override fun appendMessages(result: List<GetMsgDataBean>) {
        mMessageAdapter.addData(result)
    }

    override fun onLoadMoreRequested() {
        // The offset is the number of loaded messages, and the header view is not part of adapter
        // data, so with 20 messages shown the next request starts at 20.
        presenter.loadMessages(page, mMessageAdapter.data.size, AppConfig.pageSize, false)
    }

    override fun stopRefresh() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun initData(savedInstanceState: Bundle?) {

        setToolbarTitle(R.string.toolbar_title_message)
        initToolbar()

        // 适配器
        mMessageAdapter = object : BaseQuickAdapter<GetMsgDataBean, BaseViewHolder>(R.layout.adapter_item_message) {
            override fun convert(helper: BaseViewHolder, item: GetMsgDataBean) {
                helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_createTime, item.createTime)
                    .setText(R.id.tv_content, item.content)
                    .setTextColor(R.id.tv_title, AppUtil.getColor2(if (item.state == 0) R.color.infoColor else R.color.successColor))
            }
        }

        headerView = LayoutInflater.from(this).inflate(R.layout.item_header_message, null)  // 填充头部文件
        headerView?.setOnClickListener { ActivityNavigator.startActivity(this, MessageSystemActivity::class.java) }
        mMessageAdapter.setHeaderView(headerView)  // 把头部文件添加进去
        mMessageAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT)
        mMessageAdapter.setOnLoadMoreListener(this, recyclerView)
        mMessageAdapter.disableLoadMoreIfNotFullPage()

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(SpaceItemDecoration(AppUtil.getDimensionPixelSize2(R.dimen.item_spacing_default)))
        recyclerView.adapter = mMessageAdapter

        swipeRefreshLayout?.setColorSchemeResources(R.color.colorAccent)
        swipeRefreshLayout.setOnRefreshListener {
            // A pull refreshes from offset 0 with the flag true, which is the same call as the
            // initial load.
            presenter.loadMessages(page, 0, AppConfig.pageSize, true)
        }
        // The layout is measured first so that the refresh indicator can be shown before the first
        // layout pass.
        swipeRefreshLayout?.measure(0, 0)
        swipeRefreshLayout.isRefreshing = true

        presenter.loadMessages(page, 0, AppConfig.pageSize, true)
    }

    override fun createPresenter(): MessagePresenter {
        return MessagePresenter(this)
    }
}
