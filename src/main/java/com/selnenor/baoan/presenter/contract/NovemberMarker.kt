package com.selnenor.baoan.presenter.contract

/**
 * No members here; any class can implement it without new methods.
 */
interface NovemberMarker {
}
