/*
 * Service list screen: grouped items as a list of lists, an empty state, or audit-server entries.
 */
package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.res.GetAuditServerListBean
import com.selnenor.baoan.beans.res.GetServerBean

interface ServerListView : BaseView {

    /**
     * 显示分组服务项
     */
    fun showServerList(serverList: ArrayList<ArrayList<GetServerBean>>)
    /**
     * 显示空服务项
     */
    fun showEmptyServers()


    fun showAuditServers(servers: MutableList<GetAuditServerListBean>)

}
