/*
 * Central place where callers get request objects for the order, account, wallet, audit and
 * messaging endpoints. Every method calls a no-argument constructor and returns a brand-new
 * instance, so nothing is cached or shared and each caller owns its object. Method names often
 * differ from the returned type, and several near-identical names map to different types, so check
 * the return type before choosing one.
 */
package com.selnenor.baoan.api

import com.selnenor.baoan.api.order.AppraiseOrderApi
import com.selnenor.baoan.api.order.AuditServerApi
import com.selnenor.baoan.api.order.BannerApi
import com.selnenor.baoan.api.order.BindAlipayApi
import com.selnenor.baoan.api.order.CancelOrderRequest
import com.selnenor.baoan.api.order.CategoryApi
import com.selnenor.baoan.api.order.ChannelApi
import com.selnenor.baoan.api.order.ConfigApi
import com.selnenor.baoan.api.order.ConfirmOrderRequest
import com.selnenor.baoan.api.order.FetchCenterRequest
import com.selnenor.baoan.api.order.FetchListApi
import com.selnenor.baoan.api.order.FetchMessagesRequest
import com.selnenor.baoan.api.order.FetchNearOrdersRequest
import com.selnenor.baoan.api.order.FetchOrderDetailRequest
import com.selnenor.baoan.api.order.FetchOrderListByStatesRequest
import com.selnenor.baoan.api.order.FetchOrderListRequest
import com.selnenor.baoan.api.order.FetchOrderRequest
import com.selnenor.baoan.api.order.FetchOrderStateRequest
import com.selnenor.baoan.api.order.FetchStatusRequest
import com.selnenor.baoan.api.order.ForgetPasswordApi
import com.selnenor.baoan.api.order.HelpApi
import com.selnenor.baoan.api.order.IndexApi
import com.selnenor.baoan.api.order.LoginApi
import com.selnenor.baoan.api.order.LogoutApi
import com.selnenor.baoan.api.order.MessageApi
import com.selnenor.baoan.api.order.ModifyPasswordApi
import com.selnenor.baoan.api.order.NoticeApi
import com.selnenor.baoan.api.order.OnlineStatusApi
import com.selnenor.baoan.api.order.OrderActionApi
import com.selnenor.baoan.api.order.OrderCancelApi
import com.selnenor.baoan.api.order.OrderDetailApi
import com.selnenor.baoan.api.order.OrderListApi
import com.selnenor.baoan.api.order.OrderStatusApi
import com.selnenor.baoan.api.order.QqLoginApi
import com.selnenor.baoan.api.order.RealNameCertApi
import com.selnenor.baoan.api.order.RealNameVerifyApi
import com.selnenor.baoan.api.order.RegisterApi
import com.selnenor.baoan.api.order.RegisterThApi
import com.selnenor.baoan.api.order.SendOrderMsgApi
import com.selnenor.baoan.api.order.SendSmsRequest
import com.selnenor.baoan.api.order.ServiceProjectApi
import com.selnenor.baoan.api.order.ServiceProjectDetailApi
import com.selnenor.baoan.api.order.SettingsApi
import com.selnenor.baoan.api.order.SetLanguageRequest
import com.selnenor.baoan.api.order.SetUserInfoRequest
import com.selnenor.baoan.api.order.SmsLoginApi
import com.selnenor.baoan.api.order.TalkToUserRequest
import com.selnenor.baoan.api.order.UpdateBalanceApi
import com.selnenor.baoan.api.order.UpdateCenterApi
import com.selnenor.baoan.api.order.UpdateCenterRequest
import com.selnenor.baoan.api.order.UpdateGtCidApi
import com.selnenor.baoan.api.order.UpdatePosApi
import com.selnenor.baoan.api.order.UploadImageApi
import com.selnenor.baoan.api.order.UserCenterApi
import com.selnenor.baoan.api.order.UserInfoApi
import com.selnenor.baoan.api.order.ValidateSmsApi
import com.selnenor.baoan.api.order.WalletApi
import com.selnenor.baoan.api.order.AddressApi
import com.selnenor.baoan.api.order.AlipayAccountApi
import com.selnenor.baoan.api.order.AlipayAuthInfoApi
import com.selnenor.baoan.api.order.AuditDrawingApi
import com.selnenor.baoan.api.order.AuditServerListApi
import com.selnenor.baoan.api.order.CountryApi
import com.selnenor.baoan.api.order.DrawRecordApi
import com.selnenor.baoan.api.order.LabelApi
import com.selnenor.baoan.api.order.OrderMsgApi
import com.selnenor.baoan.api.order.RejectOrderApi
import com.selnenor.baoan.api.order.StatementApi
import com.selnenor.baoan.api.order.UnbindAlipayApi
import com.selnenor.baoan.api.order.UploadCallStateApi

/**
 * Holds no state; calling a factory twice yields two independent objects.
 */
