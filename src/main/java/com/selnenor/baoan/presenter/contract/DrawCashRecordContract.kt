/*
 * A single no-argument call that loads draw records and returns nothing.
 */
package com.selnenor.baoan.presenter.contract

interface DrawCashRecordContract {
    fun loadDrawRecords()
}
