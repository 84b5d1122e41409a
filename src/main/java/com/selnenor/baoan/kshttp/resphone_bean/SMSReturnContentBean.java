/*
 * Holds an SMS code record: an id, an email, a code, a serial, creation and expiry strings and a
 * phone number. Its accessors store and return values as given. Unlike the other beans in this
 * package, it extends SupportRequestBean from the request_bean package instead of implementing
 * ISupportResphoneBean.
 */
package com.selnenor.baoan.kshttp.resphone_bean;

import com.selnenor.baoan.kshttp.request_bean.SupportRequestBean;

public class SMSReturnContentBean extends SupportRequestBean {

    private static final long serialVersionUID = -9056273472651502267L;

    /**
     * Id defaults to 0 when unset.
     */
    private int Id;
    private String Email;
    private String SMSCode;
    private String SMSSerial;
    private String SMSCreateDate;
    /**
     * SMSExpries and SMSCreateDate are strings, so checking whether a code has expired needs them
     * parsed first.
     */
    private String SMSExpries;
    private String PhoneNumer;
    public String getEmail() {
        return Email;
    }
    public void setEmail(String email) {
        Email = email;
    }
    public int getId() {
        return Id;
    }
    public void setId(int id) {
        Id = id;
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
    public String getSMSCreateDate() {
        return SMSCreateDate;
    }
    public void setSMSCreateDate(String sMSCreateDate) {
        SMSCreateDate = sMSCreateDate;
    }
    public String getSMSExpries() {
        return SMSExpries;
    }
    public void setSMSExpries(String sMSExpries) {
        SMSExpries = sMSExpries;
    }
    public String getPhoneNumer() {
        return PhoneNumer;
    }
    public void setPhoneNumer(String phoneNumer) {
        PhoneNumer = phoneNumer;
    }
}
