/*
 * Shows one order's details on a screen driven by an OrderDetailsPresenter. initData takes the
 * order id from the launching intent, wires the click handlers and then asks the presenter to load
 * the order detail and messages. The presenter pushes each value back through the OrderDetailsView
 * callbacks, which write it into text views, images and visibility flags. initAppraiseDialog
 * builds a bottom appraisal dialog whose label adapter records each checkbox choice in the label's
 * isSelected flag, and the commit button reads those flags. After a submit, onAppraiseSubmitted
 * broadcasts the order id and reloads the detail.
 */
package com.selnenor.baoan.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.selnenor.baoan.Constant
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.OrderDetailsView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.res.CallInfoBean
import com.selnenor.baoan.beans.result.GetLabelBean
import com.selnenor.baoan.presenter.OrderDetailsPresenter
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.QrCodeUtils

import lib.common.kotlin.ext.ActivityNavigator
import kotlinx.android.synthetic.main.activity_order_detail.*

class OrderDetailActivity : BaseActivity<OrderDetailsPresenter>(R.layout.activity_order_detail), OrderDetailsView {

    // Appraisal dialog, null until initAppraiseDialog runs; until then the btn_operate click does
    // nothing.
    private var dialog: DialogPlus? = null
    // Labels shown in the appraisal dialog. Their isSelected flags are the only record of which
    // checkboxes are ticked, and the commit handler reads them.
    private var adapter: BaseQuickAdapter<GetLabelBean, BaseViewHolder>? = null
    // Last string passed to showQrCode, kept so the layout click can redraw it at a larger size.
    private var qrContent: String? = null
    override fun showTitle(orderNumber: String) {
        tv_orderNumber.text = orderNumber
    }

    override fun showDate(startTime: String) {
        tv_startTime.text = startTime
    }

    override fun onAppraiseSubmitted() {
        // Sends a state-change broadcast carrying the order id, then reloads so this screen shows
        // the order as it is after the appraisal.
        sendBroadcast(Intent(Constant.BroadcastActions.orderStateChangeAction()).putExtra(Constant.ORDER_ID, mOrderId))
        presenter.loadOrderDetail(mOrderId)
    }


    override fun showOrderState(orderState: String) {
        tv_orderState.text = orderState
    }

    override fun showSubtitle(phone: String) {
        tv_phone.text = phone
    }

    override fun showQrCode(data: String) {
        qrContent = data
        // Draws a square bitmap, using the qrcodeSize_160 dimension for both width and height.
        var Qrcode = QrCodeUtils.createQrCode(data, AppUtil.instance.getDimensionPixelSize(R.dimen.qrcodeSize_160),
                AppUtil.instance.getDimensionPixelSize(R.dimen.qrcodeSize_160), null)
        iv_qrcode.setImageBitmap(Qrcode)

    }

    override fun createPresenter(): OrderDetailsPresenter {
        return OrderDetailsPresenter(this)
    }

    override fun initAppraiseDialog() {

        val holder = ViewHolder(R.layout.widget_appraise_content)
        // The dialog is not cancelable, so it closes only through the exit icon or a commit that
        // has a rating.
        dialog = DialogPlus.newDialog(this).apply {
            setContentHolder(holder)
            setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setCancelable(false)

        }.create()
        dialog?.run {
            holderView?.run {
                findViewById<View>(R.id.iv_exit)?.run {
                    setOnClickListener {
                        this@OrderDetailActivity.dialog?.dismiss()
                    }
                }
            }
        }
        val rview_tag = dialog?.holderView?.findViewById<RecyclerView>(R.id.rview_tag)
         // Each row's checkbox writes its state back into the matching bean in adapter.data,
         // looked up by sid.
         adapter = object : BaseQuickAdapter<GetLabelBean, BaseViewHolder>(R.layout.item_tag2){
            override fun convert(helper: BaseViewHolder, item: GetLabelBean) {

                helper.setText(R.id.cb_appraise,item.name)
                helper.getView<CheckBox>(R.id.cb_appraise)
                        .setOnCheckedChangeListener({ buttonView, isChecked ->
                            adapter?.data?.let {
                                // The loop stops at the first label whose sid matches. If two
                                // labels share an sid, only the earlier one is updated.
                                for( label in it){
                                    if (label.sid == item.sid)
                                    {
                                        label.isSelected = isChecked
                                        break;
                                    }
                                }

                                    }


                        })

            }
        }
       rview_tag?.let {
           // Lays the tags out in four vertical staggered columns.
           it.layoutManager = StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL)
       }
       rview_tag?.adapter = adapter

