/*
 * View contract for the audit list screen: it shows the audit list, its status and reason texts,
 * messages, a loading flag and an empty state.
 */
package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.res.GetServerAudit

interface AuditListView : BaseView {

    fun showEmpty()
    /**
     *显示信息
     */
    fun showMessage(message: String)
    /**
     * 设置正在刷新
     */
    fun setLoading(loading: Boolean)
    /**
     * 显示原因
     */
    fun showReason(messageValue: String)
    /**
     * 显示审核状态
     */
    fun showAuditStatus(status: String)
    /**
     * 显示审核列表
     */
    fun showAuditList(serverAuditList: List<GetServerAudit>)
}
