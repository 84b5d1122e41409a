/*
 * Subclasses the push SDK's intent service, but only two callbacks do any work. Transparent
 * message payloads are decoded from bytes into a String and passed to NotifyManager's dispatch.
 * Each client id the SDK reports is stored through the user model's setCid and logged. All other
 * callbacks are left empty.
 */
package com.selnenor.baoan.service

import android.content.Context
import com.orhanobut.logger.Logger
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.util.NotifyManager

class GTIntentService : com.igexin.sdk.GTIntentService() {

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {}

    override fun onNotificationMessageArrived(context: Context, msg: GTNotificationMessage?) {}

    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {}

    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage?) {
        msg?.let {
            // String(bytes) decodes with the platform default charset. A null message is skipped.
            NotifyManager.getContext(context).dispatch(String(it.payload))
        }
    }

    override fun onReceiveClientId(context: Context?, cid: String?) {
        cid?.let {
            BeanFactory.createUserModel().setCid(it, null)
            Logger.i("更新个推cid " + cid)
        }
    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {}

    override fun onReceiveServicePid(context: Context?, pid: Int) {}

}
