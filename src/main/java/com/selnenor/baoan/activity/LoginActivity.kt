/*
 * Drives the login screen: phone and password sign-in, QQ and WeChat sign-in, registration and
 * password-reset entry points, and a terms dialog. Credentials and the access code are kept in
 * preferences through delegated properties, so reading or assigning mUserName, mPassword or
 * mAccessCode goes through PreferenceDelegate. The presenter validates input and calls back
 * setLoginEnabled, showTip, onLoginSuccess, onThirdPartyLoginSuccess or openBindPhone. QQ results
 * arrive through onActivityResult and the IUiListener methods, while a WeChat auth code arrives as
 * a new intent. Keyboard callbacks shrink the logo and lift the layout so the form stays visible.
 */
package com.selnenor.baoan.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import lib.common.kotlin.ext.ActivityNavigator
import lib.common.kotlin.ext.DensityUtil
import lib.common.kotlin.ext.PreferenceDelegate
import com.orhanobut.logger.Logger
import com.igexin.sdk.PushManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.selnenor.baoan.AppConfig
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.LoginView
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.presenter.LoginPresenter
import com.selnenor.baoan.service.GTIntentService
import com.selnenor.baoan.service.PushService
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.SoftKeyboardHelper
import com.selnenor.baoan.util.TimeUtils
import kotlinx.android.synthetic.main.activity_login.*
import org.json.JSONObject

class LoginActivity : BaseActivity<LoginPresenter>(R.layout.activity_login), LoginView, SoftKeyboardHelper.KeyboardListener, IUiListener {


    /**
     * Each store pairs a preference key with an empty-string default, so a value that was never
     * saved reads as "".
     */
    private val accessCodeStore = PreferenceDelegate(this, AppKeys.instance.accessCodeKey(), "")
    private val userNameStore = PreferenceDelegate(this, AppKeys.instance.userNameKey(), "")
    private val passwordStore = PreferenceDelegate(this, AppKeys.instance.passwordKey(), "")
    private var mAccessCode by accessCodeStore
    private var mUserName by userNameStore
    private var mPassword by passwordStore

    override fun showTip(msg: String) {
        showToast(msg)
    }


    /**
     * The access code is saved before MainActivity starts; push registration with the push and
     * intent services happens only on this third-party path, not in onLoginSuccess.
     */
    override fun onThirdPartyLoginSuccess(accessCode: String) {
        saveAccessCode(accessCode)
        ActivityNavigator.startActivity(this, MainActivity::class.java)
        PushManager.getInstance().initialize(this.applicationContext, PushService::class.java)
        PushManager.getInstance().registerPushIntentService(this.applicationContext, GTIntentService::class.java)
        finish()
    }

    /**
     * Reverses onKeyboardShown: over 200 ms the logo scales from half back to full size while the
     * root layout's y goes from minus 40dp (converted to pixels by DensityUtil) back to 0.
     */
    override fun onKeyboardHidden(keyboardHeight: Int) {
        val offsetDp = 40f
        val animatorSet = AnimatorSet()
        val iv_logo = findViewById<ImageView>(R.id.iv_logo)
        val scaleX = ObjectAnimator.ofFloat(iv_logo, "scaleX", 0.5f, 1f)
        val scaleY = ObjectAnimator.ofFloat(iv_logo, "scaleY", 0.5f, 1f)
        val rootLayout = findViewById<LinearLayout>(R.id.rootLayout)
        val translateY = ObjectAnimator.ofFloat(rootLayout, "y", -DensityUtil.dip2px(this, offsetDp).toFloat(), 0f)
        with(animatorSet) {
            duration = 200
            interpolator = DecelerateInterpolator()
            play(scaleX).with(scaleY).with(translateY)
            start()
        }
    }

