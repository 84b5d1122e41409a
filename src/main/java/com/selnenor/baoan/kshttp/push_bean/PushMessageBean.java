/*
 * Holds one push notification: its sender, a type code, content, sid and creation time. It is
 * serializable through ISupportPush, which extends Serializable.
 */
package com.selnenor.baoan.kshttp.push_bean;

/**
 * 推送通知实体类
 */
public class PushMessageBean implements ISupportPush {
    /**
     * A fixed ID keeps serialized instances compatible; changing it makes older ones fail to
     * deserialize.
     */
    private static final long serialVersionUID = -9085082461544751416L;

    /**
     * 推送发送方
     *
     */
    private  String P_Send;
    /**
     * 推送类型
     * 1、消息通知
     * 2、远程消息
     *
     */
    private  int P_Type;

    /**
     * 推送内容
     * 及其描述
     *
     */
    private  String Content;

    /**
     * 推送通知Sid
     *
     */
    private  String Sid;

    /**
     * 创建时间
     *
     */
    private  String CreateTime;

    public String getP_Send() {
        return P_Send;
    }

    public void setP_Send(String p_Send) {
        P_Send = p_Send;
    }

    /**
     * P_Type defaults to 0, which matches neither of the codes documented on the field, and the
     * setter accepts any int without checking.
     */
    public int getP_Type() {
        return P_Type;
    }

    public void setP_Type(int p_Type) {
        P_Type = p_Type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getSid() {
        return Sid;
    }

    public void setSid(String sid) {
        Sid = sid;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
