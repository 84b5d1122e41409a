package com.selnenor.baoan.kshttp.resphone_bean;

/**
 * A user bound to a device.
 */
public class UserInfoResphoneBean implements ISupportResphoneBean {

    private static final long serialVersionUID = 194581422031549L;
}
