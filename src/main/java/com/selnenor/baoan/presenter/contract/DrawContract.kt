/*
 * Two no-argument loads, audit status and charge info, each returning nothing.
 */
package com.selnenor.baoan.presenter.contract

interface DrawContract {
    fun loadAuditStatus()
    fun loadChargeInfo()
}
