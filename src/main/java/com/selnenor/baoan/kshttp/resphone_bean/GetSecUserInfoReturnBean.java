/*
 * Holds a user's account summary together with an optional UserInfomation profile record. The
 * outer bean carries state, name, phone, level, balance, a bill string and an award amount. The
 * profile carries identity, contact, image and audit strings plus a few int codes. UserInfomation
 * is an inner, non-static class, so a profile can only be built through an existing outer bean,
 * for example bean.new UserInfomation(), and serializing it also writes that outer bean. All
 * accessors store and return values unchanged.
 */
package com.selnenor.baoan.kshttp.resphone_bean;

public class GetSecUserInfoReturnBean implements ISupportResphoneBean {

    private static final long serialVersionUID = -3915828434818410639L;
    /**
     * This State is separate from UserInfomation's own State field. The two are read through
     * different getters and can hold different values.
     */
    private int State;
    private String S_UserName;
    private String S_UserPhone;
    private int Level;
    /**
     * Balance and UserAward are doubles, so decimal amounts are approximate and unset values read
     * 0.0.
     */
    private double Balance;
    /**
     * UserBill is a single string, not a list of bill records, and this class does not parse it.
     */
    private String UserBill;
    /**
     * UserAward is kept apart from Balance, and setting one never changes the other.
     */
    private double UserAward;
    
