/*
 * Web page screen contract with no members beyond BaseView.
 */
package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

interface WebPageView : BaseView {
}
