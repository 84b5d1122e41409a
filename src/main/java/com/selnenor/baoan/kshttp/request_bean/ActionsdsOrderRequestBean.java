/*
 * Carries the sid of a handled alarm and the text describing its completion, as parameters for a
 * completed-alarm request.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * 处理完成的警情Http请求参数实体类
 */
public class ActionsdsOrderRequestBean extends SupportRequestBean {
    private static final long serialVersionUID = -1040915702429680908L;

    /**
     * 报警推送的sid
     */
    private String Alarm_Sid;
    /**
     * 完成的描述
     */
    private String Complete_Desc;

    public String getAlarm_Sid() {
        return Alarm_Sid;
    }

    /**
     * The sid is stored as given; nothing here checks it against an alarm.
     */
    public void setAlarm_Sid(String alarm_Sid) {
        Alarm_Sid = alarm_Sid;
    }

    public String getComplete_Desc() {
        return Complete_Desc;
    }

    public void setComplete_Desc(String complete_Desc) {
        Complete_Desc = complete_Desc;
    }
}
