/*
 * Holds the same reset fields as the e-mail variant, with a phone number in place of the e-mail
 * address: new password, SMS code and SMS serial. Setters store their argument as given without
 * validation, so any field a caller never sets stays null.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * Request of a password reset by phone.
 */
public class ForgetPasswordRequestBean extends SupportRequestBean {

    private static final long serialVersionUID = 2784416816911629522L;

    private String PhoneNumber;
    private String PassWord;
    private String SMSCode;
    private String SMSSerial;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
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
