/*
 * Holds an order detail result made of three parts: an Order record, a Commplete record and an
 * array of image strings. Order and Commplete are inner, non-static classes, so each instance is
 * tied to an enclosing GetOrderDetailReturnBean and must be created through one, for example
 * outer.new Order(). Serializing either one also serializes that enclosing bean. Getters hand back
 * the stored objects and array themselves, so changes made through them show in the bean.
 */
package com.selnenor.baoan.kshttp.resphone_bean;

public class GetOrderDetailReturnBean implements ISupportResphoneBean {

    private static final long serialVersionUID = 4609492612177131053L;
    private Order Order;
    private Commplete Commplete;
    /**
     * Stored and returned without copying. An unset value reads null rather than an empty array.
     */
    private String[] ListImage;
    public Commplete getCommplete() {
        return Commplete;
    }
    public void setCommplete(Commplete commplete) {
        Commplete = commplete;
    }
    public Order getOrder() {
        return Order;
    }
    public void setOrder(Order order) {
        Order = order;
    }
    public String[] getListImage() {
        return ListImage;
    }
    public void setListImage(String[] listImage) {
        ListImage = listImage;
    }
    
    /**
     * Its int fields default to zero, so an Id of 0 cannot be told apart from an unset one. Its
     * times are kept as unparsed strings.
     */
    public class Order implements ISupportResphoneBean {

        private static final long serialVersionUID = -5778295274761427892L;
        
        private int Id;
        private String Alarm_Sid;
        private int State;
        private String Start_Time;
        private String Complete_Time;
        private int Create_User;
        private int Complete_User;
        private String Complete_Desc; 
        
        public int getId() {
            return Id;
        }
        public void setId(int id) {
            Id = id;
        }
        public String getAlarm_Sid() {
            return Alarm_Sid;
        }
        public void setAlarm_Sid(String alarm_Sid) {
            Alarm_Sid = alarm_Sid;
        }
        public int getState() {
            return State;
        }
        public void setState(int state) {
            State = state;
        }
        public String getStart_Time() {
            return Start_Time;
        }
        public void setStart_Time(String start_Time) {
            Start_Time = start_Time;
        }
        public String getComplete_Time() {
            return Complete_Time;
        }
        public void setComplete_Time(String complete_Time) {
            Complete_Time = complete_Time;
        }
        public int getCreate_User() {
            return Create_User;
        }
        public void setCreate_User(int create_User) {
            Create_User = create_User;
        }
        public int getComplete_User() {
            return Complete_User;
        }
        public void setComplete_User(int complete_User) {
            Complete_User = complete_User;
        }
        public String getComplete_Desc() {
            return Complete_Desc;
        }
        public void setComplete_Desc(String complete_Desc) {
            Complete_Desc = complete_Desc;
        }
    }
    
    /**
     * Declares no serialVersionUID, so Java computes one from the class shape. Any change to its
     * fields or methods alters that value, unlike Order, which pins its value.
     */
    public class Commplete implements ISupportResphoneBean {

        private int Start;
        private String Content;
        private String AlarmSid;
        public int getStart() {
            return Start;
        }
        public void setStart(int start) {
            Start = start;
        }
        public String getContent() {
            return Content;
        }
        public void setContent(String content) {
            Content = content;
        }
        public String getAlarmSid() {
            return AlarmSid;
        }
        public void setAlarmSid(String alarmSid) {
            AlarmSid = alarmSid;
        }
        
    }
}
