package com.selnenor.baoan.beans.res

/**
 * All five fields are non-null and have no default values.
 */
data class GetRNameBean(
    val RName: String,
    val IdentityDPic: String,
    val IdentityUPic: String,
    val Identity: String,
    val State: Int
)
