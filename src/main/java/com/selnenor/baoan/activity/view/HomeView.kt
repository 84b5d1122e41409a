package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * Empty marker; the home screen uses only the BaseView members.
 */
interface HomeView : BaseView
