package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * Adds nothing to BaseView; the comment screen declares no callbacks.
 */
interface CommentView : BaseView {
}