object BeanFactory {
    /**
     * The request-style detail fetch is a separate type, FetchOrderDetailRequest, from
     * createFetchOrderDetailRequest.
     */
    fun createOrderDetailModel(): OrderDetailApi {
        return OrderDetailApi()
    }

    fun createLogoutApi(): LogoutApi {
        return LogoutApi()
    }

    /**
     * Third-party login callers get the QQ login type here.
     */
    fun createThirdPartyLoginModel(): QqLoginApi {
        return QqLoginApi()
    }

    fun createChargeDetailModel(): FetchListApi {
        return FetchListApi()
    }

    fun paramApi(): ConfigApi {
        return ConfigApi()
    }

    /**
     * Returns ServiceProjectApi, not AuditServerApi; createSaveAuditModel gives that type.
     */
    fun createServerAuditModel(): ServiceProjectApi {
        return ServiceProjectApi()
    }

    fun createUserInfoModel(): UserInfoApi {
        return UserInfoApi()
    }

    /**
     * Call-state callers get ChannelApi; createUploadCallStateModel near the end returns
     * UploadCallStateApi instead.
     */
    fun createCallStateModel(): ChannelApi {
        return ChannelApi()
    }

    fun createIndexApi(): IndexApi {
        return IndexApi()
    }

    /**
     * Verify-code callers receive SmsLoginApi, while code checking uses ValidateSmsApi from
     * createValidateSmsRequest.
     */
    fun createVerifyCodeModel(): SmsLoginApi {
        return SmsLoginApi()
    }

    fun createChargeModel(): WalletApi {
        return WalletApi()
    }

    /**
     * Plain LoginApi; createLoginRequest returns RealNameVerifyApi, and the third-party factory
     * returns QqLoginApi.
     */
    fun createLoginModel(): LoginApi {
        return LoginApi()
    }

    fun modifyPasswordApi(): ModifyPasswordApi {
        return ModifyPasswordApi()
    }

    fun createSubmitRealNameModel(): RealNameCertApi {
        return RealNameCertApi()
    }

    /**
     * Finish-order callers get the general OrderActionApi type.
     */
    fun createFinishOrderModel(): OrderActionApi {
        return OrderActionApi()
    }

    fun createRegisterModel(): RegisterApi {
        return RegisterApi()
    }

    fun createRegisterThModel(): RegisterThApi {
        return RegisterThApi()
    }

    /**
     * Sending order messages; listing them uses OrderMsgApi from createOrderMsgModel.
     */
    fun createSendMsgModel(): SendOrderMsgApi {
        return SendOrderMsgApi()
    }

    fun createSendSmsRequest(): SendSmsRequest {
        return SendSmsRequest()
    }

    /**
     * Despite the settings name this returns SetLanguageRequest; the general settings type comes
     * from createSettingsApi.
     */
    fun settingsApi(): SetLanguageRequest {
        return SetLanguageRequest()
    }

    fun createSetUserInfoModel(): SetUserInfoRequest {
        return SetUserInfoRequest()
    }

    /**
     * Nearby and detailed order fetches have their own request types further down.
     */
    fun createFetchOrderRequest(): FetchOrderRequest {
        return FetchOrderRequest()
    }

    /**
     * Ignore-order callers get CancelOrderRequest, distinct from OrderCancelApi returned by
     * createOrderCancelApi.
     */
    fun createIgnoreOrderModel(): CancelOrderRequest {
        return CancelOrderRequest()
    }

    fun createCallModel(): TalkToUserRequest {
        return TalkToUserRequest()
    }

    fun createFetchCenterRequest(): FetchCenterRequest {
        return FetchCenterRequest()
    }

    /**
     * Location reports use UpdateCenterRequest, while createUpdateCenterApi returns the different
     * UpdateCenterApi type.
     */
    fun reportLocationApi(): UpdateCenterRequest {
        return UpdateCenterRequest()
    }

    fun createCommentModel(): AppraiseOrderApi {
        return AppraiseOrderApi()
    }

    fun createUserModel(): UpdateGtCidApi {
        return UpdateGtCidApi()
    }

    /**
     * Draw submission returns UpdateBalanceApi; draw history uses DrawRecordApi further down.
     */
    fun createSubmitDrawModel(): UpdateBalanceApi {
        return UpdateBalanceApi()
    }

    /**
     * Position updates use UpdatePosApi, separate from UpdateCenterRequest above.
     */
    fun updatePositionApi(): UpdatePosApi {
        return UpdatePosApi()
    }

    /**
     * Saving an audit gives AuditServerApi; auditServerApi() returns AuditServerListApi instead.
     */
    fun createSaveAuditModel(): AuditServerApi {
        return AuditServerApi()
    }

    fun createBindAlipayModel(): BindAlipayApi {
        return BindAlipayApi()
    }

    fun createUploadImageModel(): UploadImageApi {
        return UploadImageApi()
    }

