package com.selnenor.baoan.presenter.contract

/**
 * Nothing is declared, so implementers supply no extra methods here.
 */
interface QuebecMarker {
}
