/*
 * Empty view contract; only the BaseView members apply.
 */
package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

interface WXEntryView : BaseView {
}
