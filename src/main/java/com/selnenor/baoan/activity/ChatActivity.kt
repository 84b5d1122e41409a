/*
 * Shows the chat for one order: the order id and display name come from the intent, and messages
 * load into a list with one layout for the user's own messages and another for everyone else's.
 * ChatMessagePresenter does the loading, sending and translating, and reports back through
 * showOrders, updateOrder, removeOrder, onSetStatement and showTabCount. Text typed with Enter and
 * preset statements picked from the shortcut panel are appended locally first, then handed to the
 * presenter with their list position. A broadcast receiver reloads the messages when a new message
 * arrives for this order. The keyboard height from SoftKeyboardHelper sizes the shortcut panel so
 * it can take the keyboard's place.
 */
package com.selnenor.baoan.activity

import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.selnenor.baoan.Constant
import com.selnenor.baoan.NameHolder
import com.selnenor.baoan.R
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.LongClickMsgMenuBean
import com.selnenor.baoan.beans.res.GetOrderMsgBean
import com.selnenor.baoan.beans.result.GetStatementBean
import com.selnenor.baoan.beans.result.GetStatementDataBean
import com.selnenor.baoan.dialog.MessageDialogs
import com.selnenor.baoan.presenter.ChatMessagePresenter
import com.selnenor.baoan.activity.view.OrderMsgView
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.KeyboardUtils
import com.selnenor.baoan.util.SoftKeyboardHelper
import com.selnenor.baoan.util.TimeUtils
import com.selnenor.baoan.widgets.SpaceItemDecoration

import java.util.Date

