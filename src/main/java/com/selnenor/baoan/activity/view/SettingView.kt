/*
 * Settings screen view contract; it adds nothing to BaseView.
 */
package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

interface SettingView : BaseView {
}
