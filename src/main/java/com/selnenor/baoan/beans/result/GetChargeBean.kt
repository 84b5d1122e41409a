/*
 * Pairs the configured withdrawal amount with the amount already drawn, both as Double.
 */
package com.selnenor.baoan.beans.result

data class GetChargeBean(val amount:Double,//后台设置的提现额度
    val drawAmount:Double)//已有的提现额度
