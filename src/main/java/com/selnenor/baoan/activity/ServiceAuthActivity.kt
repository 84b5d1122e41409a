/*
 * Shows the user's services under audit in a pull-to-refresh list and lets them pick a new service
 * to authenticate. initData builds the adapter, footer, list and picker, then asks
 * ServerListPresenter for two things: the audit list and the service catalogue. showAuditServers
 * fills the list, and showServerList fills the two-level picker and keeps the groups in
 * serviceGroups. Tapping an entry or choosing from the picker opens AuthContentActivity for a
 * result, and a RESULT_OK reply reloads the audit list. mServicePicker is lateinit, so
 * initServicePicker must run before showServerList or a footer click uses it.
 */
package com.selnenor.baoan.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import com.bigkoo.pickerview.OptionsPickerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.ServerListView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.base.MyAdapter
import com.selnenor.baoan.beans.res.GetAuditServerListBean
import com.selnenor.baoan.beans.res.GetServerBean
import com.selnenor.baoan.presenter.ServerListPresenter
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.widgets.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_service_auth.*

/**
 * 服务认证页面
 */
class ServiceAuthActivity : BaseActivity<ServerListPresenter>(R.layout.activity_service_auth), ServerListView {

    // Lists the services under audit. It is also read by the picker callback to find services that
    // already have an entry.
    private lateinit var mAuthServiceAdapter: MyAdapter<GetAuditServerListBean>
    private lateinit var mServicePicker: OptionsPickerView<String>
    // Outer list holds one group per service type and inner lists hold that type's services, in
    // the picker's column order. It stays null until showServerList runs, and until then picker
    // selections are ignored.
    private var serviceGroups: List<List<GetServerBean>>? = null

