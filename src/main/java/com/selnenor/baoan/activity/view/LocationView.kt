package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * Empty marker; the location screen uses only the BaseView members.
 */
interface LocationView : BaseView {
}
