/*
 * One password screen serves normal registration, forgotten-password reset and two third-party
 * registration modes, chosen by the REGISTER_TYPE extra. initData sets the title and protocol
 * checkbox for the mode. The complete button reads that mode's Parcelable request bean from the
 * intent, fills in the typed Password and passes it to the matching AccountPresenter call. Results
 * come back through the SettingPasswordView methods, and showPayInfo writes the returned
 * credentials through the preference delegates before opening MainActivity.
 */
package com.selnenor.baoan.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import lib.common.kotlin.ext.ActivityNavigator
import lib.common.kotlin.ext.PreferenceDelegate
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.SettingPasswordView
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.request.ForgetPasswordReqBean
import com.selnenor.baoan.beans.request.RegisterReqBean
import com.selnenor.baoan.beans.request.RegisterThReqBean
import com.selnenor.baoan.presenter.AccountPresenter
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.TimeUtils
import kotlinx.android.synthetic.main.activity_setting_password.*

/**
 * 设置密码页面
 * 1.注册页面
 * 2.找回密码页面
 * 3.第三方注册页面
 */
class SettingPasswordActivity : BaseActivity<AccountPresenter>(R.layout.activity_setting_password), SettingPasswordView {

    // Falls back to 0 when the extra is absent. A value that matches none of the SmallCodes
    // constants sets no title and makes the complete button do nothing.
    private var registerType = 0

    // These three are delegated to PreferenceDelegate under their AppKeys keys with an
    // empty-string default, and are assigned only in showPayInfo.
    private var mAccessCode by PreferenceDelegate(this@SettingPasswordActivity, AppKeys.instance.ACCESS_CODE, "")
    private var mUserName by PreferenceDelegate(this@SettingPasswordActivity, AppKeys.instance.USER_NAME, "")
    private var mPassword by PreferenceDelegate(this@SettingPasswordActivity, AppKeys.instance.PASSWORD, "")

    override fun initData(subBundle: Bundle?) {
        registerType = intent.getIntExtra(AppKeys.instance.REGISTER_TYPE, 0)

        when (registerType) {
            AppKeys.SmallCodes.instance.THIRD_PARTY_REGISTER_OTHER, AppKeys.SmallCodes.instance.THIRD_PARTY_REGISTER, AppKeys.SmallCodes.instance.NORMAL_REGISTER -> {
                //设置密码
                setToolbarTitle(R.string.set_password)
                initProtocolText()
                cb_readProtocol.visibility = View.VISIBLE
            }
            AppKeys.SmallCodes.instance.FORGET_PASSWORD -> {
                // The box is hidden here, but isAgreed still returns its checked state.
                cb_readProtocol.visibility = View.GONE
                //找回密码
                setToolbarTitle(R.string.forget_password)
            }
        }

        // Checked shows the password as plain text and unchecked masks it again.
        cb_seePassword.setOnClickListener {
            if (cb_seePassword.isChecked) {
                et_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                et_password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            //切换后将EditText光标置于末尾
            et_password.setSelection(et_password.text.length)
        }

        btn_complete.setOnClickListener {
            // Each mode reads its own extra key and bean type. If that extra is missing, the let
            // block is skipped and the click does nothing. Each click overwrites Password on the
            // bean with the current text.
            when (registerType) {
                //普通注册完成
                AppKeys.SmallCodes.instance.NORMAL_REGISTER -> {
                    intent.getParcelableExtra<RegisterReqBean>(AppKeys.instance.REGISTER_REQ_BEAN)?.let {
                        it.Password = et_password.text.toString()
                        presenter.register(it)
                    }
                }
                //找回密码完成
                AppKeys.SmallCodes.instance.FORGET_PASSWORD -> {
                    intent.getParcelableExtra<ForgetPasswordReqBean>(AppKeys.instance.FORGET_PASSWORD_REQ_BEAN)?.let {
                        it.Password = et_password.text.toString()
                        presenter.resetPassword(it)
                    }
                }
                //第三方注册完成
                AppKeys.SmallCodes.instance.THIRD_PARTY_REGISTER, AppKeys.SmallCodes.instance.THIRD_PARTY_REGISTER_OTHER -> {
                    intent.getParcelableExtra<RegisterThReqBean>(AppKeys.instance.REGISTER_TH_REQ_BEAN)?.let {
                        it.Password = et_password.text.toString()
                        presenter.registerThirdParty(it)
                    }
                }
            }
        }
    }

    override fun createPresenter(): AccountPresenter {
        return AccountPresenter(this)
    }

    // Enables or disables the complete button.
    override fun setSubmitEnabled(enabled: Boolean) {
        btn_complete.isEnabled = enabled
    }

    /**
     * 服务协议
     */
    override fun isAgreed(): Boolean {
        return cb_readProtocol.isChecked
    }

    /**
     * 注册成功
     */
    override fun showSuccess() {
        // Opens the login screen without finishing this one, unlike showPayInfo.
        showToast(R.string.register_successful)
        ActivityNavigator.startActivity(this@SettingPasswordActivity, LoginActivity::class.java)
    }

    /**
     * 第三方注册成功
     */
    override fun showPayInfo(userName: String, password: String, accessCode: String) {
        // The three values are stored before MainActivity starts, and finish then removes this
        // screen.
        mAccessCode = accessCode
        mUserName = userName
        mPassword = password
        ActivityNavigator.startActivity(this@SettingPasswordActivity, MainActivity::class.java)
        finish()
    }

    /**
     * 构建服务协议链接
     */
    private fun initProtocolText() {
        cb_readProtocol.visibility = View.VISIBLE
        // The whole of agree_protocol2 becomes the clickable span (0 to its length). The
        // agree_protocol1 text set before it stays plain.
        val str = getString(R.string.agree_protocol2)
        val confirmLink = SpannableString(str)
        confirmLink.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A language of "zh" picks serviceProtocol and any other value picks
                // serviceProtocol4Eng. The chosen value is passed under the WEB_URL key.
                val lang = TimeUtils.instance.getLanguage(this@SettingPasswordActivity)
                val title = if (lang == "zh") ApiConfig.serviceProtocol else ApiConfig.serviceProtocol4Eng
                ActivityNavigator.startActivity(hostContext, AppKeys.instance.WEB_URL, title, WebActivity::class.java)
            }

            // ClickableSpan's own drawing is not called here, so only the colour is applied and
            // its default link styling is skipped.
            override fun updateDrawState(ds: TextPaint?) {
                if (ds != null) {
                    ds.color = AppUtil.instance.getColor(R.color.colorSecondary)
                }
            }
        }, 0, confirmLink.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        cb_readProtocol.text = getString(R.string.agree_protocol1)
        cb_readProtocol.append(confirmLink)
        // Clicks on a ClickableSpan inside the checkbox text are handled only because
        // LinkMovementMethod is set.
        cb_readProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

}
