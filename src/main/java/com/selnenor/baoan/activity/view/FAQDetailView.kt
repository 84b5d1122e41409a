package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * Empty marker; the FAQ detail screen uses only the BaseView members.
 */
interface FAQDetailView : BaseView {
}
