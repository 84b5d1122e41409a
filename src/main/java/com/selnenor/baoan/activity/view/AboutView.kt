/*
 * About screen contract; it declares nothing beyond BaseView.
 */
package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

interface AboutView : BaseView {
}
