/*
 * Parameters for sending a push to the app: a title, a type code, a headline, detailed content,
 * and the phone numbers that should receive it.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * 推送到App请求参数实体类
 */
public class PushToAppRequestBean extends SupportRequestBean {

    /**
     * 序列号UID
     */
    private static final long serialVersionUID = -4843237197625774840L;

    /**
     * 标题
     *
     */
    private String Title;
    /**
     * 发送类型
     * 1、报警
     * 2、远程
     *
     */
    private int Type;
    /**
     * 发送的内容
     *
     */
    private String TitleContent;
    /**
     * 具体提示内容
     *
     */
    private String TranContent;
    /**
     * PhoneNumbers 要发送的电话
     *
     */
    private String[] PhoneNumbers;

    /**
     * Exposes the serialization ID statically. The value equals LoginRequestBean's, which causes
     * no clash because serialization compares IDs per class.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getType() {
        return Type;
    }

    /**
     * Type defaults to 0, which is neither documented code, and the setter accepts any int.
     */
    public void setType(int type) {
        Type = type;
    }

    public String getTitleContent() {
        return TitleContent;
    }

    public void setTitleContent(String titleContent) {
        TitleContent = titleContent;
    }

    public String getTranContent() {
        return TranContent;
    }

    public void setTranContent(String tranContent) {
        TranContent = tranContent;
    }

    public String[] getPhoneNumbers() {
        return PhoneNumbers;
    }

    /**
     * The array is stored by reference and returned as the same object, so later changes to it by
     * either side show up in the bean. A null array is accepted.
     */
    public void setPhoneNumbers(String[] phoneNumbers) {
        PhoneNumbers = phoneNumbers;
    }
}
