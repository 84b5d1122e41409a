package com.selnenor.baoan.presenter.contract

/**
 * Nothing is declared, so implementing it adds no required methods.
 */
interface EchoMarker {
}
