package com.selnenor.baoan.presenter.contract

/**
 * Empty interface: implementing it requires no methods and adds no state.
 */
interface IndiaMarker {
}
