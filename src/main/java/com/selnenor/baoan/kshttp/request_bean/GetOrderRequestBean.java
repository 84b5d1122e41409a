/*
 * Pairs a StartIndex and EndIndex range with an order Type; it declares its own paging fields
 * instead of extending GetListRequestBean, so changes to either bean's paging do not reach the
 * other.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * Request of a page of orders of one type.
 */
public class GetOrderRequestBean extends SupportRequestBean {

    private static final long serialVersionUID = 422331635350563520L;

    private int StartIndex;
    private int EndIndex;
    private int Type;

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

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
