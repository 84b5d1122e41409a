/*
 * Groups four Int settings whose names end in Timmer or Timer.
 */
package com.selnenor.baoan.beans.result

data class GetParamBean(
        val appriseLaterTimmer: Int,
        val appriseTimmer: Int,
        val aRCoderTimer: Int,
        val setPositionTimmer: Int
)
