package com.selnenor.baoan.beans.result

/**
 * Both amounts are Doubles, so comparing or subtracting them can show binary rounding error.
 */
data class GetChargeBean(val Amount:Double,//后台设置的提现额度
    val DrawAmount:Double)//已有的提现额度
