/*
 * Tag list result: a Count value plus the Label entries.
 */
package com.selnenor.baoan.beans.result

data class Labels(
        val Count: Int,
        val List: List<Label>
)
