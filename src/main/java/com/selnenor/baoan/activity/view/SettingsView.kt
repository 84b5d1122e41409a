package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * No members declared; the settings screen uses only BaseView.
 */
interface SettingsView : BaseView {
}