import kotlinx.android.synthetic.main.activity_chat.*

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class ChatActivity : BaseActivity<ChatMessagePresenter>(R.layout.activity_chat), OrderMsgView, SoftKeyboardHelper.KeyboardListener {
    /**
     * Sender value that marks the user's own messages. It picks the row layout, which messages
     * name the chat partner, the avatar fallback and how type-4 content is shown. New outgoing
     * beans are also built with it.
     */
    private val selfSenderId = 1
    private lateinit var mOrderId: String
    private lateinit var mName: String
    private lateinit var mMsgListAdapter: BaseQuickAdapter<GetOrderMsgBean, BaseViewHolder>
    /**
     * Pixel height used for the shortcut panel until the keyboard helper reports a real height.
     */
    private var keyboardHeight = 800
    private lateinit var mNewMsgReceiver: MsgReceiver
    /**
     * Stores the latest height reported by the keyboard helper and scrolls back to the newest
     * message.
     */
    override fun onKeyboardHidden(height: Int) {
        keyboardHeight = height
        recyclerView.scrollToPosition(mMsgListAdapter.itemCount - 1)
    }

    /**
     * Hides the shortcut panel whenever the keyboard opens, so the panel and the keyboard are
     * never open together.
     */
    override fun onKeyboardShown(height: Int) {
        keyboardHeight = height
        ll_shortcutPhrase.visibility = View.GONE
        recyclerView.scrollToPosition(mMsgListAdapter.itemCount - 1)
    }

    /**
     * If the intent gave no name, the name is taken from the sdname of messages not sent by self.
     * The loop does not stop early, so the last such message wins. The list is then replaced and
     * scrolled to the bottom.
     */
    override fun showOrders(result: MutableList<GetOrderMsgBean>) {
        if (AppUtil.instance.isEmpty(mName)) {
            result.forEach {
                if (it.sender != selfSenderId) {
                    mName = it.sdname
                    toolbarTitle.text = mName
                }
            }
        }
        mMsgListAdapter.setNewData(result)
        recyclerView.scrollToPosition(mMsgListAdapter.itemCount - 1)
    }

    /**
     * Pairs with the registerReceiver call in initData.
     */
    override fun onDestroy() {
        unregisterReceiver(mNewMsgReceiver)
        super.onDestroy()
    }

    /**
     * The adapter, listeners and receiver are all set up before the three presenter loads at the
     * end. The presenter callbacks touch mMsgListAdapter, which is lateinit.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mOrderId = intent.getStringExtra(Constant.ORDER_ID)
        mName = intent.getStringExtra(Constant.USER_NAME)
        initToolbar()
        toolbarTitle.text = mName
        SoftKeyboardHelper.attach(this, this)
        // The layout id is 0 because multiTypeDelegate supplies the real layout for each item
        // type.
        mMsgListAdapter = object : BaseQuickAdapter<GetOrderMsgBean, BaseViewHolder>(0) {
            init {
                multiTypeDelegate = object : MultiTypeDelegate<GetOrderMsgBean>() {
                    override fun getItemType(t: GetOrderMsgBean): Int {
                        // Type 1 inflates the self layout and type 0 the other-party layout.
                        return if (t.sender == selfSenderId) 1 else 0
                    }
                }
                multiTypeDelegate
                        .registerItemType(0, R.layout.item_msg_content)
                        .registerItemType(1, R.layout.item_msg_content_self)
            }

            override fun convert(helper: BaseViewHolder?, item: GetOrderMsgBean) {
                // In BaseQuickAdapter, setGone(id, true) makes a view visible. sendState 0 hides
                // both the error icon and the spinner, 1 shows only the spinner and 2 shows only
                // the error icon. Any other value leaves whatever the recycled view last showed.
                when (item.sendState) {
                    0 -> {
                        helper?.setGone(R.id.iv_error, false)
                        helper?.setGone(R.id.pb_loading, false)

                    }
                    1 -> {
                        helper?.setGone(R.id.iv_error, false)
                        helper?.setGone(R.id.pb_loading, true)
                    }
                    2 -> {
                        helper?.setGone(R.id.iv_error, true)
                        helper?.setGone(R.id.pb_loading, false)
                    }
                }
                // The error-icon click is handled in onItemChildClickListener as a resend.
                helper?.addOnClickListener(R.id.iv_error)
                var content = item.content
                // Type-4 content is stored as "sid|text". For "12|Hello", a self message shows
                // "Hello", while a message from the other party shows
                // presenter.lookupContent("12"). These rows always show the "translate" label and
                // hide the translate icon.
                if (item.type == 4) {
                    //简短语句显示尝试获取翻译
                    content = if (item.sender == selfSenderId) {
                        //自己的
                        item.content.split("|")[1]
                    } else {
                        presenter.lookupContent(item.content.split("|")[0])
                    }
                    helper?.setGone(R.id.tv_translate, true)?.setText(R.id.tv_translate, AppUtil.instance.getString2(R.string.translate))
                    helper?.setGone(R.id.iv_translate, false)


                } else {
                    // The flag drawable depends on the first character of the content: Chinese
                    // text gets ic_en and anything else gets ic_chi.
                    val drawable = if (AppUtil.instance.isChineseChar(item.content[0])) {
                        resources.getDrawable(R.drawable.ic_en)
                    } else {
                        resources.getDrawable(R.drawable.ic_chi)
                    }
                    val translate = helper?.getView<TextView>(R.id.tv_translate)
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    translate?.setCompoundDrawables(drawable, null, null, null)
                    // State 1 shows the translation spinner, state 2 the translation error icon
                    // and state 0 the translation alone.
                    if (item.isShowTranslation) {
                        // While a translation is shown, the text label is hidden and the translate
                        // icon is visible. Tapping that icon collapses the translation in the
                        // child-click handler.
                        helper?.setGone(R.id.iv_translate, true)
                        if (item.translationState == 1) {
                            helper?.setGone(R.id.pb_translate, true)
                            helper?.setGone(R.id.iv_translate_error, false)
                        } else {
                            helper?.setGone(R.id.pb_translate, false)
                            helper?.setGone(R.id.iv_translate_error, item.translationState == 2)
                        }
                        helper?.setGone(R.id.tv_translate, false)?.setText(R.id.tv_translate, AppUtil.instance.getString2(R.string.translated))
                    } else {
                        helper?.setGone(R.id.iv_translate, false)
                        helper?.setGone(R.id.tv_translate, true)?.setText(R.id.tv_translate, AppUtil.instance.getString2(R.string.translate))
                    }
                    // Only non-type-4 rows register the translate icon for clicks and long clicks,
                    // so the iv_translate branches below only fire for those rows.
                    helper?.addOnClickListener(R.id.iv_translate)?.addOnLongClickListener(R.id.iv_translate)
                }
                // tv_translate_content is filled with item.translation on every bind. Whether it
                // shows is controlled by the layout and the state above.
                helper?.setText(R.id.tv_content, content)
                        ?.setText(R.id.tv_translate_content, item.translation)?.addOnClickListener(R.id.tv_content)?.addOnLongClickListener(R.id.tv_content)
                var pic = item.pic
                // A self message with no picture falls back to the user's own head picture. A load
                // failure falls back to ic_head.
                if (AppUtil.instance.isEmpty(pic) && item.sender == selfSenderId) {
                    pic = NameHolder.instance.getHeadPic()
                }
                Glide.with(this@ChatActivity).load(pic).error(R.drawable.ic_head).into(helper?.getView<ImageView>(R.id.iv_avatar))
            }

        }
        // Taps on row children go here. The error icon asks for confirmation and then resends the
        // same bean at the same position. The translate icon hides the translation. The content
        // text either toggles translation (type 0) or cycles to the next preset statement (type
        // 4).
        mMsgListAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            val bean = mMsgListAdapter.getItem(position)
            if (bean != null) {
                if (view.id == R.id.iv_error) {
                    MessageDialogs.showMessageRes(this@ChatActivity, R.string.removeFailedMessageConfirm, DialogInterface.OnClickListener { _, _ ->
                        presenter.sendMessage(mOrderId, bean, position)
                    })
                } else if (view.id == R.id.iv_translate) {
                    bean.isShowTranslation = false
                    mMsgListAdapter.notifyItemChanged(position)
                } else if (view.id == R.id.tv_content) {
                    when (bean.type) {
                        0 -> {
                            if (bean.isShowTranslation) {
                                bean.isShowTranslation = false
                                mMsgListAdapter.notifyItemChanged(position)
                            } else {
                                presenter.translate(bean, position)
                            }
                        }
                        4 -> {
                            // nextStatement returns another "sid|text" value. The visible text is
                            // updated directly, with no notifyItemChanged; later binds redraw the
                            // row from the new bean.content.
                            bean.content = presenter.nextStatement(bean.content)
                            if (view is TextView) {
                                view.text = bean.content.split("|")[1]
                            }
                        }
                    }
                }
            }
            // Plain Unit return; the handler produces no value.
            return@OnItemChildClickListener
        }
        // Long-pressing the content or the translate icon opens a popup menu. Item sid "0" is
        // always Copy and sid "1" toggles translation. For type-4 rows, buildMenu adds statement
        // entries whose sid and lanSid are resolved below. Returning true consumes the long press
        // only when the bean exists.
        mMsgListAdapter.setOnItemChildLongClickListener { _, view, position ->
            val bean = mMsgListAdapter.getItem(position)
            if (bean != null) {
                val popDialog = LayoutInflater.from(this@ChatActivity).inflate(R.layout.pop_long_click, null)
                val recyclerView = popDialog.findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView.layoutManager = LinearLayoutManager(this@ChatActivity)
                recyclerView.addItemDecoration(SpaceItemDecoration(AppUtil.instance.getDimensionPixelSize2(R.dimen.space_small)))
                val adapter: LongClickMenuAdapter = LongClickMenuAdapter(R.layout.pop_long_click_item)
                recyclerView.adapter = adapter
                adapter.addData(LongClickMsgMenuBean("0", AppUtil.instance.getString2(R.string.copy), ""))
                if (view.id == R.id.iv_translate) {
                    adapter.addData(LongClickMsgMenuBean("1", AppUtil.instance.getString2(R.string.showOriginal), ""))
                } else {
                    if (bean.type == 0) {
                        adapter.addData(LongClickMsgMenuBean("1", AppUtil.instance.getString2(if (bean.isShowTranslation) R.string.showOriginal else R.string.translateToChinese), ""))
                    } else if (bean.type == 4) {
                        adapter.addData(presenter.buildMenu(bean.content))
                    }
                }
                // The popup sizes to its content and drops down below the pressed view.
                val popupWindow = PopupWindow(popDialog, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                popupWindow.isOutsideTouchable = true
                popupWindow.showAsDropDown(view)
                adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, menuPosition ->
                    popupWindow.dismiss()
                    val item = adapter.getItem(menuPosition)
                    if (item != null) {
                        // The popup closes before the action runs, whichever entry was picked.
                        if (item.sid == "0") {
                            //复制{content}
                            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            cmb.text = if (bean.type == 4) bean.content.split("|")[1] else bean.content//固定语句的话就取第二个
                            showToast(R.string.copySuccess)
                        } else if (item.sid == "1") {
                            //翻译或者显示原文
                            if (bean.isShowTranslation) {
                                bean.isShowTranslation = false
                                mMsgListAdapter.notifyItemChanged(position)
                            } else {
                                presenter.translate(bean, position)
                            }
                        } else {
                            // Any other sid is a statement choice. An empty result leaves the
                            // message unchanged; otherwise the bean takes the new "sid|text" and
                            // the pressed view shows the text part.
                            val w = presenter.findStatementText(item.sid, item.lanSid)
                            if (!AppUtil.instance.isEmpty(w)) {
                                bean.content = w
                                if (view is TextView) {
                                    view.text = bean.content.split("|")[1]
                                }
                            }
                        }
                    }

                }
                return@setOnItemChildLongClickListener true
            }
            return@setOnItemChildLongClickListener false
        }
        recyclerView.layoutManager = LinearLayoutManager(this@ChatActivity)
        recyclerView.addItemDecoration(SpaceItemDecoration(AppUtil.instance.getDimensionPixelSize2(R.dimen.space_small_half)))
        // Turning off change animations stops rows from cross-fading on each notifyItemChanged.
        // Those calls are frequent here as send and translation states update.
        val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator?
        if (itemAnimator != null) {
            itemAnimator.supportsChangeAnimations = false
        }
        recyclerView.adapter = mMsgListAdapter

        // Any scroll state change hides both the keyboard and the shortcut panel.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                KeyboardUtils.hideKeyboard(et_content, this@ChatActivity)
                ll_shortcutPhrase.visibility = View.GONE
            }
        })
        // Toggles the shortcut panel. Opening it first resizes it to the last keyboard height and
        // hides the keyboard, so the panel sits where the keyboard was.
        iv_statement.setOnClickListener {
            ll_shortcutPhrase.visibility = if (ll_shortcutPhrase.visibility == View.GONE) {
                refreshShortcutLayout()
                KeyboardUtils.hideKeyboard(et_content, this@ChatActivity)
                View.VISIBLE
            } else View.GONE
        }
        // The key listener fires on both key down and key up, because only keyCode is checked. The
        // first Enter event sends the text and clears the field; the second finds the field empty
        // and only consumes the event.
        et_content.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                val text = et_content.text.toString()
                if (!AppUtil.instance.isEmpty(text)) {
                    et_content.setText("")
                    val bean = GetOrderMsgBean(System.currentTimeMillis().toString(), -1, TimeUtils.instance.formatDateTime(Date()), text, 0, selfSenderId, "", "", 1)
                    mMsgListAdapter.addData(bean)
                    recyclerView.scrollToPosition(mMsgListAdapter.itemCount - 1)
                    // The position passed is the index of the bean just appended. The presenter
                    // reports back with it through updateOrder or removeOrder.
                    presenter.sendMessage(mOrderId, bean, mMsgListAdapter.data.size - 1)
                }
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        //注册消息广播
        mNewMsgReceiver = MsgReceiver()
        // Unregistered in onDestroy.
        registerReceiver(mNewMsgReceiver, IntentFilter(Constant.BroadcastActions.newChatMsgAction))
        //获取message列表，读取订单，
        presenter.loadOrderDetail(mOrderId)
        presenter.loadOrderMessages(mOrderId)
        presenter.loadStatements()
    }

    /**
     * 动态设置固定语句布局的高度与键盘一致
     */
    private fun refreshShortcutLayout() {
        //根据上次测量到的键盘高度设置ll_shortcutPhrase的高度
        val layoutParams = ll_shortcutPhrase.layoutParams
        // The layout params are re-set only when the height has changed, so repeated opens do not
        // request a new layout.
        if (layoutParams.height != keyboardHeight) {
            layoutParams.height = keyboardHeight
            ll_shortcutPhrase.layoutParams = layoutParams
        }
    }

    /**
     * The first group's list seeds the statement panel, and one tab per group is built through
     * StatementTitleAdapter. Picking a statement appends a type-4 message: sid "7" with content
     * "Hi" is stored as "7|Hi". Unlike Enter, this path does not scroll the list.
     */
    override fun onSetStatement(result: MutableList<GetStatementBean>) {
        //设置固定语句的高度
        refreshShortcutLayout()
        val indicatorHelper = FragmentContainerHelper()
        rview_shortcutPhrase.layoutManager = LinearLayoutManager(this)
        val baseAdapter: StatementAdapter = StatementAdapter(result, R.layout.item_statement_detail, result[0].list)
        baseAdapter.setOnItemClickListener { _, _, position ->
            val item = baseAdapter.getItem(position)
            if (item != null) {
                val bean = GetOrderMsgBean(System.currentTimeMillis().toString(), -1, TimeUtils.instance.formatDateTime(Date()),
                        item.sid + "|" + item.content, 4, selfSenderId, "", "", 1)
                mMsgListAdapter.addData(bean)
                presenter.sendMessage(mOrderId, bean, mMsgListAdapter.data.size - 1)
            }
        }
        rview_shortcutPhrase.adapter = baseAdapter
        val navigator = CommonNavigator(this)
        navigator.isSkimOver = true
        navigator.adapter = StatementTitleAdapter(result, baseAdapter, indicatorHelper)
        mi_shortcutPhrase.navigator = navigator
        indicatorHelper.attachMagicIndicator(mi_shortcutPhrase)
        // Rebinds every message, so other-party type-4 rows call lookupContent again after the
        // statements have been loaded.
        mMsgListAdapter.notifyDataSetChanged()
    }

    override fun createPresenter(): ChatMessagePresenter {
        return ChatMessagePresenter(this)
    }

    override fun removeOrder(bean: GetOrderMsgBean, position: Int) {
        // The row update is posted to the UI thread, so the callback may arrive from another
        // thread.
        runOnUiThread {
            mMsgListAdapter.notifyItemChanged(position)
        }
    }

    override fun showTabCount(code: Int) {
        // Only code6 and code7 lock the chat. Both the input and the statement button are
        // disabled, and the hint shows the status text. Other codes change nothing.
        if (code == Constant.WideCodes.code7 || code == Constant.WideCodes.code6) {
            iv_statement.isEnabled = false
            et_content.isEnabled = false
            et_content.hint = String.format(AppUtil.instance.getString2(R.string.wrongMsg), AppUtil.instance.getStatusString(code))
        }
    }

    //收到updateOrder的返回值
    override fun updateOrder(bean: GetOrderMsgBean, position: Int) {
        // Redraws the row at the position given to sendMessage, then scrolls to the newest
        // message.
        mMsgListAdapter.notifyItemChanged(position)
        recyclerView.scrollToPosition(mMsgListAdapter.itemCount - 1)
    }

    /**
     * 刷新消息列表
     */
    private inner class MsgReceiver : BroadcastReceiver() {
        /**
         * Broadcasts for other orders are ignored. A match reloads the whole message list, which
         * arrives through showOrders.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Constant.BroadcastActions.newChatMsgAction) {
                if (intent.getStringExtra(Constant.ORDER_ID) == mOrderId) {
                    presenter.loadOrderMessages(mOrderId)
                }
            }
        }
    }

    /**
     * Menu rows show only the entry name. The sid decides the action in the long-click handler.
     */
    class LongClickMenuAdapter(layoutId: Int) : BaseQuickAdapter<LongClickMsgMenuBean, BaseViewHolder>(layoutId) {
        override fun convert(helper: BaseViewHolder, item: LongClickMsgMenuBean) {
            helper.setText(R.id.tv_item_text, item.name)
        }
    }

    /**
     * Lists the statements of one group. Tab clicks swap in another group's list with setNewData.
     */
    class StatementAdapter(result: MutableList<GetStatementBean>, layoutId: Int, data: List<GetStatementDataBean>) : BaseQuickAdapter<GetStatementDataBean, BaseViewHolder>(layoutId, data) {
        override fun convert(helper: BaseViewHolder?, item: GetStatementDataBean) {
            helper?.setText(R.id.tv_statement, item.content)
        }
    }

    /**
     * Builds one clip-style tab per statement group, with no indicator drawn. A tab click replaces
     * the statement list and tells the helper which tab is selected, so the magic indicator can
     * highlight it.
     */
    class StatementTitleAdapter(private val list: MutableList<GetStatementBean>, private val adapter: StatementAdapter, private val indicator: FragmentContainerHelper) : CommonNavigatorAdapter() {
        override fun getIndicator(context: Context?): IPagerIndicator? {
            return null
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getTitleView(context: Context?, position: Int): IPagerTitleView {
            val clipPagerTitleView = ClipPagerTitleView(context)
            clipPagerTitleView.text = list[position].name
            clipPagerTitleView.textColor = AppUtil.instance.getColor2(R.color.colorTextThirdlyAuxiliary)
            clipPagerTitleView.clipColor = AppUtil.instance.getColor2(R.color.colorAccentBlue)
            clipPagerTitleView.textSize = AppUtil.instance.getDimensionPixelSize2(R.dimen.font_small).toFloat()
            clipPagerTitleView.setOnClickListener {
                adapter.setNewData(list[position].list)
                indicator.handlePageSelected(position)
            }
            return clipPagerTitleView
        }
    }
}
