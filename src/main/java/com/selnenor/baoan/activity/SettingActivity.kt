/*
 * Settings menu screen whose presenter holds no logic. Three rows each open another screen through
 * ActivityNavigator. The exit button confirms through MessageDialogs, then finishes every activity
 * held by ActivityStack and opens LoginActivity.
 */
package com.selnenor.baoan.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import lib.common.kotlin.ext.ActivityNavigator
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.SettingView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.dialog.MessageDialogs
import com.selnenor.baoan.presenter.EmptyPresenter
import com.selnenor.baoan.util.ActivityStack
import kotlinx.android.synthetic.main.activity_setting.*

/**
 * 设置主页面
 */
class SettingActivity : BaseActivity<EmptyPresenter>(R.layout.activity_setting), SettingView {

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter(this)
    }

    override fun initData(subBundle: Bundle?) {
        setToolbarTitle(R.string.setting_title)
        initToolbar()

        //修改登录密码
        findViewById<LinearLayout>(R.id.ll_modifyPassword).setOnClickListener {
            ActivityNavigator.startActivity(this@SettingActivity, ModifyPasswordActivity::class.java)
        }

        //多语言
        findViewById<LinearLayout>(R.id.ll_multilingual).setOnClickListener {
            ActivityNavigator.startActivity(this@SettingActivity, MultilingualActivity::class.java)
        }
        //关于
        findViewById<LinearLayout>(R.id.ll_aboutSuiXing).setOnClickListener {
            ActivityNavigator.startActivity(this@SettingActivity, AboutActivity::class.java)
        }

        //退出登录
        btn_exit_login.setOnClickListener {
            // The listener runs the logout steps in order: first ActivityStack.finishAll, then
            // LoginActivity is started from this activity's context. The login screen is therefore
            // opened after the stacked activities have been told to finish.
            MessageDialogs.showMessageRes(this@SettingActivity, R.string.exit_login_confirm, DialogInterface.OnClickListener { _, _ ->
                ActivityStack.getInstance().finishAll()
                startActivity(Intent(this@SettingActivity, LoginActivity::class.java))
            })
        }
    }

}
