/*
 * Lets the user pick one service and returns it to the calling screen. initData sets up the list
 * adapter and the tab listener, then asks the presenter to load the services. The presenter hands
 * back groups through showServerGroups, which keeps them in serverBeanGroups and adds one tab per
 * group. Selecting a tab swaps the list to the group whose type name matches the tab's tag.
 * Tapping an item sets it as the OK result and closes the activity.
 */
package com.selnenor.baoan.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selnenor.baoan.Constant
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.ServerGroupView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.res.GetServerBean
import com.selnenor.baoan.presenter.ServerGroupPresenter
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.widgets.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_selected_service.*

class SelectedServiceActivity : BaseActivity<ServerGroupPresenter>(R.layout.activity_selected_service),
        ServerGroupView {

    // Shows one group at a time, so its data is replaced whenever another tab is selected.
    private lateinit var mServiceItemAdapter: BaseQuickAdapter<GetServerBean, BaseViewHolder>
    // Stays null until showServerGroups runs, so a tab selection before then leaves the list
    // unchanged.
    private var serverBeanGroups: ArrayList<ArrayList<GetServerBean>>? = null

    override fun initData(savedInstanceState: Bundle?) {
        initToolbar()
        setToolbarTitle(R.string.choose_product)

        mServiceItemAdapter = object : BaseQuickAdapter<GetServerBean, BaseViewHolder>(R.layout.item_service_type) {
            override fun convert(helper: BaseViewHolder, item: GetServerBean) {
                // If the picture fails to load, the no_server image is shown instead.
                Glide.with(mContext).load(item.typePicUrl)
                        .error(R.mipmap.no_server)
                        .into(helper.getView<ImageView>(R.id.ivPicture))

                helper.setText(R.id.tvType, item.name)
                        .setText(R.id.tvDetail, item.desc)
                        .setText(R.id.tvPrice, "￥${AppUtil.formatMoney(item.price)}")
                        .setText(R.id.tvTime, String.format(AppUtil.getString(R.string.format_service_time), item.serverTimer))
            }
        }
        mServiceItemAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT)
        mServiceItemAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            // The tapped item goes back to the caller under Constant.result, and the caller gets
            // RESULT_OK.
            intent.putExtra(Constant.result, mServiceItemAdapter.getItem(position))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        recyclerView.addItemDecoration(SpaceItemDecoration(AppUtil.getDimensionPixelSize2(R.dimen.view_margin_little)))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mServiceItemAdapter

        // Clears any tabs that were already in the layout, so the only tabs are the ones
        // showServerGroups adds.
        tabLayout.removeAllTabs()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag holds the group's typeName, because showServerGroups sets the same value
                // as both text and tag.
                val typeName = tab?.tag
                serverBeanGroups?.forEach { serverBeanGroup ->
                    if (serverBeanGroup[0].typeName == typeName) {
                        mServiceItemAdapter.setNewData(serverBeanGroup)
                        // This return leaves onTabSelected itself, because forEach is inline, so
                        // only the first group whose type name matches is shown.
                        return
                    }
                }
            }
        })
        presenter.loadServers()
    }

    override fun createPresenter(): ServerGroupPresenter = ServerGroupPresenter(this)

    // Expects at least one group and at least one item in each group, because both the tabs and
    // the first list come from index 0.
    override fun showServerGroups(serverBeans: ArrayList<ArrayList<GetServerBean>>) {
        serverBeanGroups = serverBeans
        tabLayout.removeAllTabs()
        serverBeans.forEach { serverBeanGroup ->
            val serverBean = serverBeanGroup[0]
            tabLayout.addTab(tabLayout.newTab().setText(serverBean.typeName).setTag(serverBean.typeName))
        }
        // Shows the first group right away, to match the first tab.
        mServiceItemAdapter.setNewData(serverBeans[0])
    }
}
