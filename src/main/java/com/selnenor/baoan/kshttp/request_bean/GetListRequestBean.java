/*
 * Holds a StartIndex and EndIndex pair for paging through a list; both start at 0, nothing here
 * orders or bounds them, and GetHotUserRequestBean inherits this pair unchanged.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * Request of a page of a list (awards, bills).
 */
public class GetListRequestBean extends SupportRequestBean {

    private static final long serialVersionUID = 1102527055807696795L;

    private int StartIndex;
    private int EndIndex;

    public int getStartIndex() {
        return StartIndex;
    }

    public void setStartIndex(int startIndex) {
        StartIndex = startIndex;
    }

    public int getEndIndex() {
        return EndIndex;
    }

    public void setEndIndex(int endIndex) {
        EndIndex = endIndex;
    }
}
