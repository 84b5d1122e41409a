package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.req.SetUserInfoReqBean

/**
 * 个人信息界面交互接口
 */
interface ProfileView : BaseView {
    /**
     * 获取昵称输入的文本
     */
    fun getNickname(): String

    /**
     * 获取手机号码输入的文本
     */
    fun getPhone(): String

    /**
     * 显示昵称
     */
    fun showNickname(nickname: String)

    /**
     * The avatar comes in as a String, like the other profile fields.
     */
    fun showAvatar(avatar: String)

    /**
     * 显示手机号码
     */
    fun showPhone(phone: String)

    /**
     * 显示性别
     */
    fun showGender(gender: Int)


    /**
     * Birthday arrives as a String, so any date formatting happens before this call.
     */
    fun showBirthday(birthday: String)

    /**
     * 获取个人用户信息的Email
     */
    fun getEmail(): String
    /**
     * 获取个人用户信息的年龄
     */
    fun getAge(): Int?
    /**
     * 获取个人用户信息的城市
     */
    fun getCity(): String?

    /**
     * 保存个人信息
     */
    fun saveUserInfo(userInfo: SetUserInfoReqBean)
}