    /**
     * Null until set, so callers must check it before reading profile fields.
     */
    private UserInfomation UserInfomation;
    public int getState() {
        return State;
    }
    public void setState(int state) {
        State = state;
    }
    public String getS_UserName() {
        return S_UserName;
    }
    public void setS_UserName(String s_UserName) {
        S_UserName = s_UserName;
    }
    public String getS_UserPhone() {
        return S_UserPhone;
    }
    public void setS_UserPhone(String s_UserPhone) {
        S_UserPhone = s_UserPhone;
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
    public String getUserBill() {
        return UserBill;
    }
    public void setUserBill(String userBill) {
        UserBill = userBill;
    }
    public double getUserAward() {
        return UserAward;
    }
    public void setUserAward(double userAward) {
        UserAward = userAward;
    }
    public UserInfomation getUserInfomation() {
        return UserInfomation;
    }
    public void setUserInfomation(UserInfomation userInfomation) {
        UserInfomation = userInfomation;
    }

    /**
     * As an inner class it holds a hidden reference to the enclosing bean, so a profile cannot
     * exist without an outer bean. Its own serialVersionUID guards only its own stream form.
     */
    public class UserInfomation implements ISupportResphoneBean {

        private static final long serialVersionUID = 4696729456336426792L;
        /**
         * User_Header and User_Name also appear in GetHotUserReturnBean, but they are separate
         * fields in separate classes and their values are not shared.
         */
        private String User_Header;
        private String User_Name;
        /**
         * User_Nation, User_Sex and User_Age are int codes with no range check. An unset value
         * reads 0, which cannot be told apart from a real 0.
         */
        private int User_Nation;
        /**
         * User_Height and User_Weigth are strings, so no numeric check is made and any text passes
         * through unchanged.
         */
        private String User_Height;
        private String User_Weigth;
        private int User_Sex;
        private int User_Age;
        private String User_Address;
        private String User_ComAddress;
        private String User_Supplement;
        /**
         * User_Phone_Num is distinct from the outer S_UserPhone and is stored independently.
         */
        private String User_Phone_Num;
        /**
         * The four Pros and Cons fields are separate strings, and setting one never fills its
         * partner.
         */
        private String User_Ident_Image_Pros;
        private String User_Ident_Image_Cons;
        private String User_Secret_Card_Pros;
        private String User_Secret_Card_Cons;
        private String User_Match_Card;
        private String User_Military_Card;
        /**
         * Back_Card_1 to Back_Card_5 are five fixed slots rather than a list. A sixth value has no
         * field, and callers must pick a slot by name.
         */
        private String Back_Card_1;
        private String Back_Card_2;
        private String Back_Card_3;
        private String Back_Card_4;
        private String Back_Card_5;
        /**
         * State, Audit_Count, CreateTime, Audit_Time and Audit_User are stored with no link
         * between them. For example, Audit_Count is not raised when Audit_Time is set.
         */
        private int State;
        private int Audit_Count;
        /**
         * CreateTime and Audit_Time are unparsed strings, so ordering them as times needs parsing
         * first.
         */
        private String CreateTime;
        private String Audit_Time;
        /**
         * Audit_User is a string here, while Order in GetOrderDetailReturnBean keeps user
         * references as ints, so the two are not directly comparable.
         */
        private String Audit_User;
        private String User_Ident;
        
        public String getUser_Ident() {
            return User_Ident;
        }
        public void setUser_Ident(String user_Ident) {
            User_Ident = user_Ident;
        }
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
        public int getUser_Nation() {
            return User_Nation;
        }
        public void setUser_Nation(int user_Nation) {
            User_Nation = user_Nation;
        }
        public String getUser_Height() {
            return User_Height;
        }
        public void setUser_Height(String user_Height) {
            User_Height = user_Height;
        }
        public String getUser_Weigth() {
            return User_Weigth;
        }
        public void setUser_Weigth(String user_Weigth) {
            User_Weigth = user_Weigth;
        }
        public int getUser_Sex() {
            return User_Sex;
        }
        public void setUser_Sex(int user_Sex) {
            User_Sex = user_Sex;
        }
        public int getUser_Age() {
            return User_Age;
        }
        public void setUser_Age(int user_Age) {
            User_Age = user_Age;
        }
        public String getUser_Address() {
            return User_Address;
        }
        public void setUser_Address(String user_Address) {
            User_Address = user_Address;
        }
        public String getUser_ComAddress() {
            return User_ComAddress;
        }
        public void setUser_ComAddress(String user_ComAddress) {
            User_ComAddress = user_ComAddress;
        }
        public String getUser_Supplement() {
            return User_Supplement;
        }
        public void setUser_Supplement(String user_Supplement) {
            User_Supplement = user_Supplement;
        }
        public String getUser_Phone_Num() {
            return User_Phone_Num;
        }
        public void setUser_Phone_Num(String user_Phone_Num) {
            User_Phone_Num = user_Phone_Num;
        }
        public String getUser_Ident_Image_Pros() {
            return User_Ident_Image_Pros;
        }
        public void setUser_Ident_Image_Pros(String user_Ident_Image_Pros) {
            User_Ident_Image_Pros = user_Ident_Image_Pros;
        }
        public String getUser_Ident_Image_Cons() {
            return User_Ident_Image_Cons;
        }
        public void setUser_Ident_Image_Cons(String user_Ident_Image_Cons) {
            User_Ident_Image_Cons = user_Ident_Image_Cons;
        }
        public String getUser_Secret_Card_Pros() {
            return User_Secret_Card_Pros;
        }
        public void setUser_Secret_Card_Pros(String user_Secret_Card_Pros) {
            User_Secret_Card_Pros = user_Secret_Card_Pros;
        }
        public String getUser_Secret_Card_Cons() {
            return User_Secret_Card_Cons;
        }
        public void setUser_Secret_Card_Cons(String user_Secret_Card_Cons) {
            User_Secret_Card_Cons = user_Secret_Card_Cons;
        }
        public String getUser_Match_Card() {
            return User_Match_Card;
        }
        public void setUser_Match_Card(String user_Match_Card) {
            User_Match_Card = user_Match_Card;
        }
        public String getUser_Military_Card() {
            return User_Military_Card;
        }
        public void setUser_Military_Card(String user_Military_Card) {
            User_Military_Card = user_Military_Card;
        }
        public String getBack_Card_1() {
            return Back_Card_1;
        }
        public void setBack_Card_1(String back_Card_1) {
            Back_Card_1 = back_Card_1;
        }
        public String getBack_Card_2() {
            return Back_Card_2;
        }
        public void setBack_Card_2(String back_Card_2) {
            Back_Card_2 = back_Card_2;
        }
        public String getBack_Card_3() {
            return Back_Card_3;
        }
        public void setBack_Card_3(String back_Card_3) {
            Back_Card_3 = back_Card_3;
        }
        public String getBack_Card_4() {
            return Back_Card_4;
        }
        public void setBack_Card_4(String back_Card_4) {
            Back_Card_4 = back_Card_4;
        }
        public String getBack_Card_5() {
            return Back_Card_5;
        }
        public void setBack_Card_5(String back_Card_5) {
            Back_Card_5 = back_Card_5;
        }
        public int getState() {
            return State;
        }
        public void setState(int state) {
            State = state;
        }
        public int getAudit_Count() {
            return Audit_Count;
        }
        public void setAudit_Count(int audit_Count) {
            Audit_Count = audit_Count;
        }
        public String getCreateTime() {
            return CreateTime;
        }
        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
        public String getAudit_Time() {
            return Audit_Time;
        }
        public void setAudit_Time(String audit_Time) {
            Audit_Time = audit_Time;
        }
        public String getAudit_User() {
            return Audit_User;
        }
        public void setAudit_User(String audit_User) {
            Audit_User = audit_User;
        } 
    }
    
    
}
