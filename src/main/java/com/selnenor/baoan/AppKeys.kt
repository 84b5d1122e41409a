/*
 * Shares keys and codes among the screens. Most entries are aliases of one value, so accessCode,
 * accessCodeKey and ACCESS_CODE all name the preference "AccessCode", and many intent keys are
 * copied from Constant so both objects give the same string. The Constant, OrderState, WideCodes
 * and SexType fields hand out whole objects, and the nested objects group broadcast actions, push
 * event names, SMS screen modes and request codes.
 */
package com.selnenor.baoan

/**
 * Preference keys, intent keys, broadcast actions, push event names and code tables of the app.
 * Reached as AppKeys.x and AppKeys.instance.x; a value written under one name and read under
 * another has one string.
 */
object AppKeys {

    /**
     * Points at the object itself as a static field, so Java callers need no INSTANCE access.
     */
    @JvmField
    val instance = this

    // preference keys
    const val accessCode = "AccessCode"
    const val accessCodeKey = accessCode
    const val ACCESS_CODE = accessCode
    const val appLanguage = "AppLanguage"
    const val languageKey = appLanguage
    const val password = "Password"
    const val PASSWORD = password
    const val userName = "UserName"
    const val USER_NAME = userName
    const val appVersion = "AppVersion"
    const val latitudeKey = "Latitude"
    const val latitude = latitudeKey
    const val longitudeKey = "Longitude"
    const val longitude = longitudeKey
    const val addressKey = "Address"
    const val positionTimerKey = "PositionTimer"
    private const val SPLASH_IMAGE = "splash.png"

    // intent keys
    const val sidKey = com.selnenor.baoan.Constant.ORDER_ID
    const val orderId = com.selnenor.baoan.Constant.ORDER_ID
    const val orderStateKey = "OrderState"
    /**
     * The same string as Constant.title, "Title"; GuideActivity reads its boolean login outcome
     * under this key through getLoginSuccess(), with false when it is absent.
     */
    const val loginSuccess = com.selnenor.baoan.Constant.title
    const val WEB_URL = com.selnenor.baoan.Constant.URL
    const val AUTH_MODULE_ID = com.selnenor.baoan.Constant.SID
    const val SERVICE_AUTH_SID = com.selnenor.baoan.Constant.AUTH_SID
    const val SERVER_NAME = com.selnenor.baoan.Constant.SERVICE_NAME
    const val REGISTER_TYPE = com.selnenor.baoan.Constant.type
    const val REGISTER_REQ_BEAN = com.selnenor.baoan.Constant.registerReqBean
    const val FORGET_PASSWORD_REQ_BEAN = com.selnenor.baoan.Constant.forgetPasswordReqBean
    const val REGISTER_TH_REQ_BEAN = com.selnenor.baoan.Constant.registerThReqBean
    /**
     * Private, so outside code reads it through authCodeKey() or getAuthCode(), and the action
     * below through wxLoginAction() or getWxLoginSuccess(); each pair returns one string.
     */
    private const val AUTH_CODE = "AuthCode"
    private const val WX_LOGIN_SUCCESS = "com.selnenor.baoan.WX_LOGIN_SUCCESS"

    fun accessCodeKey() = accessCode
    fun getAccessCode() = accessCode
    fun getAppLanguage() = appLanguage
    fun passwordKey() = password
    fun userNameKey() = userName
    fun getSplashImage() = SPLASH_IMAGE
    fun getLoginSuccess() = loginSuccess
    fun sidKey() = com.selnenor.baoan.Constant.SID
    fun typeKey() = com.selnenor.baoan.Constant.type
    fun urlKey() = com.selnenor.baoan.Constant.URL
    fun dataKey() = com.selnenor.baoan.Constant.DATA
    fun authCodeKey() = AUTH_CODE
    fun getAuthCode() = AUTH_CODE
    fun wxLoginAction() = WX_LOGIN_SUCCESS
    fun getWxLoginSuccess() = WX_LOGIN_SUCCESS

    /**
     * These fields hand Java callers whole objects: WideCodes and OrderState are both the
     * OrderState object, so AppKeys.WideCodes.code3 and AppKeys.OrderState.code3 are both 3.
     */
    @JvmField
    val Constant = com.selnenor.baoan.Constant
    @JvmField
    val WideCodes = com.selnenor.baoan.OrderState
    @JvmField
    val OrderState = com.selnenor.baoan.OrderState
    @JvmField
    val SexType = com.selnenor.baoan.constant.SexType

    object BroadcastActions {
        @JvmField
        val instance = this

        fun getInstance() = this

        /**
         * The two functions below return this same string, so senders and receivers match
         * whichever spelling they use.
         */
        const val orderStateChangeAction = "com.selnenor.baoan.ORDER_STATE_CHANGE"
        const val callStateChangeAction = "com.selnenor.baoan.CALL_STATE_CHANGE"
        const val newChatMsgAction = "com.selnenor.baoan.NEW_CHAT_MSG"
        const val updateUserInfoAction = "com.selnenor.baoan.UPDATE_USER_INFO"

        fun orderStateChangeAction() = orderStateChangeAction
        fun getOrderStateChangeAction() = orderStateChangeAction
    }

    @JvmField
    val Action = BroadcastActions

    /** Names of the call events that push messages carry. */
    object CallEvents {
        @JvmField
        val instance = this

        fun getInstance() = this

        const val newCall = "NewCall"
        const val addRomeFail = "AddRoomFail"
        const val callAbort = "CallAbort"
        const val callComplete = "CallComplete"
        const val callEnd = "CallEnd"
    }

    /** Names of the order events that push messages carry. */
    object OrderEvents {
        fun getInstance() = this

        const val orderMsg = "OrderMsg"
        const val orderNotify = "OrderNotify"
    }

    /**
     * Modes of the SMS code screen, also sent as the type of the SMS code request. Logins that
     * need a bound phone (WeChat code, QQ) open it in bind mode.
     */
    object SmallCodes {
        @JvmField
        val instance = this

        /**
         * bindPhone, THIRD_PARTY_REGISTER, verifyCodeLogin and thirdPartyLogin are all 3, so a
         * check for any one of them is true for all four; changePhone and
         * THIRD_PARTY_REGISTER_OTHER are both 4.
         */
        const val register = 1
        const val forgetPassword = 2
        const val bindPhone = 3
        const val changePhone = 4
        const val NORMAL_REGISTER = register
        const val FORGET_PASSWORD = forgetPassword
        const val THIRD_PARTY_REGISTER = bindPhone
        const val THIRD_PARTY_REGISTER_OTHER = changePhone
        const val verifyCodeLogin = bindPhone
        const val thirdPartyLogin = bindPhone

        fun registerCode() = register
        fun forgetPasswordCode() = forgetPassword
    }

    /** Request codes of startActivityForResult. */
    object CodeSet {
        @JvmField
        val instance = this

        const val code10 = 10
        const val code11 = 11
        const val code12 = 12
        const val code16 = 16
        const val code18 = 18
        /**
         * cropImageCode is code10, so a result with request code 10 is the crop result whichever
         * name the caller used; AUTH_CONTENT_REQUEST, 13, matches none of the numbered codes.
         */
        const val cropImageCode = code10
        const val AUTH_CONTENT_REQUEST = 13
    }

    object ZeroCode {
        const val code0 = 0
    }
}
