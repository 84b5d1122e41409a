/*
 * Checks a phone number by SMS code in one of four modes: register, forgot password, bind phone or
 * change phone. The mode comes from the launching intent. The get-code button asks the presenter
 * to send a code, and the presenter answers through onSmsSent with a serial number that is kept
 * for later requests. The next button either submits the code for bind or change, or checks it for
 * register or forgot password. Depending on the mode, the presenter then calls
 * openThirdPartyRegister or onSmsCodeChecked, and both build a request bean and open
 * SettingPasswordActivity.
 */
package com.selnenor.baoan.activity

import android.content.Intent
import android.os.Bundle

import lib.common.kotlin.ext.ActivityNavigator
import lib.common.kotlin.ext.PreferenceDelegate

import com.bigkoo.pickerview.OptionsPickerView
import com.selnenor.baoan.Constant
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.CountryView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.request.ForgetPasswordReqBean
import com.selnenor.baoan.beans.request.RegisterReqBean
import com.selnenor.baoan.beans.request.RegisterThReqBean
import com.selnenor.baoan.beans.result.GetCountrysBean
import com.selnenor.baoan.presenter.SmsLoginPresenter
import kotlinx.android.synthetic.main.activity_send_sms_code.*

class SendSMSCodeActivity : BaseActivity<SmsLoginPresenter>(R.layout.activity_send_sms_code), CountryView {


    //选择地区
    private var countries: List<GetCountrysBean>? = null
    // Stays null until initCountryPicker runs in initData.
    private var countryPicker: OptionsPickerView<GetCountrysBean>? = null

    /**
         * 请求类型：注册、忘记密码、绑定手机、修改手机
         * @see Constant.SmallCodes
         */
        private var mode: Int = 0

        // Stored through PreferenceDelegate under Constant.accessCode, so assigning it saves it
        // and it stays after this screen closes; the default is "".
        private var mAccessCode by PreferenceDelegate(this, Constant.accessCode, "")
        // Empty until onSmsSent gives the serial for the last code sent; it is passed along with
        // every check and request bean.
        private var smsSerialNo: String = ""
        // Set only by selectCountryAt and sent as CounstrySid in the register and bind or change
        // beans.
        private var countrySid = ""
        // Read from the intent only in bind and change phone modes, and left "" otherwise.
        private var sid = ""

