package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.photo.util.ImageItem;

import java.util.ArrayList;

/**
 * Static entry points for the server calls. Each method builds a new request object on every call
 * and returns nothing. For request classes built on KSSupportHttp, results arrive later as
 * HttpHandler.KSHttpHandler messages. A fresh object matters there because the request state sits
 * in instance fields that a background thread reads.
 */
public class KSHttpAction {

    /**
     * 登录接口
     *
     * @param userName 用户名
     * @param Password 密码
     */
    public static void Login(String userName,String Password) {
        // Goes out without an access code, so it works when none is stored. Success is handler
        // message 5.
        KSLoginHttp login = new KSLoginHttp();
        login.Login(userName,Password);
    }

    /**用户登录后获取用户各自坐标下的获取设备列表
     * @param rad 半径
     */
    public static void GetDevListByPosition(int rad){
        KSGetDeviceListByPositionHttp dev=new KSGetDeviceListByPositionHttp();
        dev.GetDeviceList(rad);
    }

    /**更新用户坐标
     *
     */
    public static void UpdateUPosition(){
        // Takes no arguments. It sends the address, coordinates and position type last stored in
        // preferences, so store fresh values first.
        UpdateUPositionHttp u=new UpdateUPositionHttp();
        u.UpdateUPosition();
    }

    /**获取验证码（注册.忘记密码）
     * @param numbre 手机号码
     */
    public static void GetVerify(String numbre){
        KSGetVerifyHttp getVerify=new KSGetVerifyHttp();
        getVerify.GetVerify(numbre);
    }

    /**手机注册
     * @param phoneCode 手机编码
     * @param phoneNumber 手机号码
     * @param password 密码
     * @param smsCode 验证码
     * @param smsSerial 流水号
     */
    public static void RegUserPhone(String phoneCode,String phoneNumber,String password,String smsCode,String smsSerial){
        // Goes out without an access code. Success is message 10.
        KSRegUserPhoneHttp regUserPhoneHttp =new KSRegUserPhoneHttp();
        regUserPhoneHttp.RegUserPhone(phoneCode,phoneNumber,password,smsCode,smsSerial);
    }

    /**手机忘记密码
     * @param phoneNumber 手机号
     * @param newPassword 新密码
     * @param SMSCode 验证码
     * @param SMSSerial 流水号
     */
    public static void ForgetPassWord(String phoneNumber,String newPassword,String SMSCode,String SMSSerial){
        KSForgetPasswordHttp forgetPasswordHttp =new KSForgetPasswordHttp();
        forgetPasswordHttp.ForgetPassword(phoneNumber,newPassword,SMSCode,SMSSerial);
    }

    /**
     * 获取订单
     * @param startIndex 开始
     * @param endIndex 结束
     * @param type 类型
     */
    public static void GetOrder(int startIndex ,int endIndex,int type){
        KSGetOrderHttp ksGetOrderHttp =new KSGetOrderHttp();
        ksGetOrderHttp.GetOrder(startIndex,endIndex,type);
    }

    /** 确认接单
     * @param serial 流水号
     */
    public static void CreaterOrder(String serial){
        KSCreateOrderHttp ks=new KSCreateOrderHttp();
        ks.CreaterOrder(serial);
    }

    /**确认订单后 通过设备号获取用户信息
     * @param deviceSerial 设备号
     */
    public static void GetUserByDev(String deviceSerial){
        GetUserInfoByDeviceHttp ks=new GetUserInfoByDeviceHttp();
        ks.GetUserInfo(deviceSerial);
    }

    /**
     * 放弃订单
     */
    public static void AbandonOrder(String alarm_sid, String complete_desc, ArrayList<ImageItem> list) {
        KSAbandonOrderImageHttp abandonOrderImageHttp = new KSAbandonOrderImageHttp();
        abandonOrderImageHttp.abandonOrderImage(alarm_sid,complete_desc,list);
    }

