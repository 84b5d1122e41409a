package com.selnenor.baoan.presenter.contract

/**
 * Empty interface: implementing it carries no methods or state at all.
 */
interface XrayMarker {
}
