/*
 * Loads the data for the wallet view: the account balance and withdrawable amount, the list of
 * balance entries, and the bound Alipay account. The Alipay binding is kept in a field and exposed
 * through account. Both load calls end the view's refresh in onFinish, and a missing or empty list
 * of entries shows the empty state instead.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.ChargeDetailView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.res.GetBindAlipayBean
import com.selnenor.baoan.beans.result.GetChargeBean
import com.selnenor.baoan.beans.result.GetChargeDetailBean
import com.selnenor.baoan.contract.WithdrawContract
import com.selnenor.baoan.util.AppUtil

class WithdrawPresenter(view: ChargeDetailView) : BasePresenter<ChargeDetailView?>(view),WithdrawContract {
    /**
     * Set only by a non-null loadAlipayAccount result; a null result keeps any earlier value.
     */
    private var bindAlipay: GetBindAlipayBean? = null

    override fun loadCharge() { // 账户信息
        BeanFactory.createChargeModel().request(
            object : BaseCallback<GetChargeBean?>(this) {
                override fun onFinish() {
                    // stopRefresh runs on every finish, whatever the outcome.
                    view?.stopRefresh()
                }

                override fun onSuccess(getChargeBean: GetChargeBean?) {
                    if (getChargeBean != null) {
                        // amount goes to showAmount and drawAmount to showDrawAmount, each
                        // prefixed with "￥ ".
                        view?.showAmount(
                            "￥ " + AppUtil.instance.formatMoney(getChargeBean.amount)
                        )
                        view?.showDrawAmount(
                            "￥ " + AppUtil.instance.formatMoney(getChargeBean.drawAmount)
                        )
                    }
                }
            })
    }

    override fun loadChargeDetails() { // 余额明细
        BeanFactory.createChargeDetailModel().request(
            object : BaseCallback<List<GetChargeDetailBean>?>(this) {
                override fun onFinish() {
                    // As in loadCharge, the refresh stops whatever the outcome.
                    view?.stopRefresh()
                }

                override fun onSuccess(getChargeDetailBeans: List<GetChargeDetailBean>?) {
                    // A null list and an empty list both lead to showEmpty rather than to an empty
                    // list.
                    if (getChargeDetailBeans != null && getChargeDetailBeans.size > 0) {
                        view?.showChargeDetails(getChargeDetailBeans.toMutableList())
                    } else {
                        view?.showEmpty()
                    }
                }
            })
    }

    /**
     * Null until loadAlipayAccount has received a binding, then that binding's account.
     */
    val account: String? get() { // 获取账户信息
        return if (bindAlipay != null) {
            bindAlipay!!.account
        } else null
    }

    override fun loadAlipayAccount() { // 获取支付账户信息
        BeanFactory.createBindStatusModel().getBindAlipay(
            object : BaseCallback<GetBindAlipayBean?>(this) {
                override fun onSuccess(t: GetBindAlipayBean?) {
                    if (t != null) {
                        bindAlipay = t
                    }
                }
            })
    }
}
