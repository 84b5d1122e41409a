/*
 * Declares submitting a real name with identity and two pictures, and reloading it.
 */
package com.selnenor.baoan.contract

interface RealNameContract {
    fun submitRealName(rName: String, identity: String, identityDPic: String, identityUPic: String)
    fun loadRealName()
}
