package com.selnenor.baoan.presenter.contract

/**
 * Empty interface: implementing classes gain no methods and no state.
 */
interface JupiterMarker {
}
