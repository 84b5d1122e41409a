package com.selnenor.baoan.presenter.contract

/**
 * No members here, so implementing it adds no obligations at all.
 */
interface UranusMarker {
}
