/*
 * Loads, checks and submits server audit entries identified by a sid, and maps a saved audit
 * detail back into the list format the view shows. Each request opens a loading dialog, and its
 * callback's onFinish closes it. Results reach the view only when the response data is non-null.
 * submitAudits checks every entry locally before any network call. loadAuditDetail uses the
 * detail's numeric state to choose the ids, the message and the setLoading flag it passes to the
 * view.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.AuditListView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.req.AuditServerDataBean
import com.selnenor.baoan.beans.res.GetAuditServerBean
import com.selnenor.baoan.beans.res.GetServerAudit
import com.selnenor.baoan.presenter.contract.ServerAuditContract
import com.selnenor.baoan.util.AppUtil

class ServerAuditPresenter(view: AuditListView) : BasePresenter<AuditListView>(view), ServerAuditContract {

    fun loadServerAudits(sid: String) {
        val loadingDialog = view?.showDialog(R.string.frag_loading)
        BeanFactory.createServerAuditModel().fetchAudits(sid, object : BaseCallback<List<GetServerAudit>?>(this) {
            override fun onSuccess(data: List<GetServerAudit>?) {
                showAudits(data)
            }

            override fun onFinish() {
                loadingDialog?.dismiss()
            }

            // A null list leaves the view untouched. A non-null list, even an empty one, sets
            // loading to true and is shown.
            private fun showAudits(data: List<GetServerAudit>?) {
                if (null != data) {
                    view?.setLoading(true)
                    view?.showAuditList(data)
                }
            }
        })
    }

    fun submitAudits(sid: String, datas: List<GetServerAudit>) {
        val list = ArrayList<AuditServerDataBean>()
        for (i in datas.indices) {
            val data = datas[i]
            // The first entry with empty content stops the whole submission. Its name plus the
            // audit_list_empty text is shown and nothing is sent, so entries already added to list
            // are dropped too.
            if (AppUtil.instance.isEmpty(data.content)) {
                view?.showMessage(data.name + AppUtil.instance.getString2(R.string.audit_list_empty))
                return
            }
            val bean = AuditServerDataBean(data.sid, data.certifyType, data.content)
            list.add(bean)
        }
        val loadingDialog = view?.showDialog(R.string.frag_loading)
        BeanFactory.createSaveAuditModel().saveAudits(sid, list, object : BaseCallback<Boolean?>(this) {
            override fun onSuccess(success: Boolean?) {
                // Null and false both skip showEmpty; only an explicit true calls it.
                if (null != success) {
                    if (success) {
                        view?.showEmpty()
                    }
                }
            }

            // Shows the server's message text when the save fails with a business error.
            override fun onBusinessError(code: Int, msg: String, data: String): Boolean {
                view?.showMessage(msg)
                return true
            }

            override fun onFinish() {
                loadingDialog?.dismiss()
            }
        })
    }

    fun loadAuditDetail(sid: String) {
        val loadingDialog = view?.showDialog(R.string.frag_loading)
        BeanFactory.createAuditDetailModel().fetchAuditDetail(sid, object : BaseCallback<GetAuditServerBean?>(this) {
            override fun onSuccess(detail: GetAuditServerBean?) {
                if (null != detail) {
                    val list: MutableList<GetServerAudit> = ArrayList()
                    for (i in detail.list.indices) {
                        val content = detail.list[i]
                        // For state 2 the first field is blank instead of certSid. content.content
                        // fills both the third and the fifth argument.
                        val data = GetServerAudit(if (detail.state == 2) "" else content.certSid, content.name, content.content, content.type, content.content)
                        list.add(data)
                    }
                    view?.showAuditList(list)
                    // The audit text appears only for state 3, and only when it is non-empty.
                    if (!AppUtil.instance.isEmpty(detail.auditText) && detail.state == 3) {
                        view?.showMessage(detail.auditText)
                    }
                    if (!AppUtil.instance.isEmpty(detail.serverName)) {
                        view?.showAuditStatus(detail.serverName)
                    }
                    view?.showReason(AppUtil.instance.getStateText(detail.state))
                    // State 2 passes false and every other state passes true; for example, state 3
                    // gives setLoading(true).
                    view?.setLoading(detail.state != 2)
                }
            }

            override fun onFinish() {
                loadingDialog?.dismiss()
            }
        })
    }
}
