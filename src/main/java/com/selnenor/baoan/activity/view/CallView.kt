package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * 呼叫页面界面交互回调
 */
interface CallView : BaseView
