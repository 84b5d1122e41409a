/*
 * Holds the e-mail address a code goes to and an integer Type; Type stays 0 when setType is never
 * called.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * Request of an e-mail verification code.
 */
public class SendEmailCodeRequestBean extends SupportRequestBean {

    private static final long serialVersionUID = 3562478327406497909L;

    private String Email;
    private int Type;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
