/*
 * A named statement keyed by lanSid, holding its list of entries.
 */
package com.selnenor.baoan.beans.result

data class GetStatementBean(
        val lanSid: String,
        val name: String,
        val list: List<GetStatementDataBean>
)
