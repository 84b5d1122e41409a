/*
 * Shows an order in progress for the ORDER_ID passed in the intent: a map page in a WebView, the
 * customer's details, and actions to phone, message or complete the order. initData must read the
 * id first, because every click handler and the menu action pass mOrderId to the presenter or to
 * the next screen. Completing the order goes through a confirmation dialog to
 * presenter.completeOrder. refresh then closes this screen, broadcasts the state change and opens
 * OrderDetailActivity with the same id.
 */
package com.selnenor.baoan.activity

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.ActionOrderView
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.res.CallInfoBean
import com.selnenor.baoan.dialog.MessageDialogs
import com.selnenor.baoan.presenter.ActionOrderPresenter
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.MapJsBridge
import com.selnenor.baoan.util.QrCodeUtils
import com.selnenor.baoan.view.CircleImageView
import lib.common.kotlin.ext.ActivityNavigator

/**
 * Screen for an order in progress, identified by the ORDER_ID extra. The presenter fills the views
 * through the ActionOrderView callbacks below.
 */
class ActionOrderActivity : BaseActivity<ActionOrderPresenter>(R.layout.activity_action_order), ActionOrderView {
    override fun createPresenter(): ActionOrderPresenter {
        return ActionOrderPresenter(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The complete action appears because initData installs the toolbar as the support action
        // bar.
        menuInflater.inflate(R.menu.menu_complete_order, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == R.id.action_complete) {
            // The order is completed only after the user confirms the dialog; the item still falls
            // through to the default handling below.
            MessageDialogs.showMessageRes(this, R.string.are_you_complete_order, DialogInterface.OnClickListener { _, _ ->
                presenter.completeOrder(mOrderId)
            })
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Set from the intent in initData; reading it earlier throws, so handlers using it must only
     * run after initData.
     */
    private lateinit var mOrderId: String

    override fun initData(savedInstanceState: Bundle?) {
        val toolBar = findViewById(R.id.toolBar) as Toolbar
        // Blanks the Toolbar's own title; visible text goes through setToolbarTitle and
        // showToolbarTitle instead.
        toolBar.title = ""
        setSupportActionBar(findViewById(R.id.toolBar) as Toolbar)
        initToolbar()
        setToolbarTitle(R.string.action_order)
        mOrderId = intent.getStringExtra(AppKeys.Constant.ORDER_ID)
        val webView = findViewById(R.id.webView) as WebView
        // The page address is the order URL base plus the id and "/1"; for an id of 42 it ends in
        // "42/1".
        MapJsBridge(webView, ApiConfig.orderComplete + mOrderId + "/1")
        (findViewById(R.id.ll_call) as LinearLayout).setOnClickListener {
            // Bottom sheet that back and outside taps can't close, so one of its three buttons
            // must dismiss it; each button dismisses before acting.
            val dialog = DialogPlus.newDialog(this).setContentHolder(ViewHolder(R.layout.layout_call_dialog)).setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.BOTTOM).setCancelable(false).create()
            dialog.show()
            dialog.holderView.findViewById<View>(R.id.tv_cell).setOnClickListener {
                dialog.dismiss()
                // Dials whatever customer phone the presenter holds at tap time.
                ActivityNavigator.dialPhone(this, presenter.customPhone)
            }
            dialog.holderView.findViewById<View>(R.id.tv_im).setOnClickListener {
                dialog.dismiss()
                // The in-app call is handed to the presenter; showCallInfo is the callback that
                // opens CallActivity with call data.
                presenter.callCustomer()
            }
            dialog.holderView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
        }
        (findViewById(R.id.ll_message) as LinearLayout).setOnClickListener {
            val intent = Intent()
            intent.putExtra(AppKeys.Constant.ORDER_ID, mOrderId)
            // The chat screen receives the order id and the customer name the presenter holds when
            // tapped.
            intent.putExtra(AppKeys.Constant.NAME, presenter.customName)
            ActivityNavigator.startActivity(this, intent, ChatActivity::class.java)
        }
        (findViewById(R.id.iv_qrcode) as ImageView).setOnClickListener {
            presenter.fetchOrderInfo(mOrderId)
        }
        // Starts loading the order; the show* callbacks below write the results into the header
        // views.
        presenter.loadOrderDetail(mOrderId)
    }

    override fun refresh() {
        // finish only schedules the close, so the broadcast and the start below still run from
        // this activity.
        finish()
        val intent = Intent(AppKeys.BroadcastActions.orderStateChangeAction)
        intent.putExtra(AppKeys.Constant.ORDER_ID, mOrderId)
        sendBroadcast(intent)
        // The broadcast Intent, carrying the order id, is reused as the extras for
        // OrderDetailActivity.
        ActivityNavigator.startActivity(this, intent, OrderDetailActivity::class.java)
    }

    override fun showAddress(address: String) {
        findViewById<View>(R.id.tv_address).let {
            it as TextView
            it.text = address
        }
    }

    override fun showPrice(price: String) {
        findViewById<View>(R.id.tv_price).let {
            it as TextView
            it.text = price
        }
    }

    override fun showTitle(projectName: String) {
        findViewById<View>(R.id.tv_serverName).let {
            it as TextView
            it.text = projectName
        }

    }

    override fun showRating(rating: Double) {
        findViewById<View>(R.id.ratingBar).let {
            it as RatingBar
            // RatingBar takes a float, so the Double is narrowed, e.g. 4.5 stays 4.5.
            it.rating = rating.toFloat()
        }
    }

    override fun showTime(startTime: String) {
        findViewById<View>(R.id.tv_time).let {
            it as TextView
            it.text = startTime
        }
    }

    override fun setMale(checked: Boolean) {
        findViewById<View>(R.id.cb_sex).let {
            it as CheckBox
            it.isChecked = checked
        }
    }

    override fun showName(name: String) {
        findViewById<View>(R.id.tv_name).let {
            it as TextView
            it.text = name
        }
    }

    override fun showStatus(orderState: String) {
        findViewById<View>(R.id.tv_state).let {
            it as TextView
            it.text = orderState
        }
    }

    override fun showToolbarTitle(title: String) {
        findViewById<View>(R.id.toolbarTitle).let {
            it as TextView
            it.text = title
        }
    }

    override fun showAvatar(url: String) {
        // Falls back to the default avatar drawable if the image can't be loaded.
        Glide.with(this).load(url)
                .error(R.drawable.user_default_avatar)
                .into(findViewById(R.id.civ_headPicture) as CircleImageView)
    }

    override fun showCallInfo(callInfoBean: CallInfoBean) {
        // The bean travels to CallActivity as the DATA extra.
        ActivityNavigator.startActivity(this, Intent().apply { putExtra(AppKeys.Constant.DATA, callInfoBean) }, CallActivity::class.java)
    }

    override fun showQrcode(data: String) {
        // Square bitmap: the qrcodeSize dimension in pixels is used for both width and height.
        val bitmap = QrCodeUtils.createQrCode(data, AppUtil.getDimensionPixelSize2(R.dimen.qrcodeSize),
                AppUtil.getDimensionPixelSize2(R.dimen.qrcodeSize), null)
        // A plain Dialog holding only the image; wrap-content params keep it at the bitmap's size.
        val dialog = Dialog(this)
        val iv = ImageView(this)
        iv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        iv.setImageBitmap(bitmap)
        dialog.setContentView(iv)
        dialog.show()
    }
}
