/*
 * Validates a password change locally, then sends MD5 digests of the new and old passwords to the
 * server. The checks run in order: old password present, new password present, new password at
 * least six characters, new password equal to its confirmation. The first failing check shows its
 * toast and stops. Only a true server result reaches onPasswordChanged, and server business errors
 * are shown as toasts.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.ModifyPasswordView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.dialog.LoadingDialog
import com.selnenor.baoan.presenter.contract.PasswordContract
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.MD5Utils

class PasswordPresenter(view: ModifyPasswordView) : BasePresenter<ModifyPasswordView>(view), PasswordContract {

    /**
     * 修改密码
     *
     * @param newPassword    新密码
     * @param oldPassword    旧密码
     * @param ensuredNewPass 确认新密码
     */
    fun changePassword(newPassword: String, oldPassword: String, ensuredNewPass: String) {
        if (AppUtil.instance.isEmpty(oldPassword)) {
            view?.showToast(R.string.toast_input_old_pwd)
            return
        }
        if (AppUtil.instance.isEmpty(newPassword)) {
            view?.showToast(R.string.toast_input_new_pwd)
            return
        }
        // Counts characters, so "12345" fails and "123456" passes.
        if (newPassword.length < 6) {
            view?.showToast(R.string.toast_password_length)
            return
        }
        if (newPassword != ensuredNewPass) {
            view?.showToast(R.string.toast_password_not_match)
            return
        }
        // Only the MD5 digests are passed to the API, new before old.
        val newPass: String = MD5Utils.md5(newPassword)
        val oldPass: String = MD5Utils.md5(oldPassword)
        val dialog: LoadingDialog? = view?.showDialog(R.string.loading)
        BeanFactory.modifyPasswordApi().modifyPassword(newPass, oldPass, object : BaseCallback<Boolean>(this) {
            override fun onSuccess(result: Boolean) {
                // A false result closes the dialog through onFinish and leaves the view unchanged.
                if (!result) {
                    //修改失败
                    return
                }
                //修改成功
                view?.onPasswordChanged()
            }

            override fun onFinish() {
                dialog?.dismiss()
            }

            // Shows the server's message as a toast and then returns true.
            override fun onBusinessError(code: Int, msg: String, data: String): Boolean {
                view?.showToast(msg)
                return true
            }
        })
    }
}
