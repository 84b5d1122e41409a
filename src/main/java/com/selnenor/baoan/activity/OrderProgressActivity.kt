/*
 * Shows one order's progress and lets the user act on it. The activity is the view half of a
 * presenter pair. initData reads the order id, wires the buttons, starts the map page and asks
 * OrderProgressPresenter to load the order; the presenter then calls the override methods here to
 * fill text, toggle sections and build the two appraise dialogs. The presenter's state,
 * customPhone, isQrCode and location are read at click time to choose what a button does.
 * Broadcasts with the order-state-change action make MyReceiver reload the order; it is registered
 * at the end of initData and unregistered in onDestroy.
 */
package com.selnenor.baoan.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar

import lib.common.kotlin.ext.ActivityNavigator

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.selnenor.baoan.Constant
import com.selnenor.baoan.Constant.BroadcastActions
import com.selnenor.baoan.Constant.OrderState
import com.selnenor.baoan.R
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.res.CallInfoBean
import com.selnenor.baoan.beans.result.Apprise
import com.selnenor.baoan.beans.result.GetLabelBean
import com.selnenor.baoan.dialog.MapNavDialog
import com.selnenor.baoan.dialog.MessageDialogs
import com.selnenor.baoan.activity.view.OrderProgressView
import com.selnenor.baoan.presenter.OrderProgressPresenter
import com.selnenor.baoan.util.ActivityStack
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.MapJsBridge
import com.selnenor.baoan.util.QrCodeUtils
import com.selnenor.baoan.widgets.SpaceItemDecoration

import kotlinx.android.synthetic.main.activity_orderdetail2.*

import java.util.ArrayList

/**
 * Screen for one order, identified by orderId; every presenter request below passes that id.
 */
class OrderProgressActivity : BaseActivity<OrderProgressPresenter>(R.layout.activity_orderdetail2), OrderProgressView {
    override fun createPresenter(): OrderProgressPresenter {
        // The presenter is built with this activity as its view, so its callbacks land in the
        // overrides below.
        return OrderProgressPresenter(this)
    }

    /**
     * An empty text hides the main action button entirely; any other text becomes its label and
     * shows it.
     */
    override fun showTime(text: String) {
        if (AppUtil.instance.isEmpty(text)) {
            btn.visibility = View.GONE
        } else {
            btn.text = text
            btn.visibility = View.VISIBLE
        }
    }

    override fun showOrderPrice(headerPic: String) {
        Glide.with(this).load(headerPic).into(civ_headPicture)

    }

