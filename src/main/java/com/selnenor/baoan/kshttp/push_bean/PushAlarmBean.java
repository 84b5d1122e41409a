/*
 * Holds the details of one alarm push: trigger time, device, type, description, image, location,
 * sid and contact data. Instances are filled either through the setters or by
 * orderBeanByPushAlarmBean, which copies an order record from
 * GetOrderByUserIndexReturnBean.listOrder. toString renders every field as text. The class is
 * Serializable directly and also through ISupportPush.
 */
package com.selnenor.baoan.kshttp.push_bean;

import com.selnenor.baoan.kshttp.resphone_bean.GetOrderByUserIndexReturnBean;

import java.io.Serializable;

/**
 * 推送告警实体类
 */
public class PushAlarmBean implements ISupportPush, Serializable {
    /**
     * A fixed ID keeps the serialized form readable after class changes; changing it makes
     * previously serialized instances fail to deserialize with InvalidClassException. Java
     * serialization also matches fields by name, so renaming a field drops its value when older
     * data is read.
     */
    private static final long serialVersionUID = -667318398744782912L;

    /**
     * 报警触发时间
     *
     */
    private String Alarm_TriggerTime;
    /**
     * 报警设备序列号
     *
     */
    private String Device_SerialNo;
    /**
     * 报警类型
     *
     */
    private int Alarm_Type;
    /**
     * 报警描述
     */
    private String Alarm_Desc;
    /**
     * 报警图片url
     *
     */
    private String Alarm_ImageUrl;
    /**
     * 经度
     *
     */
    private float Longitude;
    /**
     * 报警sid
     *
     */
    private String AlarmSid;
    /**
     * 纬度
     *
     */
    private float Latitude;
    /**
     * 地址
     *
     */
    private String Address;
    /**
     * 报警电话
     *
     */
    private String PhoneNumber;
    /**
     * 国际区号
     *
     */
    private String PhoneCode;
    /**
     * 用户名
     *
     */
    private String UserName;

    public String getPhoneCode() {
        return PhoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        PhoneCode = phoneCode;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getAlarm_TriggerTime() {
        return Alarm_TriggerTime;
    }

    public void setAlarm_TriggerTime(String alarm_TriggerTime) {
        Alarm_TriggerTime = alarm_TriggerTime;
    }

    public String getDevice_SerialNo() {
        return Device_SerialNo;
    }

    public void setDevice_SerialNo(String device_SerialNo) {
        Device_SerialNo = device_SerialNo;
    }

    public int getAlarm_Type() {
        return Alarm_Type;
    }

    public void setAlarm_Type(int alarm_Type) {
        Alarm_Type = alarm_Type;
    }

    public String getAlarm_Desc() {
        return Alarm_Desc;
    }

    public void setAlarm_Desc(String alarm_Desc) {
        Alarm_Desc = alarm_Desc;
    }

    public String getAlarm_ImageUrl() {
        return Alarm_ImageUrl;
    }

    public void setAlarm_ImageUrl(String alarm_ImageUrl) {
        Alarm_ImageUrl = alarm_ImageUrl;
    }

    public float getLongitude() {
        return Longitude;
    }

    public void setLongitude(float longitude) {
        Longitude = longitude;
    }

    public String getAlarmSid() {
        return AlarmSid;
    }

    public void setAlarmSid(String alarmSid) {
        AlarmSid = alarmSid;
    }

    public float getLatitude() {
        return Latitude;
    }

    public void setLatitude(float latitude) {
        Latitude = latitude;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Copies ten fields from an order into a new bean. Three getters map to differently named
     * fields: getDisImageUrl fills Alarm_ImageUrl, getStart_Time fills Alarm_TriggerTime, and
     * getS_UserPhone fills PhoneNumber. Device_SerialNo and UserName are not set, so they stay
     * null. A null order throws NullPointerException on the first getter call.
     */
    public static PushAlarmBean orderBeanByPushAlarmBean(GetOrderByUserIndexReturnBean.listOrder order) {
        PushAlarmBean pushAlarmBean = new PushAlarmBean();
        pushAlarmBean.setAlarmSid(order.getAlarmSid());
        pushAlarmBean.setAlarm_Desc(order.getAlarm_Desc());
        pushAlarmBean.setAlarm_ImageUrl(order.getDisImageUrl());
        pushAlarmBean.setAlarm_TriggerTime(order.getStart_Time());
        pushAlarmBean.setAlarm_Type(order.getAlarm_Type());
        pushAlarmBean.setLatitude(order.getLatitude());
        pushAlarmBean.setLongitude(order.getLongitude());
        pushAlarmBean.setPhoneNumber(order.getS_UserPhone());
        pushAlarmBean.setAddress(order.getAddress());
        pushAlarmBean.setPhoneCode(order.getPhoneCode());
        return pushAlarmBean;
    }

    @Override
    public String toString() {

        // Produces one "name = value" line for each of the twelve fields, each ending in a
        // newline. String concatenation prints unset strings as "null" and unset numbers as 0 or
        // 0.0. For example, a bean built from an order shows "Device_SerialNo = null".
        return "Address = " + Address + "\n"
                + "AlarmSid = " + AlarmSid + "\n"
                + "Alarm_Desc = " + Alarm_Desc + "\n"
                + "Alarm_ImageUrl = " + Alarm_ImageUrl + "\n"
                + "Alarm_TriggerTime = " + Alarm_TriggerTime + "\n"
                + "Alarm_Type = " + Alarm_Type + "\n"
                + "Device_SerialNo = " + Device_SerialNo + "\n"
                + "Latitude = " + Latitude + "\n"
                + "Longitude = " + Longitude + "\n"
                + "PhoneNumber = " + PhoneNumber + "\n"
                + "PhoneCode = " + PhoneCode + "\n"
                + "UserName = " + UserName + "\n"

        ;
    }
}
