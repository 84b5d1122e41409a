package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.result.GetFaqBean

/**
 * Shows FAQ entries through showFaqs and opens the customer-service call through startServiceCall.
 */
interface FaqView : BaseView {

    /**
     * 显示清单
     */
    fun showFaqs(faqs: List<GetFaqBean>)

    /**
     * 打开客服通话
     */
    fun startServiceCall(channelId: String)

}
