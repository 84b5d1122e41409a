/*
 * Wraps a request payload of type T with an access code and token, so they form one serializable
 * request; GetTypeT recovers T at run time.
 */
package com.selnenor.baoan.kshttp.request_bean;

import java.lang.reflect.ParameterizedType;

/**
 * AccessCode接口Http请求bean
 */
public class AccessCodeRequestBean<T> extends SupportRequestBean {

    private static final long serialVersionUID = -1313146903840187064L;
    /**
     * AccessCode
     */
    private String AccessCode;

    /**
     * Token
     */
    private String Token;

    /**
     * Data
     */
    private T Data;

    public String getAccessCode() {
        return AccessCode;
    }

    public void setAccessCode(String accessCode) {
        AccessCode = accessCode;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    /**
     * 获取T的实际Type类型
     */
    public Class<T> GetTypeT(){
        // Works only on a subclass that directly extends this class with a concrete class
        // argument. For example, a class extending AccessCodeRequestBean<LoginRequestBean> yields
        // LoginRequestBean.class. On a plain instance the superclass is SupportRequestBean, which
        // is not parameterized, so the cast throws ClassCastException.
        Class<T> clazz = (Class<T>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return clazz;
    }
}
