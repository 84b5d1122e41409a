/*
 * Shows the FAQ list and offers two ways to reach customer service. loadFaqList fills the list
 * through showFaqs, and tapping an entry opens FAQDetailActivity with that entry. The voice button
 * asks for confirmation, requests RECORD_AUDIO and then calls loadDetail. The presenter's reply
 * comes back through startServiceCall, which opens CallActivity. The phone button asks for
 * confirmation and dials the number from AppConfig.
 */
package com.selnenor.baoan.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import lib.common.kotlin.ext.ActivityNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tbruyelle.rxpermissions2.RxPermissions
import com.selnenor.baoan.AppConfig
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.FaqView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.res.CallInfoBean
import com.selnenor.baoan.beans.result.GetFaqBean
import com.selnenor.baoan.dialog.MessageDialogs
import com.selnenor.baoan.presenter.FaqPresenter
import kotlinx.android.synthetic.main.activity_customer_service.*

class CustomerServiceActivity : BaseActivity<FaqPresenter>(R.layout.activity_customer_service), FaqView {


    override fun createPresenter(): FaqPresenter = FaqPresenter(this)

    override fun startServiceCall(channelId: String) {
        // The channel id from the presenter goes in the fourth position, and the other arguments
        // are fixed.
        val serviceData = CallInfoBean("","","客服",channelId,
                "客服人员",0)
        val intent = Intent()
        intent.putExtra(AppKeys.Constant.DATA,serviceData)
        ActivityNavigator.startActivity(this,intent,CallActivity::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle(R.string.customer_service)
        initToolbar()

        // The adapter starts with no data, and each row only shows the entry's title.
        faqAdapter = object : BaseQuickAdapter<GetFaqBean, BaseViewHolder>(R.layout.item_faq, null) {
            override fun convert(helper: BaseViewHolder?, item: GetFaqBean) {
                helper?.setText(R.id.tv_title,item.title)
            }
        }

        faqAdapter.setOnItemClickListener{
            _,_,position ->
            val data = faqAdapter.getItem(position)
            val intent = Intent()
            intent.putExtra(AppKeys.Constant.DATA,data)
            ActivityNavigator.startActivity(this,intent,FAQDetailActivity::class.java)
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = faqAdapter

        btn_networkCustomerService.setOnClickListener{
            MessageDialogs.showMessageRes(this,R.string.customer_service_voice,DialogInterface.OnClickListener{
                _,_ ->
                RxPermissions(this).requestEach(Manifest.permission.RECORD_AUDIO)
                        .subscribe{ permission ->
                            if (permission.granted) {
                                // Runs only when RECORD_AUDIO is granted. The reply comes back
                                // through startServiceCall, which opens the call screen.
                                presenter.loadDetail("",2)
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Denied, but the request can still be asked again.
                                showToast(R.string.voice_permission)
                            } else {
                                // Denied with no further prompt allowed.
                                showToast(R.string.voice_permission_no)
                            }
                        }
            })
        }

        btn_phoneCustomerService.setOnClickListener{
            MessageDialogs.showMessageRes(this,R.string.customer_service_phone,DialogInterface.OnClickListener{
                _,_ ->
                val numberPhone: String = AppConfig.instance.customerServicePhone
                ActivityNavigator.dialPhone(this@CustomerServiceActivity, numberPhone)
            })
        }

        // Called last, so faqAdapter is already assigned when showFaqs arrives.
        presenter.loadFaqList()
    }

    override fun showFaqs(datas: List<GetFaqBean>) {
        faqAdapter.setNewData(datas)
    }

    // Assigned in initData; showFaqs would throw if it ran before that.
    private lateinit var faqAdapter : BaseQuickAdapter<GetFaqBean,BaseViewHolder>

}
