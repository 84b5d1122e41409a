/*
 * Immutable data class of five String fields with generated equality and copy.
 */
package com.selnenor.baoan.beans.res

data class GetBindAlipayBean(
        val userId: String,
        val city: String,
        val province: String,
        val userType: String,
        val account: String
)
