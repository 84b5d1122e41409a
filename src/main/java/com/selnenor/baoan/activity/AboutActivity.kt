/*
 * Shows the About screen: the app name joined with "V" and the version, plus rows that each open
 * something when tapped. The user guide row opens GuideActivity. The service and privacy rows pick
 * a Chinese or English address by the device language and open it in WebActivity, and the website
 * row opens its fixed address there too. The update row asks the Beta library to check for an
 * upgrade.
 */
package com.selnenor.baoan.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.bugly.beta.Beta
import com.selnenor.baoan.AppConfig
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.AboutView
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.presenter.AboutPresenter
import com.selnenor.baoan.util.AppInstallUtil
import com.selnenor.baoan.util.TimeUtils
import lib.common.kotlin.ext.ActivityNavigator

class AboutActivity : BaseActivity<AboutPresenter>(R.layout.activity_about), AboutView {
    override fun createPresenter(): AboutPresenter {
        return AboutPresenter(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initToolbar()
        setToolbarTitle(R.string.about)
        (findViewById(R.id.tv_versionName) as TextView).text = AppInstallUtil.getAppName(this) + "V" + AppInstallUtil.getAppVersion(this)
        (findViewById(R.id.ll_userGuide) as LinearLayout).setOnClickListener {
            // Passes the boolean true under the title key, so GuideActivity gets a flag under that
            // key rather than a title string.
            ActivityNavigator.startActivity(this, AppKeys.Constant.title, true, GuideActivity::class.java)
        }
        (findViewById(R.id.ll_serviceProtocol) as LinearLayout).setOnClickListener {
            // Only a language value exactly equal to "zh" picks the Chinese document; any other
            // value gets the English one.
            val url = if (TimeUtils.getLanguage(this) == "zh") ApiConfig.serviceProtocol else ApiConfig.serviceProtocol4Eng
            ActivityNavigator.startActivity(this, AppKeys.Constant.URL, url, WebActivity::class.java)
        }
        (findViewById(R.id.ll_privateProtocol) as LinearLayout).setOnClickListener {
            val url = if (TimeUtils.getLanguage(this) == "zh") ApiConfig.privacyPolicy else ApiConfig.privacyPolicy4Eng
            ActivityNavigator.startActivity(this, AppKeys.Constant.URL, url, WebActivity::class.java)
        }
        (findViewById(R.id.ll_officialWebsite) as LinearLayout).setOnClickListener {
            ActivityNavigator.startActivity(this, AppKeys.Constant.URL, AppConfig.AboutUs.officialWebsite, WebActivity::class.java)
        }
        (findViewById(R.id.ll_checkUpdate) as LinearLayout).setOnClickListener {
            // No version comparison happens here; the check and any resulting prompt are left to
            // the Beta library.
            Beta.checkUpgrade()
        }
    }
}
