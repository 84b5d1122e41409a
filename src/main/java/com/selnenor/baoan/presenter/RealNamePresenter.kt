/*
 * Handles real-name verification. submitRealName checks the name and identity number, submits them
 * with the two identity picture references, and on success stores a bean with state 1 in
 * NameHolder. loadRealName fetches the saved record, stores it in NameHolder and fills the view
 * field by field. Both show a wait dialog that is dismissed in onFinish.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.NameHolder
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.RealNameView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.res.GetRNameBean
import com.selnenor.baoan.contract.RealNameContract
import com.selnenor.baoan.util.AppUtil

class RealNamePresenter(view: RealNameView) : BasePresenter<RealNameView?>(view),RealNameContract {
    override fun submitRealName(rName: String, identity: String, identityDPic: String, identityUPic: String) {
        // The identity check comes first, so when both values are empty only the identity toast
        // appears.
        if (AppUtil.instance.isEmpty(identity)) {
            view?.showToast(R.string.tip_identity_empty)
            return
        }
        if (AppUtil.instance.isEmpty(rName)) {
            view?.showToast(R.string.error_nameNo)
            return
        }

        val waitDialog = view?.showDialog(R.string.com_wait)
        // The model receives identityUPic before identityDPic, the reverse of this method's
        // parameter order.
        BeanFactory.createSubmitRealNameModel().submit(rName, identity, identityUPic, identityDPic,
            object : BaseCallback<Boolean?>(this) {
                override fun onFinish() {
                    waitDialog?.dismiss()
                }

                override fun onSuccess(b: Boolean?) {
                    // A null or false result changes nothing and shows nothing.
                    if (b!=null&& b) {
                        // State 1 is stored locally, which loadRealName treats as submitted and
                        // waiting.
                        NameHolder.instance.setNameBean(
                            GetRNameBean(rName,identityDPic,identityUPic
                                ,identity,1)
                        )
                        view?.showToast(R.string.real_name_submitted)
                        view?.showSaveText(AppUtil.instance.getResString(R.string.real_name_submitted_wait))
                    }
                }

                override fun onBusinessError(code: Int, msg: String, data: String): Boolean {
                    view?.showToast(msg)
                    return true
                }
            })
    }

    override fun loadRealName() {
        val waitDialog = view?.showDialog(R.string.com_wait)
        BeanFactory.createRealNameInfoModel().request(
            object : BaseCallback<GetRNameBean?>(this) {
                override fun onFinish() {
                    waitDialog?.dismiss()
                }

                override fun onSuccess(t: GetRNameBean?) {
                    if (t != null) {
                        NameHolder.instance.setNameBean(t)
                        view?.showError(AppUtil.instance.getStateText(t.state))
                        // Empty fields are skipped, so the view keeps whatever it showed for them
                        // before.
                        if (!AppUtil.instance.isEmpty(t.rName)) {
                            view?.showModel(t.rName)
                        }
                        if (!AppUtil.instance.isEmpty(t.identity)) {
                            view?.showAddress(t.identity)
                        }
                        if (!AppUtil.instance.isEmpty(t.identityDPic)) {
                            view?.showPlate(t.identityDPic)
                        }
                        if (!AppUtil.instance.isEmpty(t.identityUPic)) {
                            view?.showTitle(t.identityUPic)
                        }

                        // States 1, 2 and 3 all show the waiting text; any other state, 0 for
                        // example, shows the not-submitted text.
                        when(t.state){
                            1,
                            2,
                            3 -> {
                                view?.showSaveText(AppUtil.instance.getResString(R.string.real_name_submitted_wait))
                            }

                            else -> {
                                view?.showSaveText(AppUtil.instance.getResString(R.string.view_not_submit))
                            }
                        }
                        // setLoading(true) is reached only after a non-null record has been shown.
                        view?.setLoading(true)
                    }
                }
            }
        )
    }


}