    /**
     * Over 200 ms the logo shrinks to half size while the root layout's absolute y moves from 0 to
     * minus 40dp in pixels, freeing room above the keyboard; all three animators run together.
     */
    override fun onKeyboardShown(keyboardHeight: Int) {
        val offsetDp = 40f
        val animatorSet = AnimatorSet()
        val iv_logo = findViewById<ImageView>(R.id.iv_logo)
        val scaleX = ObjectAnimator.ofFloat(iv_logo, "scaleX", 1f, 0.5f)
        val scaleY = ObjectAnimator.ofFloat(iv_logo, "scaleY", 1f, 0.5f)
        val rootLayout = findViewById<LinearLayout>(R.id.rootLayout)
        val translateY = ObjectAnimator.ofFloat(rootLayout, "y", 0f, -DensityUtil.dip2px(this, offsetDp).toFloat())
        with(animatorSet) {
            duration = 200
            interpolator = DecelerateInterpolator()
            play(scaleX).with(scaleY).with(translateY)
            start()
        }
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    override fun setLoginEnabled(enabled: Boolean) {
        val btn_login = findViewById<Button>(R.id.btn_login)
        btn_login.isEnabled = enabled
    }

    /**
     * Forwards the QQ login result to the Tencent SDK with this activity as listener, which routes
     * it to onComplete, onError or onCancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Tencent.onActivityResultData(requestCode, resultCode, data, this)
    }

    override fun onCancel() {
    }

    override fun onError(e: UiError?) {
    }

    private var tencent: Tencent? = null

    /**
     * Reads the QQ response as JSON; org.json's getString throws if a key is absent. The presenter
     * is called only when both the access token and the open id are non-null.
     */
    override fun onComplete(o: Any?) {
        val jsonObj = o as JSONObject?

        val accessToken = jsonObj?.getString("access_token")
        val expires = jsonObj?.getString("expires_in")
        val openId = jsonObj?.getString("openid")
        if(accessToken != null && openId != null) {
            presenter.thirdPartyLogin(accessToken, openId, AppConfig.instance.qqAppId())
        }
    }

    /**
     * WeChat sign-in returns here as a new intent: only an intent whose action equals
     * wxLoginAction and that carries a non-empty auth code reaches presenter.verifyCode.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if(intent != null && intent.action == AppKeys.instance.wxLoginAction()){
            val authCode = intent.getStringExtra(AppKeys.instance.authCodeKey())
            if(!AppUtil.instance.isEmpty(authCode)){
                presenter.verifyCode(authCode)
            }
        }
    }

    /**
     * Opens SendSMSCodeActivity with the session id and type as extras so a phone number can be
     * bound.
     */
    override fun openBindPhone(sid: String, type: Int) {
        val intent = Intent()
        intent.putExtra(AppKeys.instance.typeKey(), type)
        intent.putExtra(AppKeys.instance.sidKey(), sid)
        ActivityNavigator.startActivity(this, intent, SendSMSCodeActivity::class.java)
    }

    /**
     * All three values are persisted before MainActivity starts, and this screen finishes so back
     * does not return to it.
     */
    override fun onLoginSuccess(userName: String, password: String, accessCode: String) {
        saveAccessCode(accessCode)
        saveUserName(userName)
        savePassword(password)
        ActivityNavigator.startActivity(this, MainActivity::class.java)
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Registers this activity for the keyboard shown and hidden callbacks.
        SoftKeyboardHelper.attach(this,this)
        // Pre-fills the phone field with the last saved user name, which is empty on first launch.
        et_phone.setText(getUserName())
        btn_login.setOnClickListener {
            val phoneInput = findViewById<EditText>(R.id.et_phone)
            val phoneNumber = phoneInput.text.toString()
            val password = findViewById<EditText>(R.id.et_password)
            val passwordText = password.text.toString()
            // Raw field text goes to the presenter, which decides whether the input is valid.
            presenter.login(phoneNumber, passwordText)
        }
        // Checked shows the password as plain text, unchecked masks it.
        cb_seePassword.setOnClickListener {
            val cb = findViewById<CheckBox>(R.id.cb_seePassword)
            if (cb.isChecked) 
                et_password.transformationMethod = HideReturnsTransformationMethod.getInstance() 
            else // 否则隐藏密码  
                et_password.transformationMethod = PasswordTransformationMethod.getInstance()
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            et_password.setSelection(et_password.text.length)
        }
        // Registration and password reset open the same SMS code screen; only the type code passed
        // under typeKey differs.
        btn_registerAccount.setOnClickListener { ActivityNavigator.startActivity(this, AppKeys.instance.typeKey(), AppKeys.SmallCodes.instance.registerCode(), SendSMSCodeActivity::class.java) }
        btn_forgotPassword.setOnClickListener { ActivityNavigator.startActivity(this, AppKeys.instance.typeKey(), AppKeys.SmallCodes.instance.forgetPasswordCode(), SendSMSCodeActivity::class.java) }
        btn_showProto.setOnClickListener {
            val alert = AlertDialog.Builder(this)
            alert.setTitle("服务协议和隐私政策")
            alert.setMessage("请你务必审慎阅读，充分理解《服务协议》和《隐私政策》各条款，具体详情请点击查看")
            alert.setPositiveButton("服务协议") { dialog, whichButton ->
                val url: String
                // A "zh" language code opens the Chinese document; any other language opens the
                // English variant.
                if(TimeUtils.instance.getLanguage(this) == "zh")
                    url = ApiConfig.serviceProtocol
                else
                    url = ApiConfig.serviceProtocol4Eng

                ActivityNavigator.startActivity(this@LoginActivity, AppKeys.instance.urlKey(), url, WebActivity::class.java)
            }

            alert.setNegativeButton("隐私政策") { dialog, whichButton ->
                val url: String
                if(TimeUtils.instance.getLanguage(this) == "zh")
                    url = ApiConfig.privacyPolicy
                else
                    url = ApiConfig.privacyPolicy4Eng

                ActivityNavigator.startActivity(this@LoginActivity, AppKeys.instance.urlKey(), url, WebActivity::class.java)
            }
            alert.setNeutralButton("知道了", NoOpClickListener)
            alert.show()
        }

        // One Tencent instance is created per initData and reused by every QQ login click.
        tencent = Tencent.createInstance(AppConfig.instance.qqAppId(), applicationContext)
        iv_qq_login.setOnClickListener {
            // Login starts only when there is no valid QQ session; with a valid session a click
            // does nothing.
            if(!tencent?.isSessionValid()!!){
                tencent?.login(this, "all", this)
            }
        }

        iv_weixing_login.setOnClickListener {

            // A WeChat API object is created and registered with the app id on every click, then
            // an auth request with the user-info scope is sent; its result comes back through
            // onNewIntent.
            var api: IWXAPI? = WXAPIFactory.createWXAPI(this, AppConfig.instance.wxAppId(), false)
            if (api != null) {
                api!!.registerApp(AppConfig.instance.wxAppId())
            }
            var req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "LoginActivity"
            Logger.d("启动微信支付 " + api?.sendReq(req).toString())
        }

    }

    /**
     * These helpers read and write the delegated preference properties, so each assignment
     * persists immediately.
     */
    private fun getUserName(): String {
        return this.mUserName
    }

    private fun saveAccessCode(accessCode: String) {
        this.mAccessCode = accessCode
    }

    private fun savePassword(savedPassword: String) {
        this.mPassword = savedPassword
    }

    private fun saveUserName(savedUserName: String) {
        this.mUserName = savedUserName
    }
}
