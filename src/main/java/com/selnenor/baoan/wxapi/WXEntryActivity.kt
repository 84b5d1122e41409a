/*
 * Receives results from the WeChat OpenSDK. initData creates the API, registers it with the
 * configured app id, and passes the launch intent to handleIntent with this activity as the
 * handler. onNewIntent does the same for intents sent to an existing instance. Only authorization
 * responses are acted on: the activity closes, and on success it starts LoginActivity with the
 * auth code.
 */
package com.selnenor.baoan.wxapi

import android.content.Intent
import android.os.Bundle
import lib.common.kotlin.ext.ActivityNavigator
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.selnenor.baoan.AppConfig
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.LoginActivity
import com.selnenor.baoan.activity.view.WXEntryView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.presenter.WXEntryPresenter

class WXEntryActivity : BaseActivity<WXEntryPresenter>(R.layout.activity_wx_entry), WXEntryView,
    IWXAPIEventHandler {

    /**
     * Null until initData runs, so the safe calls do nothing before that.
     */
    private var wxApi:IWXAPI? = null

    override fun initData(savedInstanceState: Bundle?) {
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.instance.getWxAppId(), false)
        wxApi?.registerApp(AppConfig.instance.getWxAppId())
        wxApi?.handleIntent(intent, this)
    }

    override fun createPresenter() = WXEntryPresenter(this)

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Setting the intent here makes later getIntent calls return the newest intent.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }
    /**
     * Requests from WeChat are ignored.
     */
    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        //登录回调
        when (resp) {
            is SendAuth.Resp -> {
                Logger.d("code = " + resp.code)
                // finish comes before the errCode check, so the activity closes on failure or
                // cancel too.
                finish()
                if (resp.errCode != BaseResp.ErrCode.ERR_OK) return
                // The intent's action comes from AppKeys, and the code is stored under the
                // AuthCode key.
                val intent = Intent(AppKeys.instance.getWxLoginSuccess())
                intent.putExtra(AppKeys.instance.getAuthCode(), resp.code)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityNavigator.startActivity(this, intent, LoginActivity::class.java)
            }
        }
    }
}
