/*
 * Holds the new password in PassWord and the current one in OldPassWord; the setters store strings
 * as given, so any hashing must happen before they are called.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * Request of a password change: new and old password (MD5).
 */
public class ModifyPassWordRequestBean extends SupportRequestBean {

    private static final long serialVersionUID = 4346712343068365709L;

    private String PassWord;
    private String OldPassWord;

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public String getOldPassWord() {
        return OldPassWord;
    }

    public void setOldPassWord(String oldPassWord) {
        OldPassWord = oldPassWord;
    }
}
