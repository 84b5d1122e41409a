/*
 * Parameters for registering by phone: dialling code, phone number, password, and the SMS code
 * with its serial. Every field starts null and is filled only through its setter.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * 手机注册Http请求参数实体类
 */
public class RegUserPhoneRequestBean extends SupportRequestBean {
    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = 7388401882714056840L;


    /**
     * 国际区号
     */
    private String PhoneCode;

    /**
     * Dialling code and number are kept as separate strings with no format checks.
     */
    public String getPhoneCode() {
        return PhoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        PhoneCode = phoneCode;
    }

    /**
     * 手机号码
     */
    private String PhoneNumber;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    /**
     * 密码
     */
    private String PassWord;

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }


    /**
     * 短信code
     */
    private String SMSCode;

    public String getSMSCode() {
        return SMSCode;
    }

    /**
     * The parameter sMSCode differs in case from the field SMSCode, so the unqualified assignment
     * writes the field without needing a this prefix.
     */
    public void setSMSCode(String sMSCode) {
        SMSCode = sMSCode;
    }

    /**
     * 短信序列号
     */
    private String SMSSerial;

    public String getSMSSerial() {
        return SMSSerial;
    }

    public void setSMSSerial(String sMSSerial) {
        SMSSerial = sMSSerial;
    }
}
