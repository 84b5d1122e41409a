package com.selnenor.baoan.presenter.contract

/**
 * No members here; implementing classes have no methods to supply.
 */
interface EarthMarker {
}
