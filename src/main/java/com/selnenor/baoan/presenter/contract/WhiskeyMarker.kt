package com.selnenor.baoan.presenter.contract

/**
 * Declares no members; any class implements it without new overrides.
 */
interface WhiskeyMarker {
}
