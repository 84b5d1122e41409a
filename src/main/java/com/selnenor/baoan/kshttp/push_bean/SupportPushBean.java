/*
 * Carries a push message's type, sender and generic Data payload; the fields have getters but no
 * setters or constructor, so no code in this class fills them.
 */
package com.selnenor.baoan.kshttp.push_bean;

/**
 * 个推透传消息：{"Type":类型(0=告警, 1=消息), "Send":发送者, "Data":内容}
 */
public class SupportPushBean<T> implements ISupportPush {

    private static final long serialVersionUID = 1L;

    private int Type;
    private String Send;
    private T Data;

    public int getType() {
        return Type;
    }

    public String getSend() {
        return Send;
    }

    public T getData() {
        return Data;
    }
}
