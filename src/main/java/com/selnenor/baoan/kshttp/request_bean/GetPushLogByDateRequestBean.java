/*
 * Parameters for fetching push log entries by date: a date string, an end index, a newest-records
 * flag and a query type.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * 通过推送日期获得推送Http请求参数实体
 */
public class GetPushLogByDateRequestBean extends SupportRequestBean {
    private static final long serialVersionUID = -3864358068291262754L;
    /**
     * 时间
     */
    private String DateTime;
    /**
     * 结束索引
     */
    private int EndIndex;
    /**
     * 是否是最新记录
     */
    private boolean IsNew;
    /**
     * 查询类型
     */
    private int Type;

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    /**
     * Defaults to 0 and accepts any int; no bounds check happens here.
     */
    public int getEndIndex() {
        return EndIndex;
    }

    public void setEndIndex(int endIndex) {
        EndIndex = endIndex;
    }

    /**
     * Because this boolean getter uses the is prefix, JavaBeans introspection derives the property
     * name isNew from it.
     */
    public boolean isIsNew() {
        return IsNew;
    }

    public void setIsNew(boolean isNew) {
        IsNew = isNew;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
