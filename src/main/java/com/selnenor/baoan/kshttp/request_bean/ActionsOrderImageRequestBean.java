package com.selnenor.baoan.kshttp.request_bean;

/**
 * 处警图片请求参数实体类
 */
public class ActionsOrderImageRequestBean extends SupportRequestBean {

    /**
     * 序列化uid
     */
    private static final long serialVersionUID = 6697191805332987047L;

}
