/*
 * Parameters for changing the read state of one push log entry, which is identified by its serial
 * number.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * 通过状态更新推送消息Http请求参数实体类
 */
public class UpdatePushLogByStateRequstBean extends SupportRequestBean {
    private static final long serialVersionUID = -3123905326772717746L;
    /**
     * 序列号
     */
    private String P_SerialNo;
    /**
     * 状态(0: 未读 1: 已读)
     */
    private int P_State;

    public String getP_SerialNo() {
        return P_SerialNo;
    }

    public void setP_SerialNo(String p_SerialNo) {
        P_SerialNo = p_SerialNo;
    }

    public int getP_State() {
        return P_State;
    }

    /**
     * The default 0 is the unread state according to the field note; the setter takes any int
     * unchecked.
     */
    public void setP_State(int p_State) {
        P_State = p_State;
    }
}
