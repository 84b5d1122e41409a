/*
 * Parameters for registering by email: dialling code, phone number, password, SMS code and serial,
 * and the email address. No serialVersionUID is declared, so the JVM computes one from the class
 * structure, and any change to its members makes previously serialized instances unreadable.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * 邮箱注册Http请求参数实体类
 */
public class RegUserEmailRequestBean extends SupportRequestBean {

    /**
     * 国际区号
     */
    private String PhoneCode;

    public String getPhoneCode() {
        return PhoneCode;
    }

    /**
     * The parameter has the same name as the field, so the this prefix is needed; without it the
     * parameter would be assigned to itself and the field would stay null.
     */
    public void setPhoneCode(String PhoneCode) {
        this.PhoneCode = PhoneCode;
    }

    /**
     * 账号
     */
    private String PhoneNumber;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    /**
     * 密码
     */
    private String PassWord;

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }


    /**
     * 短信code
     */
    private String SMSCode;

    public String getSMSCode() {
        return SMSCode;
    }

    /**
     * Same shadowing as the other setters: the this prefix targets the field named SMSCode rather
     * than the parameter.
     */
    public void setSMSCode(String SMSCode) {
        this.SMSCode = SMSCode;
    }

    /**
     * 短信序列号
     */
    private String SMSSerial;

    public String getSMSSerial() {
        return SMSSerial;
    }

    public void setSMSSerial(String SMSSerial) {
        this.SMSSerial = SMSSerial;
    }

    /**
     * 邮箱
     */
    private String Email;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }
}