        dialog?.holderView?.findViewById<View>(R.id.btn_commit)?.run {
            setOnClickListener {
               // Content and rating are read when commit is clicked, not when the dialog opens.
               val content = dialog?.holderView?.findViewById<EditText>(R.id.et_content)?.text.toString()
                val rating = dialog?.holderView?.findViewById<RatingBar>(R.id.ratingBar)?.rating

                // Collects the sids of every selected label in adapter order. For example, if
                // labels a, b and c have only a and c ticked, the list is [a, c].
                val selectedResult = arrayListOf<String>()
                adapter?.data?.let {
                    for( label in it){
                       if(label.isSelected)
                       selectedResult.add(label.sid)
                    }

                }
                // The dialog is dismissed and the appraisal submitted only when the rating bar was
                // found. The float rating is truncated by toInt, so 3.5 is sent as 3.
                rating?.let {
                    dialog?.dismiss()
                    presenter.submitAppraise(mOrderId,content,it.toInt(),selectedResult)
                }

            }
        }



    }

    override fun showLabel(completeTime: String) {
        tv_completeTime.text = (completeTime)
    }

    override fun showMemo(content: String) {
        tv_appraiseContent.text = content
    }

    override fun showNote(address: String) {
        tv_serverAddress.text = address
    }

    override fun showSummary(name: String) {
        tv_serviceProjectName.text = name
    }

    override fun showUnit(note: String) {
        tv_note.text = note
    }

    override fun showValue(amount: String) {
        tv_orderAmount.text = amount
    }

    override fun showAvatar(url: String) {
        Glide.with(this).load(url).error(R.drawable.app_icon).into(civ_headPicture)
    }

    // Set in initData. Reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var mOrderId: String
    override fun initData(savedInstanceState: Bundle?) {
        // This id is used for every detail load, broadcast, submit and chat launch on this screen.
        mOrderId = intent.getStringExtra(Constant.ORDER_ID)
        initToolbar()
        setToolbarTitle(R.string.orderDetail)
        rl_qrcodeLayout.setOnClickListener {
            // The enlarged code is only available once showQrCode has supplied non-empty content.
            if (!AppUtil.instance.isEmpty(qrContent))
            {
                //生成二维码图片
                var Qrcode = QrCodeUtils.createQrCode(qrContent, AppUtil.instance.getDimensionPixelSize(R.dimen.qrcodeSize_800),
                        AppUtil.instance.getDimensionPixelSize(R.dimen.qrcodeSize_800), null)
                //dialog显示图片
                val photo_dialog = Dialog(this@OrderDetailActivity)
                // The ImageView uses WRAP_CONTENT, so the dialog's size follows the qrcodeSize_800
                // bitmap.
                val imageview = ImageView(this@OrderDetailActivity)
                imageview.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                imageview.setImageBitmap(Qrcode)
                photo_dialog.setContentView(imageview)
                photo_dialog.show()

            }
        }

        btn_operate.setOnClickListener {
            dialog?.show()
        }
        ll_call.setOnClickListener {
            // A new call-choice dialog is built on each tap. It offers centerCall, safeCall and
            // cancle, and each one dismisses it.
            val dialog = DialogPlus.newDialog(this@OrderDetailActivity).apply {
                setContentHolder(ViewHolder(R.layout.widget_call_bottom_item))
                setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)
                setCancelable(false)
            }.create()
            dialog.show()
            dialog.holderView.findViewById<View>(R.id.centerCall).run {
                setOnClickListener {
                    dialog.dismiss()
                    // Dials the number from presenter.customPhone; safeCall goes through the
                    // presenter instead.
                    ActivityNavigator.dialPhone(this@OrderDetailActivity, presenter.customPhone)
                }
            }
            dialog.holderView.findViewById<View>(R.id.safeCall).run {
                setOnClickListener {
                    dialog.dismiss()
                    presenter.callCustomer()
                }
            }
            dialog.holderView.findViewById<View>(R.id.cancle).run {
                setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
        ll_message.setOnClickListener {
            val intent = Intent()
            intent.putExtra(Constant.ORDER_ID, mOrderId)
            // Hands the chat screen the order id and the presenter's customName.
            intent.putExtra(Constant.customNameKey(), presenter.customName)
            ActivityNavigator.startActivity(this, intent, ChatActivity::class.java)

        }
        // The loads start only after every listener is in place.
        presenter.loadOrderDetail(mOrderId)
        presenter.loadOrderMessage(mOrderId)
    }

    override fun setAppraiseVisible(visible: Boolean) {
         ll_appraiseLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }


    override fun showHint(price: String) {
        tv_price.text = price
    }

    override fun setOtherInfoVisible(visible: Boolean) {
        ll_orderOtherInfoLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onSetAppraiseLabel(labels: MutableList<String>) {
        // Orientation 1 is StaggeredGridLayoutManager.VERTICAL, so this is the same four-column
        // layout as the dialog's tags.
        rview_appraiseLabel.layoutManager = StaggeredGridLayoutManager(4,1)
        // The adapter is built over the given list, so each call replaces the labels shown.
        rview_appraiseLabel.adapter = object :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_view,labels){
            override fun convert(helper: BaseViewHolder, item: String) {
                  helper.setText(R.id.tv_label,item)
            }
        }
    }

    override fun showAppraiseHint(text: String, visible: Boolean) {
        tv_appraiseHint.text = text
        tv_appraiseHint.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showInputText(amount: String) {
        tv_amountPayable.text = amount
    }

    override fun showCallInfo(callInfoBean: CallInfoBean) {
        val intent = Intent()
        intent.putExtra(Constant.callInfoKey(),callInfoBean)
        // Passes the bean to CallActivity under callInfoKey.
        ActivityNavigator.startActivity(this,intent,CallActivity::class.java)

    }
    override fun showName(name: String) {
        tv_secName.text = name
    }

    override fun showLabels(result: MutableList<GetLabelBean>) {
         // Has no effect until initAppraiseDialog has created the adapter.
         adapter?.setNewData(result)
    }

    override fun showRating(rating:Float) {
        // This is the rating bar in the activity layout, not the one in the appraisal dialog that
        // commit reads through findViewById.
        ratingBar.rating = rating
    }


    override fun showOperateButton(text: String, visible: Boolean) {
        btn_operate.text = text
        // The text is set even when the button is hidden.
        btn_operate.visibility = if (visible) View.VISIBLE else View.GONE
    }


}
