package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.res.GetAuditDrawBean

/**
 * Withdrawal records screen: the records, or an empty view when there are none.
 */
interface DrawCashRecordView : BaseView {
    fun showEmptyView()
    fun showRecords(records: List<GetAuditDrawBean>)
}
