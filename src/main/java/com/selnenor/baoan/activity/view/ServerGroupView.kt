/*
 * Shows server items already grouped as a list of lists.
 */
package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.res.GetServerBean

interface ServerGroupView : BaseView {

    fun showServerGroups(serverGroups: ArrayList<ArrayList<GetServerBean>>)

}
