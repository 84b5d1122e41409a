/*
 * Turns JSON push payloads into things the user sees or hears: status-bar notifications, blocking
 * dialogs on the top activity, spoken text, broadcasts and activity launches. dispatch parses the
 * payload into a BaseNotifyBean and routes it by type to the chat/order, message or call handler.
 * The chat and message handlers follow the same sequence of notification, optional dialog and
 * speech, but each opens a different activity. The call handler instead asks the server, through
 * BeanFactory models, what to do before it starts CallActivity or broadcasts a state change. A
 * process-wide singleton holds the context and the TtsPlayer, and a map of per-value notification
 * ids lets repeated chat messages replace a single notification.
 */
package com.selnenor.baoan.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.AppKeys.BroadcastActions
import com.selnenor.baoan.AppKeys.CallEvents
import com.selnenor.baoan.AppKeys.OrderEvents
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.CallActivity
import com.selnenor.baoan.activity.ChatActivity
import com.selnenor.baoan.activity.MessageActivity
import com.selnenor.baoan.activity.OrderProgressActivity
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.beans.BaseNotifyBean
import com.selnenor.baoan.beans.StatusBar
import com.selnenor.baoan.beans.res.CallInfoBean
import com.selnenor.baoan.dialog.LoadingDialog

/**
 * description ：通知管理者
 */
class NotifyManager private constructor(private val context: Context) {

    companion object {
        private var instance: NotifyManager? = null
        /**
         * Double-checked singleton: the context given on the first call is the one kept for every
         * later notification, broadcast and activity launch, and later arguments are ignored.
         */
        fun getContext(context: Context): NotifyManager {
            if (instance == null) {
                synchronized(NotifyManager::class) {
                    if (instance == null) {
                        instance = NotifyManager(context)
                    }
                }
            }
            return instance!!
        }
        /**
         * Maps a chat message value to the notification id chosen for it, so later messages with
         * the same value reuse that id; entries are never removed.
         */
        private val notifyIds = HashMap<String, Int>()
        /**
         * Assigned in init, so it exists only after the first getContext call.
         */
        private lateinit var ttsPlayer: TtsPlayer
    }

    init {
        ttsPlayer = TtsPlayer(context)
    }

    /**
     * Type 0 goes to chat/order handling, 1 to general messages and 2 to calls; any other type is
     * dropped silently.
     */
    fun dispatch(json: String) {
        var baseNotifyBean = JsonUtils.fromJson(json, BaseNotifyBean::class.java)
        when (baseNotifyBean.type) {
            0 -> notifyChat(baseNotifyBean)
            1 -> notifyMessage(baseNotifyBean)
            2 -> handleCall(baseNotifyBean)
        }
    }

