package com.selnenor.baoan.presenter.contract

/**
 * Declares nothing, so any class can implement it without new methods.
 */
interface CharlieMarker {
}