    /**
     * Builds, but does not show, the read-only appraisal dialog; ll_seeAppraise shows it later, so
     * until this runs that click does nothing.
     */
    override fun initSeeAppraiseDialog(apprise1: Apprise?, apprise2: Apprise?) {
        val dialog = DialogPlus.newDialog(this)
        dialog.setContentHolder(ViewHolder(R.layout.dialog_appraise_detail))
        // -1 and -2 are the values of ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT: full
        // width, height fitted to content.
        dialog.setContentWidth(-1)
        dialog.setContentHeight(-2)
        dialog.setGravity(Gravity.BOTTOM)
        dialog.setCancelable(false)
        appraiseDialog = dialog.create()
        appraiseDialog?.holderView?.findViewById<View>(R.id.iv_close)?.setOnClickListener { appraiseDialog?.dismiss() }
        val rv: RecyclerView? = appraiseDialog?.holderView?.findViewById<RecyclerView>(R.id.rv)
        // Vertical scrolling is turned off, so the list does not scroll on its own inside the
        // bottom sheet.
        val mLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
        rv?.layoutManager = mLayoutManager
        val seeAppraiseAdapter: BaseQuickAdapter<Apprise, BaseViewHolder> = object : BaseQuickAdapter<Apprise, BaseViewHolder>(R.layout.item_apprise_detail) {
            override fun convert(holder: BaseViewHolder?, item: Apprise) {
                // The score is drawn as stars; appriseParty, set below, becomes the row title.
                holder?.setRating(R.id.iv_rating, item.appriseSorce.toFloat())
                        ?.setText(R.id.et_content, item.appriseText)
                        ?.setText(R.id.tv_title, item.appriseParty)
                val rvLabel: RecyclerView? = holder?.getView<RecyclerView>(R.id.rv_labels)
                // 1 is StaggeredGridLayoutManager.VERTICAL, so the labels flow in four columns.
                rvLabel?.layoutManager = StaggeredGridLayoutManager(4, 1)
                rvLabel?.addItemDecoration(SpaceItemDecoration(AppUtil.instance.getDimensionPixelSize2(R.dimen.activity_vertical_margin)))
                rvLabel?.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rc_labels, item.lables) {

                    override fun convert(holder: BaseViewHolder?, item: String?) {
                        holder?.setText(R.id.cb_activity, item)
                        // Labels are only displayed here; disabling the checkbox stops the user
                        // toggling them.
                        holder?.getView<View>(R.id.cb_activity)?.isEnabled = false
                    }
                }
            }
        }
        // The passed objects are changed in place: appriseParty is overwritten with a localized
        // role. The first appraisal is labelled driver, the second consumer, and they are added in
        // that order. A null one is skipped, so with both null the dialog opens on an empty list.
        if (apprise1 != null) {
            apprise1.appriseParty = AppUtil.instance.getString2(R.string.driver)
            seeAppraiseAdapter.addData(apprise1)
        }
        if (apprise2 != null) {
            apprise2.appriseParty = AppUtil.instance.getString2(R.string.consumer)
            seeAppraiseAdapter.addData(apprise2)
        }
        rv?.adapter = seeAppraiseAdapter
    }

    override fun showStart(startTime: String) {
        tv_time.text = startTime
        tv_startTime.text = startTime

    }

    /**
     * If the rating dialog has not been built yet, labelAdapter is still null and the result is
     * dropped.
     */
    override fun showLabels(result: MutableList<GetLabelBean>) {
        labelAdapter?.setNewData(result)
    }

    override fun showAddress(data: String) {
        // Encodes data as a square QR bitmap, qr_code_size pixels per side, and shows it alone in
        // a plain dialog.
        val bitmap = QrCodeUtils.createQrCode(data, AppUtil.instance.getDimensionPixelSize2(R.dimen.qr_code_size), AppUtil.instance.getDimensionPixelSize2(R.dimen.qr_code_size), null)
        val dialog = Dialog(this)
        val iv = ImageView(this)
        iv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        iv.setImageBitmap(bitmap)
        dialog.setContentView(iv)
        dialog.show()
    }


    override fun showCarNo(sid: String) {
        tv_orderNumber.text = sid
    }

    override fun showEnd(price: String) {
        tv_price.text = price
    }

    override fun showCompleteTime(completeTime: String) {
        tv_completeTime.text = completeTime
    }

    private var labelDialog: DialogPlus? = null
    /**
     * Builds, but does not show, the rating dialog and creates labelAdapter; ll_appraiseOrder
     * shows it. A labels result that arrives before this runs is lost.
     */
    override fun hideLoading() {
        val dialog = DialogPlus.newDialog(this)
        dialog.setContentHolder(ViewHolder(R.layout.dialog_good_appraise))
        dialog.setContentWidth(-1)
        dialog.setContentHeight(-2)
        dialog.setGravity(Gravity.BOTTOM)
        dialog.setCancelable(false)
        labelDialog = dialog.create()
        labelDialog?.holderView?.findViewById<View>(R.id.iv_close)?.setOnClickListener { labelDialog?.dismiss() }
        val rv_labels: RecyclerView? = labelDialog?.holderView?.findViewById<RecyclerView>(R.id.rv_labels)
        labelAdapter = object : BaseQuickAdapter<GetLabelBean, BaseViewHolder>(R.layout.item_rc_labels) {
            override fun convert(helper: BaseViewHolder, item: GetLabelBean) {
                helper.setText(R.id.cb_activity, item.name)
                // The checked state is kept on the GetLabelBean items themselves, so the submit
                // handler can read the selection back from the adapter data.
                helper.getView<CheckBox>(R.id.cb_activity).setOnCheckedChangeListener { _, isChecked ->
                    // only the first label with the same sid is updated
                    labelAdapter?.data?.forEach { it1 ->
                        if (it1.sid == item.sid) {
                            it1.isSelected = isChecked
                            return@setOnCheckedChangeListener
                        }
                    }

                }
            }
        }
        rv_labels?.layoutManager = StaggeredGridLayoutManager(4, 1)
        rv_labels?.adapter = labelAdapter
        // On submit, the text, star rating and ids of all selected labels are sent in one
        // submitComment call.
        labelDialog?.holderView?.findViewById<View>(R.id.btn_appraise)?.setOnClickListener {
            val content: String = labelDialog?.holderView?.findViewById<EditText>(R.id.et_content)?.text.toString()
            val score: Float? = labelDialog?.holderView?.findViewById<RatingBar>(R.id.iv_rating)?.rating
            // Only sids of items marked selected are collected; with none checked, an empty list
            // is sent.
            var labels: ArrayList<String> = ArrayList()
            labelAdapter?.data?.forEach {

                if (it.isSelected) {
                    labels.add(it.sid)
                }
            }
            // The score is null only when the rating bar is not found, and then nothing is
            // submitted and the dialog stays open. toInt() truncates, so a 3.5 rating is sent as
            // 3.
            if (score != null) {
                labelDialog?.dismiss()
                presenter.submitComment(orderId, content, score.toInt(), labels)
            }
        }
    }

    private var labelAdapter: BaseQuickAdapter<GetLabelBean, BaseViewHolder>? = null
    override fun showDriver(serverItem: String) {
        tv_serverName.text = serverItem

    }

    private var appraiseDialog: DialogPlus? = null
    override fun showStatus(realName: String) {
        tv_name.text = realName
    }

    override fun onFinish() {
        ll_toRemind.visibility = View.VISIBLE
    }

    override fun showMessage(s: String) {
        if (AppUtil.instance.isEmpty(s)) {
            tv_hintInfo.visibility = View.GONE
            tv_hintInfoDi.visibility = View.GONE
        } else {
            tv_hintInfo.text = s
            tv_hintInfo.visibility = View.VISIBLE
            tv_hintInfoDi.visibility = View.VISIBLE
        }
    }

    override fun onRefresh() {
        ll_seeAppraise.visibility = View.VISIBLE
    }

    override fun showAppraiseOrder() {
        ll_appraiseOrder.visibility = View.VISIBLE
    }

    /**
     * Hides every action area and the hint text, leaving the order shown read-only.
     */
    override fun onConfirm() {
        ll_customerService.visibility = View.GONE
        ll_appraiseOrder.visibility = View.GONE
        ll_seeAppraise.visibility = View.GONE
        btn.visibility = View.GONE
        tv_hintInfo.visibility = View.GONE
    }

    override fun onCancel() {
        ll_customerService.visibility = View.VISIBLE
    }

    override fun showDistance(distance: Double) {
        // The Double is narrowed to Float before printing, so 4.5 shows as "4.5".
        tv_score.text = distance.toFloat().toString()
    }

    override fun setEnabled(enabled: Boolean) {
        ll_secLayout.visibility = if (enabled) View.VISIBLE else View.GONE
        ll_secLayoutDi.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun showPhone(address: String) {
        tv_address.text = address
    }

    override fun setChecked(checked: Boolean) {
        // INVISIBLE rather than GONE keeps the label's space in the layout, so nearby views do not
        // shift.
        tv_hasPayment.visibility = if (checked) View.VISIBLE else View.INVISIBLE
    }

    override fun showNote(orderDesc: String) {
        tv_note.text = orderDesc
    }

    override fun setFavorite(fav: Boolean) {
        cb_sex.isChecked = fav
    }

    private var receiver: MyReceiver? = null
    override fun showCallInfo(callInfoBean: CallInfoBean) {
        // The bean goes to CallActivity under Constant.CALL_INFO.
        var intent = Intent()
        intent.putExtra(Constant.CALL_INFO, callInfoBean)
        ActivityNavigator.startActivity(this, intent, CallActivity::class.java)
    }

    override fun notifyOrderStateChanged() {
        // Broadcasts the change with this order id so screens listening for the action can
        // refresh, then reloads this screen's own copy.
        var intent = Intent(BroadcastActions.getOrderStateChangeAction())
        intent.putExtra(Constant.ORDER_ID, orderId)
        sendBroadcast(intent)
        presenter.loadOrderDetail(orderId)
    }

    override fun onArrive() {
        var intent = Intent()
        intent.putExtra(Constant.ORDER_ID, orderId)
        intent.putExtra(Constant.NAME, tv_name.text)
        ActivityNavigator.startActivity(this@OrderProgressActivity, intent, ChatActivity::class.java)
    }

    override fun showTitle(orderState: String) {
        toolbarTitle.text = orderState

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_nav, menu)
        // Returning true makes the inflated menu appear.
        return true
    }

    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only the order-state-change action triggers a reload; it always reloads the current
            // orderId, whatever id the broadcast carries.
            if (intent?.action == BroadcastActions.getOrderStateChangeAction())
                presenter.loadOrderDetail(orderId)
        }

    }

    /**
     * Empty until initData or onNewIntent sets it from the intent.
     */
    private var orderId = ""
    /**
     * Loads the order whose id the new intent carries (or the shown one again).
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // If the new intent has no order id, the current one is kept and simply reloaded.
        orderId = intent?.getStringExtra(Constant.ORDER_ID) ?: orderId
        presenter.loadOrderDetail(orderId)
    }

    override fun initData(savedInstanceState: Bundle?) {
        println("label00bbb")
        orderId = intent.getStringExtra(Constant.ORDER_ID)
        toolBar.title = ""
        setSupportActionBar(toolBar)
        initToolbar()
        // An empty listener makes the card clickable, so taps on it are consumed and do not reach
        // views beneath.
        cardView.setOnClickListener { }
        tv_expand.setOnClickListener {
            // The if expression yields the new visibility and, as a side effect, swaps the
            // toggle's text: hiding sets putAway, showing sets upArrow.
            ll_expandLayout.visibility = if (ll_expandLayout.visibility == View.VISIBLE) {
                tv_expand.text = AppUtil.instance.getString2(R.string.putAway)
                View.GONE
            } else {
                tv_expand.text = AppUtil.instance.getString2(R.string.upArrow)
                View.VISIBLE
            }

        }
        iv_msg.setOnClickListener {
            var intent = Intent()
            intent.putExtra(Constant.ORDER_ID, orderId)
            intent.putExtra(Constant.NAME, tv_name.text)
            ActivityNavigator.startActivity(this@OrderProgressActivity, intent, ChatActivity::class.java)
        }
        iv_call.setOnClickListener {
            // In states code6 and code7 no call is offered. The check template gets the state's
            // status text filled in, and confirming opens customer service.
            if (presenter.state == OrderState.code7 || presenter.state == OrderState.code6) {
                var msg = AppUtil.instance.getString2(R.string.check)
                msg = String.format(msg, AppUtil.instance.getStatusString(presenter.state))
                MessageDialogs.showMessage(this@OrderProgressActivity, msg, DialogInterface.OnClickListener { _, _ ->
                    ActivityNavigator.startActivity(this@OrderProgressActivity, CustomerServiceActivity::class.java)
                })
                return@setOnClickListener
            }
            // Otherwise a bottom sheet offers a direct dial, a presenter-made call or cancel; each
            // button dismisses the sheet first.
            val dialog = DialogPlus.newDialog(this)
            dialog.setContentHolder(ViewHolder(R.layout.dialog_phone))
            dialog.setContentWidth(-1)
            dialog.setContentHeight(-2)
            dialog.setGravity(Gravity.BOTTOM)
            dialog.setCancelable(false)
            val mDialog = dialog.create()
            mDialog.show()
            mDialog.holderView.findViewById<View>(R.id.btn_call).setOnClickListener {
                mDialog.dismiss()
                // The phone is read when the button is tapped, so it reflects the latest loaded
                // order; an empty number dials nothing.
                val phone = presenter.customPhone

                if (!AppUtil.instance.isEmpty(phone)) {
                    ActivityNavigator.dialPhone(this@OrderProgressActivity, phone)
                }
            }
            mDialog.holderView.findViewById<View>(R.id.btn_768).setOnClickListener {
                mDialog.dismiss()
                presenter.callCustomer()
            }
            mDialog.holderView.findViewById<View>(R.id.btn_cancel).setOnClickListener {
                mDialog.dismiss()
            }

        }
        ll_customerService.setOnClickListener { ActivityNavigator.startActivity(this@OrderProgressActivity, CustomerServiceActivity::class.java) }
        ll_toRemind.setOnClickListener {
            // After confirmation the order is both ignored and rejected, with the localized sorry
            // text and 0 as extra arguments.
            MessageDialogs.showConfirmRes(this@OrderProgressActivity, R.string.is_refuse, R.string.cancel, R.string.ok, DialogInterface.OnClickListener { _, _ ->
                presenter.ignoreOrder(orderId)
                presenter.rejectOrder(orderId, AppUtil.instance.getString2(R.string.sorry), 0)
            })

        }
        ll_appraiseOrder.setOnClickListener {
            labelDialog?.show()
        }
        ll_seeAppraise.setOnClickListener {
            appraiseDialog?.show()
        }
        // The main button's action depends on the state at tap time. code0 asks before confirming;
        // code1 and code2 either load service info (when isQrCode) or finish the order directly;
        // code3 asks before completing. Any other state does nothing.
        btn.setOnClickListener {
            val state = presenter.state
            if (state == OrderState.code0) {
                MessageDialogs.showMessageRes(this@OrderProgressActivity, R.string.check_confirm, DialogInterface.OnClickListener { _, _ -> presenter.confirmOrder(orderId) })
            } else if (state == OrderState.code1 || state == OrderState.code2) {
                if (presenter.isQrCode) {
                    presenter.loadServiceInfo(orderId)
                } else {
                    presenter.finishOrder(orderId)
                }
            } else if (state == OrderState.code3) {
                MessageDialogs.showMessageRes(this@OrderProgressActivity, R.string.check_evaluate, DialogInterface.OnClickListener { _, _ -> presenter.completeOrder(orderId) })
            }
        }
        val view = webView
        // The map page address is ORDER_MAP_URL followed by the order id and "/1".
        var js = ApiConfig.ORDER_MAP_URL + orderId + "/1"
        MapJsBridge(view, js)
        // The first load starts before the receiver is registered, so only state changes broadcast
        // after registration trigger reloads.
        presenter.loadOrderDetail(orderId)
        val filter = IntentFilter()
        filter.addAction(BroadcastActions.getOrderStateChangeAction())
        receiver = MyReceiver()
        registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        // Unregistering matches the registration at the end of initData.
        unregisterReceiver(receiver)
        super.onDestroy()
        // Checked after super.onDestroy(). When ActivityStack holds no activities, MainActivity
        // is started in a new task so the app keeps a screen.
        val stack = ActivityStack.getInstance()
        if (stack.isEmpty()) {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ActivityNavigator.startActivity(this, intent, MainActivity::class.java)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.tv_navigation) {
            // The first two location entries are passed as origin latitude and longitude; the
            // destination is the address text currently shown.
            val location = presenter.location
            val from_lat = location[0]
            val from_lng = location[1]
            MapNavDialog.showNavigationDialog(this, from_lat, from_lng, tv_address.text.toString())
        }
        // The super result is returned even after the navigation dialog opens, so the selection is
        // not reported as handled here.
        return super.onOptionsItemSelected(item)
    }
}
