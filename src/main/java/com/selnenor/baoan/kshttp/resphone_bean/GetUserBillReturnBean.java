/*
 * Holds one bill entry: an address, an order description and type, a user name, an amount and a
 * creation time string. Each is stored and returned unchanged by its accessors.
 */
package com.selnenor.baoan.kshttp.resphone_bean;

public class GetUserBillReturnBean implements ISupportResphoneBean {

    private static final long serialVersionUID = 207433844240088774L;

    private String Address;

    private String Order_Desc;
    /**
     * Order_Type is an int code with no range check, and it reads 0 when unset.
     */
    private int Order_Type;
    private String S_UserName;
    
    /**
     * Amount is a double, so decimal values like 0.1 are approximate. An unset Amount reads 0.0.
     */
    private double Amount;
    private String CreateTime;
    public String getAddress() {
        return Address;
    }
    public void setAddress(String address) {
        Address = address;
    }
    public int getOrder_Type() {
        return Order_Type;
    }
    public void setOrder_Type(int order_Type) {
        Order_Type = order_Type;
    }
    public String getOrder_Desc() {
        return Order_Desc;
    }
    public void setOrder_Desc(String order_Desc) {
        Order_Desc = order_Desc;
    }
    public String getS_UserName() {
        return S_UserName;
    }
    public void setS_UserName(String s_UserName) {
        S_UserName = s_UserName;
    }
    public double getAmount() {
        return Amount;
    }
    public void setAmount(double amount) {
        Amount = amount;
    }
    public String getCreateTime() {
        return CreateTime;
    }
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
    
    
}