    /**
     * Order-info callers get OrderStatusApi, whereas orderStatusApi() returns OnlineStatusApi.
     */
    fun createOrderInfoModel(): OrderStatusApi {
        return OrderStatusApi()
    }

    fun createResetPasswordModel(): ForgetPasswordApi {
        return ForgetPasswordApi()
    }

    fun createValidateSmsRequest(): ValidateSmsApi {
        return ValidateSmsApi()
    }

    fun createOrderCancelApi(): OrderCancelApi {
        return OrderCancelApi()
    }

    /**
     * Despite its name this returns RealNameVerifyApi, not a login type.
     */
    fun createLoginRequest(): RealNameVerifyApi{
        return RealNameVerifyApi()
    }

    fun orderStatusApi(): OnlineStatusApi{
        return OnlineStatusApi()
    }

    fun adImageApi(): BannerApi{
        return BannerApi()
    }

    fun createConfirmNoticeModel(): NoticeApi{
        return NoticeApi()
    }

    fun createFaqModel(): HelpApi{
        return HelpApi()
    }

    fun createAuditDetailModel(): ServiceProjectDetailApi{
        return ServiceProjectDetailApi()
    }

    /**
     * Server callers get CategoryApi, while ServiceProjectApi and ServiceProjectDetailApi back the
     * audit factories.
     */
    fun createServerModel(): CategoryApi{
        return CategoryApi()
    }

    /**
     * MessageApi here; messageApi() returns FetchMessagesRequest instead.
     */
    fun createMessageApi(): MessageApi{
        return MessageApi()
    }

    /**
     * Real-name info callers get UserCenterApi, while submitting real-name data uses
     * RealNameCertApi.
     */
    fun createRealNameInfoModel(): UserCenterApi{
        return UserCenterApi()
    }

    /**
     * Three similar factories differ: this gives OrderListApi, createOrderListModel gives
     * FetchOrderListRequest, orderListApi gives FetchOrderListByStatesRequest.
     */
    fun createOrderListApi(): OrderListApi{
        return OrderListApi()
    }

    fun createUpdateCenterApi(): UpdateCenterApi{
        return UpdateCenterApi()
    }

    fun createSettingsApi(): SettingsApi{
        return SettingsApi()
    }

    fun unreadCountApi(): FetchStatusRequest {
        return FetchStatusRequest()
    }

    /**
     * Upload-state callers receive FetchOrderStateRequest, unlike createUploadCallStateModel.
     */
    fun createUploadStateModel(): FetchOrderStateRequest {
        return FetchOrderStateRequest()
    }

    fun messageApi(): FetchMessagesRequest {
        return FetchMessagesRequest()
    }

    fun nearOrderApi(): FetchNearOrdersRequest {
        return FetchNearOrdersRequest()
    }

    /**
     * Confirm-order type; confirm-notice callers get NoticeApi instead.
     */
    fun createConfirmOrderModel(): ConfirmOrderRequest {
        return ConfirmOrderRequest()
    }

    fun createFetchOrderDetailRequest(): FetchOrderDetailRequest {
        return FetchOrderDetailRequest()
    }

    fun createOrderListModel(): FetchOrderListRequest {
        return FetchOrderListRequest()
    }

    fun orderListApi(): FetchOrderListByStatesRequest {
        return FetchOrderListByStatesRequest()
    }

    /**
     * Bind-status callers get AlipayAccountApi; binding and unbinding use BindAlipayApi and
     * UnbindAlipayApi.
     */
    fun createBindStatusModel(): AlipayAccountApi {
        return AlipayAccountApi()
    }

    fun createUnbindAlipayModel(): UnbindAlipayApi {
        return UnbindAlipayApi()
    }

    fun createAuthCodeModel(): AlipayAuthInfoApi {
        return AlipayAuthInfoApi()
    }

    fun createOrderMsgModel(): OrderMsgApi {
        return OrderMsgApi()
    }

    fun createStatementModel(): StatementApi {
        return StatementApi()
    }

    fun createDrawRecordModel(): DrawRecordApi {
        return DrawRecordApi()
    }

    fun createAuditStatusModel(): AuditDrawingApi {
        return AuditDrawingApi()
    }

    fun auditServerApi(): AuditServerListApi {
        return AuditServerListApi()
    }

    fun createCountriesRequest(): CountryApi {
        return CountryApi()
    }

    fun createLabelModel(): LabelApi {
        return LabelApi()
    }

    fun addressApi(): AddressApi {
        return AddressApi()
    }

    /**
     * Reject callers get RejectOrderApi, not CancelOrderRequest or OrderCancelApi.
     */
    fun createRejectModel(): RejectOrderApi {
        return RejectOrderApi()
    }

    /**
     * Call-state uploads use UploadCallStateApi, distinct from ChannelApi in createCallStateModel.
     */
    fun createUploadCallStateModel(): UploadCallStateApi {
        return UploadCallStateApi()
    }

}
