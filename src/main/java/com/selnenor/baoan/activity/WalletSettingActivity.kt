/*
 * Binds and unbinds the user's Alipay account. To bind, a tap while unbound asks for
 * READ_PHONE_STATE and then opens TextEditActivity to collect the account. onActivityResult hands
 * that account to the presenter, which calls startAlipayAuth with an auth string. The Alipay auth
 * then runs on a background thread, and a successful result goes to presenter.bindAlipay and then
 * onBound. To unbind, a tap while bound shows a confirm dialog and calls presenter.unbindAlipay,
 * which leads to onUnbound. alipayBound holds the last known status and decides which path a tap
 * takes.
 */
package com.selnenor.baoan.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import com.alipay.sdk.app.AuthTask
import com.tbruyelle.rxpermissions2.RxPermissions
import com.selnenor.baoan.Constant
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.WalletSettingView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.AliPowerResult
import com.selnenor.baoan.dialog.MessageDialogs
import com.selnenor.baoan.presenter.AlipayBindPresenter
import com.selnenor.baoan.util.AppUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_wallet_setting.*

class WalletSettingActivity : BaseActivity<AlipayBindPresenter>(R.layout.activity_wallet_setting), WalletSettingView {

    // Starts false, so a tap before loadBindStatus has answered takes the bind path.
    private var alipayBound = false

    override fun showBound(bound: Boolean) {
        alipayBound = bound
        // The label names what a tap will do: "unbinding" while bound, "binding" while unbound.
        tv_bindingAlipay.text = AppUtil.instance.getString2(if (bound) R.string.unbinding else R.string.bindingAlipay)
    }

    override fun onUnbound() {
        // The flag is cleared at once so the next tap binds, then the status is reloaded so the
        // label follows the presenter's answer.
        alipayBound = false
        presenter.loadBindStatus()
    }

    override fun showAccount(account: String) {
        tv_account.text = account
    }

    // This is the second step of binding. The account typed in TextEditActivity is exchanged for
    // an auth string, which comes back through startAlipayAuth. A cancelled edit or missing data does
    // nothing.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == Constant.CodeSet.code18 && Activity.RESULT_OK == resultCode) {
            data?.also {

                val account = it.getStringExtra(Constant.contentKey);
                presenter.loadAuthCode(account)
            }
        }
    }

    override fun onBound() {
        // Set before the reload, so a tap while loadBindStatus is still pending already takes the
        // unbind path.
        alipayBound = true
        showToast(R.string.bindAlipayOk)
        presenter.loadBindStatus()
    }

    // result goes unchanged to authV2, and account is only carried through to bindAlipay.
    override fun startAlipayAuth(result: String, account: String) {
        Observable.create(object : ObservableOnSubscribe<AliPowerResult> {
            override fun subscribe(emitter: ObservableEmitter<AliPowerResult>) {
                val aliPay = AuthTask(this@WalletSettingActivity)
                // authV2 blocks until the Alipay flow returns, which is why it runs on the io
                // scheduler and not on the main thread.
                val resultMap: Map<String, String> = aliPay.authV2(result, true)
                val power = AliPowerResult(resultMap, true)
                // Only one item is emitted, and all handling of it happens in doOnNext on the main
                // thread.
                emitter.onNext(power)
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(object : Consumer<AliPowerResult> {
                    override fun accept(t: AliPowerResult) {
                        // Any other status ends the flow here with no bind call and no message to
                        // the user.
                        if (t.resultStatus == "9000") {
                            val code = t.authCode
                            presenter.bindAlipay(code, account)
                        }
                    }
                })
                .subscribe()
    }

    override fun createPresenter(): AlipayBindPresenter {
        return AlipayBindPresenter(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle(R.string.walletSetting)
        initToolbar()

        ll_bindingAlipay.setOnClickListener {

            if (!alipayBound) {
                // requestEach emits one Permission per requested name, and only one is requested
                // here.
                RxPermissions(this)
                        .requestEach(Manifest.permission.READ_PHONE_STATE)
                        .subscribe {
                            if (it.granted) {

                                val intent = Intent(this@WalletSettingActivity, TextEditActivity::class.java)
                                // Opens the editor empty with a 100-character limit and plain text
                                // input, so its counter starts at "0/100". The result comes back
                                // under request code code18.
                                intent.putExtra(Constant.contentKey, "")
                                intent.putExtra(Constant.maxLenKey, 100)
                                intent.putExtra(Constant.titleKey, AppUtil.instance.getString2(R.string.bindingAlipay))
                                intent.putExtra(Constant.inputTypeKey, InputType.TYPE_CLASS_TEXT)
                                startActivityForResult(intent, Constant.CodeSet.code18)
                            } else if (it.shouldShowRequestPermissionRationale) {
                                showToast(R.string.readPhoneReject)
                            } else {
                                showToast(R.string.readPhoneRejectForever)
                            }
                        }
            } else {
                // Only a confirm listener is given, so presenter.unbindAlipay runs only when the
                // user confirms.
                MessageDialogs.showMessageRes(this, R.string.isConfirmUnBindAlipay, DialogInterface.OnClickListener { di, which ->
                    presenter.unbindAlipay()
                })
            }
        }

        // Sets the label and alipayBound through showBound before the first tap.
        presenter.loadBindStatus()
    }
}
