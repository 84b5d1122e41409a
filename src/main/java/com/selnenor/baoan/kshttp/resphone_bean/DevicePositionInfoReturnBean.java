/*
 * Declares nothing beyond serialVersionUID, so each item holds no data of its own.
 */
package com.selnenor.baoan.kshttp.resphone_bean;

/**
 * 用户位置附近的设备（GetDevicePositionByUserPosition 的返回项）；调用者只传递列表，不读取字段
 */
public class DevicePositionInfoReturnBean implements ISupportResphoneBean {

    private static final long serialVersionUID = 1L;
}
