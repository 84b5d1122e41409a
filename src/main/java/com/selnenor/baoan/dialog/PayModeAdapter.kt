/*
 * Binds each PayModeBean into an item_pay_mode row of a BaseQuickAdapter list. Each row gets its
 * title, subtitle and icon, plus a check mark shown only while the item is checked. The title is
 * coloured dark when the item is enabled and middle when it is not.
 */
package com.selnenor.baoan.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selnenor.baoan.R
import com.selnenor.baoan.util.AppUtil

class PayModeAdapter : BaseQuickAdapter<PayModeBean, BaseViewHolder>(R.layout.item_pay_mode) {

    override fun convert(helper: BaseViewHolder, item: PayModeBean) {
        helper.setText(R.id.tvTitle, item.title)
            .setText(R.id.tv_payModeSubtitle, item.subtitle)
            .setImageResource(R.id.iv_payModeIcon, item.icon)
            .setVisible(R.id.iv_payModeCheck, item.isCheck)
            .setTextColor(R.id.tvTitle, AppUtil.instance.getColor2
            (if (item.isEnable) R.color.text_dark else R.color.text_middle))
        // Only the icon view's enabled flag follows isEnable; the row view's enabled state is not
        // changed here.
        helper.getView<View>(R.id.iv_payModeIcon).isEnabled = item.isEnable
    }
}
