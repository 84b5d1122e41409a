package com.selnenor.baoan.presenter.contract

/**
 * No members here, so implementing it never adds required behaviour.
 */
interface VictorMarker {
}
