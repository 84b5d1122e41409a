package com.selnenor.baoan.kshttp.request_bean;

import java.io.Serializable;

/**
 * 请求参数基类实体类
 */
public class SupportRequestBean implements Serializable {

    /**
     * 序列化uid
     */
    private static final long serialVersionUID = 1720010705231518460L;
}
