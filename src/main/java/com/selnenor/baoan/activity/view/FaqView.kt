package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.result.GetFaqBean

/**
 * Shows FAQ entries through showFaqs or failure text through showError.
 */
interface FaqView : BaseView {

    /**
     * 显示清单
     */
    fun showFaqs(faqs: List<GetFaqBean>)

    /**
     *显示错误信息
     */
    fun showError(message: String)

}
