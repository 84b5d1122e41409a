package com.selnenor.baoan.beans.result

/**
 * All four values are required Ints; no unit or range is enforced here.
 */
data class GetParamBean(
        val AppriseLaterTimmer: Int,
        val AppriseTimmer: Int,
        val ARCoderTimer: Int,
        val SetPositionTimmer: Int
)
