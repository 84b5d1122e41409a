/*
 * Holds one user entry returned by a hot-user query: names, a header string, level, order count
 * and two amounts. Every field has a getter and setter that store and return the value unchanged,
 * with no validation. Unset ints and doubles read as zero, and unset strings read as null.
 */
package com.selnenor.baoan.kshttp.resphone_bean;

public class GetHotUserReturnBean implements ISupportResphoneBean {

    private static final long serialVersionUID = 4612679407612994313L;
    
    private String User_Header;
    private String User_Name;
    private int Level;
    /**
     * Balance and Award are doubles, so decimal amounts such as 0.1 are held only approximately.
     */
    private double Balance;
    private String S_UserName;
    private int OrderCount;
    private double Award;
    
    public String getUser_Header() {
        return User_Header;
    }
    public void setUser_Header(String user_Header) {
        User_Header = user_Header;
    }
    public String getUser_Name() {
        return User_Name;
    }
    public void setUser_Name(String user_Name) {
        User_Name = user_Name;
    }
    public int getLevel() {
        return Level;
    }
    public void setLevel(int level) {
        Level = level;
    }
    public double getBalance() {
        return Balance;
    }
    public void setBalance(double balance) {
        Balance = balance;
    }
    public String getS_UserName() {
        return S_UserName;
    }
    public void setS_UserName(String s_UserName) {
        S_UserName = s_UserName;
    }
    public int getOrderCount() {
        return OrderCount;
    }
    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }
    public double getAward() {
        return Award;
    }
    public void setAward(double award) {
        Award = award;
    }
}
