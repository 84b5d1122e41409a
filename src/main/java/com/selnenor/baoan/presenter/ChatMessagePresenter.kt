/*
 * Presents an order's chat: it loads the order's messages, order detail and canned statements
 * through BeanFactory models and passes the results to the OrderMsgView. It also sends messages
 * and tracks their send state, and translates message text with the Youdao Translator. Statements
 * come in groups, each with a lanSid, a name and a list of sid/content items. loadStatements
 * caches these groups, and findStatementText, lookupContent, buildMenu and nextStatement read that
 * cache, returning empty or pass-through values until it is filled. Statement messages are matched
 * in the form "sid|content".
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.OrderMsgView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.LongClickMsgMenuBean
import com.selnenor.baoan.beans.res.GetOrderMsgBean
import com.selnenor.baoan.beans.result.GetOrderDetailBean
import com.selnenor.baoan.beans.result.GetStatementBean
import com.selnenor.baoan.contract.ChatMessageContract
import com.selnenor.baoan.util.AppUtil
import com.youdao.sdk.app.Language
import com.youdao.sdk.app.LanguageUtils
import com.youdao.sdk.ydonlinetranslate.Translator
import com.youdao.sdk.ydtranslate.Translate
import com.youdao.sdk.ydtranslate.TranslateErrorCode
import com.youdao.sdk.ydtranslate.TranslateListener
import com.youdao.sdk.ydtranslate.TranslateParameters

class ChatMessagePresenter(view: OrderMsgView) : BasePresenter<OrderMsgView?>(view),ChatMessageContract {
    /**
     * Statement groups from the last successful loadStatements; null until then, and never cleared
     * by this class.
     */
    private var statements: List<GetStatementBean>? = null

    override fun loadOrderMessages(orderId: String) {
        BeanFactory.createOrderMsgModel().request(orderId,
            object : BaseCallback<List<GetOrderMsgBean>?>(this) {
                override fun onSuccess(getOrderMsgBeans: List<GetOrderMsgBean>?) {
                    // A null result is dropped; a non-null list is copied into a mutable list for
                    // the view.
                    if (getOrderMsgBeans != null) {
                        view?.showOrders(getOrderMsgBeans.toMutableList())
                    }
                }
            })
    }

    override fun loadStatements() {
        // The wait dialog is dismissed in onFinish, before the base handling runs, whatever the
        // outcome of the request.
        val waitDialog = view?.showDialog(R.string.com_wait)
        BeanFactory.createStatementModel()
            .request(object : BaseCallback<List<GetStatementBean>?>(this) {
                override fun onFinish() {
                    waitDialog?.dismiss()
                    super.onFinish()
                }

                override fun onSuccess(getStatementBeans: List<GetStatementBean>?) {
                    if (getStatementBeans != null) {
                        // The groups are cached so the lookup methods below can use them; a null
                        // result leaves any earlier cache in place.
                        this@ChatMessagePresenter.statements = getStatementBeans
                        view?.onSetStatement(getStatementBeans.toMutableList())
                    }
                }
            })
    }

    /**
     * Searches only the group whose lanSid equals lanSid and returns the first item whose sid
     * occurs anywhere inside the given sid, as "sid|content"; for example, sid "7|hi" contains the
     * item sid "7" and yields "7|" plus that item's content. Returns an empty string when nothing
     * is cached or nothing matches.
     */
    fun findStatementText(sid: String, lanSid: String): String {
        if (statements != null && statements!!.size > 0) {
            for (bean in statements!!) {
                if (bean.lanSid == lanSid) {
                    for (bean1 in bean.list) {
                        if (sid.contains(bean1.sid)) {
                            return bean1.sid + "|" + bean1.content
                        }
                    }
                }
            }
        }
        return ""
    }

    override fun sendMessage(orderId: String, bean: GetOrderMsgBean, index: Int) {
        BeanFactory.createSendMsgModel().send(
            orderId, bean.content, bean.type,
            object : BaseCallback<Boolean>(this) {
                override fun onSuccess(b: Boolean) {
                    if (b) {
                        // sendState becomes 0 when the server accepts the message and 2 when it
                        // answers false.
                        bean.sendState = 0
                    }else{
                        bean.sendState = 2
                    }
                }

                override fun onFinish() {
                    // The view gets the same bean, with its updated sendState, at the same index.
                    view?.updateOrder(bean, index)
                    super.onFinish()
                }

                override fun onBusinessError(code: Int, msg: String, data: String?): Boolean {
                    // A business error marks the message failed just as a false result does, and
                    // the server's message is shown as a toast.
                    bean.sendState = 2
                    view?.showToast(msg)
                    return true
                }
            })
    }

    override fun loadOrderDetail(orderId: String) {
        val dialog = view?.showDialog(R.string.com_wait)
        BeanFactory.createOrderDetailModel().fetchOrderDetail(orderId,
            object : BaseCallback<GetOrderDetailBean?>(this) {
                override fun onFinish() {
                    dialog?.dismiss()
                    super.onFinish()
                }

                override fun onSuccess(getOrderDetailBean: GetOrderDetailBean?) {
                    if (getOrderDetailBean != null) {
                        // Only the order's state reaches the view, through showTabCount.
                        view?.showTabCount(getOrderDetailBean.state)
                    }
                }
            })
    }

    override fun translate(bean: GetOrderMsgBean, index: Int) {
        // The message is marked as loading (translationState 1) and the view refreshed before any
        // lookup; the states used here are 1 loading, 0 done and 2 failed.
        bean.isShowTranslation = true
        bean.translationState = 1
        view?.removeOrder(bean, index)
        // A translation stored by an earlier call is reused without a network lookup.
        if (!AppUtil.instance.isEmpty(bean.translation)) {
            bean.translationState = 0
            view?.removeOrder(bean, index)
            return
        }
        // The same Language, looked up by this name, is passed as both source and target.
        val auto: Language = LanguageUtils.getLangByName("自动")
        val translateParameters: TranslateParameters =
            TranslateParameters.Builder().source("ydtranslate-demo")
                .from(auto)
                .to(auto).build()
        val translator = Translator.getInstance(translateParameters)
        // bean.content is sent with bean.sid as the second lookup argument; each outcome updates
        // translationState and refreshes the view at the same index.
        translator.lookup(bean.content, bean.sid, object : TranslateListener {
            override fun onError(c: TranslateErrorCode?, s: String?) {
                bean.translationState = 2
                view?.removeOrder(bean, index)
            }

            // The list overload is left empty; only the single-result callback below updates the
            // bean.
            override fun onResult(
                translateResults: List<Translate>?,
                fs: List<String>?,
                errorCodes: List<TranslateErrorCode>?,
                s: String?
            ) {
            }

            override fun onResult(result: Translate?, input: String?, jsonResponse: String?) {
                // A null result or an empty translations list counts as a failure; otherwise the
                // first translation is stored.
                if (result == null || result.translations == null || result.translations.size < 1) {
                    bean.translationState = 2
                    view?.removeOrder(bean, index)
                } else {
                    val translation = result.translations[0]
                    bean.translation = translation!!
                    bean.translationState = 0
                    view?.removeOrder(bean, index)
                }
            }
        })
    }

    /**
     * Looks only in the first statement group for an item whose sid equals content exactly and
     * returns that item's content; with no cache or no match, content comes back unchanged.
     */
    override fun lookupContent(content: String): String {
        if (statements != null && statements!!.size > 0) {
            for (bean in statements!![0].list) {
                if (bean.sid == content) {
                    return bean.content
                }
            }
        }
        return content
    }

    /**
     * Builds one long-press menu entry per statement group, carrying the message content and the
     * group's name and lanSid. A group is skipped when the content equals one of its items as
     * "sid|content". With no cached statements the list is empty.
     */
    override fun buildMenu(content: String): List<LongClickMsgMenuBean> {
        val menus: MutableList<LongClickMsgMenuBean> = ArrayList()
        if (statements == null || statements!!.size <= 0) {
            return menus
        }
        for (onMenuBean in statements!!) { // 如果该条信息是语句，则不显示翻译
            var need = true
            for (statementsBean in onMenuBean.list) {
                val statementContent = statementsBean.sid + "|" + statementsBean.content
                if (content == statementContent) {
                    need = false
                }
            }
            if (need) {
                menus.add(
                    LongClickMsgMenuBean(
                        content,
                        onMenuBean.name,
                        onMenuBean.lanSid
                    )
                )
            }
        }
        return menus
    }

    /**
     * Finds the statement with the same sid as content in the next group, wrapping from the last
     * group to the first, and returns it as "sid|content". content is returned unchanged when
     * nothing is cached or the next group has no item with that sid.
     */
    fun nextStatement(content: String): String {
        if (statements != null && statements!!.size > 0) {
            var findIndex = 0

            // 找到当前下标
            for (i in statements!!.indices) {
                val onMenuBean = statements!![i]
                for (statementsBean in onMenuBean.list) {
                    val msgContent = statementsBean.sid + "|" + statementsBean.content
                    if (content == msgContent) {
                        // The last matching group wins; if no group matches, findIndex stays 0, so
                        // the search moves on to group 1.
                        findIndex = i
                    }
                }
            }

            // 不允许下标溢出
            val showIndex = if (findIndex + 1 > statements!!.size - 1) {
                0
            } else {
                findIndex + 1
            }

            // 从下标+1的上一句开始查找
            val onMenuBean = statements!![showIndex]
            for (statementsBean in onMenuBean.list) {
                // The sid is the part of content before the first "|"; content without a "|" is
                // compared whole.
                val sid = content.split("|")[0]
                if (sid == statementsBean.sid) {
                    return statementsBean.sid + "|" + statementsBean.content
                }
            }
        }
        return content
    }
}
