/*
 * Lets the user change the password. The button passes the three field values to the presenter.
 * When onPasswordChanged runs, the stored password is cleared, every open activity is finished and
 * the login screen is started.
 */
package com.selnenor.baoan.activity

import android.os.Bundle
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.ModifyPasswordView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.presenter.PasswordPresenter
import com.selnenor.baoan.util.ActivityStack
import kotlinx.android.synthetic.main.activity_modify_password.*
import lib.common.kotlin.ext.ActivityNavigator
import lib.common.kotlin.ext.PreferenceDelegate

/**
 * 修改密码
 */
class ModifyPasswordActivity : BaseActivity<PasswordPresenter>(R.layout.activity_modify_password), ModifyPasswordView {

    /**
     * Backed by a preference under AppKeys.password, so assigning to it writes that preference.
     */
    private var mPassword: String by PreferenceDelegate(this, AppKeys.password, "")

    override fun initData(savedInstanceState: Bundle?) {
        initToolbar()
        setToolbarTitle(R.string.toolbar_title_modifyPassword)
        btn_modify.setOnClickListener { presenter.changePassword(
            et_newPassword.text.toString(),
            et_oldPassword.text.toString(),
            et_confirmPassword.text.toString()
        ) }
    }

    override fun onPasswordChanged() {
        // 清空本地密码
        mPassword = ""
        showToast(R.string.login_modifyPwdSuccess)
        // Every activity on the stack is closed first, so the login screen starts with nothing
        // beneath it.
        ActivityStack.getInstance().finishAll()
        ActivityNavigator.startActivity(this, LoginActivity::class.java)
    }

    override fun createPresenter(): PasswordPresenter = PasswordPresenter(this)
}
