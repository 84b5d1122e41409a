/*
 * Parameters for requesting a phone verification code: dialling code, phone number and a purpose
 * code.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * 获取手机验证码请求参数实体类
 */
public class GetPhoneVerifyRequestBean extends SupportRequestBean {

    private static final long serialVersionUID = 7222452655477047100L;

    /**
     * 国际区号
     */
    private String PhoneCode;
    /**
     * 手机号码
     */
    private String PhoneNum;
    /**
     * 获取验证码类型
     * 1、注册
     * 2、忘记密码
     */
    private int Type;

    public String getPhoneCode() {
        return PhoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        PhoneCode = phoneCode;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public int getType() {
        return Type;
    }

    /**
     * Type defaults to 0, which matches neither documented purpose code; the setter does no range
     * check, so callers choose 1 or 2.
     */
    public void setType(int type) {
        Type = type;
    }
}
