package com.selnenor.baoan.kshttp.request_bean;

/**
 * Request of a page of the hot-guard list.
 */
public class GetHotUserRequestBean extends SupportRequestBean {

    private static final long serialVersionUID = 6025486680165812023L;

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
