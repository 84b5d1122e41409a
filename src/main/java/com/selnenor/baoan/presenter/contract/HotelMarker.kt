package com.selnenor.baoan.presenter.contract

/**
 * Declares no members; implementers supply nothing extra for this type.
 */
interface HotelMarker {
}
