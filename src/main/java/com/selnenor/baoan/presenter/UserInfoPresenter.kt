/*
 * Loads the profile into ProfileView and saves edits read back from it. loadUserInfo shows each
 * text field only when AppUtil reports it non-empty, while gender is always passed on.
 * saveUserInfo reads five values from the view, builds a SetUserInfoReqBean and, on a true result,
 * hands that same bean back to the view. Both calls open a loading dialog that the callback's
 * onFinish dismisses.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.R
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.activity.view.ProfileView
import com.selnenor.baoan.beans.req.SetUserInfoReqBean
import com.selnenor.baoan.beans.request.UserInfoBean
import com.selnenor.baoan.presenter.contract.UserInfoContract
import com.selnenor.baoan.util.AppUtil

class UserInfoPresenter constructor(view: ProfileView) :
    BasePresenter<ProfileView?>(view), UserInfoContract {

    fun loadUserInfo() {
        val dialog = view?.showDialog(R.string.publicHintLoading)
        BeanFactory.createUserInfoModel()
            .getUserInfo(object : BaseCallback<UserInfoBean?>(this@UserInfoPresenter) {
                override fun onFinish() {
                    dialog?.dismiss()
                }

                override fun onSuccess(bean: UserInfoBean?) {
                    bean?.let {
                        // An empty or missing field is skipped rather than cleared, so the view
                        // keeps whatever it showed before.
                        if (!AppUtil.getInstance().isEmpty(it.headpic)) {
                            view?.showAvatar(it.headpic)
                        }
                        if (!AppUtil.getInstance().isEmpty(it.nickName)) {
                            view?.showNickname(it.nickName)
                        }
                        // Sex is passed without any emptiness check.
                        view?.showGender(it.sex)
                        // For example, a value "A B" yields "A", and a value with no space is
                        // shown whole.
                        if (!AppUtil.getInstance().isEmpty(it.brithdate)) {
                            // Only the date part before the first space
                            view?.showBirthday(it.brithdate.split(" ")[0])
                        }
                        if (!AppUtil.getInstance().isEmpty(it.sign)) {
                            view?.showSign(it.sign)
                        }

                    }
                }
            })
    }

    /**
     * Fields are read in order: birthday, avatar, nickname, sex, sign. The first null stops the save
     * with its own toast. Only null is rejected here, so empty values still reach the request.
     */
    fun saveUserInfo() {
        val birthday = view?.getBirthday()
        if (birthday == null) {
            // Each failed check shows its own string resource, named as in the code, and no
            // request is sent.
            view?.showToast(R.string.userInfoHintPhone)
            return
        }
        val avatarUrl = view?.getAvatarUrl()
        if (avatarUrl == null) {
            view?.showToast(R.string.userInfoHintcity)
            return
        }
        val nickname = view?.getNickname()
        if (nickname == null) {
            view?.showToast(R.string.userInfoHintEmail)
            return
        }
        val sex = view?.getSex()
        if (sex == null) {
            view?.showToast(R.string.userInfoHintAge)
            return
        }
        val sign = view?.getSign()
        if (sign == null) {
            view?.showToast(R.string.userInfoHintNickname)
            return
        }

        // The constructor takes its arguments in the order birthday, avatarUrl, nickname, sex,
        // sign.
        val bean = SetUserInfoReqBean(birthday, avatarUrl, nickname, sex, sign)
        val dialog = view?.showDialog(R.string.publicHintLoading)
        // This bean object is also the one passed to view.saveUserInfo on success.
        BeanFactory.createSetUserInfoModel().saveUserInfo(bean, object : BaseCallback<Boolean?>(this) {
            override fun onSuccess(result: Boolean?) {
                // A null or false result gives no toast and leaves the view's stored info
                // unchanged, while onFinish still dismisses the dialog.
                if (result != null && result) {
                    view?.showToast(R.string.userInfoHintSuccess)
                    view?.saveUserInfo(bean)
                }
            }

            override fun onFinish() {
                dialog?.dismiss()
            }

            // A business error shows the server's message as a toast and returns true.
            override fun onBusinessError(errorCode: Int, errorMsg: String, errorData: String): Boolean {
                view?.showToast(errorMsg)
                return true
            }
        })

    }
}
