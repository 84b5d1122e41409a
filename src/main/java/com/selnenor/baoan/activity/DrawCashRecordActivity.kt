/*
 * Lists draw records, each showing its user id, audit text, creation time, formatted amount and a
 * status label, in a vertically scrolling list. initData builds the adapter, attaches it to the
 * RecyclerView and only then asks the presenter to load records. The presenter answers through the
 * DrawCashRecordView callbacks: showRecords replaces the list contents and showEmptyView installs
 * a placeholder view.
 */
package com.selnenor.baoan.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.DrawCashRecordView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.res.GetAuditDrawBean
import com.selnenor.baoan.presenter.DrawCashRecordPresenter
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.widgets.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_draw_cash_record.*

class DrawCashRecordActivity : BaseActivity<DrawCashRecordPresenter>(R.layout.activity_draw_cash_record), DrawCashRecordView {

    // Created in initData, so showEmptyView and showRecords must not run before it; a lateinit
    // access earlier throws.
    private lateinit var mAdapter: BaseQuickAdapter<GetAuditDrawBean, BaseViewHolder>

    // The adapter displays this inflated layout whenever its data list is empty.
    override fun showEmptyView() {
        mAdapter.emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initToolbar()
        setToolbarTitle(R.string.record)
        // Each row binds one bean: the amount is prefixed with the yuan sign, and the amount and
        // status text share a colour chosen from the item's state.
        mAdapter = object : BaseQuickAdapter<GetAuditDrawBean, BaseViewHolder>(R.layout.item_draw_cash) {
            override fun convert(helper: BaseViewHolder, item: GetAuditDrawBean) {
                helper.setText(R.id.tv_sn, item.userId)
                        .setText(R.id.tv_note, item.auditText)
                        .setText(R.id.tv_createTime, item.createTime)
                        .setText(R.id.tv_amount, "￥" + AppUtil.instance.formatMoney(item.amount))
                        .setText(R.id.tv_status, AppUtil.instance.getCategoryName(item.state))
                        .setTextColor(R.id.tv_amount, AppUtil.instance.getColorForStatus(item.state))
                        .setTextColor(R.id.tv_status, AppUtil.instance.getColorForStatus(item.state))
            }
        }
        // Spacing between rows comes from the padding dimension resource.
        recyclerView.addItemDecoration(SpaceItemDecoration(AppUtil.instance.getDimensionPixelSize2(R.dimen.padding)))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        // Loading starts only after the adapter is attached, so a presenter callback always finds
        // mAdapter initialised.
        presenter.loadDrawRecords()
    }

    // setNewData swaps in the whole list rather than appending, so each load replaces the previous
    // rows.
    override fun showRecords(result: List<GetAuditDrawBean>) {
        mAdapter.setNewData(result)
    }

    override fun createPresenter(): DrawCashRecordPresenter {
        return DrawCashRecordPresenter(this)
    }
}
