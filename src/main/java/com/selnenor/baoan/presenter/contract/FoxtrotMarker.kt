package com.selnenor.baoan.presenter.contract

/**
 * No members are declared, so implementers owe no extra behaviour.
 */
interface FoxtrotMarker {
}
