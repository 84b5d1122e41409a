/*
 * Declares what a chat implementation supplies: loading an order's messages, statements and
 * details, sending or translating the message at a list index, and turning message content into
 * text or long-click menu entries.
 */
package com.selnenor.baoan.contract

import com.selnenor.baoan.beans.LongClickMsgMenuBean
import com.selnenor.baoan.beans.res.GetOrderMsgBean

interface ChatMessageContract {
    fun loadOrderMessages(orderId: String)
    fun loadStatements()
    fun sendMessage(orderId: String, bean: GetOrderMsgBean, index: Int)
    fun loadOrderDetail(orderId: String)
    fun translate(bean: GetOrderMsgBean, index: Int)
    fun lookupContent(content: String): String
    fun buildMenu(content: String): List<LongClickMsgMenuBean>
}
