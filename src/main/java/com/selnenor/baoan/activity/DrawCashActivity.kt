/*
 * Withdrawal screen that shows the account passed in the intent together with the amount that can
 * be withdrawn. loadChargeInfo and loadAuditStatus answer through showProgress and setLoading. The
 * balance from showProgress is cached and used twice: "all roll out" fills in the full amount, and
 * the text watcher caps what is typed. Confirm sends the raw text to submitDraw, and the menu
 * opens the withdrawal record screen.
 */
package com.selnenor.baoan.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import lib.common.kotlin.ext.ActivityNavigator
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.DrawCashView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.presenter.DrawPresenter
import com.selnenor.baoan.util.AppUtil
import kotlinx.android.synthetic.main.activity_draw_cash.*

class DrawCashActivity : BaseActivity<DrawPresenter>(R.layout.activity_draw_cash), DrawCashView {

    // Stays null until showProgress runs. While it is null, the fill button does nothing and typed
    // amounts are not capped.
    private var availableBalance: Double? = null

    // Taken from the ACCOUNT extra in initData.
    private lateinit var account: String

    override fun createPresenter(): DrawPresenter = DrawPresenter(this)

    override fun showProgress(process: Double) {
        availableBalance = process
        // The format string is filled with the balance as formatMoney renders it.
        val text = String.format(AppUtil.instance.getString2(R.string.text_draw_allow), AppUtil.instance.formatMoney(process))
        tv_quota.text = text
    }

    override fun setLoading(loading: Boolean) {
        btn_confirm.isEnabled = loading
        btn_confirm.setBackgroundResource(R.drawable.color_cdcdcd)
        btn_confirm.setText(R.string.CAR_STATE_AUDITING_TEXT)
        et_drawCashAmount.isEnabled = loading
        tv_allRollOut.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.draw_cash_record, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == R.id.menu_record) {
            ActivityNavigator.startActivity(this, DrawCashRecordActivity::class.java)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initData(savedInstanceState: Bundle?) {
        account = intent.getStringExtra(AppKeys.Constant.ACCOUNT)
        tv_account.text = account
        toolBar.setTitle("")
        setSupportActionBar(toolBar)
        initToolbar()
        setToolbarTitle(R.string.myself_text_draw_cash)


        tv_allRollOut.setOnClickListener {
            val balance = availableBalance
            if (balance != null) {
                et_drawCashAmount.setText(AppUtil.instance.formatMoney(balance))
                // Moves the caret to the end of the filled amount.
                et_drawCashAmount.setSelection(et_drawCashAmount.text.length)
            }
        }
        et_drawCashAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val balance = availableBalance
                if (s != null && !AppUtil.instance.isEmpty(s.toString()) && balance != null) {
                    // Text that is not a number counts as 0.0 and is never capped. For example,
                    // with a balance of 100.0, typing 150 replaces the text with
                    // formatMoney(100.0).
                    val db = s.toString().toDoubleOrNull() ?: 0.0
                    if (db > balance) {
                        // Setting the text here fires this watcher again with the new value.
                        et_drawCashAmount.setText(AppUtil.instance.formatMoney(balance))
                    }
                }

            }

            override fun afterTextChanged(s: Editable?) {}
        })
        btn_confirm.setOnClickListener {
            // The text is sent without checks; only the typing cap above limits it.
            presenter.submitDraw(et_drawCashAmount.text.toString())
        }

        // The charge info and the audit status are requested one after the other; each answers
        // through its own view callback.
        presenter.loadChargeInfo()
        presenter.loadAuditStatus()
    }
}
