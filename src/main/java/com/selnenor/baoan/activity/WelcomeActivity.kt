/*
 * Splash screen that shows a launch image, starts an auto-login through LoginCountdownPresenter
 * with the stored user name and password, and routes onward when navigateNext is called.
 * onAccessCodeEntered sets the shared hasAccessCode flag, so it must run before navigateNext for
 * the user to reach MainActivity rather than LoginActivity. If the stored app version differs from
 * the installed one, the user goes to GuideActivity instead, and the new version is recorded.
 */
package com.selnenor.baoan.activity

import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.selnenor.baoan.R
import com.selnenor.baoan.AppKeys
import lib.common.kotlin.ext.PreferenceDelegate
import lib.common.kotlin.ext.ActivityNavigator
import com.selnenor.baoan.activity.view.WelcomeView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.presenter.LoginCountdownPresenter
import com.selnenor.baoan.util.AppInstallUtil
import com.selnenor.baoan.util.AppUtil
import kotlinx.android.synthetic.main.activity_welcome.*
import java.io.File

class WelcomeActivity : BaseActivity<LoginCountdownPresenter>(R.layout.activity_welcome), WelcomeView {
    /**
     * Stays false until onAccessCodeEntered runs; navigateNext uses it to choose MainActivity or
     * LoginActivity, and passes it to GuideActivity as the loginSuccess extra.
     */
    private var hasAccessCode: Boolean = false
    /**
     * These delegated properties read and write values under the AppKeys keys, with an empty
     * string as the default; saveAccessCode and saveOldAppVersion assign through them.
     */
    private var mAccessCode by PreferenceDelegate(this, AppKeys.instance.accessCode, "")
    private val mUserName by PreferenceDelegate(this, AppKeys.instance.userName, "")
    private var mPassword by PreferenceDelegate(this, AppKeys.instance.password, "")
    private var mOldAppVersion by PreferenceDelegate(this, AppKeys.instance.appVersion, "")

    override fun initData(savedInstanceState: Bundle?) {
        // 有本地缓存的图片时优先显示
        val cacheFile = File(AppUtil.instance.cacheFilePath)
        if (cacheFile.exists())
            // Memory and disk caching are both off, so Glide decodes the file again on each launch
            // and a replaced cache file shows at once.
            Glide.with(this).load(cacheFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(image)
        else
            Glide.with(this).load(R.drawable.launch).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(image)

        // 使用账号自动登录
        presenter.login(getUserName(),getPassword())
    }

    override fun createPresenter(): LoginCountdownPresenter {
        // The presenter receives this activity as its WelcomeView.
        return LoginCountdownPresenter(this)
    }

    override fun navigateNext() {
        val oldAppVersion = getOldAppVersion()
        val currentAppVersion = AppInstallUtil.getAppVersion(this)

        // With the same version, the route depends only on the login result; any version mismatch
        // shows the guide and records the new version.
        if (oldAppVersion == currentAppVersion) {
            if (hasAccessCode)
                ActivityNavigator.startActivity(this, MainActivity::class.java)
            else
                ActivityNavigator.startActivity(this, LoginActivity::class.java)
        }else{
            ActivityNavigator.startActivity(this, Intent().apply { putExtra(AppKeys.instance.loginSuccess,hasAccessCode) }, GuideActivity::class.java)
            // The version is saved only after the guide starts, so the next launch of this version
            // goes straight to Main or Login.
            saveOldAppVersion(currentAppVersion)
        }
        // Every branch finishes here, which removes the splash screen from the back stack.
        finish()
    }

    override fun onAccessCodeEntered(accessCode: String) {
        hasAccessCode = true
        saveAccessCode(accessCode)
    }

    private fun getOldAppVersion(): String = mOldAppVersion

    private fun getUserName(): String = mUserName
    private fun getPassword(): String = mPassword

    private fun saveAccessCode(accessCode: String) {
        mAccessCode = accessCode
    }

    private fun saveOldAppVersion(oldAppVersion: String) {
        mOldAppVersion = oldAppVersion
    }
}
