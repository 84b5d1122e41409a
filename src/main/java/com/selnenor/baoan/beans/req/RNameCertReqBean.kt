/*
 * Immutable value holder grouping four string fields, compared and copied by value.
 */
package com.selnenor.baoan.beans.req

data class RNameCertReqBean(

    val Rname: String,
    val Identity: String,
    val IdentityUPic: String,
    val IdentityDPic: String,

)
