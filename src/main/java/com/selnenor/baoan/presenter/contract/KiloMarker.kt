package com.selnenor.baoan.presenter.contract

/**
 * No members are declared; implementing it needs no extra overrides.
 */
interface KiloMarker {
}
