package com.selnenor.baoan.api

import com.selnenor.baoan.AppConfig

/**
 * Paths of the server's API, relative to AppConfig.getApiUrl() (ApiClient puts that in front): each
 * is "api/" and the name of the call. Web pages are absolute URLs under the same server,
 * AppConfig.getApiUrl() + "web/<name>.html", made on each use; where callers append parameters
 * the URL ends in "?".
 */
object ApiConfig {

    fun getAddressUrl() = "api/Address"
    fun getAlipayAccountUrl() = "api/AlipayAccount"
    fun getAlipayAuthInfoUrl() = "api/AlipayAuthInfo"
    fun getAppraiseOrderUrl() = "api/AppraiseOrder"
    fun getAuditDrawingUrl() = "api/AuditDrawing"
    fun getAuditServerListUrl() = "api/AuditServerList"
    fun getAuditServerUrl() = "api/AuditServer"
    fun getBannerUrl() = "api/Banner"
    fun getBindAlipayUrl() = "api/BindAlipay"
    fun getCategoryUrl() = "api/Category"
    fun getChannelUrl() = "api/Channel"
    fun getConfigUrl() = "api/Config"
    fun getCountryUrl() = "api/Country"
    fun getDrawRecordUrl() = "api/DrawRecord"
    fun getFetchListUrl() = "api/FetchList"
    fun getForgetPasswordUrl() = "api/ForgetPassword"
    fun getHelpUrl() = "api/Help"
    fun getIndexUrl() = "api/Index"
    fun getLabelUrl() = "api/Label"
    fun getLoginUrl() = "api/Login"
    fun getLogoutUrl() = "api/Logout"
    fun getMessageUrl() = "api/Message"
    fun getModifyPasswordUrl() = "api/ModifyPassword"
    fun getNoticeUrl() = "api/Notice"
    fun getOnlineStatusUrl() = "api/OnlineStatus"
    fun getOrderActionUrl() = "api/OrderAction"
    fun getOrderCancelUrl() = "api/OrderCancel"
    fun getOrderDetailUrl() = "api/OrderDetail"
    fun getOrderListUrl() = "api/OrderList"
    fun getOrderMsgUrl() = "api/OrderMsg"
    fun getOrderStatusUrl() = "api/OrderStatus"
    fun getQqLoginUrl() = "api/QqLogin"
    fun getRealNameCertUrl() = "api/RealNameCert"
    fun getRealNameVerifyUrl() = "api/RealNameVerify"
    fun getRegisterThUrl() = "api/RegisterTh"
    fun getRegisterUrl() = "api/Register"
    fun getRejectOrderUrl() = "api/RejectOrder"
    fun getSendOrderMsgUrl() = "api/SendOrderMsg"
    fun getServiceProjectDetailUrl() = "api/ServiceProjectDetail"
    fun getServiceProjectUrl() = "api/ServiceProject"
    fun getSettingsUrl() = "api/Settings"
    fun getSmsLoginUrl() = "api/SmsLogin"
    fun getStatementUrl() = "api/Statement"
    fun getUnbindAlipayUrl() = "api/UnbindAlipay"
    fun getUpdateBalanceUrl() = "api/UpdateBalance"
    fun getUpdateCenterUrl() = "api/UpdateCenter"
    fun getUpdateGtCidUrl() = "api/UpdateGtCid"
    fun getUpdatePosUrl() = "api/UpdatePos"
    fun getUploadCallStateUrl() = "api/UploadCallState"
    fun getUploadImageUrl() = "api/UploadImage"
    fun getUserCenterUrl() = "api/UserCenter"
    fun getUserInfoUrl() = "api/UserInfo"
    fun getValidateSmsUrl() = "api/ValidateSms"
    fun getWalletUrl() = "api/Wallet"

    object paths {
        fun cancelOrderPath() = "api/CancelOrder"
        fun centerPath() = "api/Center"
        fun confirmOrderPath() = "api/ConfirmOrder"
        fun messagesPath() = "api/Messages"
        fun nearOrdersPath() = "api/NearOrders"
        fun orderDetailPath() = "api/OrderDetail"
        fun orderListByStatesPath() = "api/OrderListByStates"
        fun orderListPath() = "api/OrderList"
        fun orderPath() = "api/Order"
        fun orderStatePath() = "api/OrderState"
        fun sendSmsPath() = "api/SendSms"
        fun setLanguagePath() = "api/SetLanguage"
        fun setUserInfoPath() = "api/SetUserInfo"
        fun statusPath() = "api/Status"
        fun talkToUserPath() = "api/TalkToUser"
        fun updateCenterPath() = "api/UpdateCenter"
    }

    private fun webPage(name: String) = AppConfig.getApiUrl() + "web/" + name + ".html"

    /** The service agreement in Chinese and in English. */
    val serviceProtocol: String
        get() = webPage("protocol")
    val serviceProtocol4Eng: String
        get() = webPage("protocol_en")

    /** The privacy policy in Chinese and in English. */
    val privacyPolicy: String
        get() = webPage("privacy")
    val privacyPolicy4Eng: String
        get() = webPage("privacy_en")

    /** The home map; the access code follows. */
    object mainEnvironment {
        fun getWebUrl() = webPage("main") + "?"
    }

    /** The map of a nearby order; access code + "/" + order sid follow. */
    fun getMapUrlPrefix() = webPage("map") + "?"

    /** The map of an order; order id + "/1" follow. */
    val ORDER_MAP_URL: String
        get() = webPage("orderMap") + "?"

    /** The map of an order in service; order id + "/1" follow. */
    val orderComplete: String
        get() = webPage("orderComplete") + "?"
}
