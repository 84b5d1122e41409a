package com.selnenor.baoan.presenter.contract

/**
 * No members are declared, so implementing it requires no overrides.
 */
interface SierraMarker {
}