    override fun initData(subBundle: Bundle?) {
        initToolbar()
        setToolbarTitle(R.string.service_auth)

        mAuthServiceAdapter = object : MyAdapter<GetAuditServerListBean>(R.layout.item_auth_service) {
            override fun convert(helper: BaseViewHolder, item: GetAuditServerListBean) {
                // A state of 2 gets the success text colour and background, and every other state
                // gets the waiting style.
                helper.setText(R.id.tvServiceName, item.serverName)
                        .setText(R.id.tvServiceDesc, item.serverDesc)
                        .setText(R.id.tvPrice, "￥" + AppUtil.instance.formatMoney(item.serverPrice))
                        .setText(R.id.tvAuthStatus, AppUtil.instance.getStateText(item.state))
                        .setTextColor(R.id.tvAuthStatus, AppUtil.instance.getColor(if (item.state == 2) R.color.service_auth_state_text_success else R.color.service_auth_state_text_wait))
                        .setBackgroundRes(R.id.tvAuthStatus, if (item.state == 2) R.drawable.corner_auth_status_success else R.drawable.corner_auth_status_wait)
                // If the picture fails to load, my_service is shown instead.
                Glide.with(mContext).load(item.serverPic).error(R.mipmap.my_service).into(helper.getView<ImageView>(R.id.imgHead))
            }
        }
        // Inflated with no parent and added as the adapter's footer, so it stays below the entries
        // and opens the service picker.
        val footView = View.inflate(this, R.layout.view_foot_add_service, null)
        mAuthServiceAdapter.setFooterView(footView)
        mAuthServiceAdapter.setOnItemClickListener { _, _, position ->
            val item = mAuthServiceAdapter.getItem(position)
            if (item != null) {
                // An existing entry passes its serverSid as the module id and its own sid as the
                // service auth sid.
                startAuthContentActivity(item.serverSid, item.sid, item.serverName)
            }
        }
        footView.setOnClickListener {
            // Picker options exist only after showServerList has run. Until then the picker has
            // nothing to show.
            mServicePicker.show()
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(SpaceItemDecoration(AppUtil.instance.getDimensionPixelSize(R.dimen.dp_9)))
        recyclerView.adapter = mAuthServiceAdapter

        // Called before any load starts, so mServicePicker is assigned before showServerList or a
        // footer click can reach it.
        initServicePicker()

        swipeRefreshLayout.measure(0, 0)
        swipeRefreshLayout.setOnRefreshListener {
            //加载用户认证中的服务列表
            presenter.loadAuditServers()
        }
        // The spinner is turned off in showEmptyServers.
        swipeRefreshLayout.isRefreshing = true
        //加载用户认证中的服务列表
        presenter.loadAuditServers()
        //加载服务
        presenter.loadServers()
    }

    // Builds the picker columns, taking each group's title from its first element's typeName. For
    // example, groups [[A(type X), B(type X)], [C(type Y)]] give first column [X, Y] and second
    // column [[A, B], [C]].
    override fun showServerList(result: ArrayList<ArrayList<GetServerBean>>) {
        serviceGroups = result
        val options1Items = ArrayList<String>()
        val options2Items = ArrayList<ArrayList<String>>()
        result.forEach { group ->
            options1Items.add(group[0].typeName)
            val items = ArrayList<String>()
            group.forEach { child ->
                items.add(child.name)
            }
            options2Items.add(items)
        }
        mServicePicker.setPicker(options1Items, options2Items)
    }

    /**
     * 初始化服务列表底部对话框
     */
    private fun initServicePicker() {
        // options1 and options2 index straight into serviceGroups. If any audit entry already has
        // the chosen sid, a toast shows that entry's name and state and the callback returns.
        // Otherwise AuthContentActivity opens with an empty service auth sid.
        val servicePickerBuilder = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, options2, _, _ ->
            val group = serviceGroups

            if (group != null) {
                val service = group[options1][options2]
                mAuthServiceAdapter.data.forEach {
                    if (service.sid == it.serverSid) {
                        showToast(it.serverName + AppUtil.instance.getStateText(it.state))
                        return@OnOptionsSelectListener
                    }
                }
                startAuthContentActivity(service.sid, "", service.name)
            }
        })
        servicePickerBuilder.isDialog(false)
        mServicePicker = OptionsPickerView(servicePickerBuilder)
    }

    // A non-empty result replaces the adapter data. An empty result only sets the empty view and
    // leaves the previous data in place.
    override fun showAuditServers(result: MutableList<GetAuditServerListBean>) {
        if (result.isNotEmpty()) {
            mAuthServiceAdapter.setNewData(result)
        } else {
            mAuthServiceAdapter.emptyView = View.inflate(this, R.layout.empty_view_auth_service, null)
        }
    }

    override fun showEmptyServers() {
        swipeRefreshLayout.isRefreshing = false
    }

    // Only a RESULT_OK reply to AUTH_CONTENT_REQUEST refreshes the audit list.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == AppKeys.CodeSet.instance.AUTH_CONTENT_REQUEST && resultCode == RESULT_OK) {
            swipeRefreshLayout.isRefreshing = true
            presenter.loadAuditServers()
        }
    }

    /**
     * 创建服务请求库
     */
    override fun createPresenter(): ServerListPresenter {
        return ServerListPresenter(this)
    }

    /**
     * 打开服务认证在录入页面
     * @param codeNum 认证模块ID
     */
    private fun startAuthContentActivity(codeNum: String, serviceAuthSid: String, serverName: String) {
        // Uses startActivityForResult with AUTH_CONTENT_REQUEST so that onActivityResult can
        // recognise the reply and reload.
        val intent = Intent(this, AuthContentActivity::class.java)
        intent.putExtra(AppKeys.instance.AUTH_MODULE_ID, codeNum)  //认证模块ID
        intent.putExtra(AppKeys.instance.SERVICE_AUTH_SID, serviceAuthSid)
        intent.putExtra(AppKeys.instance.SERVER_NAME, serverName)
        startActivityForResult(intent, AppKeys.CodeSet.instance.AUTH_CONTENT_REQUEST)
    }

}
