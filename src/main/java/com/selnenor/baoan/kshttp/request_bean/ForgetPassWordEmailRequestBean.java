/*
 * Mutable request for a password reset by e-mail, carrying the address, the new password, an SMS
 * code and an SMS serial. Each getter and setter reads or writes one field with no checks, so
 * unset fields stay null and empty strings pass through as given.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * Request of a password reset by e-mail.
 */
public class ForgetPassWordEmailRequestBean extends SupportRequestBean {

    private static final long serialVersionUID = 4901226201643104604L;

    private String Email;
    private String PassWord;
    private String SMSCode;
    private String SMSSerial;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public String getSMSCode() {
        return SMSCode;
    }

    public void setSMSCode(String sMSCode) {
        SMSCode = sMSCode;
    }

    public String getSMSSerial() {
        return SMSSerial;
    }

    public void setSMSSerial(String sMSSerial) {
        SMSSerial = sMSSerial;
    }
}
