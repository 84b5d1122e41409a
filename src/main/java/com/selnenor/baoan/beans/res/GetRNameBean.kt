/*
 * Holds rName, identity text, two identity pictures and a state code.
 */
package com.selnenor.baoan.beans.res

data class GetRNameBean(
    val rName: String,
    val identityDPic: String,
    val identityUPic: String,
    val identity: String,
    val state: Int
)
