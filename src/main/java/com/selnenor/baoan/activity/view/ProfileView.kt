/*
 * Two-way contract for the profile screen: show* methods fill the fields, getters read the user's
 * edits back, and saveUserInfo receives the assembled SetUserInfoReqBean.
 */
package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.req.SetUserInfoReqBean

/**
 * 个人信息界面交互接口
 */
interface ProfileView : BaseView {
    /**
     * 获取签名输入的文本
     */
    fun getSign(): String

    /**
     * 获取生日输入的文本
     */
    fun getBirthday(): String

    /**
     * 显示签名
     */
    fun showSign(sign: String)

    /**
     * Takes the avatar as a String; loading the image is up to the view.
     */
    fun showAvatar(avatar: String)

    fun showBirthday(birthday: String)

    /**
     * 显示性别
     */
    fun showGender(gender: Int)


    /**
     * 显示昵称
     */
    fun showNickname(nickname: String)

    /**
     * 获取个人用户信息的昵称
     */
    fun getNickname(): String
    /**
     * 获取个人用户信息的性别
     */
    fun getSex(): Int?
    /**
     * 获取个人用户信息的头像
     */
    fun getAvatarUrl(): String?

    /**
     * 保存个人信息
     */
    fun saveUserInfo(userInfo: SetUserInfoReqBean)
}
