/*
 * Holds one award row: a description, a creation time kept as unparsed text, and a double amount.
 * Getters and setters only copy values; nothing rounds or formats the amount, so display
 * formatting is left to the caller.
 */
package com.selnenor.baoan.kshttp.resphone_bean;

/**
 * One award of the guard: what it was for, when, and the amount.
 */
public class GetUserAwaidReturnBean implements ISupportResphoneBean {

    private static final long serialVersionUID = -2474519160093614286L;

    private String Desc;
    private String CreateTime;
    private double Amount;

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }
}
