package com.selnenor.baoan.kshttp.request_bean;

/**
 * Request of a change of one profile field (Key) to Value.
 */
public class UpdateUserInfoRequestBean extends SupportRequestBean {

    private static final long serialVersionUID = 8581669881577266512L;

    private int Key;
    private String Value;

    public int getKey() {
        return Key;
    }

    public void setKey(int key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
