package com.selnenor.baoan.presenter.contract

/**
 * Empty interface, so implementing classes need no extra methods.
 */
interface UniformMarker {
}