        /**
         * 选择地区
         */
        private fun initCountryPicker() {

            // Only the first column's index (options1) is used, because the list has a single
            // level.
            val pvBuilder: OptionsPickerView.Builder = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, _, _, _ ->
                selectCountryAt(options1)
            })
            countryPicker = OptionsPickerView<GetCountrysBean>(pvBuilder)
        }

        private fun selectCountryAt(index: Int) {
            // Does nothing while countries is null, before showCountries has run. It keeps the
            // country's sid and shows its phoneCode on the button, and that text is what the
            // get-code click sends as the country.
            countries?.get(index)?.apply {
                countrySid = this.sid
                btn_selectCountry.text = phoneCode
            }
        }

        override fun onSmsSent(result: String) {
            smsSerialNo = result
        }

        // The bean takes this.sid, the field read from the intent, not the sid parameter. In any
        // mode other than bind or change, a null bean is passed.
        override fun openThirdPartyRegister(sid: String) {
            val intent = Intent()
            intent.putExtra(Constant.type, mode)
            val registThReqBean: RegisterThReqBean?
            if (mode == Constant.SmallCodes.bindPhone || mode == Constant.SmallCodes.changePhone) {
                val phone = et_phone.text.toString()
                val smsCode = et_smsCode.text.toString()

                // 1 = 修改手机，0 = 绑定手机
                    val mode = if (mode == Constant.SmallCodes.changePhone) {
                        1
                    } else {
                        0
                    }

                // Password is "" and Type is 1 for change or 0 for bind, using the local mode just
                // worked out.
                registThReqBean = RegisterThReqBean(PNum = phone,
                        CounstrySid = countrySid,
                        Sms = smsCode,
                        Password = "",
                        SmsSerialNo = smsSerialNo,
                        Sid = this.sid,
                        Type = mode)
            } else {
                registThReqBean = null
            }

            intent.putExtra(Constant.registerThReqBean, registThReqBean)

            // finish() after starting the next screen takes this one off the back stack.
            ActivityNavigator.startActivity(this@SendSMSCodeActivity, intent, SettingPasswordActivity::class.java)
            finish()
        }

        // Picks the first country by default before filling the picker, so areasList should not be
        // empty.
        override fun showCountries(areasList: List<GetCountrysBean>) {

            countries = areasList
            selectCountryAt(0)
            countryPicker?.setPicker(areasList)
        }

        override fun showSendText(text: String) {
            btn_getValidateCode.text = text
        }

        // Register mode adds a RegisterReqBean and forgot-password mode adds a
        // ForgetPasswordReqBean, both with Password "". Any other mode passes only the type extra.
        override fun onSmsCodeChecked() {
            val intent = Intent()
            intent.putExtra(Constant.type, mode)
            if (mode == Constant.SmallCodes.register) {

                val phone = et_phone.text.toString()
                val smsCode = et_smsCode.text.toString()

                val bean = RegisterReqBean(PNum = phone,
                        CounstrySid = countrySid,
                        Sms = smsCode,
                        Password = "",
                        SmsSerialNo = smsSerialNo)

                intent.putExtra(Constant.registerReqBean, bean)
            } else if (mode == Constant.SmallCodes.forgetPassword) {


                val phone = et_phone.text.toString()
                val smsCode = et_smsCode.text.toString()

                val bean = ForgetPasswordReqBean(PNum = phone,
                        Sms = smsCode,
                        SmsSerialNo = smsSerialNo,
                        Password = "")

                intent.putExtra(Constant.forgetPasswordReqBean, bean)


            }

            ActivityNavigator.startActivity(this@SendSMSCodeActivity, intent, SettingPasswordActivity::class.java)
            finish()
        }

        // The access code is saved before MainActivity opens, and this screen is closed.
        override fun onLoginSuccess(accessCode: String) {
            saveAccessCode(accessCode)
            ActivityNavigator.startActivity(this@SendSMSCodeActivity, MainActivity::class.java)
            finish()
        }

        private fun saveAccessCode(s: String) {
            mAccessCode = s
        }

        override fun setSendEnabled(enabled: Boolean) {
            btn_getValidateCode.isEnabled = enabled
        }


        override fun initData(savedInstanceState: Bundle?) {
            // Defaults to 0 if the intent has no type extra.
            mode = intent.getIntExtra(Constant.type, 0)
            initToolbar()
            if (mode == Constant.SmallCodes.register) {
                setToolbarTitle(R.string.input_information)
            } else if (mode == Constant.SmallCodes.forgetPassword) {
                setToolbarTitle(R.string.forgetPassword)
            } else if (mode == Constant.SmallCodes.bindPhone || mode == Constant.SmallCodes.changePhone) {
                setToolbarTitle(R.string.bindPhone)
                // In bind and change modes the intent must carry Constant.SID, because the result
                // is stored in a non-null String.
                sid = intent.getStringExtra(Constant.SID)
            }

            btn_getValidateCode.setOnClickListener {
                // A local copy, so bind and change can ask for the code as register without
                // changing the field. For example, changePhone is sent as register.
                var mode = mode
                if (mode == Constant.SmallCodes.bindPhone || mode == Constant.SmallCodes.changePhone) {
                    mode = Constant.SmallCodes.register
                }
                // Sends the phone code shown on the button, not countrySid.
                val country = btn_selectCountry.text.toString()
                val phone = et_phone.text.toString()

                presenter.sendSmsCode(country, phone, mode)
            }
            btn_next.setOnClickListener {

                val mode = mode
                if (mode == Constant.SmallCodes.changePhone || mode == Constant.SmallCodes.bindPhone) {
                    //校验
                    val smsCode = et_smsCode.text.toString()

                    val phone = et_phone.text.toString()

                    // 1 = 修改手机，0 = 绑定手机
                    val type: Int = if (mode == Constant.SmallCodes.bindPhone) {
                        0
                    } else if (mode == Constant.SmallCodes.changePhone) {
                        1
                    } else 0

                    // sid and smsSerialNo come from the intent and from onSmsSent; if no code was
                    // sent yet, smsSerialNo is still "".
                    presenter.submitSms(sid, smsSerialNo, smsCode, phone, type)
                } else if (mode == Constant.SmallCodes.forgetPassword || mode == Constant.SmallCodes.register) {

                    //校验

                    val smsCode = et_smsCode.text.toString()
                    val phone = et_phone.text.toString()

                    // In register and forgot-password modes the code is only checked here, and the
                    // presenter answers with onSmsCodeChecked.
                    presenter.checkSmsCode(smsSerialNo, smsCode, phone)
                }


            }
            btn_selectCountry.setOnClickListener { countryPicker?.show() }

            // The picker is created before loadCountries, so showCountries finds a picker to fill;
            // if countryPicker were still null, the ?. call would skip it.
            initCountryPicker()

            presenter.loadCountries()
        }


    override fun createPresenter(): SmsLoginPresenter = SmsLoginPresenter(this)

}
