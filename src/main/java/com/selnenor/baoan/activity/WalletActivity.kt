/*
 * Shows the wallet's two amounts and a list of charge records, with pull-to-refresh. initData sets
 * up the toolbar and builds a list adapter that turns each record into a tip, a signed amount, a
 * color and an optional account row. It then wires the withdraw button and the refresh gesture and
 * calls loadData, which sends three requests to the presenter. The presenter answers through the
 * view methods: amounts go into the labels, records go into the adapter or an empty view, and
 * stopRefresh ends the spinner. The withdraw button relies on presenter.account and asks the user
 * to bind an account while it is null.
 */
package com.selnenor.baoan.activity

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import lib.common.kotlin.ext.ActivityNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selnenor.baoan.Constant
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.ChargeDetailView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.result.GetChargeDetailBean
import com.selnenor.baoan.dialog.MessageDialogs
import com.selnenor.baoan.presenter.WithdrawPresenter
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.widgets.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_wallet.*

class WalletActivity : BaseActivity<WithdrawPresenter>(R.layout.activity_wallet), ChargeDetailView {

    // Assigned in initData before the list is attached, so view callbacks that touch it must not
    // arrive before initData has run.
    lateinit private var mChargeAdapter: BaseQuickAdapter<GetChargeDetailBean, BaseViewHolder>

    // The amount passed here goes into tv_draw_cash_amount, while showDrawAmount fills tv_amount.
    override fun showAmount(amount: String) {
        tv_draw_cash_amount.text = amount
    }

    override fun showDrawAmount(drawAmount: String) {
        tv_amount.text = drawAmount
    }

    override fun stopRefresh() {
        swipeRefreshLayout?.isRefreshing = false
    }

    // setNewData replaces the whole list, so each refresh shows only the latest records and adds
    // nothing to the old ones.
    override fun showChargeDetails(result: MutableList<GetChargeDetailBean>) {
        mChargeAdapter.setNewData(result)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_wallet, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.op_setting) {
            ActivityNavigator.startActivity(this@WalletActivity, WalletSettingActivity::class.java)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showEmpty() {
        // Each call inflates a new empty layout with no parent and hands it to the adapter.
        mChargeAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null))
    }

    override fun initData(savedInstanceState: Bundle?) {
        (toolBar as Toolbar).title = ""
        setSupportActionBar(toolBar)
        setToolbarTitle(R.string.wallet)
        initToolbar()

        mChargeAdapter = object : BaseQuickAdapter<GetChargeDetailBean, BaseViewHolder>(R.layout.item_withdrawal_record, null) {
            override fun convert(helper: BaseViewHolder?, item: GetChargeDetailBean) {

                val type = item.type
                var tip = ""
                var amount = "";
                var color = 0;
                // A type outside these three codes leaves tip and amount empty and the color at 0,
                // which is a fully transparent ARGB value. A withdrawal and a payment are shown as
                // debits ("-￥") and a repayment as a credit ("+￥").
                when (type) {
                    Constant.TripleCodes.code0 -> {
                        tip = AppUtil.instance.getString2(R.string.withdrawCash)
                        amount = "-￥${AppUtil.instance.formatMoney(item.amount)}"
                        color = AppUtil.instance.getColor2(R.color.goldenrod)
                    }
                    Constant.TripleCodes.code1 -> {
                        tip = AppUtil.instance.getString2(R.string.ensureRepayments)
                        amount = "+￥${AppUtil.instance.formatMoney(item.amount)}"
                        color = AppUtil.instance.getColor2(R.color.ling)
                    }
                    Constant.TripleCodes.code2 -> {
                        tip = AppUtil.instance.getString2(R.string.payment)
                        amount = "-￥${AppUtil.instance.formatMoney(item.amount)}"
                        color = AppUtil.instance.getColor2(R.color.goldenrod)
                    }
                }

                // Example: a payment whose orderName is "X" gets the tip "<payment text>-X". An
                // empty orderName leaves the tip as it is.
                if (!AppUtil.instance.isEmpty(item.orderName)) {
                    tip += "-${item.orderName}"
                }

                helper?.setText(R.id.tv_tip, tip)
                        ?.setText(R.id.tv_time, item.createTime)
                        ?.setText(R.id.tv_amount, amount)
                        ?.setTextColor(R.id.tv_amount, color)
                        ?.setText(R.id.tv_remainingSum, "￥${AppUtil.instance.formatMoney(item.accountAmount)}")
                // The account row is visible when either user or address is non-empty. Both texts
                // are still set below, even when empty.
                helper?.setGone(R.id.ll_account, !AppUtil.instance.isEmpty(item.user)
                        || !AppUtil.instance.isEmpty(item.address))
                helper?.setText(R.id.tv_account, item.user)
                        ?.setText(R.id.tv_rechargeAccount, item.address)

            }
        }

        recyclerView.addItemDecoration(SpaceItemDecoration(AppUtil.instance.getDimensionPixelSize2(R.dimen.dp4)))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mChargeAdapter

        // Turns the indicator on for the first loadData call below. Only stopRefresh from the
        // presenter turns it off.
        swipeRefreshLayout?.measure(0, 0)
        swipeRefreshLayout?.isRefreshing = true

        tv_applyWithdrawals.setOnClickListener {

            // presenter.account is filled from the presenter's side; this code only checks it for
            // null at click time.
            val account = presenter.account
            if (account != null) {
                // The account travels to DrawCashActivity as an extra under accountKey.
                ActivityNavigator.startActivity(this, Constant.accountKey, account, DrawCashActivity::class.java)
            } else {
                // Only the dialog's confirm listener is given here, and it opens
                // WalletSettingActivity so the user can bind an account.
                MessageDialogs.showMessageRes(this, R.string.needBindAlipayNo, DialogInterface.OnClickListener { di, which ->

                    ActivityNavigator.startActivity(this@WalletActivity, WalletSettingActivity::class.java)
                })
            }
        }

        swipeRefreshLayout?.setOnRefreshListener {

            // A pull repeats all three requests, not only the record list.
            loadData()
        }

        loadData()
    }

    // The three requests are issued one after another without waiting, so each view callback
    // updates its own part of the screen whenever its reply comes.
    private fun loadData() {

        presenter.loadCharge()
        presenter.loadAlipayAccount()
        presenter.loadChargeDetails()
    }

    override fun createPresenter(): WithdrawPresenter {
        return WithdrawPresenter(this)
    }
}