    /** 完成接单
     * @param serial  流水号
     * @param Content 文本
     * @param list 图片
     */
    public static void CompleteOrder(String serial,String Content, ArrayList<ImageItem> list){
        KSCompleteOrderImageHttp http =new KSCompleteOrderImageHttp();
        http.CompleteOrder(serial,Content,list);
    }

    /**改变个推状态
     * @param state 状态
     */
    public static void UpDateUGT(int state){
        // Sends the CID stored under SP_GTCID, not one passed in. UpdateCid does not store the CID
        // it sends. Success is message 19.
        UpdateUGTHttp http=new UpdateUGTHttp();
        http.UpdateUgt(state);
    }

    /**查询订单详情
     * @param sid 流水号 alarm_sid
     */
    public static void GetOrderDetaiBySid(String sid){
        KSGetOrderDetailBySidHttp orderDetailBySidHttp=new KSGetOrderDetailBySidHttp();
        orderDetailBySidHttp.GetOrderDetailBySid(sid);
    }

    /**更新个推CID
     * @param cid 个推ID
     */
    public static void UpdateCid(String cid) {
        // Needs a stored access code; without one nothing is sent and no message is posted.
        // Success is message 22.
        KSUpdateCidHttp updateCid=new KSUpdateCidHttp();
        updateCid.UpdateCid(cid);
    }

    /**退出登录
     */
    public static void LoginOut(){
        // Needs a stored access code. Without one, the logout request is never sent and no message
        // reports it.
        KSLoginOutHttp loginOutHttp=new KSLoginOutHttp();
        loginOutHttp.LoginOut();
    }

    /** 获取用户登录详情
     *
     */
    public static void GetUserLoginInfo() {
        KSGetUserLoginInfoHttp getUserLoginInfoHttp=new KSGetUserLoginInfoHttp();
        getUserLoginInfoHttp.GetUserLoginInfo();
    }

    /**根据时间获取推送信息
     * @param endIndex 结束
     * @param type 类型
     */
    public static void GetPushLogByDate(int endIndex, boolean isNew, int type) {
        KSGetPustLogByDateHttp getPustLogByDateHttp=new KSGetPustLogByDateHttp();
        getPustLogByDateHttp.GetPustLogByDate(endIndex,isNew,type);
    }

    /**通过推送流水号更新信息状态
     * @param serialNo 推送流水号
     * @param state 状态
     */
    public static void UpdatePushLogByState(String serialNo, int state) {
        // Needs a stored access code. Success is message 26.
        KSUpdatePushLogByStateHttp http=new KSUpdatePushLogByStateHttp();
        http.UpdatePushLogByState(serialNo,state);
    }

    /**获取服務器的最新版本號
     *
     */
    public static void GetAndroidVersion(){
        KSGetAndroidVersion androidVersion=new KSGetAndroidVersion();
        androidVersion.GetAndroidVersion();
    }

    /** 更改用戶密碼
     * @param password 新密碼
     * @param oldPassWord 舊密碼
     */
    public static void ModifyPassWord(String password,String oldPassWord) {
        // The new password comes first and the old one second. Swapping them swaps the bean
        // fields. Success is message 28.
        KSModifyPassWordHttp http=new KSModifyPassWordHttp();
        http.ModifyPassword(password,oldPassWord);
    }

    /**更新用戶信息
     * @param Key 字段
     * @param Value 值
     */
    public static void UpdateUserInfomation(int Key,String Value){
        // Needs a stored access code. Success is message 29.
        KSUpdateUserInfoHttp http=new KSUpdateUserInfoHttp();
        http.UpdateUserInfomation(Key,Value);
    }

    /**上传用户信息 图片 文件等
     * @param list 图片
     */
    public static void UploadUserInfomation(String Ident,String ReType, ArrayList<ImageItem> list){
        // Items with no image path get a generated name written back into the caller's list. An
        // empty or null list uploads no files. Success is message 30.
        KSUploadUserInfomationHttp http=new KSUploadUserInfomationHttp();
        http.UploadUserInfomation(Ident,ReType,list);
    }

