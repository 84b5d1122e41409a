/*
 * Supplies the keys that screens use to put extras into intents and read them back, most under
 * several alias names that resolve to one string. It also hands out the shared code groups of
 * AppKeys and OrderState as fields. DATA and URL take their strings from Config, so every alias of
 * them follows Config.
 */
package com.selnenor.baoan

/**
 * Intent extra keys and the code groups, also reached as AppKeys.Constant. Names that carry one
 * value between a sender and a reader have the same string.
 */
object Constant {

    const val ORDER_ID = "OrderId"
    const val NAME = "Name"
    /**
     * This USER_NAME is "Name", a different string from the preference key AppKeys.USER_NAME,
     * "UserName".
     */
    const val USER_NAME = NAME
    const val DATA = Config.DATA
    const val data = DATA
    /**
     * CALL_INFO and contentKey share DATA's string, so one intent cannot carry a call info and a
     * separate DATA extra at once.
     */
    const val CALL_INFO = DATA
    const val contentKey = DATA
    const val URL = Config.URL
    const val url = URL
    const val PIC_URL = URL
    const val URI = "Uri"
    const val uri = URI
    const val IMAGE_URI = URI
    const val CROP_SIZE = "CropSize"
    const val aspectRatio = CROP_SIZE
    const val title = "Title"
    const val titleKey = title
    const val EDIT_TITLE = title
    const val MAX_LENGTH = "MaxLength"
    const val maxLen = MAX_LENGTH
    const val maxLenKey = MAX_LENGTH
    const val type = "Type"
    const val INPUT_TYPE = type
    const val inputTypeKey = type
    const val SID = "Sid"
    const val AUTH_SID = "AuthSid"
    const val SERVICE_NAME = "ServiceName"
    const val ACCOUNT = "Account"
    const val accountKey = ACCOUNT
    const val status = "Status"
    const val result = "Result"
    const val registerReqBean = "RegisterReqBean"
    const val forgetPasswordReqBean = "ForgetPasswordReqBean"
    const val registerThReqBean = "RegisterThReqBean"
    const val accessCode = AppKeys.accessCode
    const val accessCodeKey = AppKeys.accessCode

    fun callInfoKey() = CALL_INFO
    fun customNameKey() = NAME
    fun orderStateKey() = AppKeys.orderStateKey
    fun extraCallInfo() = CALL_INFO
    /**
     * extraName() returns the Status key and extraValue() the order id key, not keys of their own
     * names.
     */
    fun extraName() = status
    fun extraValue() = ORDER_ID
    fun extraContact() = NAME

    @JvmField
    val BroadcastActions = AppKeys.BroadcastActions
    @JvmField
    val CallEvents = AppKeys.CallEvents
    @JvmField
    val SmallCodes = AppKeys.SmallCodes
    @JvmField
    val CodeSet = AppKeys.CodeSet
    @JvmField
    val WideCodes = com.selnenor.baoan.OrderState
    @JvmField
    val OrderState = com.selnenor.baoan.OrderState

    /** Wallet record types: 0 and 1 are credits, 2 is a debit. */
    object TripleCodes {
        const val code0 = 0
        const val code1 = 1
        const val code2 = 2
    }
}
