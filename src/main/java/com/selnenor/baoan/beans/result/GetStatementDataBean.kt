/*
 * One statement entry: an identifier sid paired with its text.
 */
package com.selnenor.baoan.beans.result

data class GetStatementDataBean(
        val sid: String,
        val content: String
)
