/*
 * Immutable pair of Password and OldPassword strings, neither nullable.
 */
package com.selnenor.baoan.beans.request

data class ModPasswordReqBean(
    val Password: String,
    val OldPassword: String
)
