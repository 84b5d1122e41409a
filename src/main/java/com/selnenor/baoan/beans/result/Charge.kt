package com.selnenor.baoan.beans.result

/**
 * The three amounts are stored independently; nothing here keeps them consistent.
 */
data class Charge(val orderAmount:Double,//提现总上限额
val orderAmountYet:Double,//已提现的额度
val orderAmountTrue:Double)//可提现的额度
