/*
 * Wraps an order query result: two counts and a list of listOrder entries. Each entry is a flat
 * record of order ids, a state, time strings, a location and alarm details. The list is held and
 * returned by reference, so callers that add to or clear the returned list change the bean itself.
 * Unset counts read zero and an unset list reads null, so callers must check for null before
 * iterating.
 */
package com.selnenor.baoan.kshttp.resphone_bean;

import java.util.List;

public class GetOrderByUserIndexReturnBean implements ISupportResphoneBean {

    private static final long serialVersionUID = 3157176888767871466L;

    /**
     * Count and reCount are independent ints, and none of the accessors ties either one to the
     * list size. A list of 10 entries can therefore carry any Count.
     */
    private int Count;
    private int reCount;
    private List<listOrder> listOrder;
    public int getCount() {
        return Count;
    }
    public void setCount(int count) {
        Count = count;
    }
    public int getReCount() {
        return reCount;
    }
    public void setReCount(int reCount) {
        this.reCount = reCount;
    }
    
    public List<listOrder> getListOrder() {
        return listOrder;
    }
    public void setListOrder(List<listOrder> listOrder) {
        this.listOrder = listOrder;
    }

    /**
     * Static nested class, so entries can be created without an outer bean instance. Serializing
     * an entry does not pull in a GetOrderByUserIndexReturnBean, and its serialVersionUID is
     * separate from the outer one.
     */
    public static class listOrder implements ISupportResphoneBean {

        private static final long serialVersionUID = -4419381299900257399L;
        
        private String S_UserPhone;

        private String OrderId;
        private String AlarmSid;
        /**
         * State, Alarm_Type and PosType are raw int codes, and their setters keep any int they
         * receive without a range check.
         */
        private int State;
        /**
         * Complete_Time, Receive_Time and Start_Time are plain strings with no parsing or format
         * check. Comparing them as times needs them parsed first.
         */
        private String Complete_Time;
        private String Receive_Time;
        private String Start_Time;
        private int Request_Count;
        private String Address;
        /**
         * Latitude and Longitude are floats with about seven significant digits. A value of
         * 113.123456 is stored only to within about 0.000004 of itself, unlike the doubles used in
         * GetNearSecByPosReturnBean.
         */
        private float Latitude;
        private float Longitude;
        private String Alarm_Desc;
        private int Alarm_Type;
        private int PosType;
        private String DisImageUrl;
        private String PhoneCode;
        
        public String getPhoneCode() {
            return PhoneCode;
        }
        public void setPhoneCode(String phoneCode) {
            PhoneCode = phoneCode;
        }
        public String getOrderId() {
            return OrderId;
        }
        public void setOrderId(String orderId) {
            OrderId = orderId;
        }
        public String getAlarmSid() {
            return AlarmSid;
        }
        public void setAlarmSid(String alarmSid) {
            AlarmSid = alarmSid;
        }
        public int getState() {
            return State;
        }
        public void setState(int state) {
            State = state;
        }
        public String getComplete_Time() {
            return Complete_Time;
        }
        public void setComplete_Time(String complete_Time) {
            Complete_Time = complete_Time;
        }
        public String getReceive_Time() {
            return Receive_Time;
        }
        public void setReceive_Time(String receive_Time) {
            Receive_Time = receive_Time;
        }
        public String getStart_Time() {
            return Start_Time;
        }
        public void setStart_Time(String start_Time) {
            Start_Time = start_Time;
        }
        public int getRequest_Count() {
            return Request_Count;
        }
        public void setRequest_Count(int request_Count) {
            Request_Count = request_Count;
        }
        public String getAddress() {
            return Address;
        }
        public void setAddress(String address) {
            Address = address;
        }
        public float getLatitude() {
            return Latitude;
        }
        public void setLatitude(float latitude) {
            Latitude = latitude;
        }
        public float getLongitude() {
            return Longitude;
        }
        public void setLongitude(float longitude) {
            Longitude = longitude;
        }
        public String getAlarm_Desc() {
            return Alarm_Desc;
        }
        public void setAlarm_Desc(String alarm_Desc) {
            Alarm_Desc = alarm_Desc;
        }
        public int getAlarm_Type() {
            return Alarm_Type;
        }
        public void setAlarm_Type(int alarm_Type) {
            Alarm_Type = alarm_Type;
        }
		public int getPosType() {
			return PosType;
		}
		public void setPosType(int posType) {
			PosType = posType;
		}
        public String getS_UserPhone() {
            return S_UserPhone;
        }
        public void setS_UserPhone(String s_UserPhone) {
            S_UserPhone = s_UserPhone;
        }
        public String getDisImageUrl() {
            return DisImageUrl;
        }
        public void setDisImageUrl(String disImageUrl) {
            DisImageUrl = disImageUrl;
        }
        
    }
    
}
