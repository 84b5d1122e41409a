package com.selnenor.baoan.api

import common.network.api.model.request.ExternalApi
import common.network.api.model.request.ExternalRequest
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

object BeanFactory {
    fun createOrderDetailApi(): OrderDetailApi {
        return OrderDetailApi()
    }

    fun createLogoutApi(): LogoutApi {
        return LogoutApi()
    }

    fun createQqLoginApi(): QqLoginApi {
        return QqLoginApi()
    }

    fun createFetchListApi(): FetchListApi {
        return FetchListApi()
    }

    fun createConfigApi(): ConfigApi {
        return ConfigApi()
    }

    fun createServiceProjectApi(): ServiceProjectApi {
        return ServiceProjectApi()
    }

    fun createUserInfoApi(): UserInfoApi {
        return UserInfoApi()
    }

    fun createChannelApi(): ChannelApi {
        return ChannelApi()
    }

    fun createIndexApi(): IndexApi {
        return IndexApi()
    }

    fun createSmsLoginApi(): SmsLoginApi {
        return SmsLoginApi()
    }

    fun createWalletApi(): WalletApi {
        return WalletApi()
    }

    fun createLoginApi(): LoginApi {
        return LoginApi()
    }

    fun createModifyPasswordApi(): ModifyPasswordApi {
        return ModifyPasswordApi()
    }

    fun createRealNameCertApi(): RealNameCertApi {
        return RealNameCertApi()
    }

    fun createOrderActionApi(): OrderActionApi {
        return OrderActionApi()
    }

    fun createRegisterApi(): RegisterApi {
        return RegisterApi()
    }

    fun createRegisterThApi(): RegisterThApi {
        return RegisterThApi()
    }

    fun createSendOrderMsgApi(): SendOrderMsgApi {
        return SendOrderMsgApi()
    }

    fun createSendSmsRequest(): SendSmsRequest {
        return SendSmsRequest()
    }

    fun createSetLanguageRequest(): SetLanguageRequest {
        return SetLanguageRequest()
    }

    fun createSetUserInfoRequest(): SetUserInfoRequest {
        return SetUserInfoRequest()
    }

    fun createFetchOrderRequest(): FetchOrderRequest {
        return FetchOrderRequest()
    }

    fun createCancelOrderRequest(): CancelOrderRequest {
        return CancelOrderRequest()
    }

    fun createTalkToUserRequest(): TalkToUserRequest {
        return TalkToUserRequest()
    }

    fun createFetchCenterRequest(): FetchCenterRequest {
        return FetchCenterRequest()
    }

    fun createUpdateCenterRequest(): UpdateCenterRequest {
        return UpdateCenterRequest()
    }

    fun createAppraiseOrderApi(): AppraiseOrderApi {
        return AppraiseOrderApi()
    }

    fun createUpdateGtCidApi(): UpdateGtCidApi {
        return UpdateGtCidApi()
    }

    fun createUpdateBalanceApi(): UpdateBalanceApi {
        return UpdateBalanceApi()
    }

    fun createUpdatePosApi(): UpdatePosApi {
        return UpdatePosApi()
    }

    fun createAuditServerApi(): AuditServerApi {
        return AuditServerApi()
    }

    fun createExternalApi(): ExternalApi {
        return ExternalApi()
    }

    fun createBindAlipayApi(): BindAlipayApi {
        return BindAlipayApi()
    }

    fun createUploadImageApi(): UploadImageApi {
        return UploadImageApi()
    }

    fun createOrderStatusApi(): OrderStatusApi {
        return OrderStatusApi()
    }

    fun createExternalRequest(): ExternalRequest {
        return ExternalRequest()
    }

    fun createForgetPasswordApi(): ForgetPasswordApi {
        return ForgetPasswordApi()
    }

    fun createValidateSmsApi(): ValidateSmsApi {
        return ValidateSmsApi()
    }

    fun createOrderCancelApi(): OrderCancelApi {
        return OrderCancelApi()
    }

    fun createRealNameVerifyApi(): RealNameVerifyApi{
        return RealNameVerifyApi()
    }

    fun createOnlineStatusApi(): OnlineStatusApi{
        return OnlineStatusApi()
    }

    fun createBannerApi(): BannerApi{
        return BannerApi()
    }

    fun createNoticeApi(): NoticeApi{
        return NoticeApi()
    }

    fun createHelpApi(): HelpApi{
        return HelpApi()
    }

    fun createServiceProjectDetailApi(): ServiceProjectDetailApi{
        return ServiceProjectDetailApi()
    }

    fun createCategoryApi(): CategoryApi{
        return CategoryApi()
    }

    fun createMessageApi(): MessageApi{
        return MessageApi()
    }

    fun createUserCenterApi(): UserCenterApi{
        return UserCenterApi()
    }

    fun createOrderListApi(): OrderListApi{
        return OrderListApi()
    }

    fun createUpdateCenterApi(): UpdateCenterApi{
        return UpdateCenterApi()
    }

    fun createSettingsApi(): SettingsApi{
        return SettingsApi()
    }

    fun createFetchStatusRequest(): FetchStatusRequest {
        return FetchStatusRequest()
    }

    fun createFetchOrderStateRequest(): FetchOrderStateRequest {
        return FetchOrderStateRequest()
    }

    fun createFetchMessagesRequest(): FetchMessagesRequest {
        return FetchMessagesRequest()
    }

    fun createFetchNearOrdersRequest(): FetchNearOrdersRequest {
        return FetchNearOrdersRequest()
    }

    fun createConfirmOrderRequest(): ConfirmOrderRequest {
        return ConfirmOrderRequest()
    }

    fun createFetchOrderDetailRequest(): FetchOrderDetailRequest {
        return FetchOrderDetailRequest()
    }

    fun createFetchOrderListRequest(): FetchOrderListRequest {
        return FetchOrderListRequest()
    }

    fun createFetchOrderListByStatesRequest(): FetchOrderListByStatesRequest {
        return FetchOrderListByStatesRequest()
    }

}
