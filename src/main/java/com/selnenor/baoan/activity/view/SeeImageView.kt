package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * 查看图片页面的界面交互接口
 */
interface SeeImageView : BaseView {
}