    /**
     * 通知栏信息
     */
    private fun notifyMessage(baseNotifyBean: BaseNotifyBean) {
        // The same intent backs both the notification tap and the dialog's confirm button;
        // NEW_TASK is required because the context need not be an activity.
        var intent = Intent(context, MessageActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (baseNotifyBean.data?.content != null) {
            // A non-null notifyMsg is what triggers the status-bar notification, while the
            // payload's statusBar supplies its title and text.
            if (baseNotifyBean.data?.content!!.notifyMsg != null) {//不是空的
                showStatusBar(baseNotifyBean.data?.content!!.statusBar!!, intent)
            }

            if (baseNotifyBean.isDialog) {//如果是dialog 弹框
                if (baseNotifyBean.data?.content!!.dialogBar != null) {//不是空的
                    showDialogBar(baseNotifyBean, intent)
                }

            }

            if (!AppUtil.instance.isEmpty(baseNotifyBean.data?.content!!.notifyMsg)) {
                // Speech comes after the notification and dialog have been queued and goes through
                // the shared TtsPlayer.
                speak(baseNotifyBean.data?.content!!.notifyMsg!!, baseNotifyBean.data?.version == "zh")
            }
        }

    }

    /**
     * 处理呼叫
     */
    private fun handleCall(baseNotifyBean: BaseNotifyBean) {
        // The call payload in value is parsed once and shared by every branch below.
        var callInfoBean: CallInfoBean = JsonUtils.fromJson(baseNotifyBean.value, CallInfoBean::class.java)
        if (baseNotifyBean.name == CallEvents.getInstance().newCall) {//新的呼叫
            // While a CallActivity is already on the stack, the new call's channel gets state 4
            // uploaded and no screen opens; otherwise the server is asked for the channel's
            // current state first.
            if (ActivityStack.getInstance().hasActivity(CallActivity::class.java)) {//正在呼叫
                //上传呼叫状态 4
                BeanFactory.createUploadCallStateModel().uploadCallState(callInfoBean.chanelId, 4, object : BaseCallback<Boolean>(this) {
                    override fun onSuccess(result: Boolean?) {
                        if (result != null && result) {
                            val log = "上传状态成功 state = " + callInfoBean + ".ChanelId"
                        }
                    }
                })
            } else {
                BeanFactory.createCallStateModel().getCallState(callInfoBean.chanelId, object : BaseCallback<Int>(this) {
                    override fun onSuccess(state: Int?) {
                        // Only state 1 opens the call screen, with callType set to 1 before the
                        // bean goes into the extras; state 2 or a null reply, for example, shows
                        // nothing.
                        if (state != null && state == 1) {
                            val intent = Intent(context, CallActivity::class.java)
                            callInfoBean.callType = 1
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra(AppKeys.Constant.extraCallInfo(), callInfoBean)
                            context.startActivity(intent)
                        }
                    }
                })
            }
        } else {
            // Every other call event name is forwarded as a broadcast that carries the event name
            // and the parsed call info.
            val intent = Intent(BroadcastActions.getInstance().callStateChangeAction)
            intent.putExtra(AppKeys.Constant.extraName(), baseNotifyBean.name)
            intent.putExtra(AppKeys.Constant.extraCallInfo(), callInfoBean)
            context.sendBroadcast(intent)
        }
    }

    private fun showStatusBar(statusBar: StatusBar, intent: Intent) {
        val logo = BitmapFactory.decodeResource(context.resources, R.mipmap.logo)

        NotificationUtils.getInstance(context).showNotification(R.mipmap.logo, statusBar.title, statusBar.contentTitle, logo, statusBar.content, intent)

    }

    /**
     * update the specific statusBar
     */
    private fun showStatusBarWithId(notificationId: Int, statusBar: StatusBar, intent: Intent) {
        val logo = BitmapFactory.decodeResource(context.resources, R.mipmap.logo)

        NotificationUtils.getInstance(context).showNotificationWithId(notificationId, R.mipmap.logo, statusBar.title, statusBar.contentTitle, logo, statusBar.content, intent)

    }

    /**
     * 对话框 提示信息
     */
    private fun showDialogBar(baseNotifyBean: BaseNotifyBean, intent: Intent) {

        val activity = ActivityStack.getInstance().top()

        // Without a top activity there is nothing to attach an AlertDialog to, so the dialog is
        // skipped while the notification and speech still happen.
        if (activity != null) {
            // The dialog is built on that activity's UI thread, and setCancelable(false) means
            // only the two buttons close it.
            activity.runOnUiThread {
                AlertDialog.Builder(activity).setTitle(baseNotifyBean.data?.content?.dialogBar?.title).setMessage(baseNotifyBean.data?.content?.dialogBar?.content)
                        .setCancelable(false)
                        .setNegativeButton(baseNotifyBean.data?.content?.dialogBar?.cancelButton) { dialog: DialogInterface?, which: Int -> dialog?.dismiss() }
                        .setPositiveButton(baseNotifyBean.data?.content?.dialogBar?.confirmButton) { dialog: DialogInterface?, which: Int ->
                            dialog?.dismiss()
                            // Order notices must be confirmed with the server before the target
                            // screen opens; other events open it straight away.
                            if (baseNotifyBean.name == OrderEvents.getInstance().orderNotify) {
                                //调确认通知接口
                                showConfirmDialog(baseNotifyBean.value, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        }.create().show()
            }
        }
    }

    /**
     * 播放语音
     */
    private fun speak(text: String, ch: Boolean) {
        ttsPlayer.speak(text)
    }

    /**
     * 确认通知
     */
    private fun showConfirmDialog(value: String, intent: Intent) {
        // The loading dialog is tied to the current top activity and stays up until onFinish,
        // whether the confirmation succeeds or fails; the activity starts only on a true result.
        var activity = ActivityStack.getInstance().top()
        var loadingDialog: LoadingDialog = LoadingDialog(activity)
        loadingDialog.setMessage(AppUtil.instance.getString2(R.string.please_wait))
        loadingDialog.show()
        BeanFactory.createConfirmNoticeModel().confirmNotice(value, object : BaseCallback<Boolean>(this) {
            override fun onSuccess(result: Boolean?) {
                if (result != null && result) {
                    context.startActivity(intent)
                }

            }

            override fun onFinish() {
                loadingDialog.dismiss()
            }
        })
    }

    private fun notifyChat(baseNotifyBean: BaseNotifyBean) {
        var intent: Intent
        var index = 0
        // Chat messages get a per-value notification id and open ChatActivity; every other name
        // here is treated as an order event and opens OrderProgressActivity.
        if (baseNotifyBean.name == OrderEvents.getInstance().orderMsg) {//聊天消息
            // With the app in the foreground and the chat screen on top, the message is only
            // broadcast to that screen and the method returns, so no notification, dialog or
            // speech happens.
            if (!AppInstallUtil.isBackground(context) && ActivityStack.getInstance().isTopActivity(ChatActivity::class.java.name)) {
                //聊天页面在栈顶时只发广播
                val intent = Intent(BroadcastActions.getInstance().newChatMsgAction)
                intent.putExtra(AppKeys.Constant.extraValue(), baseNotifyBean.value)
                intent.putExtra(AppKeys.Constant.extraContact(), "")
                context.sendBroadcast(intent)
                return
            }
            // The first message for a value takes the current millisecond time truncated to Int,
            // keeping the low 32 bits, as its id. Every later message for that value, for example
            // "A", reuses the stored id, so the newest notification replaces the earlier one
            // instead of stacking.
            index = if ((notifyIds[baseNotifyBean.value] == null))
                System.currentTimeMillis().toInt() else {
                notifyIds[baseNotifyBean.value] as Int
            }
            notifyIds[baseNotifyBean.value] = index//赋值

            intent = Intent(context, ChatActivity::class.java).putExtra(AppKeys.Constant.extraContact(), "")
        } else {
            intent = Intent(context, OrderProgressActivity::class.java)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(AppKeys.Constant.extraValue(), baseNotifyBean.value)

        if (baseNotifyBean.data?.content != null) {
            if (baseNotifyBean.data?.content!!.notifyMsg != null) {
                // index stays 0 on the order path, so order notifications go through the plain
                // showStatusBar call while chat notifications use their fixed id.
                if (index == 0) {
                    showStatusBar(baseNotifyBean.data?.content!!.statusBar!!, intent)
                } else {
                    showStatusBarWithId(index, baseNotifyBean.data?.content!!.statusBar!!, intent)
                }
            }

            if (baseNotifyBean.isDialog) {//如果是dialog 弹框
                if (baseNotifyBean.data?.content!!.dialogBar != null) {//不是空的
                    showDialogBar(baseNotifyBean, intent)
                }

            }

            if (!(AppUtil.instance.isEmpty(baseNotifyBean.data?.content!!.notifyMsg))) {//不是空的
                speak(baseNotifyBean.data?.content!!.notifyMsg!!, baseNotifyBean.data?.version == "zh")
            }
        }

        //订单状态变化
        if (baseNotifyBean.name != OrderEvents.getInstance().orderMsg) {
            var intent = Intent(BroadcastActions.getInstance().orderStateChangeAction)
            intent.putExtra(AppKeys.Constant.extraValue(), baseNotifyBean.value)
            context.sendBroadcast(intent)
        }
    }
}
