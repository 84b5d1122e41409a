/*
 * Shows the same message list layout as MessageActivity, but with no header, and tapping an item
 * does nothing. initData builds the adapter, wires pull-to-refresh and load-more, and starts a
 * first load from offset 0. The presenter answers through the MessageView callbacks, which replace
 * or append rows, finish or end load-more, and stop the refresh spinner. Every request passes the
 * fixed first argument 1.
 */
package com.selnenor.baoan.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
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

class MessageSystemActivity : BaseActivity<MessagePresenter>(R.layout.activity_message), MessageView, BaseQuickAdapter.RequestLoadMoreListener {

    private lateinit var mMessageAdapter: BaseQuickAdapter<GetMsgDataBean, BaseViewHolder>
    // Sent unchanged as the first argument of every loadMessages call, where MessageActivity sends
    // 0.
    private val page = 1

    override fun clearMessages() {
        // Unlike MessageActivity, this is called without true, so the end-of-list footer stays
        // visible once loading stops.
        mMessageAdapter.loadMoreEnd()
    }

    override fun markRead() {
        mMessageAdapter.loadMoreComplete()
    }

    override fun showMessages(result: List<GetMsgDataBean>) {
        mMessageAdapter.setNewData(result)
    }

    override fun appendMessages(result: List<GetMsgDataBean>) {
        mMessageAdapter.addData(result)
    }

    override fun onLoadMoreRequested() {
        // The offset equals the rows already loaded, for example 40 after two pages of 20, so the
        // next batch continues after them.
        presenter.loadMessages(page, mMessageAdapter.data.size, AppConfig.pageSize, false)
    }

    override fun stopRefresh() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle(R.string.toolbar_title_messageSystem)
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
        // Registers a listener that ignores clicks, so tapping an item has no effect.
        mMessageAdapter.setOnItemClickListener(EmptyItemClickListener)
        mMessageAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT)
        mMessageAdapter.setOnLoadMoreListener(this, recyclerView)
        mMessageAdapter.disableLoadMoreIfNotFullPage()

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(SpaceItemDecoration(AppUtil.getDimensionPixelSize2(R.dimen.item_spacing_default)))
        recyclerView.adapter = mMessageAdapter

        swipeRefreshLayout?.setColorSchemeResources(R.color.colorAccent)
        swipeRefreshLayout.setOnRefreshListener {
            presenter.loadMessages(page, 0, AppConfig.pageSize, true)
        }
        swipeRefreshLayout?.measure(0, 0)
        // Shows the spinner for the initial load; it stays on until stopRefresh is called.
        swipeRefreshLayout.isRefreshing = true

        presenter.loadMessages(page, 0, AppConfig.pageSize, true)
    }

    override fun createPresenter(): MessagePresenter {
        return MessagePresenter(this)
    }

    // 点击条目不做处理
    private object EmptyItemClickListener : BaseQuickAdapter.OnItemClickListener {
        /**
         * The body is empty, so the click is taken and nothing follows.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        }
    }
}
