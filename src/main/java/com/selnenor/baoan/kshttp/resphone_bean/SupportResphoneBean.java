package com.selnenor.baoan.kshttp.resphone_bean;

/**
 * The envelope of every answer of the older API: ReturnCode 0 means success and Data holds the
 * result; otherwise ReturnMessage tells why.
 */
public class SupportResphoneBean<T> implements ISupportResphoneBean {

    private static final long serialVersionUID = 4262213880561940387L;

    private int ReturnCode;
    private String ReturnMessage;
    private T Data;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int returnCode) {
        ReturnCode = returnCode;
    }

    public String getReturnMessage() {
        return ReturnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        ReturnMessage = returnMessage;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }
}