    /**获取用户头像信息等
     *
     */
    public static void GetSecUserInfo(){
        KSGetSecUserInfoHttp http=new KSGetSecUserInfoHttp();
        http.GetSecUserInfo();
    }

    /**获取热门用户列表
     * @param StartIndex 开始
     * @param EndIndex 结束
     */
    public static void GetHotUser(int StartIndex,int EndIndex){
        KSGetHotUserHttp http=new KSGetHotUserHttp();
        http.HotUserHttp(StartIndex,EndIndex);
    }

    /**获取相应的app 头像什么的
     * @param type 类型
     */
    public static void GetAppImage(int type){
        KSGetAppImageHttp http=new KSGetAppImageHttp();
        http.GetAppImage(type);
    }

    /**获取用户酬金列表
     * @param StartIndex 开始
     * @param EndIndex 结束
     */
    public static void GetUserAwaid(int StartIndex ,int EndIndex){
        KSGetUserAwaidHttp http=new KSGetUserAwaidHttp();
        http.GetUserAwaid(StartIndex,EndIndex);
    }

    /**获取用户账单列表
     * @param StartIndex 开始
     * @param EndIndex 结束
     */
    public static void GetUserBill(int StartIndex,int EndIndex){
        KSGetUserBillHttp http=new KSGetUserBillHttp();
        http.GetUserBill(StartIndex,EndIndex);
    }

    /**获取保安的扫描二维码
     *
     */
    public static void GetSecretCRCode(){
        KSGetSecretCRCodeHttp http=new KSGetSecretCRCodeHttp();
        http.GetSecretCRCode();
    }


    /**
     * 根据位置坐标获取附近的保安列表
     *
     * @param Longitude 经度
     * @param Latitude  纬度
     * @param rad       半径
     * @param postType  保安分类
     */
    public static void GetNearSecByPos(double Longitude, double Latitude, int rad, int postType) {
        KSGetNearSecByPosHttp http=new KSGetNearSecByPosHttp();
        http.GetNearSecByPos(Longitude,Latitude,rad,postType);
    }


    /**推送消息
     * @param title 标题
     */
    public static void PushToApp(String title,int Type,String TitleContent,String TranContent,String[] PhoneNumbers){
        // Needs a stored access code, or the push is dropped silently. Success is message 38.
        KSPushToAppHttp http=new KSPushToAppHttp();
        http.PushToApp(title,Type,TitleContent,TranContent,PhoneNumbers);
    }

    /**获取区域列表
     *
     */
    public static void GetAreas(){
        KSGetAreasHttp http=new KSGetAreasHttp();
        http.GetAreas();
    }

    /**发送邮箱验证码
     * @param email 邮箱
     * @param type 类型
     */
    public static void SendEmailCode(String email,int type){
        // Goes out without an access code. Success data is an SMSReturnContentBean in message 40.
        SendEmailCodeHttp http=new SendEmailCodeHttp();
        http.SendEmailCode(email,type);
    }

    /**邮箱注册
     * @param email 邮箱
     * @param pwd 密码
     * @param phoneCode 手机编码
     * @param phoneNumber 手机号码
     * @param smsCode 验证码
     * @param smsSerial 流水号
     */
    public static void RegUserEmail(String email,String pwd,String phoneCode,String phoneNumber,String smsCode,String smsSerial){
        // Goes out without an access code. Success is message 41.
        RegUserEmailHttp http=new RegUserEmailHttp();
        http.RegUserEmail(email,pwd,phoneCode,phoneNumber,smsCode,smsSerial);
    }

    /** 邮箱忘记密码
     * @param email 邮箱
     * @param pwd 新密码
     * @param smsCode 验证码
     * @param smsSerial 流水号
     */
    public static void ForgetPassWordEmail(String email,String pwd,String smsCode,String smsSerial){
        ForgetPassWordEmailHttp http=new ForgetPassWordEmailHttp();
        http.ForgetPassWordEmail(email,pwd,smsCode,smsSerial);
    }
}
