package com.selnenor.baoan.presenter.contract

/**
 * Empty interface, so any class may implement it without overrides.
 */
interface GolfMarker {
}
