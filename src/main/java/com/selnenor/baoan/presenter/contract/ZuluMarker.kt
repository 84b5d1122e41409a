package com.selnenor.baoan.presenter.contract

/**
 * No members are declared; implementing it needs no added methods.
 */
interface ZuluMarker {
}
