/*
 * Holds one entry from a push-log query by date: title, content, sender, creation time, type and
 * state codes, a serial string and a receiver string. Each accessor stores or returns its field as
 * is.
 */
package com.selnenor.baoan.kshttp.resphone_bean;

public class GetPushLogByDateReturnBean implements ISupportResphoneBean {

    private static final long serialVersionUID = -7870851834419921668L;

    
    private String P_Title;
    private String P_Content;
    private String P_Send;
    private String P_CreateTime;
    /**
     * P_Type and P_State are bare int codes, kept without a range check, and they read zero when
     * unset.
     */
    private int P_Type;
    private String P_SerialNo;
    /**
     * Holds all receivers in one string. This class does not split or parse it, so any separator
     * format is left to callers.
     */
    private String P_Recive_UserIds;
    private int P_State;
    public String getP_Title() {
        return P_Title;
    }
    public void setP_Title(String p_Title) {
        P_Title = p_Title;
    }
    public String getP_Content() {
        return P_Content;
    }
    public void setP_Content(String p_Content) {
        P_Content = p_Content;
    }
    public String getP_Send() {
        return P_Send;
    }
    public void setP_Send(String p_Send) {
        P_Send = p_Send;
    }
    public int getP_Type() {
        return P_Type;
    }
    public void setP_Type(int p_Type) {
        P_Type = p_Type;
    }
    public String getP_SerialNo() {
        return P_SerialNo;
    }
    public void setP_SerialNo(String p_SerialNo) {
        P_SerialNo = p_SerialNo;
    }
    public String getP_Recive_UserIds() {
        return P_Recive_UserIds;
    }
    public void setP_Recive_UserIds(String p_Recive_UserIds) {
        P_Recive_UserIds = p_Recive_UserIds;
    }
    public String getP_CreateTime() {
        return P_CreateTime;
    }
    public void setP_CreateTime(String p_CreateTime) {
        P_CreateTime = p_CreateTime;
    }
    public int getP_State() {
        return P_State;
    }
    public void setP_State(int p_State) {
        P_State = p_State;
    }
    
    
}
