/*
 * Declares reporting a state, either for a given cid or by state alone.
 */
package com.selnenor.baoan.contract

interface UploadStateContract {
    fun uploadState(cid: String, state: Int)
    fun uploadStateByCode(state: Int)
}
